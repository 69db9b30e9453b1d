package com.alsaza.neuroogleandroid.activity.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBaslangicZamani
import java.util.Calendar
import java.util.Date

/**
 * Kullanıcı tarafından seçilen başlangıç gününün işlemlerini gerçekleştir.
 *
 * @property controller ActionController
 *
 */
internal class BeginDayPicked(private val controller: MhrsScheduleHActivity.ActionController) : (Date) -> Unit {
    /**
     * Seçilen günün yıl, ay ve gün bilgisini başlangıç zamanına uygular; saat korunur.
     *
     * @param date Date
     */
    override fun invoke(date: Date) {
        // This is the controller's own Calendar, so the field changes below update calendarBegin
        // itself.
        val calendar = controller.calendarBegin
        // The picked date is split into fields in the default time zone.
        val selectedDate = Calendar.getInstance()
        selectedDate.time = date

        // Only year, month and day are copied, so the hour and minute survive. For example, a
        // begin time of 09:30 stays at 09:30 on the newly picked day.
        calendar.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR))
        calendar.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH))
        calendar.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH))
        // The value is read after all three fields are set, so the fields are resolved together.
        controller.action.dtBaslangicZamani = controller.calendarBegin.time
        controller.setDates()
    }
}
