/*
 * Backs the schedule-search list in MhrsScheduleActivity and lets that activity expand or collapse
 * it. Binding only stores the item on the holder; no view content is set here. The adapter starts
 * expanded and, while collapsed, reports zero items. Replacing the list refreshes the whole view.
 */
package com.alsaza.neuroogleandroid.adapter.uss.mhrs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alsaza.neuroogleandroid.activity.uss.mhrs.MhrsScheduleActivity
import com.alsaza.neuroogleandroid.databinding.ListItemMhrsScheduleBinding
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearch

class MhrsScheduleAdapter(
    list: ArrayList<MhrsScheduleSearch>?
) : RecyclerView.Adapter<MhrsScheduleAdapter.ViewHolder>(),
    MhrsScheduleActivity.IRecyclerExpandCollapse {

    /**
     * Read by getItemCount; false makes the list report zero items.
     */
    private var isExpanded: Boolean = true

    var list: ArrayList<MhrsScheduleSearch>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ListItemMhrsScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list!![position].let { holder.bind(it) }
    }

    override fun getItemCount(): Int =
        if (isExpanded) list?.size ?: 0
        else 0

    override fun onExpandCollapse(expanded: Boolean) {
        // Only the flag is stored, with no notify call. The rows change on the next refresh, for
        // example when list is assigned.
        isExpanded = expanded
    }

    inner class ViewHolder(val binding: ListItemMhrsScheduleBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener, View.OnLongClickListener {
        private var item: MhrsScheduleSearch? = null

        fun bind(item: MhrsScheduleSearch) {
            this.item = item
        }

        override fun onClick(v: View?) {

        }

        override fun onLongClick(v: View?): Boolean {
            return true
        }
    }
}
