package com.alsaza.neuroogleandroid.activity.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBaslangicZamani
import java.util.Date

/**
 * Kullanıcı tarafından seçilen başlangıç tarihinin işlemlerini gerçekleştir.
 *
 * @property controller ActionController
 *
 */
internal class BeginDateSelected(private val controller: MhrsScheduleHActivity.ActionController) : (Date) -> Unit {
    /**
     * Seçilen tarihi başlangıç zamanı olarak atar ve tarihleri günceller.
     *
     * @param it Date
     */
    override fun invoke(it: Date) {
        // The whole instant, date and time of day, is replaced by the picked value.
        controller.calendarBegin.time = it
        // The value is read back from calendarBegin so the action and the calendar hold the same
        // instant before setDates runs.
        controller.action.dtBaslangicZamani = controller.calendarBegin.time
        controller.setDates()
    }
}
