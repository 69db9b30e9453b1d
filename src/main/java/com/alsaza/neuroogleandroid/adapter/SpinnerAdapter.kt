/*
 * Adapts a map from integer keys to labels for a spinner-style AdapterView, exposing each entry as
 * a key-label Pair with the key as its item id. Rows are recycled through a ViewHolder kept in the
 * view tag, and an optional textSize overrides the text size of every row.
 */
package com.alsaza.neuroogleandroid.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.alsaza.neuroogleandroid.databinding.ListItemAdapterBinding

class SpinnerAdapter(
    private val data: HashMap<Int, String>,
    private val textSize: Float? = null
) : BaseAdapter() {
    companion object {
        private const val TAG = "SpinnerAdapter"
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Pair<Int, String> {
        // Positions follow the HashMap's iteration order, not insertion order; keys and values
        // come from the same unchanged map, so index i of both arrays belongs to one entry.
        return Pair(data.keys.toTypedArray()[position], data.values.toTypedArray()[position])
            .also { Log.d(TAG, "getItem: $it") }
    }

    override fun getItemId(position: Int): Long {
        return data.keys.toTypedArray()[position].toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val binding: ListItemAdapterBinding

        if (convertView == null) {
            binding = ListItemAdapterBinding.inflate(LayoutInflater.from(parent!!.context))
            holder = ViewHolder(binding)
            holder.view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        holder.bind(getItem(position), textSize)

        return holder.view
    }

    inner class ViewHolder(var binding: ListItemAdapterBinding) {
        var view: View = binding.root

        fun bind(item: Pair<Int,String>, textSize: Float? = null) {
            binding.textListItemAdapter.text = item.second
            // A null textSize leaves the layout's own size.
            if (textSize != null)
                binding.textListItemAdapter.textSize = textSize
        }
    }
}
