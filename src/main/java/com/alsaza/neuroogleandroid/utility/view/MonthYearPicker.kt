/*
 * Shows a dialog for picking a month and a year, using two NumberPickers in one inflated layout. A
 * build overload must run first: it clamps the requested month and year, sets up both pickers and
 * creates the AlertDialog, and show then displays it. The getters read the pickers' live values.
 * Rebuilding reuses the same view and pickers and replaces only the dialog.
 */
package com.alsaza.neuroogleandroid.utility.view

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import com.alsaza.neuroogleandroid.R
import java.util.Calendar

class MonthYearPicker(private val activity: Activity) {

    companion object {
        private const val TAG = "MonthYearPicker"

        //1970
        private const val MIN_YEAR = 1970
        //2099
        private const val MAX_YEAR = 2099

        /**
         * Short month names indexed by the zero-based picker value. Only getSelectedMonthShortName
         * reads them; the picker itself shows MONTHS.
         */
        private val PICKER_DISPLAY_MONTHS_NAMES = arrayOf(
            "Oca",
            "Şub",
            "Mar",
            "Nis",
            "May",
            "Haz",
            "Tem",
            "Ağu",
            "Eyl",
            "Eki",
            "Kas",
            "Ara"
        )

        private val MONTHS = arrayOf(
            "Ocak",
            "Şubat",
            "Mart",
            "Nisan",
            "Mayıs",
            "Haziran",
            "Temmuz",
            "Ağustos",
            "Eylül",
            "Ekim",
            "Kasım",
            "Aralık"
        )

    }

    /**
     * Inflated once per instance and reused by every build, so build detaches it from any earlier
     * dialog before handing it to a new one.
     */
    private val view: View = activity.layoutInflater.inflate(R.layout.month_year_picker_view, null)

    private lateinit var monthNumberPicker: NumberPicker

    private lateinit var pickerDialog: AlertDialog

    private lateinit var yearNumberPicker: NumberPicker

    private var currentMonth = 0

    private var currentYear = 0

    /**
     * Set by build and checked by show. The getters and setters do not check it; they fail on the
     * uninitialised lateinit pickers if called before build.
     */
    private var build = false

    /**
     * Zero-based, so January is 0 and December is 11, matching Calendar.MONTH.
     */
    fun getSelectedMonth(): Int {
        return monthNumberPicker.value
    }

    fun getSelectedMonthName(): String {
        return MONTHS[monthNumberPicker.value]
    }

    fun getSelectedMonthShortName() : String {
        return PICKER_DISPLAY_MONTHS_NAMES[monthNumberPicker.value]
    }

    fun getSelectedYear(): Int {
        return yearNumberPicker.value
    }


    /**
     * Default
     */
    fun build(
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeButtonListener: DialogInterface.OnClickListener?
    ) = build(
        -1,
        -1,
        R.string.kdsPerformancePeriod,
        R.string.query,
        positiveButtonListener,
        R.string.cancel,
        negativeButtonListener
    )

    /**
     * Out-of-range input falls back to today: a year outside 1970..2099 becomes the current year,
     * and a month outside 0..11 becomes the current month. For example, (13, 1969) opens on the
     * current month and year.
     */
    fun build(
        selectedMonth: Int,
        selectedYear: Int,
        title: String = activity.getString(R.string.choose),
        positiveTitle: String = activity.getString(R.string.okay),
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeTitle: String = activity.getString(R.string.cancel),
        negativeButtonListener: DialogInterface.OnClickListener?
    ) {

        Calendar.getInstance().also {
            currentMonth = it[Calendar.MONTH]
            currentYear = it[Calendar.YEAR]
        }

        var month = selectedMonth
        val year = if (selectedYear in MIN_YEAR..MAX_YEAR) selectedYear else currentYear

        if (month > 11 || month < -1) month = currentMonth

        // -1 selects the current month
        if (month == -1) {
            month = currentMonth
        }

        val pickerBuilder = AlertDialog.Builder(activity)

        (view.parent as? ViewGroup)?.removeView(view)
        pickerBuilder.setView(view)

        monthNumberPicker = view.findViewById<NumberPicker>(R.id.monthNumberPicker)!!
        monthNumberPicker.displayedValues = MONTHS
        monthNumberPicker.minValue = 0
        monthNumberPicker.maxValue = MONTHS.size - 1

        yearNumberPicker = view.findViewById<NumberPicker>(R.id.yearNumberPicker)!!.apply {
            minValue = MIN_YEAR
            maxValue = MAX_YEAR
        }

        // Values are set only after the ranges, because NumberPicker clamps value to
        // minValue..maxValue; setting the year before its range would clamp it to the default
        // range.
        monthNumberPicker.value = month
        yearNumberPicker.value = year

        // Blocks focus on the pickers' inner text fields, so values are changed by scrolling
        // rather than by typing.
        monthNumberPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        yearNumberPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        pickerBuilder.setTitle(title)
        pickerBuilder.setPositiveButton(positiveTitle, positiveButtonListener)
        pickerBuilder.setNegativeButton(negativeTitle, negativeButtonListener)

        build = true

        pickerDialog = pickerBuilder.create().apply {
            // The buttons exist only once the dialog is shown, so the positive button is
            // recoloured in the show listener.
            setOnShowListener {
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        this@MonthYearPicker.activity,
                        R.color.colorPrimary
                    )
                )
            }
        }

    }

    /**
     * Resolves string resource ids and delegates to the String overload. The two-listener build
     * uses this overload with -1 for both month and year, which selects the current month and
     * year.
     */
    fun build(
        selectedMonth: Int,
        selectedYear: Int,
        title: Int = R.string.choose,
        positiveTitle: Int = R.string.okay,
        positiveButtonListener: DialogInterface.OnClickListener?,
        negativeTitle: Int = R.string.cancel,
        negativeButtonListener: DialogInterface.OnClickListener?
    ) {
        val titleString = activity.getString(title)
        val positiveTitleString = activity.getString(positiveTitle)
        val negativeTitleString = activity.getString(negativeTitle)
        build(
            selectedMonth,
            selectedYear,
            titleString,
            positiveTitleString,
            positiveButtonListener,
            negativeTitleString,
            negativeButtonListener
        )
    }

    /**
     * Shows the dialog from the latest build, and throws IllegalStateException if build was never
     * called.
     */
    fun show() {
        if (!build) {
            throw IllegalStateException("Build picker before use")
        }
        pickerDialog.show()
    }

    /**
     * Requires a prior build. The listener stays attached across rebuilds because the same picker
     * instance is reused.
     */
    fun setMonthValueChangedListener(valueChangeListener: NumberPicker.OnValueChangeListener) {
        monthNumberPicker.setOnValueChangedListener(valueChangeListener)
    }

    fun setYearValueChangedListener(valueChangeListener: NumberPicker.OnValueChangeListener) {
        yearNumberPicker.setOnValueChangedListener(valueChangeListener)
    }

    fun setMonthWrapSelectorWheel(wrapSelectorWheel: Boolean) {
        monthNumberPicker.wrapSelectorWheel = wrapSelectorWheel
    }

    fun setYearWrapSelectorWheel(wrapSelectorWheel: Boolean) {
        yearNumberPicker.wrapSelectorWheel = wrapSelectorWheel
    }


}
