/*
 * Shows a report of postpartum watch records in a two-column staggered grid, with a search box
 * that narrows the grid through the adapter's filter. onCreate inflates the binding, then setup
 * installs the toolbar, the empty adapter and the search listener, and only then does populate
 * load, sort and hand over the records. When there is no data, the screen shows a toast and
 * closes. Back and home both collapse an open search before they leave the screen.
 */
package com.alsaza.neuroogleandroid.activity.uss.kds

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.uss.kds.PostpartumWatchAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityPostpartumWatchBinding
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.PostpartumWatchReport
import com.alsaza.neuroogleandroid.task.uss.sina.KdsTask
import com.alsaza.neuroogleandroid.utility.UiUtil

class PostpartumWatchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityPostpartumWatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()
        // populate must run after setup, since it reaches the adapter that setup installs; run
        // earlier, the cast gives null and the safe call silently drops the loaded list.
        populate()
    }

    /**
     * Any item returns true, so each selection counts as handled; for home, an expanded search
     * view is collapsed first and the activity closes with the slide-to-right exit only once the
     * search is iconified.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                val search = binding.searchPostpartumWatch
                if (!search.isIconified) {
                    search.isIconified = true
                } else {
                    finishSlideToRight()
                }
            }
        }
        return true
    }

    /**
     * Mirrors the home button: the first back press just closes an open search, and a second one
     * runs the default back behaviour.
     */
    override fun onBackPressed() {
        val search = binding.searchPostpartumWatch
        if (!search.isIconified) {
            search.isIconified = true
        } else {
            super.onBackPressed()
        }
    }

   private fun setup() {
        binding.apply {
            UiUtil.makeReturnable(
                this@PostpartumWatchActivity, toolbarPostpartumWatch, R.string.postpartum_watch_report)
            this.recyclerPostpartumWatch.apply {
                this.setHasFixedSize(true)
                this.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // The adapter starts with no list, and populate fills it once the records are
                // loaded.
                this.adapter = PostpartumWatchAdapter(null)
            }
            searchPostpartumWatch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean = false
                // Each keystroke passes the text to the adapter's filter; returning false leaves
                // the SearchView's default handling in place.
                override fun onQueryTextChange(newText: String): Boolean {
                    (recyclerPostpartumWatch.adapter as PostpartumWatchAdapter?)?.filter?.filter(newText)
                    return false
                }
            })
        }
    }

   private fun populate() {
        // A null result is treated as having no records, so the user gets a long toast and the
        // screen closes instead of showing an empty grid.
        val list = KdsTask(this).reportPostpartum()
        if (list == null) {
            Toast.makeText(
                this@PostpartumWatchActivity, R.string.no_postpartum_records, Toast.LENGTH_LONG).show()
            finishSlideToRight()
            return
        }
       // Sorts the mutable list in place before the adapter receives it, so the grid opens in the
       // comparator's order.
       list.sortWith(PostpartumWatchReport.comparator)
       val adapter = binding.recyclerPostpartumWatch.adapter as PostpartumWatchAdapter?
       adapter?.list = list
       // The count comes from the full loaded list, for example 12 records fill the placeholder
       // with 12; search filtering does not change this subtitle.
       val subTitle = String.format(getString(R.string.total_element_placeholder), list.size)
       binding.toolbarPostpartumWatch.subtitle = subTitle
    }

    /**
     * Assigned at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPostpartumWatchBinding
}
