/*
 * Supplies plain text rows, one per phone string, to an AdapterView using the BaseAdapter
 * contract. getView reuses a recycled row's PhoneViewHolder from its tag, binds the string and
 * runs initPhone on the text view. It then calls the colorize hook, which does nothing here and is
 * open for subclasses to restyle each row.
 */
package com.alsaza.neuroogleandroid.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.alsaza.neuroogleandroid.databinding.ListItemAdapterBinding
import com.alsaza.neuroogleandroid.utility.initPhone

open class PhoneAdapter(val context: Context, list: ArrayList<String>?) : BaseAdapter() {
    var list: ArrayList<String>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return list?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return list?.get(position)
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: PhoneViewHolder
        val binding: ListItemAdapterBinding

        if (convertView == null) {
            binding = ListItemAdapterBinding.inflate(LayoutInflater.from(parent.context))
            holder = PhoneViewHolder(binding)
            // The holder is stored in the view's tag so a recycled convertView can return it
            // without inflating again.
            holder.view.tag = holder
        } else {
            holder = convertView.tag as PhoneViewHolder
        }

        holder.bind(list!![position])
        colorize(holder.binding)
        return holder.view
    }

    inner class PhoneViewHolder(var binding: ListItemAdapterBinding) {
        private var item: String? = null

        var view: View = binding.root

        private val TAG = PhoneViewHolder::class.java.simpleName

        fun bind(item: String) {
            this.item = item
            binding.textListItemAdapter.text = item
            binding.textListItemAdapter.initPhone()
        }
    }

    open fun colorize(binding: ListItemAdapterBinding) {

    }
}
