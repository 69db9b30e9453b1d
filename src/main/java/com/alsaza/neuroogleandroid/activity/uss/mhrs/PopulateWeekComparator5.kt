/*
 * Orders MhrsScheduleSearch records by ascending dtBaslangicZamani using compareValues, so records
 * whose start time is null sort before all others.
 */
package com.alsaza.neuroogleandroid.activity.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearch
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.dtBaslangicZamani

/**
 * Kayıtları başlangıç zamanına göre sıralar.
 */
internal class PopulateWeekComparator5<T> : Comparator<MhrsScheduleSearch> {
    override fun compare(o1: MhrsScheduleSearch, o2: MhrsScheduleSearch): Int {
        return compareValues(o1.dtBaslangicZamani, o2.dtBaslangicZamani)
    }
}
