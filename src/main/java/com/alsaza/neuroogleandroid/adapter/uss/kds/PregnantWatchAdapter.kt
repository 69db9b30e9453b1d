/*
 * Shows pregnancy-watch reports as cards in a RecyclerView and supports filtering. The list passed
 * to the constructor is sorted once with PregnantWatchReport.comparator. Filtering goes through a
 * PregnantWatchFilter, which is created on first use and given this adapter and the current list.
 * Each row is filled by bind and then colored by colorize, which reads the item that bind stored,
 * so the two calls must stay in that order. Assigning a new list refreshes the whole view but does
 * not sort it.
 */
package com.alsaza.neuroogleandroid.adapter.uss.kds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ListItemPregnantWatchBinding
import com.alsaza.neuroogleandroid.filter.uss.kds.PregnantWatchFilter
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.PregnantWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.isDone
import com.alsaza.neuroogleandroid.utility.NavigationUtil

class PregnantWatchAdapter(
    list: ArrayList<PregnantWatchReport>?
) : RecyclerView.Adapter<PregnantWatchAdapter.ViewHolder>(), Filterable {

    /**
     * Created on the first getFilter call and reused afterwards, so it keeps the list reference
     * from that moment even if list is later replaced.
     */
    private var filter: PregnantWatchFilter? = null

    var list: ArrayList<PregnantWatchReport>? = list
        set(value) {
            // A list assigned here is shown in the order given; only the constructor's list is
            // sorted by init.
            field = value
            notifyDataSetChanged()
        }

    init {
        // sortWith sorts the ArrayList in place, so the caller's list object is reordered as well.
        list?.sortWith(PregnantWatchReport.comparator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemPregnantWatchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bind runs before colorize because colorize reads the item field that bind assigns.
        list!![position].let {
            with(holder) {
                bind(it)
                colorize()
            }
        }
    }

    override fun getItemCount(): Int = this.list?.size ?: 0

    override fun getFilter(): Filter {
        // The first call needs a non-null list, because list!! throws on null.
        if (this.filter == null) this.filter = PregnantWatchFilter(this, list!!)
        return this.filter!!
    }

    /**
     * Each position gets its own view type, and RecyclerView only reuses a holder for the same
     * type, so a holder is only reused at its own position.
     */
    override fun getItemViewType(position: Int): Int = position

    inner class ViewHolder(val binding: ListItemPregnantWatchBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener,
        View.OnLongClickListener {

        /**
         * Assigned in bind; colorize and onClick read it.
         */
        lateinit var item: PregnantWatchReport

        init {
            // The listeners are attached only if User.valid() is true when the holder is created.
            // A holder created while it is false stays unclickable.
            if (User.valid()) with(binding.root) {
                setOnClickListener(this@ViewHolder)
                setOnLongClickListener(this@ViewHolder)
            }
        }

        fun bind(item: PregnantWatchReport) {
            this.item = item
            with(itemView.context) {
                // Each raw value is turned into text and parsed with the USS pattern. A null field
                // becomes the text "null", and when parsing gives null the row shows an empty
                // string.
                val sonAdetTarihi = DateUtil.date(item.sonAdetTarihi.toString(), DateFormat.USS)
                val izlemIlkTarih = DateUtil.date(item.izlemIlkTarih.toString(), DateFormat.USS)
                val izlemSonTarih = DateUtil.date(item.izlemSonTarih.toString(), DateFormat.USS)

                val sonAdetTarihiRep = if (sonAdetTarihi == null) "" else DateUtil.date(sonAdetTarihi, DateFormat.TRDate)
                val izlemIlkTarihRep = if (izlemIlkTarih == null) "" else DateUtil.date(izlemIlkTarih, DateFormat.TRDate)
                val izlemSonTarihRep = if (izlemSonTarih == null) "" else DateUtil.date(izlemSonTarih, DateFormat.TRDate)

                with(binding) {
                    textPregnantWatchPatientFullName.text = item.hastaAdSoyad
                    textPregnantWatchLastPmsDate.text = sonAdetTarihiRep
                    textPregnantWatchWatchBeginDate.text = izlemIlkTarihRep
                    textPregnantWatchWatchEndDate.text = izlemSonTarihRep

                    // Shows the not_exist text until the report is done. After that it shows the
                    // done date in DayMonthYear form, unlike the TRDate form used for the other
                    // dates, or an empty string if that date does not parse.
                    textPregnantWatchWatchDoneDate.text = itemView.context.getString(R.string.not_exist).let {
                        if (!item.isDone()) it else DateUtil.date(item.izlemYapilanTarih.toString(), DateFormat.USS).let { d ->
                            if (d == null) "" else DateUtil.date(d, DateFormat.DayMonthYear)
                        }
                    }
                    // A null or empty termination date shows not_exist. A value that does not
                    // parse shows an empty string.
                    textPregnantWatchLastDate.text = itemView.context.getString(R.string.not_exist).let {
                        if (item.gebeSonlanmaTarihi.isNullOrEmpty()) it else DateUtil.date(item.gebeSonlanmaTarihi.toString(), DateFormat.USS).let { d ->
                            if (d == null) "" else DateUtil.date(d, DateFormat.TRDate)
                        }
                    }
                    textPregnantWatchWatchCode.text = item.izlemKodu.toString()
                }
            }
        }

        fun colorize() {
            with(itemView.context) {
                val isDone = item.isDone()
                // A done report keeps the normal card color with default text. A pending one gets
                // a red_light card with white text.
                val backColor = ContextCompat.getColor(this, if (isDone) R.color.cardMaterialBackColor else R.color.red_light)
                val fontColor = ContextCompat.getColor(this, if (!isDone) R.color.white else R.color.defaultTextColor)

                with(binding) {
                    cardPregnantWatch.setCardBackgroundColor(backColor)
                    arrayOf<TextView>(
                        textPregnantWatchPatientFullName,
                        textPregnantWatchLastPmsDate,
                        textPregnantWatchLastDate,
                        textPregnantWatchWatchBeginDate,
                        textPregnantWatchWatchEndDate,
                        textPregnantWatchWatchDoneDate,
                        textPregnantWatchWatchCode,
                        textPregnantWatchLastPmsDateTag,
                        textPregnantWatchLastDateTag,
                        textPregnantWatchWatchBeginDateTag,
                        textPregnantWatchWatchEndDateTag,
                        textPregnantWatchWatchDoneDateTag,
                        textPregnantWatchWatchCodeTag
                    ).forEach {
                        it.setTextColor(fontColor)
                    }
                }
            }
        }

        override fun onClick(view: View) {
            with(view) {
                // Passes this view and the patient's hastaTc to NavigationUtil.
                NavigationUtil.start(context, this, item.hastaTc)
            }
        }

        override fun onLongClick(view: View): Boolean {
            with(view) {
                SnackbarUtil.snackbar(this, R.string.click_for_individual_details, SnackbarLength.Long, MessageType.Info).show()
                // Returning true consumes the long press, so a click is not also delivered.
                return true
            }
        }
    }
}
