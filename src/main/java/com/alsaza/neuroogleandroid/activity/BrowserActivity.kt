/*
 * Shows the URL from the "link" intent extra in a WebView with JavaScript and zoom turned on. The
 * WebViewClient keeps every link inside the view, toggles the progress bar, and stores each
 * finished page's URL in lastUrl. A touch listener copies lastUrl into a private history list
 * before the touch can lead elsewhere. onBackPressed replays that list, while the toolbar's close
 * icon leaves directly.
 */
package com.alsaza.neuroogleandroid.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToBottom
import com.renmeno.neuroogle.utils.extension.view.visible
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ActivityBrowserBinding
import com.alsaza.neuroogleandroid.utility.UiUtil

class BrowserActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBrowserBinding
    /**
     * URLs recorded on touch, newest last; the same URL is never added twice in a row.
     */
    private val history = mutableListOf<String>()
    /**
     * Written only in onPageFinished, so it stays null until the first page finishes and touches
     * before that record nothing.
     */
    var lastUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the extra is missing, no page is loaded.
        val link = intent.getStringExtra("link")


        binding.progressBrowser.visible = true
        // The URL label starts hidden and disabled, though onPageFinished still writes each
        // finished URL into it.
        binding.textBrowser.visible = false
        binding.textBrowser.isEnabled = false

        setSupportActionBar(binding.toolbarBrowser)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            val upArrow = AppCompatResources.getDrawable(
                this@BrowserActivity,
                R.drawable.ic_baseline_close_24
            )
            upArrow?.apply {
                // The icon is wrapped before it is tinted white so that DrawableCompat can tint it
                // on any API level.
                DrawableCompat.wrap(upArrow).let {
                    DrawableCompat.setTint(
                        it,
                        ContextCompat.getColor(this@BrowserActivity, R.color.white)
                    )
                    supportActionBar?.setHomeAsUpIndicator(it)
                }
            }
        }

        val webView = binding.webViewBrowser
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = true
        webSettings.setSupportZoom(true)
        // A textZoom of 50 draws page text at half its default size.
        webSettings.textZoom = 50

        webView.webViewClient =
            object : MyBrowser() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.progressBrowser.visible = true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.progressBrowser.visible = false
                    binding.textBrowser.text = url
                    lastUrl = url
                    super.onPageFinished(view, url)
                }
            }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
            }
        }
        // Remember the current page before the user navigates away by touch
        webView.setOnTouchListener { _, _ ->
            lastUrl?.let {
                // Example: with history [A], a touch while A is shown adds nothing, and a touch
                // after B finishes gives [A, B].
                if (history.isEmpty() || history[history.size - 1] != it) {
                    history.add(it)
                }
            }
            // Returning false lets the WebView still handle the touch, so scrolling and link taps
            // keep working.
            false
        }
        if (link != null) {
            webView.loadUrl(link)
        }

        UiUtil.makeSlidable(this)
    }

    /**
     * Walks back through the touch-recorded history and not the WebView's own back stack: each
     * press drops a saved URL equal to the page shown, then loads the most recent saved URL and
     * drops it, and only once the list is empty does the activity close.
     */
    override fun onBackPressed() {
        // Example: with history [A, B] and B on screen, B is dropped, then A is loaded and
        // dropped. The list is now empty, so the next press closes the activity unless a touch
        // records A again.
        if (history.size > 0 && history[history.size - 1] == binding.webViewBrowser.url) {
            history.removeAt(history.size - 1)
        }
        if (history.size > 0) {
            val beforeLastLink = history.size - 1
            binding.webViewBrowser.loadUrl(history[beforeLastLink])
            history.removeAt(beforeLastLink)
        } else super.onBackPressed()
    }

    open class MyBrowser : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Loading the request URL here and returning true keeps the navigation in this WebView
            // instead of an outside app.
            view?.loadUrl(request?.url.toString())
            return true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The close icon skips the history walk and finishes at once.
            finishSlideToBottom()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

}
