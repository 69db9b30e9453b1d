/*
 * Lists pregnant watch records in a two-column staggered grid, with a search view whose text is
 * fed to the adapter's filter. The binding is inflated first, setup wires the toolbar, an empty
 * adapter and the query listener, and populate then loads, sorts and assigns the data. A null
 * result from the task ends the screen with a toast. Back and home presses collapse an expanded
 * search before they leave.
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
import com.alsaza.neuroogleandroid.adapter.uss.kds.PregnantWatchAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityPregnantWatchBinding
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.PregnantWatchReport
import com.alsaza.neuroogleandroid.task.uss.sina.KdsTask
import com.alsaza.neuroogleandroid.utility.UiUtil

class PregnantWatchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityPregnantWatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()
        // Needs setup to have installed the adapter already; otherwise the nullable cast in
        // populate yields null and the records never reach the grid.
        populate()
    }

    /**
     * Returns true for every item; for home, an open search is collapsed first, and the activity
     * finishes with the slide-to-right exit only after that.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                val search = binding.searchPregnantWatch
                if (!search.isIconified) {
                    search.isIconified = true
                } else {
                    finishSlideToRight()
                }
            }
        }
        return true
    }

    /**
     * The first back press closes an expanded search, and only a press with the search iconified
     * falls through to the default back handling.
     */
    override fun onBackPressed() {
        val search = binding.searchPregnantWatch
        if (!search.isIconified) {
            search.isIconified = true
        } else {
            super.onBackPressed()
        }
    }

   private fun setup() {
        binding.apply {
            UiUtil.makeReturnable(
                this@PregnantWatchActivity, toolbarPregnantWatch, R.string.pregnant_watch_report)
            recyclerPregnantWatch.apply {
                setHasFixedSize(true)
                layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // Created without data; populate later assigns the sorted list.
                adapter = PregnantWatchAdapter(null)
            }
            searchPregnantWatch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean = false
                // Filters the grid on every text change, while returning false keeps the
                // SearchView's own default handling.
                override fun onQueryTextChange(newText: String): Boolean {
                    (recyclerPregnantWatch.adapter as PregnantWatchAdapter?)?.filter?.filter(newText)
                    return false
                }
            })
        }
    }

   private fun populate() {
        // Null is treated as having no pregnant records, so the screen tells the user and closes
        // at once.
        val list = KdsTask(this).reportPregnant()
        if (list == null) {
            Toast.makeText(this@PregnantWatchActivity, R.string.no_pregnant_records, Toast.LENGTH_LONG).show()
            finishSlideToRight()
            return
        }
       // Sorts in place with the report comparator, so the adapter receives records already
       // ordered.
       list.sortWith(PregnantWatchReport.comparator)
       val adapter = binding.recyclerPregnantWatch.adapter as PregnantWatchAdapter?
       adapter?.list = list
       // Shows the total of all loaded records, for example 7 gives the placeholder 7; the
       // subtitle stays unchanged while filtering.
       val subTitle = String.format(getString(R.string.total_element_placeholder), list.size)
       binding.toolbarPregnantWatch.subtitle = subTitle
    }

    /**
     * Set first thing in onCreate, so every later access is after initialization.
     */
    private lateinit var binding: ActivityPregnantWatchBinding
}
