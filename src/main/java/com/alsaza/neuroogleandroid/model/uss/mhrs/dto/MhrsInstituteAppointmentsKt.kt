/*
 * Turns raw MhrsInstituteAppointments fields into display strings. Each getter returns an empty
 * string when its source field is missing, and yenidogan falls back to "Hayır". Each date getter
 * parses the stored text with DateUtil and then formats the result. If the parse returns null, the
 * getter produces empty text.
 */
@file:JvmName("MhrsInstituteAppointmentsKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.date.getBirthDateAge
import com.renmeno.neuroogle.utils.helper.DateUtil

val MhrsInstituteAppointments.cinsiyetRep: String
    get() {
        return this.vatandasCinsiyet?.text ?: ""
    }

val MhrsInstituteAppointments.dogumTarihiRep: String
    get() {
        // The birth date is parsed with DateFormat.GeneralDate, whereas the start and end times
        // below use DateFormat.General. The null-or-empty check here guards the !! that follows.
        if (!vatandasDogumTarihi.isNullOrEmpty()) {
            DateUtil.date(vatandasDogumTarihi!!, DateFormat.GeneralDate)?.let {
                return it.getBirthDateAge()
            }
        }
        return ""
    }


val MhrsInstituteAppointments.randevuTuruRep: String
    get() {
        return this.randevuTuru?.text ?: ""
    }


val MhrsInstituteAppointments.baslangicTarihiRep: String
    get() {
        if (!baslangicZamani.isNullOrEmpty()) {
            DateUtil.date(baslangicZamani!!, DateFormat.General)?.let {
                return DateUtil.date(it, DateFormat.HourMinuteDayMonthYear)
            }
        }
        return ""
    }


val MhrsInstituteAppointments.bitisTarihiRep: String
    get() {
        if (!bitisZamani.isNullOrEmpty()) {
            DateUtil.date(bitisZamani!!, DateFormat.General)?.let {
                return DateUtil.date(it, DateFormat.HourMinuteDayMonthYear)
            }
        }
        return ""
    }


val MhrsInstituteAppointments.yeniDoganRep: String
    get() {
        // Only an explicit true gives "Evet"; both false and null give "Hayır".
        return if (this.yenidogan == true) "Evet" else "Hayır"
    }
