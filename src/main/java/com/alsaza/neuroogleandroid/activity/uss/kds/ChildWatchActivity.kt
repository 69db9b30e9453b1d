/*
 * Presents child records from KdsTask's reportChild as a two-column grid with a search field.
 * onCreate builds the binding and calls setup, which attaches the toolbar, an adapter with no list
 * and a query listener, and then populate, which fills the adapter. Search text is passed
 * unchanged to the adapter's filter, while back and home close an expanded search before they
 * finish the activity.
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
import com.alsaza.neuroogleandroid.adapter.uss.kds.ChildWatchAdapter
import com.alsaza.neuroogleandroid.databinding.ActivityChildWatchBinding
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.ChildWatchReport
import com.alsaza.neuroogleandroid.task.uss.sina.KdsTask
import com.alsaza.neuroogleandroid.utility.UiUtil

class ChildWatchActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChildWatchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChildWatchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setup()
        // Depends on setup having placed the adapter, since populate only reaches it through a
        // nullable cast.
        populate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (!binding.searchChildWatch.isIconified) {
                    binding.searchChildWatch.isIconified = true
                    return true
                }
                finishSlideToRight()
            }
        }
        // Every menu item counts as handled.
        return true
    }

    override fun onBackPressed() {
        if (!binding.searchChildWatch.isIconified) {
            // An open search is iconified rather than leaving the screen.
            binding.searchChildWatch.isIconified = true
            return
        }
        super.onBackPressed()
    }

    private fun setup() {
        with(binding) {
            UiUtil.makeReturnable(this@ChildWatchActivity, toolbarChildWatch, R.string.child_watch_report)

            recyclerChildWatch.apply {
                setHasFixedSize(true)
                layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                // The list is null here and filled in by populate.
                adapter = ChildWatchAdapter(null)
            }

            searchChildWatch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Submitting does nothing extra; filtering already follows each text change.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    (recyclerChildWatch.adapter as ChildWatchAdapter?)?.filter?.filter(newText)
                    return false
                }
            })
        }
    }

    private fun populate() {
        val list = KdsTask(this@ChildWatchActivity).reportChild()
        // No records: shows a toast, closes the screen and returns before touching the adapter.
        if (list.isNullOrEmpty()) {
            Toast.makeText(
                this@ChildWatchActivity, R.string.no_child_records,
                Toast.LENGTH_LONG
            ).show()
            finishSlideToRight()
            return
        }

        list.sortWith(ChildWatchReport.comparator)
        (binding.recyclerChildWatch.adapter as ChildWatchAdapter?)?.list = list

        // Uses the sorted list's size, e.g. 5 children give a subtitle formatted with 5.
        binding.toolbarChildWatch.subtitle = String.format(getString(R.string.total_element_placeholder), list.size)
    }
}
