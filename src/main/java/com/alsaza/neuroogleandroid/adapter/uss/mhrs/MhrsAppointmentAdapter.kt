/*
 * Shows MHRS institute appointments as cards in a RecyclerView. The list is neither sorted nor
 * filtered, and assigning a new one refreshes the whole view. Text fields come from the item's
 * ...Rep extension properties. The nested phone ListView is resized on each bind to the summed
 * height of its measured rows, so every number shows inside the card. Tapping a card navigates
 * using the citizen's ID number, and a long press shows a hint snackbar.
 */
package com.alsaza.neuroogleandroid.adapter.uss.mhrs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.PhoneAdapter
import com.alsaza.neuroogleandroid.databinding.ListItemMhrsAppointmentBinding
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsInstituteAppointments
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.baslangicTarihiRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.bitisTarihiRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.cinsiyetRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dogumTarihiRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.randevuTuruRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.yeniDoganRep
import com.alsaza.neuroogleandroid.utility.NavigationUtil

class MhrsAppointmentAdapter(
    list: ArrayList<MhrsInstituteAppointments>?
) : RecyclerView.Adapter<MhrsAppointmentAdapter.ViewHolder>() {

    var list: ArrayList<MhrsInstituteAppointments>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ListItemMhrsAppointmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list!![position].let { holder.bind(it) }
    }

    override fun getItemCount(): Int = list?.size ?: 0

    inner class ViewHolder(val binding: ListItemMhrsAppointmentBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener,
        View.OnLongClickListener {
        private lateinit var item: MhrsInstituteAppointments

        init {
            binding.root.apply {
                // Lets the root view give haptic feedback on long press.
                isHapticFeedbackEnabled = true
                setOnClickListener(this@ViewHolder)
                setOnLongClickListener(this@ViewHolder)
            }

            binding.listListItemMhrsAppointmentPhone.apply {
                // With no divider, the height computed in bind is only the sum of the row heights,
                // with no divider space to add.
                divider = null
            }
        }

        fun bind(item: MhrsInstituteAppointments) {
            this.item = item
            with(binding) {
                with(this.txtListItemMhrsAppointmentFullname) {
                    text = item.vatandasAdiSoyadi
                }

                with(this.txtListItemMhrsAppointmentGender) {
                    text = item.cinsiyetRep
                }

                with(this.txtListItemMhrsAppointmentBirthDate) {
                    text = item.dogumTarihiRep
                }

                with(this.listListItemMhrsAppointmentPhone) {
                    // Clearing the adapter first keeps a recycled holder from showing the previous
                    // item's phones when the current item has none.
                    adapter = null
                }
                with(this.listListItemMhrsAppointmentPhone.layoutParams) {
                    // The height starts at zero and stays zero if the phone list is null, empty,
                    // or holds only empty entries.
                    this.height = 0
                    // Calculate ListView height and measure specs
                    if (!item.vatandasTelefonList.isNullOrEmpty()) {
                        // Entries whose text is empty are dropped before the PhoneAdapter is
                        // built.
                        item.vatandasTelefonList?.filter {
                            it.toString().isNotEmpty()
                        }?.map {
                            it.toString()
                        }?.toMutableList()?.let { ArrayList(it) }?.also {
                            with(this@ViewHolder) {
                                val adapterPhone = PhoneAdapter(this.binding.root.context, it)
                                var totalHeight = 0
                                // Each row is inflated without a convertView and measured with
                                // measure(0, 0), which is an UNSPECIFIED spec in both directions.
                                // For example, three rows of 48 px each give a height of 144.
                                for (i in 0 until adapterPhone.count) {
                                    val listItem: View = adapterPhone.getView(
                                        i,
                                        null,
                                        binding.listListItemMhrsAppointmentPhone
                                    )
                                    listItem.measure(0, 0)
                                    totalHeight += listItem.measuredHeight
                                }
                                height = totalHeight
                                binding.listListItemMhrsAppointmentPhone.adapter = adapterPhone
                            }
                        }
                    }
                    // Setting layoutParams again requests a new layout, so the changed height
                    // takes effect.
                    listListItemMhrsAppointmentPhone.layoutParams = this
                }

                with(this.txtListItemMhrsAppointmentAppointmentType) {
                    text = item.randevuTuruRep
                }

                with(this.txtListItemMhrsAppointmentNewBorn) {
                    text = item.yeniDoganRep
                }

                with(this.txtListItemMhrsAppointmentBeginDate) {
                    text = item.baslangicTarihiRep
                }

                with(this.txtListItemMhrsAppointmentEndDate) {
                    text = item.bitisTarihiRep
                }
            }
        }

        override fun onClick(view: View) {
            with(view) {
                // The ID is passed as text, so a null value arrives as "null".
                NavigationUtil.start(this.context, this, item.vatandasTcKimlikNo.toString())
            }
        }

        override fun onLongClick(view: View): Boolean {
            with(view) {
                SnackbarUtil.snackbar(this, R.string.click_for_individual_details, SnackbarLength.Long, MessageType.Info).show()
                // Consumes the long press, so onClick does not fire after it.
                return true
            }
        }
    }
}
