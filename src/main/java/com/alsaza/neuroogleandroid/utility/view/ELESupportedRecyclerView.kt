/*
 * A RecyclerView that trades its own visibility with optional empty, progress and error views, so
 * at most one of them is shown. Callers hand over those views through setViews and switch state
 * with show. Once an empty view is set, an adapter observer rechecks the item count after inserts,
 * removals and full changes, and flips between the list and the empty view.
 */
package com.alsaza.neuroogleandroid.utility.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ELESupportedRecyclerView : RecyclerView {
    enum class Show {
        Normal,
        Empty,
        Progress,
        Error,
    }

    private var emptyView: View? = null
    private var progressView: View? = null
    private var errorView: View? = null

    /**
     * Range-changed and moved events are not observed because they leave the item count as it is.
     */
    private val observer = object : AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            checkIfEmpty()
        }

        override fun onChanged() {
            checkIfEmpty()
        }
    }

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!, attrs, defStyle
    )

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detach from the previous adapter first, or its later updates would still run
        // checkIfEmpty against the new one.
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        checkIfEmpty()
    }

    private fun checkIfEmpty() {
        // With no empty view this returns without changes, so a progress or error state stays.
        // With one set, 0 items shows the empty view and 3 items shows the list.
        if (emptyView != null && adapter != null) {
            val emptyViewVisible = adapter!!.itemCount == 0
            show(if (emptyViewVisible) Show.Empty else Show.Normal)
        }
    }

    /**
     * Sign to the custom view which coming to show.
     * Defaults normal
     */
    fun show(type: Show? = Show.Normal) {
        when (type) {
            Show.Normal -> {
                this.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
                progressView?.visibility = View.GONE
                errorView?.visibility = View.GONE
            }

            Show.Empty -> {
                this.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
                progressView?.visibility = View.GONE
                errorView?.visibility = View.GONE
            }

            Show.Progress -> {
                this.visibility = View.GONE
                emptyView?.visibility = View.GONE
                progressView?.visibility = View.VISIBLE
                errorView?.visibility = View.GONE
            }

            Show.Error -> {
                this.visibility = View.GONE
                emptyView?.visibility = View.GONE
                progressView?.visibility = View.GONE
                errorView?.visibility = View.VISIBLE
            }

            null -> {}
        }
    }

    /**
     * Sets the views for the empty, progress and error states; a null argument keeps the current view.
     */
    fun setViews(emptyView: View? = null, progressView: View? = null, errorView: View? = null) {
        // Setting views does not rerun the empty check; that happens on the next setAdapter or
        // adapter update.
        emptyView?.let { this.emptyView = it }
        progressView?.let { this.progressView = it }
        errorView?.let { this.errorView = it }
    }
}
