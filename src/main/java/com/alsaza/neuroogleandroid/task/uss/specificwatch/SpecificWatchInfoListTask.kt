/*
 * Fetches a list of records for an institution code across every date from begin to end, merges
 * them, and on success stores them in the local database with patient names taken from a second
 * list. call() drives the flow: for each date it calls getList and then response, first with https
 * true and then with false, and collects the parsed results in responses. It merges the
 * successful, non-empty results into list. When list has entries, it fetches the unit patient list
 * through unitPatientList and unitPatientResponse and hands that to save, which reads list, so
 * save depends on call() having filled list first.
 */
package com.alsaza.neuroogleandroid.task.uss.specificwatch

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.network.inputOrErrorStream
import com.renmeno.neuroogle.utils.extension.stream.readTextAndClose
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchInfoList
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchInfoListResponse
import com.alsaza.neuroogleandroid.model.uss.unitpatient.UnitPatient
import com.alsaza.neuroogleandroid.model.uss.unitpatient.UnitPatientResponse
import com.alsaza.neuroogleandroid.utility.Util

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Date
import java.util.concurrent.Callable

import javax.net.ssl.HttpsURLConnection

import kotlin.math.abs

/**
 * begin and end may be given in either order; call() walks from the earlier one.
 */
class SpecificWatchInfoListTask(

    private val context: Context,
    private val ckysCode: String,
    private val begin: Date,
    private val end: Date
) : Callable<SpecificWatchInfoListResponse> {

    /**
     * The single object returned by call(); its fields are set either from failing responses or
     * from the merged list.
     */
    private val response = SpecificWatchInfoListResponse()

    /**
     * One parsed or placeholder response per date, in date order.
     */
    private val responses = ArrayList<SpecificWatchInfoListResponse>()

    /**
     * Merged sonuc entries from every successful date; this is also the input that save() writes.
     */
    private val list = ArrayList<SpecificWatchInfoList>()

    private val url = "https://ussservis.saglik.gov.tr/api/OzellikliIzlem/"

    override fun call(): SpecificWatchInfoListResponse {
        // abs makes the order of begin and end irrelevant, and rangeTo is inclusive, so a diff of
        // 2 yields offsets 0, 1 and 2 from the earlier date.
        val days = abs(DateUtil.diff(this.begin, this.end, 6).toInt())
        val from = if (this.begin.after(this.end)) this.end else this.begin
        val dates = ArrayList<Date>()
        for (d in 0.rangeTo(days)) {
            dates.add(DateUtil.add(from, d, 6)!!)
        }
        dates.forEach {
            var tmp = getList(ckysCode, it, true)
            var res = response(tmp)
            // retry over plain HTTP when the HTTPS attempt gave no result
            if (res == null) {
                tmp = getList(ckysCode, it, false)
                res = response(tmp)
            }
            // When both attempts failed to parse, a placeholder carries the raw text of the second
            // attempt as mesaj, so the error body or exception message still reaches the caller.
            if (res == null) {
                res = SpecificWatchInfoListResponse()
                res.mesaj = tmp
            }
            // The raw text is kept on every entry, whether it parsed or not.
            res.rawResponse = tmp
            responses.add(res)
        }
        // A failed date does not stop the others, because successful dates are still merged.
        responses.filter { it.success() }.forEach {
            if (it.notEmptyArray()) {
                list.addAll(it.sonuc!!.toList())
            }
        }
        // Each failing response overwrites the previous one, so the last failing date decides
        // durum, mesaj and rawResponse. If every date succeeded with an empty array, nothing is
        // copied and response keeps its defaults.
        if (list.isEmpty()) {
            responses.filter { !it.success() }.forEach {
                response.durum = it.durum
                response.mesaj = it.mesaj
                response.rawResponse = it.rawResponse
            }
        } else {
            // durum is set to "1" whenever any entry was merged, even if some dates failed.
            response.durum = "1"
            response.sonuc = list.toTypedArray()
            // Same two-attempt pattern as the per-date fetch, keyed by the active user's unitCode.
            var tmp = unitPatientList(User.active!!.unitCode!!, true)
            var res2 = unitPatientResponse(tmp)
            if (res2 == null) {
                tmp = unitPatientList(User.active!!.unitCode!!, false)
                res2 = unitPatientResponse(tmp)
            }
            if (res2 == null) {
                res2 = UnitPatientResponse()
                res2.mesaj = tmp
            }
            res2.rawResponse = tmp
            // save runs even when the patient list could not be fetched; names then stay unset.
            save(res2)
        }
        return response
    }

    /**
     * Returns the body text or an exception message and never throws, so every path yields a
     * string that the caller hands to the JSON parser.
     */
    private fun getList(ckysCode: String, date: Date, https: Boolean): String {
        val field = DateUtil.date(date, DateFormat.SpecificWatchInfoListFetch)
        val u = "${url}GetOzellikliIzlemBilgisiListesi?KurumKodu=$ckysCode&tarih=$field"
        return try {
            val url = URL(NetworkUtil.remote(u))
            // With https true, the cast succeeds only for an https URL; otherwise the
            // ClassCastException reaches the last catch and its message is returned.
            val conn: HttpURLConnection = if (https) {
                url.openConnection() as HttpsURLConnection
            } else {
                url.openConnection() as HttpURLConnection
            }
            conn.doInput = true
            conn.connectTimeout = NetworkUtil.DEFAULT_TIMEOUT
            conn.readTimeout = NetworkUtil.DEFAULT_TIMEOUT
            conn.requestMethod = "GET"
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            conn.setRequestProperty("KullaniciAdi", User.active!!.tc)
            conn.setRequestProperty("Sifre", User.active!!.password)
            conn.setRequestProperty("UygulamaKodu", User.active!!.appCode())
            var response: String
            try {
                // A read failure becomes the response text instead of aborting, so logging,
                // unescaping and disconnect below still run.
                response = conn.inputOrErrorStream.readTextAndClose()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "getList: exception: ", e)
                // If the exception has no message, toString on null gives the text "null".
                response = e.message.toString()
            }
            Log.d(TAG, "getList: response: $response")
            // Turns these three entities back into characters before parsing, e.g. &quot;x&quot;
            // becomes "x" with real quotes.
            val replaced = response.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            try {
                // A disconnect failure is only logged, so the body already read is still returned.
                conn.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "getList: exception: ", e)
            }
            replaced
        } catch (e: SocketTimeoutException) {
            e.printStackTrace()
            Log.e(TAG, "getList: exception: ", e)
            e.message.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e(TAG, "getList: exception: ", e)
            e.message.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "getList: exception: ", e)
            e.message.toString()
        }
    }

    /**
     * call() treats a null result as a failed attempt and retries or builds a placeholder.
     */
    private fun response(json: String): SpecificWatchInfoListResponse? {
        return Util.fromJson(json, SpecificWatchInfoListResponse::class.java)
    }

    /**
     * Builds one SpecificWatchDao per entry in list and writes it; rows are written even when
     * response is null or unsuccessful, with hastaAdSoyad left unset.
     */
    private fun save(response: UnitPatientResponse?) {
        val unitPatients = ArrayList<UnitPatient>()
        if (response?.success() == true) {
            if (response.notEmptyArray()) {
                unitPatients.addAll(response.sonuc!!.toList())
            }
        }
        try {
            // use closes the DataAccessor when the block ends, also on exception; an exception on
            // one entry skips the remaining entries and is only logged by the outer catch.
            DataAccessor(context, DbMode.Write).use { da ->
                list.forEach { spw ->
                    val dao = SpecificWatchDao()
                    // kayitZamani is the local time of saving, not a server value.
                    dao.kayitZamani = DateUtil.date(Date(), DateFormat.General)
                    dao.hastaId = spw.hastaKimlikNumarasi
                    // The first patient whose non-empty hastakimliknumarasi equals hastaId
                    // supplies the name; later matches are ignored.
                    for (patient in unitPatients) {
                        if (!TextUtils.isEmpty(patient.hastakimliknumarasi)) {
                            if (patient.hastakimliknumarasi.contentEquals(dao.hastaId)) {
                                dao.hastaAdSoyad = patient.adSoyad()
                                break
                            }
                        }
                    }
                    dao.listeyeDahilmi = spw.listeyeDahilMi
                    dao.izlemIslemTuru = spw.izlemIslemTuru
                    dao.kacinciIzlem = spw.kacinciOzellikliIzlem
                    if (!TextUtils.isEmpty(spw.izlemTarihi)) {
                        val res = spw.izlemTarihi!!
                        // The date is reformatted from the USS format to the General format; if
                        // parsing yields null, izlemZamani stays unset.
                        val uss = DateUtil.date(res, DateFormat.USS)
                        if (uss != null) {
                            dao.izlemZamani = DateUtil.date(uss, DateFormat.General)
                        }
                    }
                    dao.izlemYapilmaDurumu = spw.izlemYapilmaDurumu
                    dao.izlemYapilmamaNedeniKodu = spw.izlemYapilmamaNedeni
                    dao.izlemYapilmamaNedeni = spw.izlemYapilmamaNedeniAciklama
                    dao.izlemNotu = spw.izlemNotu
                    dao.semptomGelismeDurumu = spw.semptomGelismeDurumu
                    dao.ates38_6Ustumu = spw.yuksekAtes
                    if (!TextUtils.isEmpty(spw.vucutIsisi)) {
                        try {
                            val vi = spw.vucutIsisi!!
                            // A comma decimal separator is accepted, so "38,2" becomes 38.2; text
                            // that still does not parse leaves vucutIsisi unset and the entry is
                            // saved anyway.
                            dao.vucutIsisi = vi.replace(",", ".").toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                            Log.e(TAG, "save: exception: ", e)
                        }
                    }
                    dao.oksurukVarmi = spw.oksuruk
                    dao.nefesDarligiVarmi = spw.nefesDarligi
                    dao.numuneAlindimi = spw.numuneAlindiMi
                    dao.numuneAlinmamaNedeni = spw.numuneAlinmamaNedeni
                    dao.basAgrisiVarmi = spw.basAgrisi
                    dao.kasAgrisiVarmi = spw.kasAgrisi
                    dao.tatKokuKaybiVarmi = spw.tatKokuKaybi
                    dao.ishalVarmi = spw.ishal
                    dao.semptomAciklamasi = spw.semptomAciklamasi
                    dao.sysTakipNo = spw.sysTakipNo
                    // True only for exactly "1"; null, empty or any other text gives false.
                    dao.surecBitir =
                        !TextUtils.isEmpty(spw.surecBitir) && spw.surecBitir.contentEquals("1")
                    dao.eNabizGonderildi = "1"
                    val added = da.addSpecificWatch(dao, true)
                    Log.d(TAG, "save: watch added: $added")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "save: exception: ", e)
        }
    }

    /**
     * Same contract as getList: returns the body or an exception message and never throws. Unlike
     * getList, it chooses the stream itself: a status from 200 to 299 reads inputStream and any
     * other status reads errorStream.
     */
    private fun unitPatientList(ckys: String, https: Boolean): String {
        val u = "https://ussservis.saglik.gov.tr/api/hasta/GetBirimeAitHastaListesi?birimId=$ckys"
        return try {
            val conn = NetworkUtil.defaultConnection(u, https)
            conn.doInput = true
            conn.requestMethod = "GET"
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            conn.setRequestProperty("KullaniciAdi", User.active!!.tc)
            conn.setRequestProperty("Sifre", User.active!!.password)
            conn.setRequestProperty("UygulamaKodu", User.active!!.appCode())
            var response: String
            try {
                val statusCode = conn.responseCode
                val stream =
                    if (statusCode >= HttpURLConnection.HTTP_OK && statusCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                        conn.inputStream
                    } else {
                        conn.errorStream
                    }
                response = stream.readTextAndClose()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "unitPatientList: exception: ", e)
                response = e.message.toString()
            }
            Log.d(TAG, "unitPatientList: response: $response")
            val replaced = response.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            try {
                conn.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "unitPatientList: exception: ", e)
            }
            replaced
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "unitPatientList: exception: ", e)
            e.message.toString()
        }
    }

    /**
     * Same null-means-failed convention as response().
     */
    private fun unitPatientResponse(json: String): UnitPatientResponse? {
        return Util.fromJson(json, UnitPatientResponse::class.java)
    }

    companion object {

        private const val utf8 = "UTF-8"

        private const val TAG = "SpecificWatchInfoListTask"
    }
}
