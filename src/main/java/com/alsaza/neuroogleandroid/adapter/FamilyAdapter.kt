/*
 * Binds family rows in a RecyclerView, showing trimmed definition, address and phone text and a
 * member count loaded from the local database through TaskRunner. Tapping a row navigates with the
 * bound Family itself, and a long press shows a hint snackbar. Assigning a new list refreshes
 * every row, and getFilter hands out one FamilyFilter built lazily from the list.
 */
package com.alsaza.neuroogleandroid.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ListItemFamilyBinding
import com.alsaza.neuroogleandroid.filter.FamilyFilter
import com.alsaza.neuroogleandroid.model.localpc.Family
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.NavigationUtil

class FamilyAdapter(list: ArrayList<Family>) : RecyclerView.Adapter<FamilyAdapter.ViewHolder>(), Filterable {

    companion object {
        private const val TAG = "FamilyAdapter"
    }

    /**
     * Assigning a new list rebinds every row through notifyDataSetChanged; in-place changes are
     * not signalled.
     */
    var list : ArrayList<Family>? = list
        set (value) {
            field = value
            notifyDataSetChanged()
        }
        get() = field

    private var filter : FamilyFilter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context : Context = parent.context
        val layoutInflater : LayoutInflater = LayoutInflater.from(context)
        val itemBinding = ListItemFamilyBinding.inflate(layoutInflater, parent, false)

        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list!![position])
    }

    override fun getItemCount() : Int {
        return if(list != null) list!!.size else 0
    }

    override fun getFilter() : Filter {

        // list must be non-null on the first call, since the filter is built once from it and
        // reused after that.
        if (filter == null)
            filter = FamilyFilter(this, list!!)
        return filter as FamilyFilter
    }

    /// Each position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // RecyclerView only reuses a holder for a position with the same view type, so holders are
        // never shared between positions and a new holder is inflated the first time each position
        // is shown.
        return position
    }


    inner class ViewHolder(val binding: ListItemFamilyBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        /**
         * Set in bind and read by onClick to choose the family to open.
         */
        private lateinit var item: Family

        init {

            binding.root.setOnClickListener(this)
            binding.root.setOnLongClickListener(this)
        }

        /**
         * Text fields are trimmed; a null field leaves its view with null text.
         */
        fun bind(item: Family) {

            /// Store this item for click event
            this.item = item

            /// region -- Set family's DefinitionFamily --

            binding.textListItemFamilyDefinition.text = item.familyDefinition?.trim()

            /// endregion -- Set family's DefinitionFamily --

            /// region -- Set family's HomeOpenAddress --

            binding.textListItemFamilyHomeAddress.text = item.homeOpenAddress?.trim()

            /// endregion -- Set family's HomeOpenAddress --

            /// region -- Set family's Phone --

            binding.textListItemFamilyPhone.text = item.phone?.trim()

            /// endregion -- Set family's Phone --

            TaskRunner.newInstance.executeAsync(
                callable = {

                    var numberOfMembers = 0

                    try{
                        // The count is read inside the callable passed to executeAsync and handed
                        // to the callback, which shows it as text; if opening the accessor or
                        // counting throws, the exception is logged and the row shows 0.
                        DataAccessor(binding.root.context, DbMode.Read).use { dbAccessor ->

                            numberOfMembers = dbAccessor.getFamilyMembersCount(item)
                        }
                    }
                    catch (e : Exception){

                        e.printStackTrace()

                        Log.e(TAG, "bind: exception: ", e)
                    }

                    numberOfMembers
                },
                callback = { result ->

                    binding.textListItemFamilyMembers.text = result.toString()
                }
            )
        }

        override fun onClick(view: View) {
            // No database lookup happens here; the bound Family is passed straight to
            // NavigationUtil.
            NavigationUtil.start(view.context, item)
        }

        override fun onLongClick(view: View): Boolean {
            // Returning true consumes the long press, so no click follows it.
            SnackbarUtil.snackbar(view, R.string.click_for_family_details, SnackbarLength.Long, MessageType.Info).show()
            return true
        }
    }
}
