/*
 * Draws a bar chart of one year's specific-watch counts per month, read from the local SQLite data
 * accessor, with a year spinner and a share button. onCreate inflates the view binding and then
 * calls setup. setup fills the spinner with years from the current one back to 2020, sends each
 * selection to chart, makes the share button export the chart bitmap as a PNG, and draws the
 * current year. chart resets and styles the chart, reads every stats row, keeps those of the
 * chosen year and sets them as bar data. When nothing matches, the chart stays empty and shows its
 * no-data text.
 */
package com.alsaza.neuroogleandroid.activity.uss.specificwatch

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.renmeno.neuroogle.utils.extension.activity.finishSlideToRight
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.adapter.SpinnerAdapter
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.databinding.ActivitySpecificWatchChartsBinding
import com.alsaza.neuroogleandroid.enums.AppPackage
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchStats
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.ColorUtil.dynamicColor
import com.alsaza.neuroogleandroid.utility.UiUtil
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Calendar
import java.util.HashMap

class SpecificWatchChartsActivity : AppCompatActivity() {
    //    region attributes
    private lateinit var binding: ActivitySpecificWatchChartsBinding
//    endregion

    //    region activity essentials
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be assigned here before setup, which reaches every view
        // through it.
        binding = ActivitySpecificWatchChartsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setup()
    }

    //    endregion
    //    region overrides
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes the screen with the slide-to-right transition instead of
        // the default handling.
        if (item.itemId == android.R.id.home) {
            finishSlideToRight()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
//    endregion

    //    region methods
    private fun setup() {
        UiUtil.makeReturnable(this, binding.toolbarSpecificWatchCharts.root, R.string.specific_watch_stats)
        // region years
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val firstYear = 2020
        // Worked example: in 2024, size is 5, so keys 0 to 4 map to "2024" down to "2020". If the
        // current year were before 2020, size would be zero or less and the loop would add
        // nothing.
        val size = currentYear - firstYear + 1
        val years = HashMap<Int, String>()
        for (i in 0 until size) {
            // Index 0 holds the newest year, so the list runs newest first.
            years[i] = (currentYear - i).toString()
        }
        val spinnerAdapter = SpinnerAdapter(years)
        // endregion
        binding.spinnerSpecificWatchCharts.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // With no adapter attached there is nothing to read, so the selection is
                    // ignored.
                    val adapter = binding.spinnerSpecificWatchCharts.adapter as SpinnerAdapter? ?: return
                    // The pair's second value is the year string built above, turned back into an
                    // Int for chart.
                    val year = (adapter.getItem(position).second as String).toInt()
                    Log.d(TAG, "onItemSelected: year: $year")
                    chart(year)
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }
        binding.spinnerSpecificWatchCharts.adapter = spinnerAdapter
        binding.btnSpecificWatchChartsShare.setOnClickListener {
            Util.shareImage(
                this,
                getString(R.string.specific_watch_stat),
                binding.barChartSpecificWatchCharts.chartBitmap,
                Bitmap.CompressFormat.PNG,
                "specific_watch_stats.png",
                AppPackage.Default
            )
        }
        // Draws the current year at once, the same year that spinner index 0 holds.
        chart(currentYear)
    }

    private fun chart(year: Int) {
        val fontColor = dynamicColor(this,R.color.colorTextSecondaryLight, R.color.white)
        // Clearing drops the previous year's data, so a year without entries shows the no-data
        // text rather than old bars.
        binding.barChartSpecificWatchCharts.clear()
        binding.barChartSpecificWatchCharts.invalidate()
        binding.barChartSpecificWatchCharts.setDrawGridBackground(false)
        binding.barChartSpecificWatchCharts.setPinchZoom(false)
        binding.barChartSpecificWatchCharts.setDoubleTapToZoomEnabled(false)
        binding.barChartSpecificWatchCharts.setDoubleTapToZoomEnabled(false)
        binding.barChartSpecificWatchCharts.animateY(1000)
        // region no data text
        binding.barChartSpecificWatchCharts.setNoDataText("$year yılına ait özellikli izlem bulunamadı.")
        binding.barChartSpecificWatchCharts.setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
        // endregion
        binding.barChartSpecificWatchCharts.description = null
        // region legend
        binding.barChartSpecificWatchCharts.legend.textColor = fontColor
        // endregion
        // region y axis
        val yAxis = binding.barChartSpecificWatchCharts.axisLeft
        yAxis.textColor = fontColor
        yAxis.setDrawAxisLine(true)
        yAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Whole numbers lose their decimal part: 3.0 shows as "3", while 2.5 stays "2.5".
                return if (value == value.toInt().toFloat()) {
                    value.toInt().toString()
                } else value.toString()
            }
        }
        yAxis.mEntryCount = 12
        // endregion
        val yAxisRight = binding.barChartSpecificWatchCharts.axisRight
        yAxisRight.textColor = fontColor
        yAxisRight.setDrawAxisLine(true)
        yAxisRight.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The right axis keeps its line but shows no labels, so only the left axis shows
                // counts.
                return ""
            }
        }
        // region x axis
        val xAxis = binding.barChartSpecificWatchCharts.xAxis
        xAxis.textColor = fontColor
        // A granularity of 1 keeps labels on whole x values, which are month indexes 0 to 11.
        xAxis.granularity = 1f
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val monthsResourceId =
                    if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) R.array.months else R.array.months_abbr
                val months = resources.getStringArray(monthsResourceId)
                val month = months[value.toInt()]
                Log.d(TAG, "getFormattedValue: month: $month")
                return month
            }
        }
        xAxis.labelCount = 12
        // endregion
        // region fetch data
        val filteredWatchStats = ArrayList<SpecificWatchStats>()
        try {
            // use closes the accessor once the rows are copied. On any exception the error is
            // logged, the list stays empty and no data is set.
            DataAccessor(this, DbMode.Read).use { dataAccessor ->
                val watchStats = dataAccessor.getSpecificWatchStats()
                filteredWatchStats.addAll(watchStats)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.e(TAG, "chart: exception: ", exception)
        }
        if (filteredWatchStats.isNotEmpty()) {
            val entries = ArrayList<BarEntry>()
            for (stats in filteredWatchStats) {
                // Every row is fetched and filtered here, so rows from other years are skipped.
                if (stats.year != year) continue
                // Months are stored starting at 1 and shifted to 0: month 3 becomes x value 2,
                // which is labelled months[2].
                entries.add(BarEntry((stats.month - 1).toFloat(), stats.count.toFloat()))
            }
            if (entries.isNotEmpty()) {
                // The legend label names the year and the active user's full name, which is empty
                // when no user is active.
                val dataSet = BarDataSet(entries, "Aylara göre yapılan Özellikli İzlemler / $year - ${User.active?.fullname().orEmpty()}")
                dataSet.valueTextColor = fontColor
                dataSet.setColor(fontColor)
                val barData = BarData(dataSet)
                barData.setValueTextColor(fontColor)
                barData.setValueFormatter(object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return if (value == value.toInt().toFloat()) {
                            value.toInt().toString()
                        } else value.toString()
                    }
                })
                barData.setValueTextSize(10f)
                // Assigning data is what makes bars appear; when no rows match, this is never
                // reached.
                binding.barChartSpecificWatchCharts.data = barData
            }
        }
        // endregion
    }
    //    endregion
}
