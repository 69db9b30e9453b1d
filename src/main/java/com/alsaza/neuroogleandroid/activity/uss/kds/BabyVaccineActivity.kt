/*
 * Shows the vaccine report from KdsTask as a searchable two-column card grid. onCreate inflates
 * the view binding, then setup wires the toolbar, RecyclerView and SearchView, and only after that
 * does populate load, sort and hand over the records. Each change of search text goes to the
 * adapter's filter. The toolbar home button and the back key both collapse an open search before
 * they leave the screen.
 */
package com.alsaza.neuroogleandroid.activity.uss.kds

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.uss.kds.BabyVaccineAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityBabyVaccineBinding
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.BabyVaccineReport
import com.alsaza.neuroogleandroid.task.uss.sina.KdsTask
import com.alsaza.neuroogleandroid.utility.UiUtil

class BabyVaccineActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBabyVaccineBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyVaccineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setup must run first: populate reaches the adapter through a nullable cast, so with no
        // adapter set yet the list would be dropped without error.
        setup()
        populate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // A first press collapses an expanded search; only a later press closes the
                // screen.
                if (!binding.searchBabyVaccine.isIconified) {
                    binding.searchBabyVaccine.isIconified = true
                    return true
                }
                finishSlideToRight()
            }
        }
        // Returns true for every item, so no selection is passed on to the superclass.
        return true
    }

    override fun onBackPressed() {
        if (!binding.searchBabyVaccine.isIconified) {
            binding.searchBabyVaccine.isIconified = true
            return
        }
        super.onBackPressed()
    }

    private fun setup() {
        with(binding) {
            UiUtil.makeReturnable(this@BabyVaccineActivity, toolbarBabyVaccine, R.string.baby_vaccine_report)

            recyclerBabyVaccine.apply {
                setHasFixedSize(true)
                layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // Starts without data; populate assigns the sorted list later.
                adapter = BabyVaccineAdapter(null)
            }

            searchBabyVaccine.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    (recyclerBabyVaccine.adapter as BabyVaccineAdapter?)?.filter?.filter(newText)
                    return false
                }
            })
        }
    }

    private fun populate() {
        val list = KdsTask(this@BabyVaccineActivity).reportVaccine()
        // A null or empty result shows a toast and closes the screen before any sorting.
        if (list.isNullOrEmpty()) {
            Toast.makeText(
                this@BabyVaccineActivity, R.string.no_vaccine_records,
                Toast.LENGTH_LONG
            ).show()
            finishSlideToRight()
            return
        }

        list.sortWith(BabyVaccineReport.comparator)
        (binding.recyclerBabyVaccine.adapter as BabyVaccineAdapter?)?.list = list

        // The placeholder gets the record count, so 12 records give a subtitle formatted with 12.
        binding.toolbarBabyVaccine.subtitle = String.format(getString(R.string.total_element_placeholder), list.size)
    }
}
