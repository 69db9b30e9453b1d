/*
 * A coordinator behavior that shrinks an extended floating action button to its icon while the app
 * bar is scrolled upward. It extends the button again once the bar is back at the top. The button
 * is linked to any AppBarLayout sibling and reacts to each of its moves.
 */
package com.alsaza.neuroogleandroid.utility.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.alsaza.neuroogleandroid.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class ExtendedFABCoordinatorScrollBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<ExtendedFloatingActionButton>(
        context,
        attrs,
    ) {
    companion object {
        private const val TAG = "FabScrollBehavior"
    }

    private val toolbarHeight: Int = getToolbarHeight(context!!)
    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        fab: ExtendedFloatingActionButton,
        dependency: View
    ): Boolean {
        // Returning true for the app bar makes the coordinator call onDependentViewChanged
        // whenever the bar moves.
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        fab: ExtendedFloatingActionButton,
        dependency: View
    ): Boolean {
        if (dependency is AppBarLayout) {
            // A scrolled-away app bar has a negative y: -40 shrinks the button, while 0 extends
            // it.
            if (dependency.y < 0f) {
                Log.d(TAG, "onDependentViewChanged: y minus")
                fab.shrink()
            } else {
                Log.d(TAG, "onDependentViewChanged: y plus")
                fab.extend()
            }
        }
        return true
    }

    private fun getToolbarHeight(context: Context): Int {
        val styledAttributes = context.theme.obtainStyledAttributes(
            intArrayOf(
                R.attr.actionBarSize
            )
        )
        // Reads the theme's action bar size, or 0 if unset, then recycles the TypedArray.
        val toolbarHeight = styledAttributes.getDimension(0, 0f).toInt()
        styledAttributes.recycle()
        return toolbarHeight
    }
}
