package com.alsaza.neuroogleandroid.activity.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBitisZamani
import java.util.Date

/**
 * Kullanıcı tarafından seçilen bitiş tarihinin işlemlerini gerçekleştir.
 *
 * @property controller ActionController
 *
 */
internal class EndDateSelected(private val controller: MhrsScheduleHActivity.ActionController) : (Date) -> Unit {
    /**
     * Seçilen tarihi bitiş zamanı olarak atar ve tarihleri günceller.
     *
     * @param it Date
     */
    override fun invoke(it: Date) {
        // The whole instant, date and time of day, is replaced by the picked value.
        controller.calendarEnd.time = it
        // The value is read back from calendarEnd so the action and the calendar hold the same
        // instant before setDates runs.
        controller.action.dtBitisZamani = controller.calendarEnd.time
        controller.setDates()
    }
}
