/*
 * Lists child watch reports as cards in a RecyclerView and offers a search filter over them. The
 * report comparator sorts the given list once, at construction. Later assignments through the
 * setter refresh every row but keep their order as given. Binding first records the report and
 * writes its text, and colorize then colors the card from that recorded report, so the two must
 * run in that order.
 */
package com.alsaza.neuroogleandroid.adapter.uss.kds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ListItemChildWatchBinding
import com.alsaza.neuroogleandroid.filter.uss.kds.ChildWatchFilter
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.ChildWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.isDone
import com.alsaza.neuroogleandroid.utility.NavigationUtil

import java.util.Collections

class ChildWatchAdapter(list: ArrayList<ChildWatchReport>?) : RecyclerView.Adapter<ChildWatchAdapter.ViewHolder>(),
    Filterable {

    var list: ArrayList<ChildWatchReport>? = list
        set(value) {
            field = value
            // A full redraw follows any new list, null included; with null, getItemCount yields 0.
            notifyDataSetChanged()
        }

    init {
        // The sort rearranges the caller's list object itself; a null list is not touched.
        this.list?.let { Collections.sort(it, ChildWatchReport.comparator) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ListItemChildWatchBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            ViewHolder(this)
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        list!![position].run {
            holder.bind(this)
            holder.colorize()
        }

    override fun getItemCount() = list?.size ?: 0

    /**
     * Each position gets a distinct view type, so holders are only recycled into the same
     * position.
     */
    override fun getItemViewType(position: Int) = position

    private var filter: ChildWatchFilter? = null
    override fun getFilter(): Filter {
        // Created on the first call and kept; it holds the list from that moment, ignores later
        // assignments, and throws if the list is null then.
        if (filter == null) filter = ChildWatchFilter(this, list!!) // set search list
        return filter!!
    }

    inner class ViewHolder(val binding: ListItemChildWatchBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener, View.OnLongClickListener {
        /**
         * Assigned in bind and read by colorize and the click handlers, which fail if bind has not
         * run.
         */
        private lateinit var item: ChildWatchReport

        init {
            // Clicks are wired only if the user check holds when this holder is constructed.
            if (User.valid()) {
                binding.root.setOnClickListener(this)
                binding.root.setOnLongClickListener(this)
            }
        }

        fun bind(item: ChildWatchReport) = binding.run {
            this@ViewHolder.item = item
            val context = itemView.context
            val beginDate = DateUtil.date(item.izlemIlkTarih.toString(), DateFormat.USS)
            val endDate = DateUtil.date(item.izlemSonTarih.toString(), DateFormat.USS)
            // Only completed reports have their done date parsed.
            val doneDate =
                if (item.isDone())
                    DateUtil.date(item.izlemYapilanTarih.toString(), DateFormat.USS)
                else null

            // A null parse result leaves the date text empty instead of failing.
            val beginStr = if (beginDate == null) "" else DateUtil.date(beginDate, DateFormat.TRDate)
            val endStr = if (endDate == null) "" else DateUtil.date(endDate, DateFormat.TRDate)
            val doneStr =
                if (item.isDone()) doneDate?.run { DateUtil.date(this, DateFormat.TRDate) } ?: ""
                else context.getString(R.string.not_exist)

            textChildWatchPatient.run { text = item.hastaAdSoyad }
            textChildWatchBeginDate.run { text = beginStr }
            textChildWatchEndDate.run { text = endStr }
            textChildWatchDoneDate.run { text = doneStr }
            // A null code is shown as the text "null".
            textChildWatchWatchCode.run { text = item.izlemKodu.toString() }
            return@run
        }

        fun colorize() = binding.run {
            val context = itemView.context
            val item = this@ViewHolder.item
            val isDone = item.isDone()
            val backColor =
                ContextCompat.getColor(context, if (isDone) R.color.cardMaterialBackColor else R.color.red_light)
            val textColor = ContextCompat.getColor(context, if (isDone) R.color.defaultTextColor else R.color.white)
            cardChildWatch.run { setCardBackgroundColor(backColor) }
            // Labels are included so all card text matches the chosen color.
            arrayOf(
                textChildWatchPatient,
                textChildWatchBeginDate,
                textChildWatchEndDate,
                textChildWatchDoneDate,
                textChildWatchWatchCode,
                textChildWatchBeginDateTag,
                textChildWatchEndDateTag,
                textChildWatchDoneDateTag,
                textChildWatchWatchCodeTag
            ).forEach { it.run { setTextColor(textColor) } }
            return@run
        }

        override fun onClick(view: View) = view.run {
            // Navigates to the patient's details using hastaTc of the currently bound report.
            NavigationUtil.start(context, this, item.hastaTc)
        }

        override fun onLongClick(view: View): Boolean = view.run {
            SnackbarUtil.snackbar(view, R.string.click_for_individual_details, SnackbarLength.Long, MessageType.Info)
                .run { show() }
            // True marks the long press as handled, so no click follows it.
            true
        }
    }

}
