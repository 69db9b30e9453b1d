package com.alsaza.neuroogleandroid.utility.slidr

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.widget.SliderPanel

/**
 * For a slidable fragment or view: once it is slid away, the fragment back stack is popped, or the
 * activity finishes when the back stack is empty. Slide events go to the config's listener, and a
 * listener whose onSlideClosed returns true handles the close itself.
 */
internal class FragmentPanelSlideListener(
    private val view: View,
    private val config: SlidrConfig,
) : SliderPanel.OnPanelSlideListener {

    override fun onStateChanged(state: Int) {
        config.listener?.onSlideStateChanged(state)
    }

    override fun onClosed() {
        if (config.listener?.onSlideClosed() == true) return

        // Only a FragmentActivity has a fragment back stack to pop.
        val activity = view.context as? FragmentActivity ?: return
        // If the view's context only wraps the activity, the cast above fails and nothing closes.
        // An empty back stack means this is the last screen, so the activity finishes without an
        // exit animation.
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.finish()
            activity.overridePendingTransition(0, 0)
        } else {
            // popBackStack only queues the pop; it runs when the fragment manager next executes
            // its pending transactions.
            activity.supportFragmentManager.popBackStack()
        }
    }

    override fun onOpened() {
        config.listener?.onSlideOpened()
    }

    override fun onSlideChange(percent: Float) {
        config.listener?.onSlideChange(percent)
    }
}
