/*
 * Adds derived views and conversions to MhrsScheduleSearch without changing its stored fields. The
 * start and end times stay as MHRSDateTime strings: dtBaslangicZamani and dtBitisZamani parse and
 * format them through DateUtil, and timeRep, toEvent and minutes build on those dates.
 * sendableForDraft, deletable and deletableFromMhrs read cetvelDurumu and cetvelId to flag which
 * draft actions fit the entry. getDraftScheduleAddRequest and getDraftScheduleDeleteRequest copy
 * fields into request objects together with the caller's identity values. clone makes a deep copy
 * through a Gson JSON round trip.
 */
@file:JvmName("MhrsScheduleSearchKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import android.graphics.Color
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.weekview.data.Event
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsAction
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsScheduleStatus
import com.google.gson.Gson

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * Returns the name of the EnMhrsAction whose aksiyonId matches, else the raw id as text, else an
 * empty string; for example, id 7 with no matching action gives "7".
 */
val MhrsScheduleSearch.aksiyonRep: String
    get() = EnMhrsAction.values().find { it.aksiyonId == aksiyonId }?.aksiyonAdi ?: (aksiyonId?.toString() ?: "")


/**
 * Reading parses the stored string on every access, and writing formats the date back; assigning
 * null clears the string.
 */
var MhrsScheduleSearch.dtBaslangicZamani: Date?
    get() = baslangicZamani?.let { DateUtil.date(it, DateFormat.MHRSDateTime) }
    set(value) {
        baslangicZamani = value?.let { DateUtil.date(it, DateFormat.MHRSDateTime) }
    }

var MhrsScheduleSearch.dtBitisZamani: Date?
    get() = bitisZamani?.let { DateUtil.date(it, DateFormat.MHRSDateTime) }
    set(value) {
        bitisZamani = value?.let { DateUtil.date(it, DateFormat.MHRSDateTime) }
    }

val MhrsScheduleSearch.timeRep: String
    get() {
        dtBaslangicZamani?.let {
            dtBitisZamani?.let {
                // Both dates are parsed again here, so the !! relies on them parsing the same way
                // as in the checks above; when either time is missing, the result is an empty
                // string.
                return "${DateUtil.date(dtBaslangicZamani!!, DateFormat.HourMinute)}-${DateUtil.date(dtBitisZamani!!, DateFormat.HourMinute)}"
            }
        }
        return ""
    }


/**
 * Splits a length in minutes into hours and minutes; 90 gives "1 sa. 30 dak.", 120 gives "2 sa.",
 * 45 gives "45 dak." and 0 gives "0 dak.".
 */
val MhrsScheduleSearch.randevuSuresiRep: String
    get() = randevuSuresi?.let { rs ->
        val hours = rs / 60
        val minutes = rs % 60
        if (hours > 0 && minutes > 0) "${hours} sa. $minutes dak."
        else if (hours > 0) "$hours sa."
        else "$minutes dak."
    } ?: ""

val MhrsScheduleSearch.slotHastaSayisiRep: String
    get() = slotHastaSayisi?.let { "$it" } ?: ""

/**
 * Requires both time strings to be set and parseable and aksiyonId to match an EnMhrsAction;
 * otherwise it throws instead of returning.
 */
fun MhrsScheduleSearch.toEvent(): Event.Single {
    val startDate = DateUtil.date(baslangicZamani!!, DateFormat.MHRSDateTime)
    val endDate = DateUtil.date(bitisZamani!!, DateFormat.MHRSDateTime)
    val startCal = Calendar.getInstance()
        .apply {
            time = startDate!!
        }
    val endCal = Calendar.getInstance()
        .apply {
            time = endDate!!
        }

    // Calendar.MONTH counts from zero, so March arrives as 2 and becomes 3; the day comes only
    // from the start, so an end on a later day keeps only its clock time.
    val localDate = LocalDate.of(startCal[Calendar.YEAR], startCal[Calendar.MONTH] + 1, startCal[Calendar.DAY_OF_MONTH])
    val startTime = LocalTime.of(startCal[Calendar.HOUR_OF_DAY], startCal[Calendar.MINUTE], startCal[Calendar.SECOND])
    val endTime = LocalTime.of(endCal[Calendar.HOUR_OF_DAY], endCal[Calendar.MINUTE], endCal[Calendar.SECOND])
    // Unlike aksiyonRep, there is no fallback here: first throws NoSuchElementException when no
    // action matches.
    val aksiyon = EnMhrsAction.values().first { it.aksiyonId == aksiyonId }
    return Event.Single(
        date = localDate,
        startTime = startTime,
        endTime = endTime,
        subTitle = aksiyon.aksiyonAdi,
        description = aksiyon.aksiyonAdi,
        backgroundColor = Color.WHITE,
        textColor = Color.BLUE,
        id = this.hashCode().toLong()
    )
}

/**
 * Serialising and then parsing gives new objects all the way down, including cetvelDurumu, so the
 * copy shares no mutable state with the original.
 */
fun MhrsScheduleSearch.clone(): MhrsScheduleSearch = Gson().fromJson(Gson().toJson(this, MhrsScheduleSearch::class.java), MhrsScheduleSearch::class.java)

/**
 * Copies the slot's timing and patient constraints; cetvelId, cetvelDurumu and kurumKodu are not
 * carried over, and a non-numeric argument throws NumberFormatException.
 */
fun MhrsScheduleSearch.getDraftScheduleAddRequest(islemYapanTcKimlikNo: String, islemYapilanKurumKodu: String): MhrsDraftScheduleAddRequest {
    return MhrsDraftScheduleAddRequest().apply {
        aksiyonId = this@getDraftScheduleAddRequest.aksiyonId
        baslangicZamani = this@getDraftScheduleAddRequest.baslangicZamani
        bitisZamani = this@getDraftScheduleAddRequest.bitisZamani
        hekimTcKimlikNo = this@getDraftScheduleAddRequest.hekimTcKimlikNo
        this.islemYapanTcKimlikNo = islemYapanTcKimlikNo.toLong()
        this.islemYapilanKurumKodu = islemYapilanKurumKodu.toInt()
        cinsiyet = this@getDraftScheduleAddRequest.cinsiyet
        enBuyukYas = this@getDraftScheduleAddRequest.enBuyukYas
        enBuyukYasTipi = this@getDraftScheduleAddRequest.enBuyukYasTipi
        enKucukYas = this@getDraftScheduleAddRequest.enKucukYas
        enKucukYasTipi = this@getDraftScheduleAddRequest.enKucukYasTipi
        ikOzelDurumList = this@getDraftScheduleAddRequest.ikOzelDurumList
        randevuSuresi = this@getDraftScheduleAddRequest.randevuSuresi
        slotHastaSayisi = this@getDraftScheduleAddRequest.slotHastaSayisi
    }
}

/**
 * Only the schedule id and the caller's identity values are sent; the same NumberFormatException
 * rule applies.
 */
fun MhrsScheduleSearch.getDraftScheduleDeleteRequest(islemYapanTcKimlikNo: String, islemYapilanKurumKodu: String): MhrsDraftScheduleDeleteRequest {
    return MhrsDraftScheduleDeleteRequest().apply {
        cetvelId = this@getDraftScheduleDeleteRequest.cetvelId
        this.islemYapanTcKimlikNo = islemYapanTcKimlikNo.toLong()
        this.islemYapilanKurumKodu = islemYapilanKurumKodu.toInt()
    }
}

/**
 * After simplifying the condition, it is false only when the status code equals Kesin's or
 * Taslak's and not Temp's; a null status, a Temp status and any other code all give true.
 */
val MhrsScheduleSearch.sendableForDraft: Boolean
    get() = cetvelDurumu == null || (cetvelDurumu!!.value == EnMhrsScheduleStatus.Temp.value.toInt() || cetvelDurumu?.value != EnMhrsScheduleStatus.Temp.value.toInt() && cetvelDurumu?.value != EnMhrsScheduleStatus.Kesin.value.toInt() && cetvelDurumu?.value != EnMhrsScheduleStatus.Taslak.value.toInt())

/**
 * A null status counts as deletable even without a cetvelId; otherwise the entry needs a cetvelId
 * and a status other than Kesin and Silindi.
 */
val MhrsScheduleSearch.deletable: Boolean
    get() = cetvelDurumu == null || (cetvelId != null &&
                cetvelDurumu!!.value != EnMhrsScheduleStatus.Kesin.value.toInt() &&
                        cetvelDurumu!!.value != EnMhrsScheduleStatus.Silindi.value.toInt())

/**
 * Adding the cetvelId check removes the null-status case with no id, which deletable alone lets
 * through.
 */
val MhrsScheduleSearch.deletableFromMhrs: Boolean
    get() = deletable && (cetvelId != null)

val MhrsScheduleSearch.minutes: Int
    get() {
        // This is null when either time is missing and negative when the end comes before the
        // start.
        val differenceInMilliseconds = (dtBitisZamani?.let { endDate -> dtBaslangicZamani?.let { startDate -> endDate.time - startDate.time } })
        // toMinutes truncates, so 89,999 ms gives 1; a missing time gives 0.
        return differenceInMilliseconds?.let { div -> TimeUnit.MILLISECONDS.toMinutes(div) }.let { div -> if (div != null) div.toInt() else 0 }
    }
