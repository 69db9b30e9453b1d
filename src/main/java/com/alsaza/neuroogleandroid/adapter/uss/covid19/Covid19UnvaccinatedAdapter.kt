/*
 * Shows unvaccinated COVID-19 records in a RecyclerView and narrows them by a typed search.
 * Assigning list replaces the data and redraws every row. The nested Filter does the matching in
 * performFiltering and writes the outcome back through that same setter in publishResults. The
 * Filter is built once, on the first getFilter call, and keeps the list the adapter held at that
 * moment, so every later search scans that list rather than an earlier narrowed result. Each
 * ViewHolder remembers its bound record so a tap can navigate by its tcKimlikNo.
 */
package com.alsaza.neuroogleandroid.adapter.uss.covid19

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.helper.HapticUtil
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ListItemCovid19UnvaccinatedPatientBinding
import com.alsaza.neuroogleandroid.model.localpc.getBirthdateRep
import com.alsaza.neuroogleandroid.model.localpc.isAgeBetween
import com.alsaza.neuroogleandroid.model.uss.covid19.Covid19Unvaccinated
import com.alsaza.neuroogleandroid.utility.NavigationUtil
import com.alsaza.neuroogleandroid.utility.Util

class Covid19UnvaccinatedAdapter(list: ArrayList<Covid19Unvaccinated>) : RecyclerView.Adapter<Covid19UnvaccinatedAdapter.ViewHolder>(), Filterable {
    /**
     * The setter redraws all rows, and publishResults depends on it to put search results on
     * screen.
     */
    var list: ArrayList<Covid19Unvaccinated> = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemCovid19UnvaccinatedPatientBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Created lazily and then reused, so the list captured here is the one all later searches run
     * against.
     */
    override fun getFilter(): Filter {
        if (this.filter == null)
            this.filter = Filter(this, list)

        return this.filter!!
    }

    private var filter: Filter? = null
    class Filter(private val adapter: Covid19UnvaccinatedAdapter, private val list: ArrayList<Covid19Unvaccinated>) : android.widget.Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // A null or empty constraint returns the whole held list unchanged.
            if (!TextUtils.isEmpty(constraint)) {
                // The constraint and the compared fields are uppercased with the same locale, so
                // the contains checks ignore letter case.
                val charSequence = constraint.toString().uppercase(Util.localeTR)
                val filteredList = ArrayList<Covid19Unvaccinated>()
                for (item in list) {
                    // isAgeBetween is tried first with the uppercased text, and a record that
                    // passes it is added without checking its text fields. A record with no
                    // patient can match only on tcKimlikNo, because its fullname reads as empty.
                    if (item.patient != null && item.patient!!.isAgeBetween(charSequence)) {
                        filteredList.add(item)
                    } else if ((!TextUtils.isEmpty(item.tcKimlikNo) && item.tcKimlikNo!!.uppercase(Util.localeTR).contains(charSequence))
                        || (!TextUtils.isEmpty(item.patient?.fullname) && item.patient?.fullname!!.uppercase(Util.localeTR).contains(charSequence))) {
                        filteredList.add(item)
                    }
                }
                results.count = filteredList.size
                results.values = filteredList
            }
            else {
                results.count = list.size
                results.values = list
            }

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Only a non-empty ArrayList result is shown. Zero matches, or any other value type,
            // leave the adapter with a new empty list, and filterIsInstance drops elements of any
            // other type.
            adapter.list = if (results?.values != null && results.count > 0 && results.values is ArrayList<*>) {
                ArrayList((results.values as ArrayList<*>).filterIsInstance<Covid19Unvaccinated>())
            } else {
                ArrayList()
            }
        }
    }

    inner class ViewHolder(val binding: ListItemCovid19UnvaccinatedPatientBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {
        private lateinit var item: Covid19Unvaccinated

        init {
            binding.cardListItemCovid19Unvaccinated.setOnClickListener(this)
            binding.cardListItemCovid19Unvaccinated.setOnLongClickListener(this)
        }

        fun bind(item: Covid19Unvaccinated) {
            this.item = item

            // Visibility is reset on every bind because holders are reused. Otherwise a row hidden
            // for a patient-less record would stay hidden when the holder later shows a record
            // that has a patient.
            binding.rowListItemCovid19UnvaccinatedFullname.visible = true
            if (item.patient == null) {
                binding.rowListItemCovid19UnvaccinatedFullname.visible = false
            }
            else {
                binding.textListItemCovid19UnvaccinatedFullname.text = item.patient?.fullname
            }

            binding.textListItemCovid19UnvaccinatedTc.text = item.tcKimlikNo
            // With no patient, the birthdate text becomes null, which clears the previous value.
            binding.textListItemCovid19UnvaccinatedBirthdate.text = item.patient?.getBirthdateRep()
        }

        override fun onClick(v: View) {
            // Haptic feedback fires on every tap, but navigation happens only when the record has
            // a tcKimlikNo.
            HapticUtil.small(v.context)
            item.tcKimlikNo?.let { tcKimlikNo -> NavigationUtil.start(v.context, v, tcKimlikNo) }
        }

        override fun onLongClick(v: View): Boolean {
            SnackbarUtil.snackbar(v, R.string.click_for_individual_details, SnackbarLength.Long, MessageType.Info).show()

            // Returning true consumes the long press, so the click handler does not also run.
            return true
        }
    }
}
