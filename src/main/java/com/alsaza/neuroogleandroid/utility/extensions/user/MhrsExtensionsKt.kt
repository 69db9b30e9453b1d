/*
 * Builds MHRS login, institute appointment and schedule search request objects from the user's tc
 * and unitCode fields. Login needs both fields; the search builders tolerate their absence.
 */
package com.alsaza.neuroogleandroid.utility.extensions.user

import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsInstituteAppointmentsRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsLoginRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearchRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.baslangicZamani
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.bitisZamani

import java.util.Date

/**
 * Throws if tc or unitCode is null, or if either is not numeric text. A new request is built on
 * every read.
 */
val User.mhrsLoginRequest: MhrsLoginRequest
  get() {
    return MhrsLoginRequest().apply {
      uygulamaKodu = appCode()
      kullaniciAdi = tc!!.toLong()
      parola = password.toString()
      kurumKodu = unitCode!!.toInt()
    }
  }

/**
 * JvmOverloads lets Java callers omit begin, end, or both.
 */
@JvmOverloads
fun User.getMhrsInstituteAppointmentsRequest(
  begin: Date? = null,
  end: Date? = null
): MhrsInstituteAppointmentsRequest {
  return MhrsInstituteAppointmentsRequest().apply {
    // Appointments are always queried for clinic 106
    klinikKodu = 106

    bagliKurumlarDahilMi = true

    islemYapilanKurumKodu = unitCode?.toInt()

    islemYapanTcKimlikNo = tc?.toLong()

    // A null bound leaves the request's own default time untouched.
    if (begin != null) {
      baslangicZamani = begin
    }
    if (end != null) {
      bitisZamani = end
    }
  }
}

/**
 * Lacking JvmOverloads, Java callers must pass both dates. A null date keeps the request's
 * default.
 */
fun User.getMhrsScheduleRequest(begin: Date? = null, end: Date? = null): MhrsScheduleSearchRequest {
  return MhrsScheduleSearchRequest().apply {
    islemYapilanKurumKodu = unitCode?.toInt()

    islemYapanTcKimlikNo = tc?.toLong()

    hekimTcKimlikNo = tc // The user's own TC is used as the doctor's TC

    if (begin != null) {
      baslangicZamani = begin
    }

    if (end != null) {
      bitisZamani = end
    }
  }
}
