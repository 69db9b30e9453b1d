/*
 * Lists baby records from KdsTask's reportBaby in a two-column grid that can be searched. setup
 * installs the toolbar, an empty BabyWatchAdapter and a SearchView listener, and populate then
 * fills that adapter with the sorted records and shows their count. A non-empty query on an open
 * search is kept across the first back or home press, which only collapses the search.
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
import com.alsaza.neuroogleandroid.adapter.uss.kds.BabyWatchAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityBabyWatchBinding
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.BabyWatchReport
import com.alsaza.neuroogleandroid.task.uss.sina.KdsTask
import com.alsaza.neuroogleandroid.utility.UiUtil

class BabyWatchActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBabyWatchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyWatchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: populate finds the adapter by casting the RecyclerView's adapter, which
        // is null until setup sets it.
        setup()
        populate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (!binding.searchViewBabyWatch.isIconified) {
                    binding.searchViewBabyWatch.isIconified = true
                    return true
                }
                // Runs only when the search is already collapsed.
                finishSlideToRight()
            }
        }
        return true
    }

    override fun onBackPressed() {
        if (!binding.searchViewBabyWatch.isIconified) {
            // Consumes the back press so the activity stays open.
            binding.searchViewBabyWatch.isIconified = true
            return
        }
        super.onBackPressed()
    }

    private fun setup() {
        with(binding) {
            UiUtil.makeReturnable(this@BabyWatchActivity, toolbarBabyWatch, R.string.baby_watch_report)

            recyclerViewBabyWatch.apply {
                setHasFixedSize(true)
                // Two vertical columns.
                layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                adapter = BabyWatchAdapter(null)
            }

            searchViewBabyWatch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    (recyclerViewBabyWatch.adapter as BabyWatchAdapter?)?.filter?.filter(newText)
                    // Returning false keeps the SearchView's default handling for text changes.
                    return false
                }
            })
        }
    }

    private fun populate() {
        val list = KdsTask(this@BabyWatchActivity).reportBaby()
        // Both a null and an empty list end the screen with a toast, so the grid never shows with
        // nothing in it.
        if (list.isNullOrEmpty()) {
            Toast.makeText(
                this@BabyWatchActivity, R.string.no_baby_records,
                Toast.LENGTH_LONG
            ).show()
            finishSlideToRight()
            return
        }

        // Sorting happens in place before the list reaches the adapter, so the adapter receives
        // the records already ordered by BabyWatchReport.comparator.
        list.sortWith(BabyWatchReport.comparator)
        (binding.recyclerViewBabyWatch.adapter as BabyWatchAdapter?)?.list = list

        binding.toolbarBabyWatch.subtitle = String.format(getString(R.string.total_element_placeholder), list.size)
    }
}
