/*
 * Shows postpartum watch reports as cards with the patient name, dates converted from the USS
 * format into display patterns, and the watch code. A card for an entry that is not done gets a
 * red background and white text. The list is sorted with PostpartumWatchReport.comparator only in
 * init, so a list assigned later through the setter is shown in the order it arrives. getFilter
 * creates one PostpartumWatchFilter and passes it this adapter and the current list. Tapping a
 * card hands item.hastaTc to NavigationUtil.start, and the listeners exist only if User.valid()
 * was true when the holder was created.
 */
package com.alsaza.neuroogleandroid.adapter.uss.kds

import android.annotation.SuppressLint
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
import com.alsaza.neuroogleandroid.databinding.ListItemPostpartumWatchBinding
import com.alsaza.neuroogleandroid.filter.uss.kds.PostpartumWatchFilter
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.PostpartumWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.isDone
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import java.util.Collections
import java.util.Date

/**
 * Adapter for the postpartum watch
 */
class PostpartumWatchAdapter(
    list: ArrayList<PostpartumWatchReport>?
) : RecyclerView.Adapter<PostpartumWatchAdapter.ViewHolder>(), Filterable {
    /**
     * This is created lazily on the first getFilter call and reused on every later call.
     */
    private var filter: PostpartumWatchFilter? = null

    var list: ArrayList<PostpartumWatchReport>? = list
    /**
     * Updates the list
     */
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    init {
        // Collections.sort sorts the caller's ArrayList in place, so the list that was passed in
        // is reordered as well.
        list?.let { Collections.sort(it, PostpartumWatchReport.comparator) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list!![position])
        // colorize reads the item that bind has just set, so it must run after bind.
        holder.colorize()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemPostpartumWatchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            // The list must not be null on the first call, or the !! throws. The filter is handed
            // the list object that exists at that moment.
            filter = PostpartumWatchFilter(this, list!!)
        }
        return filter!!
    }

    override fun getItemViewType(position: Int): Int {
        // Using the position as the view type makes every row a different type, so a holder is
        // only reused for the same position.
        return position
    }

    inner class ViewHolder(
        val binding: ListItemPostpartumWatchBinding
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener,
        View.OnLongClickListener {
        lateinit var item: PostpartumWatchReport

        init {
            if (User.valid()) {
                with(binding.root) {
                    setOnClickListener(this@ViewHolder)
                    setOnLongClickListener(this@ViewHolder)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: PostpartumWatchReport) {
            this.item = item

            val context = itemView.context

            // Each field is put into a string template, so a null field is passed as the text
            // "null". When DateUtil.date returns null, the shown date is left empty.
            val sonAdetTarihi: Date? = DateUtil.date(date = "${item.sonAdetTarihi}", DateFormat.USS)
            val izlemIlkTarihi: Date? = DateUtil.date(date = "${item.izlemIlkTarih}", DateFormat.USS)
            val izlemSonTarihi: Date? = DateUtil.date(date = "${item.izlemSonTarih}", DateFormat.USS)

            // For example, a sonAdetTarihi that does not parse as DateFormat.USS gives an empty
            // last-period field.
            val lastPmsDate = if (sonAdetTarihi == null) "" else DateUtil.date(
                date = sonAdetTarihi,
                pattern = DateFormat.TRDate
            )
            val izlemBaslangicTarihi = if (izlemIlkTarihi == null) "" else DateUtil.date(
                date = izlemIlkTarihi,
                pattern = DateFormat.TRDate
            )
            val izlemBitisTarihi = if (izlemSonTarihi == null) "" else DateUtil.date(
                date = izlemSonTarihi,
                pattern = DateFormat.TRDate
            )

            with(binding) {
                textPostpartumWatchPatientFullName.text = item.hastaAdSoyad

                textPostpartumWatchLastPmsDate.text = lastPmsDate

                textPostpartumWatchWatchBeginDate.text = izlemBaslangicTarihi

                textPostpartumWatchWatchEndDate.text = izlemBitisTarihi

                // A not-done entry shows not_exist. A done entry whose date does not parse shows
                // an empty field. The done date uses DayMonthYear, while the other dates use
                // TRDate.
                var lastDate = context.getString(R.string.not_exist)
                if (item.isDone()) {
                    val izlemYapilanTarih: Date? =
                        DateUtil.date(date = "${item.izlemYapilanTarih}", DateFormat.USS)
                    lastDate = if (izlemYapilanTarih == null) "" else DateUtil.date(
                        date = izlemYapilanTarih,
                        pattern = DateFormat.DayMonthYear
                    )
                }
                textPostpartumWatchWatchDoneDate.text = lastDate

                var lastDate_ = context.getString(R.string.not_exist)

                // A null or empty gebeSonlanmaTarihi skips parsing and shows not_exist.
                if (!item.gebeSonlanmaTarihi.isNullOrEmpty()) {
                    val gebeSonlanmaTarihi: Date? =
                        DateUtil.date(date = "${item.gebeSonlanmaTarihi}", DateFormat.USS)
                    lastDate_ = if (gebeSonlanmaTarihi == null) "" else DateUtil.date(
                        date = gebeSonlanmaTarihi,
                        pattern = DateFormat.TRDate
                    )
                }
                textPostpartumWatchLastDate.text = lastDate_

                // A null izlemKodu is shown as the text "null".
                textPostpartumWatchWatchCode.text = "${item.izlemKodu}"
            }
        }

        fun colorize() {
            val context = itemView.context

            // A done entry gets the normal card background and default text color. Any other entry
            // gets a red_light card with white text.
            val isDone: Boolean = item.isDone()

            val backgroundColor = ContextCompat.getColor(
                context,
                if (isDone) R.color.cardMaterialBackColor else R.color.red_light
            )
            val textColor = ContextCompat.getColor(
                context,
                if (isDone) R.color.defaultTextColor else R.color.white
            )

            binding.cardPostpartumWatch.setCardBackgroundColor(backgroundColor)

            // The tag labels are recolored along with the values, so they stay readable on the red
            // background.
            arrayOf<TextView>(
                binding.textPostpartumWatchPatientFullName,
                binding.textPostpartumWatchLastPmsDate,
                binding.textPostpartumWatchLastDate,
                binding.textPostpartumWatchWatchBeginDate,
                binding.textPostpartumWatchWatchEndDate,
                binding.textPostpartumWatchWatchDoneDate,
                binding.textPostpartumWatchWatchCode,
                binding.textPostpartumWatchLastPmsDateTag,
                binding.textPostpartumWatchLastDateTag,
                binding.textPostpartumWatchWatchBeginDateTag,
                binding.textPostpartumWatchWatchEndDateTag,
                binding.textPostpartumWatchWatchDoneDateTag,
                binding.textPostpartumWatchWatchCodeTag
            ).forEach {
                it.setTextColor(textColor)
            }
        }

        override fun onClick(view: View) {
            val context = view.context

            // Only item.hastaTc is passed on, together with the clicked view and its context.
            NavigationUtil.start(
                context = context,
                view = view,
                tc = item.hastaTc
            )
        }

        override fun onLongClick(view: View): Boolean {
            SnackbarUtil
                .snackbar(
                    view = view,
                    message = R.string.click_for_individual_details,
                    length = SnackbarLength.Long,
                    type = MessageType.Info
                )
                .show()

            // Returning true consumes the long press, so it does not also trigger onClick.
            return true
        }
    }

}
