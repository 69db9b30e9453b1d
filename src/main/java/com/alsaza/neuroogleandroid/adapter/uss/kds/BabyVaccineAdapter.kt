/*
 * Lists baby vaccination reports as cards and tints each card by whether the vaccine has been
 * given. The constructor sorts the given list in place, and assigning a new list through the
 * setter redraws every row. The filter is built once, from the list current at its first request.
 * For each position, onBindViewHolder fills the holder's texts from the report and then colors the
 * card. A tap opens the patient's details by TC number, but only on holders created while
 * User.valid() was true.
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
import com.alsaza.neuroogleandroid.databinding.ListItemBabyVaccineBinding
import com.alsaza.neuroogleandroid.filter.uss.kds.BabyVaccineFilter
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.BabyVaccineReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.isDone
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import java.util.Collections

class BabyVaccineAdapter(
    listItem: ArrayList<BabyVaccineReport>?
) : RecyclerView.Adapter<BabyVaccineAdapter.ViewHolder>(), Filterable {

    /**
     * Sorting happens only here, in place, on the caller's own list. A list assigned later through
     * the setter is shown in the order it was given.
     */
    init {
        listItem
            ?.let {
                Collections.sort(
                    it, BabyVaccineReport.comparator
                )
            }
    }

    var list: ArrayList<BabyVaccineReport>? = listItem
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            binding = ListItemBabyVaccineBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * bind must run before colorize, because colorize reads the item that bind stores.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.context
        list!![position]
            .also {
                holder.apply {
                    bind(it)
                    colorize()
                }
            }
    }

    /**
     * Each position reports its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = list
        ?.size ?: 0

    private var filter: BabyVaccineFilter? = null

    /**
     * The list must be non-null on the first call. The filter then keeps that list, so later
     * setter values do not reach it.
     */
    override fun getFilter(): Filter {
        if (filter == null) {
            filter = BabyVaccineFilter(
                adapter = this,
                performances = list!!
            )
        }

        return filter!!
    }

    inner class ViewHolder(
        val binding: ListItemBabyVaccineBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ),
        View.OnClickListener,
        View.OnLongClickListener {

        /**
         * Assigned in bind. Both colorize and the click handlers read it, so they only work once
         * bind has run.
         */
        private lateinit var item: BabyVaccineReport

        init {
            // This check runs once, when the holder is created. Holders created while User.valid()
            // is false never get click or long-click listeners.
            if (User.valid()) {
                binding.root.apply {
                    setOnClickListener(this@ViewHolder)
                    setOnLongClickListener(this@ViewHolder)
                }
            }
        }

        fun bind(
            item: BabyVaccineReport
        ) {
            this.item = item

            itemView.context.also {
                // Begin and end dates arrive as text in USS format and are parsed here, then
                // turned into TRDate text below.
                val start = DateUtil.date(
                    date = item.asiIlkTarih.toString(),
                    format = DateFormat.USS
                )
                val end = DateUtil.date(
                    date = item.asiSonTarih.toString(),
                    format = DateFormat.USS
                )

                // Shared fallback text for any date that fails to parse or convert.
                val anamnestic = ""

                // If start is null, the Elvis operator falls back to anamnestic, so the begin-date
                // field shows empty text instead of failing.
                val reportStart =
                    start
                        ?.let { date ->
                            DateUtil.date(
                                date = date,
                                format = DateFormat.TRDate
                            )
                        }
                        ?: anamnestic
                val reportEnd =
                    end
                        ?.let { date ->
                            DateUtil.date(
                                date = date,
                                format = DateFormat.TRDate
                            )
                        }
                        ?: anamnestic

                binding.apply {
                    textBabyVaccinePatientName
                        .text = item.hastaAdSoyad
                    textBabyVaccineName
                        .text = item.asiAdi
                    textBabyVaccineDose
                        .text = item.asiDozu
                        .toString()
                    textBabyVaccineBeginDate
                        .text = reportStart
                    textBabyVaccineEndDate
                        .text = reportEnd
                    // A report that is done shows its vaccination date, or the empty fallback if
                    // that date won't parse. A report that is not done shows the not_exist string
                    // instead.
                    textBabyVaccinationDate
                        .text = if (item.isDone)
                        DateUtil.date(
                            date = item.asiYapilanTarih.toString(),
                            format = DateFormat.USS
                        )
                            ?.let { date ->
                                DateUtil.date(
                                    date = date,
                                    format = DateFormat.TRDate
                                )
                            }
                            ?: anamnestic
                    else it
                        .getString(
                            R.string.not_exist
                        )
                    textBabyVaccineCode
                        .text = item
                        .asiKodu
                        .toString()
                }
            }
        }

        fun colorize() {
            itemView.context.apply {
                // Reports not yet done get a light red card with white text, while done reports
                // use the normal card background and default text color.
                val radiantColor = if (item.isDone) R.color.cardMaterialBackColor
                else R.color.red_light
                val textColor = if (item.isDone) R.color.defaultTextColor
                else R.color.white

                ContextCompat.getColor(this, radiantColor)
                    .also { color ->
                        binding.cardBabyVaccine
                            .setCardBackgroundColor(
                                color
                            )
                    }

                ContextCompat.getColor(this, textColor)
                    .also { color ->
                        arrayOf(
                            binding.textBabyVaccinePatientName,
                            //report
                            binding.textBabyVaccineName,
                            binding.textBabyVaccineDose,
                            binding.textBabyVaccineBeginDate,
                            binding.textBabyVaccineEndDate,
                            binding.textBabyVaccinationDate,
                            binding.textBabyVaccineCode,
                            //caption
                            binding.textBabyVaccineNameTag,
                            binding.textBabyVaccineDoseTag,
                            binding.textBabyVaccineBeginDateTag,
                            binding.textBabyVaccineEndDateTag,
                            binding.textBabyVaccinationDateTag,
                            binding.textBabyVaccineCodeTag,
                        ).forEach {
                            it.setTextColor(color)
                        }
                    }
            }
        }

        override fun onClick(
            view: View
        ) {
            // Navigation uses the TC number of the report stored by the last bind.
            view.context
                .also { context ->
                    NavigationUtil
                        .start(
                            context,
                            view,
                            item.hastaTc
                        )
                }
        }

        override fun onLongClick(
            view: View
        ): Boolean {
            SnackbarUtil
                .snackbar(
                    view = view,
                    length = SnackbarLength.Long,
                    message = R.string.click_for_individual_details,
                    type = MessageType.Info
                )
                .show()

            // Returning true consumes the long press, so the tap navigation does not also fire.
            return true
        }
    }
}
