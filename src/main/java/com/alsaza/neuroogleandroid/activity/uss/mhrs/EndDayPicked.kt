package com.alsaza.neuroogleandroid.activity.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBitisZamani
import java.util.Calendar
import java.util.Date

/**
 * Kullanıcı tarafından seçilen bitiş gününün işlemlerini gerçekleştir.
 *
 * @property controller ActionController
 *
 */
internal class EndDayPicked(private val controller: MhrsScheduleHActivity.ActionController) : (Date) -> Unit {
    /**
     * Seçilen günün yıl, ay ve gün bilgisini bitiş zamanına uygular; saat korunur.
     *
     * @param date Date
     */
    override fun invoke(date: Date) {
        // This is the controller's own Calendar, so the field changes below update calendarEnd
        // itself.
        val calendar = controller.calendarEnd
        // The picked date is split into fields in the default time zone.
        val selectedDate = Calendar.getInstance()
        selectedDate.time = date

        // Only year, month and day are copied, so the end hour and minute survive. For example,
        // 17:00 stays at 17:00 on the new day.
        calendar.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR))
        calendar.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH))
        calendar.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH))
        // The value is read after all three fields are set, so the fields are resolved together.
        controller.action.dtBitisZamani = controller.calendarEnd.time
        controller.setDates()
    }
}
