/*
 * Shows one card per person in a chronic disease list, and each card holds its own nested list of
 * that person's programs. The adapter owns the list and redraws every row when the list is
 * replaced. The filter is built once, from the list current at that moment. Each ViewHolder binds
 * one person and wires the whole card to open that person's details by TC number. A tap on the
 * diagnosis row expands or collapses the nested program list and turns the arrow to match.
 */
package com.alsaza.neuroogleandroid.adapter.uss.diseasemanagementprogram

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.enums.MessageType
import com.renmeno.neuroogle.utils.enums.SnackbarLength
import com.renmeno.neuroogle.utils.extension.imageview.rotateArrow
import com.renmeno.neuroogle.utils.extension.view.visible
import com.renmeno.neuroogle.utils.snackbar.SnackbarUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.databinding.ListItemChronicDiseaseListBinding
import com.alsaza.neuroogleandroid.filter.uss.ChronicDiseaseListFilter
import com.alsaza.neuroogleandroid.model.localpc.getBirthdateRep
import com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram.ChronicDiseaseProgram
import com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram.DiseaseInformationListPositivePerformance
import com.alsaza.neuroogleandroid.utility.NavigationUtil

class ChronicDiseaseListAdapter(
    list: ArrayList<DiseaseInformationListPositivePerformance>?
) : RecyclerView.Adapter<ChronicDiseaseListAdapter.ViewHolder>(), Filterable {

    /**
     * Assigning a new list redraws all rows at once; old and new items are not diffed.
     */
    var list: ArrayList<DiseaseInformationListPositivePerformance>? = list
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListItemChronicDiseaseListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * The list is non-null here because getItemCount reports zero for a null list, so no position
     * is ever bound in that case.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(list!![position])

    override fun getItemCount(): Int = if (list == null) 0 else list!!.size

    private var recycler: RecyclerView? = null
    private var filter: ChronicDiseaseListFilter? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recycler = recyclerView
    }

    /**
     * The filter is created on the first call and reused after that, so it keeps the list
     * reference from that call; a list assigned later through the setter does not reach it.
     */
    override fun getFilter(): Filter {
        if (filter == null)
            filter = ChronicDiseaseListFilter(this, list)
        return filter!!
    }

    inner class ViewHolder(val binding: ListItemChronicDiseaseListBinding)
        : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        /**
         * The holder itself handles taps and long presses on the diagnosis row, while bind gives
         * the card root separate listeners for navigation.
         */
        init {
            binding.rowListItemChronicDiagnosis.setOnClickListener(this)
            binding.rowListItemChronicDiagnosis.setOnLongClickListener(this)

            for (view in binding.rowListItemChronicDiagnosis.children) {
                binding.rowListItemChronicDiagnosis.setOnClickListener(this)
                binding.rowListItemChronicDiagnosis.setOnLongClickListener(this)
            }

            //first close to register on click(switch state)
            binding.recyclerListItemChronicDiseaseList.visible = false
        }

        /**
         * The expand state lives on the holder, not on the item: bind never resets the nested
         * list's visibility, so a recycled holder keeps its previous state and the arrow is only
         * rotated to match it.
         */
        fun bind(item: DiseaseInformationListPositivePerformance) {
            binding.root.apply {
                setOnClickListener {

                    val tc = item.tcKimlikNo
                    // A person without a TC number does nothing on tap.
                    if (tc != null)
                        NavigationUtil.start(context, this, tc)
                }

                setOnLongClickListener {
                    SnackbarUtil.snackbar(
                        view = it,
                        message = R.string.click_for_individual_details,
                        length = SnackbarLength.Long,
                        type = MessageType.Info
                    ).show()

                    true
                }
            }

            binding.apply {
                rowListItemChronicDiagnosisFullname.visible =
                    item.patient != null//kisi sistemde var
                textListItemChronicDiseaseListFullname.text = item.patient?.fullname
                textListItemChronicDiseaseListTc.text = item.tcKimlikNo
                textListItemChronicDiseaseListBirthdate.text = item.patient?.getBirthdateRep()
                // When the program list is null, the safe call yields null and toString shows the
                // text "null".
                textListItemChronicDiagnosisCount.text = item.kronikHastalikProgrami?.size
                    .toString()

                recyclerListItemChronicDiseaseList.apply {
                    setHasFixedSize(true)

                    // The programs are copied into a fresh list, which is empty when the item has
                    // none, so the nested adapter never receives null.
                    val data = ArrayList<ChronicDiseaseProgram>().apply {
                        item.kronikHastalikProgrami?.let { c -> addAll(c) }
                    }

                    layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                    // Each bind builds a new nested adapter for the item's programs.
                    adapter = ChronicDiseaseAdapter(data)
                }

                imageListItemChronicDiseaseListExpandCollapse.rotateArrow(
                    binding.recyclerListItemChronicDiseaseList.visible
                )
            }
        }

        //VIEW ROOTINE
        override fun onClick(view: View) {
            binding.apply {
                recyclerListItemChronicDiseaseList.apply {
                    // After the assignment, visible holds the new state, so the arrow turns to
                    // match the list's visibility after the toggle.
                    visible = !visible
                    imageListItemChronicDiseaseListExpandCollapse.rotateArrow(visible)
                }
            }
        }

        override fun onLongClick(view: View): Boolean {
            SnackbarUtil.snackbar(
                view = view,
                length = SnackbarLength.Long,
                message = R.string.click_for_list,
                type = MessageType.Info
            ).show()

            // Returning true consumes the long press, so no tap follows it.
            return true
        }
    }
}
