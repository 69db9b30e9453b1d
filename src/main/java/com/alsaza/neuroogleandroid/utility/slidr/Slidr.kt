package com.alsaza.neuroogleandroid.utility.slidr

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.alsaza.neuroogleandroid.R
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.widget.SliderPanel

/**
 * A class to manage attaching the slide gesture to an [Activity]
 * <p/>
 * This class takes care of swapping out the root content view for our [SliderPanel] layout. The
 * supplied activity has its contentView extracted and re-added to the [SliderPanel]. The extracted
 * contentView is then added to the [SliderPanel] as its only view.
 * <p/>
 * This class also manages attaching slidr with a new content view. Typically this would be in
 * the case of replacing a fragment or view, will the original remains.
 */
object Slidr {
    /**
     * Attach slidr to this [Activity].
     *
     * @param activity the activity to attach to.
     * @param statusBarColor1 first status bar color, -1 if not given.
     * @param statusBarColor2 second status bar color, -1 if not given.
     * @return SlidrInterface instance
     */
    @JvmStatic
    @JvmOverloads
    fun attach(activity: Activity, statusBarColor1: Int = -1, statusBarColor2: Int = -1): SlidrInterface? {
        // Built with no config, so only the two status bar colors reach the listener; -1 marks a
        // color as not given.
        val panel = attachSliderPanel(activity, null)
        panel.setOnPanelSlideListener(ColorPanelSlideListener(activity, statusBarColor1, statusBarColor2))
        return panel.defaultInterface
    }

    /**
     * Attach slidr to this [Activity].
     *
     * @param config a configuration for this instance.
     * @return SlidrInterface instance
     */
    fun attach(activity: Activity, config: SlidrConfig): SlidrInterface? {
        val panel = attachSliderPanel(activity, config)
        panel.setOnPanelSlideListener(ConfigPanelSlideListener(activity, config))
        return panel.defaultInterface
    }

    private fun attachSliderPanel(activity: Activity, config: SlidrConfig?): SliderPanel {
        // Assumes the decor already holds its content at index 0. With no child, removeViewAt
        // throws. A second call wraps the existing panel again.
        val decor = activity.window.decorView as ViewGroup
        // The child is detached before it is added to the panel, because a view that still has a
        // parent cannot be added elsewhere.
        val decorChild = decor.getChildAt(0)
        // Remove the decor's child, we'll add it as a child of our custom root instead
        decor.removeViewAt(0)

        val root = SliderPanel(activity, decorChild, config)
        // These ids let the panel and its wrapped content be found by id later.
        root.id = R.id.slidable_panel
        decorChild.id = R.id.slidable_content
        root.addView(decorChild)

        // Attach SliderPanel to the decor
        decor.addView(root, 0)
        return root
    }

    /**
     * Replace a fragment or contentView slidr.
     *
     * @param oldScreen new screen to replace the existing
     * @param config a configuration for this instance.
     * @return SlidrInterface instance.
     */
    fun replace(oldScreen: View, config: SlidrConfig): SlidrInterface? {
        // oldScreen must already sit in a ViewGroup, or this cast throws.
        val parent = oldScreen.parent as ViewGroup
        // The layout params are read before removal so the panel takes over the old screen's size
        // and placement.
        val params = oldScreen.layoutParams
        parent.removeView(oldScreen)

        val root = SliderPanel(oldScreen.context, oldScreen, config)
        root.id = R.id.slidable_panel
        oldScreen.id = R.id.slidable_content
        root.addView(oldScreen)
        // Inserted at index 0 rather than at the old screen's index, so it becomes the parent's
        // first child.
        parent.addView(root, 0, params)

        root.setOnPanelSlideListener(FragmentPanelSlideListener(oldScreen, config))
        return root.defaultInterface
    }
}
