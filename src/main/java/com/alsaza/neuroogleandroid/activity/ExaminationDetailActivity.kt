/*
 * Shows one examination's diagnoses and drugs in a bottom sheet, and closes the screen when the
 * sheet is hidden, the backdrop is tapped or home is pressed. onCreate reads the Examination from
 * the intent extras and builds the UI only when one is present; otherwise it closes at once. setup
 * styles the toolbar, then passes a Task to TaskRunner.executeAsync; the Task loads both lists
 * through DataAccessor into an ExaminationModel, and the callback fills two RecyclerViews from it.
 * Each list gets a count header, an empty-state text when it is null or empty, and a
 * staggered-grid adapter.
 */
package com.alsaza.neuroogleandroid.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToBottom
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.view.visible
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivityExaminationDetailBinding
import com.alsaza.neuroogleandroid.databinding.ListItemPatientDiagnosisBinding
import com.alsaza.neuroogleandroid.databinding.ListItemPatientDrugBinding
import com.alsaza.neuroogleandroid.model.localpc.Diagnosis
import com.alsaza.neuroogleandroid.model.localpc.Drug
import com.alsaza.neuroogleandroid.model.localpc.Examination
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.DrawableUtil
import com.alsaza.neuroogleandroid.utility.extensions.activity.spanCount
import com.alsaza.neuroogleandroid.utility.view.RecyclerViewMargin
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alsaza.neuroogleandroid.R
import java.util.concurrent.Callable

class ExaminationDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityExaminationDetailBinding
    /**
     * Null until onCreate reads the extras; setup and the Task use it with !!, which holds because
     * onCreate calls setup only after checking it is non-null.
     */
    private var examination: Examination? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExaminationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.extras?.let {
            // Reached only when the intent carries extras; the value is read under the
            // "Examination" key.
            examination = intent.extras!!.getSerializable("Examination") as Examination
        }
        // Without an examination, nothing is built and the activity finishes straight away.
        if (examination != null) {
            initBottomSheetBehavior()
            setup()
        } else finishSlideToBottom()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home also arrives from the toolbar's navigation icon, which setup replaces with a close
        // icon; the event is still passed on to super.
        if (item.itemId == android.R.id.home) finishSlideToBottom()
        return super.onOptionsItemSelected(item)
    }

    private fun initBottomSheetBehavior() {
        // The sheet opens expanded, and skipCollapsed makes a downward swipe go straight to hidden
        // instead of stopping at a peek height.
        BottomSheetBehavior.from(binding.linearExaminationDetail).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        finishSlideToBottom()
                        // Overrides any pending transition with none, since the sheet has already
                        // slid off the screen before finishing.
                        overridePendingTransition(0, 0)
                    }
                }

                override fun onSlide(
                    bottomSheet: View, slideOffset: Float
                ) {
                }
            })
        }
    }

    private fun setup() {
        binding.apply {
            // Tapping the coordinator backdrop around the sheet closes the screen.
            coordinatorExaminationDetail.setOnClickListener { finishSlideToBottom() }
            toolbarExaminationDetail.root.apply {
                setTitle(R.string.examination_info)
                subtitle = examination!!.protocolNo
                AppCompatResources.getDrawable(
                    this@ExaminationDetailActivity,
                    R.drawable.ic_baseline_close_24
                )?.let { drawable ->
                    DrawableUtil.tintViaColorRes(
                        this@ExaminationDetailActivity, drawable, R.color.white
                    )
                    navigationIcon = drawable
                }
                // Once the toolbar is the support action bar, a click on its navigation icon is
                // delivered as android.R.id.home to onOptionsItemSelected.
                setSupportActionBar(this)
            }
        }
        with(TaskRunner.newInstance) {
            // The callback's model is typed nullable, so every read below goes through safe calls.
            executeAsync(Task(examination!!)) { model ->
                with(binding) {
                    title = model?.examination?.protocolNo
                    textExaminationDetailDiagnosis.text =
                        getString(R.string.diagnoses) + " (" + (if (model?.diagnoses != null) model.diagnoses!!.size else 0) + ")"
                    // A null list and an empty list are handled the same way: the empty text shows
                    // and the list is hidden.
                    val hasDiagnoses = model?.diagnoses != null && model.diagnoses!!.isNotEmpty()
                    textExaminationDetailEmptyDiagnosis.visible = !hasDiagnoses
                    recyclerExaminationDetailDiagnosis.apply {
                        visible = hasDiagnoses
                        // Reads back the value just set, so the layout manager and adapter are
                        // attached only when there are items, which also makes model!!.diagnoses!!
                        // non-null here.
                        if (visible) {
                            // The column count comes from the activity's spanCount extension.
                            val spanCount: Int = spanCount
                            layoutManager =
                                StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
                            // The adapter holds the loaded list itself, so later changes to that
                            // list are not signalled to the RecyclerView.
                            adapter = AdapterDiagnosis(model!!.diagnoses!!)
                            setHasFixedSize(true)
                        }
                    }
                    textExaminationDetailDrug.text =
                        getString(R.string.drugs) + " (" + (if (model?.drugs != null) model.drugs!!.size else 0) + ")"
                    val hasDrugs = model?.drugs != null && model.drugs!!.isNotEmpty()
                    textExaminationDetailEmptyDrug.visible = !hasDrugs
                    recyclerExaminationDetailDrug.apply {
                        visible = hasDrugs
                        if (visible) {
                            val spanCount: Int = spanCount
                            layoutManager =
                                StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
                            // Same pattern as the diagnoses list: attached only when hasDrugs is
                            // true.
                            adapter = AdapterDrug(model!!.drugs!!)
                            setHasFixedSize(true)
                        }
                    }
                    // The margin decoration and touch handling go on both lists, including one
                    // that was just hidden.
                    for (view in arrayOf(
                        binding.recyclerExaminationDetailDiagnosis,
                        binding.recyclerExaminationDetailDrug
                    )) {
                        with(view) {
                            addItemDecoration(RecyclerViewMargin(5, 1, true))
                            // Keep the parent from intercepting touches while the list is being touched
                            setOnTouchListener { v: View, event: MotionEvent ->
                                when (event.action) {
                                    // While a finger is down on a list, its parent stops
                                    // intercepting touches, so scrolling the list is not taken as
                                    // dragging the sheet; ACTION_UP hands control back.
                                    MotionEvent.ACTION_DOWN -> v.parent.requestDisallowInterceptTouchEvent(
                                        true
                                    )
                                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(
                                        false
                                    )
                                }
                                // The event is forwarded to the list's own handling, and returning
                                // true marks it as consumed.
                                v.onTouchEvent(event)
                                true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Result of the background load; a list stays null when the database read fails before
     * reaching it.
     */
    private class ExaminationModel {
        var examination: Examination? = null
        var diagnoses: ArrayList<Diagnosis>? = null
        var drugs: ArrayList<Drug>? = null
    }

    /**
     * Inner class so DataAccessor can be given the activity as its context.
     */
    private inner class Task(private val examination: Examination) : Callable<ExaminationModel?> {
        override fun call(): ExaminationModel {
            val model = ExaminationModel()
            model.examination = examination
            try {
                // use closes the accessor after both queries. If the diagnoses query throws, drugs
                // is never read; the error is logged and the partly filled model is still
                // returned, so the UI shows empty states instead of failing.
                DataAccessor(this@ExaminationDetailActivity, DbMode.Read).use { accessor ->
                    model.diagnoses = accessor.getExaminationDiagnoses(examination)
                    model.drugs = accessor.getExaminationDrugs(examination)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "call: exception: ", e)
            }
            return model
        }
    }

    /**
     * Binds each Diagnosis to one list-item row.
     */
    private class AdapterDiagnosis internal constructor(private val list: ArrayList<Diagnosis>) : RecyclerView.Adapter<AdapterDiagnosis.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ListItemPatientDiagnosisBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val diagnosis = list[position]
            with(holder.binding) {
                textListItemPatientDiagnosisDiagnosis.text = diagnosis.name
                textListItemPatientDiagnosisIcd.text = diagnosis.icd
                // The mainDiagnosis flag is shown as the yes or no string.
                textListItemPatientDiagnosisMain.text =
                    root.context.getString(if (diagnosis.mainDiagnosis) R.string.yes else R.string.no)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        class ViewHolder internal constructor(val binding: ListItemPatientDiagnosisBinding) : RecyclerView.ViewHolder(
            binding.root
        )
    }

    /**
     * Binds each Drug to a row showing its name and a usage line built from period, period unit
     * and dose.
     */
    private class AdapterDrug internal constructor(private val list: ArrayList<Drug>) : RecyclerView.Adapter<AdapterDrug.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ListItemPatientDrugBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val context = holder.itemView.context
            val drug = list[position]
            with(holder.binding) {
                textListItemPatientDrugDrugName.text = drug.name
                val usagePiece = drug.usagePiece
                val periodUnit = drug.periodUnit
                // Period-unit codes "1" to "5" map to the per-minute, per-hour, per-day, per-week
                // and per-month strings; any other value gives an empty unit.
                val unitDrug: String = when (periodUnit) {
                    "1" -> context.getString(R.string.at_minute)
                    "2" -> context.getString(R.string.at_hour)
                    "3" -> context.getString(R.string.at_day)
                    "4" -> context.getString(R.string.at_week)
                    "5" -> context.getString(R.string.at_month)
                    else -> ""
                }
                // With period "8", unit "2" and usagePiece "1" this yields "Her 8 " followed by
                // the at_hour text and ", 1 doz". The template is fixed text, not a string
                // resource, and is formatted with the default locale.
                val s = java.lang.String.format(
                    "Her %s %s, %s doz",
                    drug.period,
                    unitDrug,
                    usagePiece
                )
                textListItemPatientDrugUsage.text = s
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        class ViewHolder internal constructor(val binding: ListItemPatientDrugBinding) : RecyclerView.ViewHolder(
            binding.root
        )
    }
}
