/*
 * Fetches the institution's list of people who never received a COVID-19 vaccine and returns it as
 * a Covid19UnvaccinatedNeverResponse. parse tries Util.fromJson first. If that gives null and the
 * body is non-empty, parse builds a response from the body's durum and mesaj keys. When a Context
 * was supplied, info then attaches matching local patient records to each result item before parse
 * returns.
 */
package com.alsaza.neuroogleandroid.task.uss.covid19

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.uss.covid19.Covid19UnvaccinatedNeverResponse
import com.alsaza.neuroogleandroid.task.uss.BaseUssServisGetTask
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class Covid19UnvaccinatedNeverTask(appCode: String, username: String, password: String,
                                   unitCode:String, private val context: Context? = null) :
    BaseUssServisGetTask<Covid19UnvaccinatedNeverResponse>(appCode, username, password) {
    companion object {
        private const val TAG = "Covid19UnvaccinatedNeverTask"
    }
    init{
        // unitCode becomes the KurumKodu query value without escaping.
        this.urlString = "CovidAsi/GetKurumCovidAsiHicYaptirmayan?KurumKodu=$unitCode"
    }

    override fun parse(json: String): Covid19UnvaccinatedNeverResponse {
        var o: Covid19UnvaccinatedNeverResponse? = Util.fromJson(json, Covid19UnvaccinatedNeverResponse::class.java)
        val deserialized = o == null
        if (deserialized && !TextUtils.isEmpty(json)) {
            o = Covid19UnvaccinatedNeverResponse()
            o.mesaj = json
            try {
                val jsonObject = JsonParser.parseString(json)
                    .asJsonObject
                o.durum = jsonObject.get("durum").asString
                o.mesaj = jsonObject.get("mesaj").asString
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "parse: exception: ", ex)
            }
        }
        // Without a Context, no patient linking happens and the response is returned exactly as
        // parsed.
        context?.let {
            info(o, it)
        }
        return o!!
    }
    // Links each result to the locally stored patient with the same TC identity number
    private fun info(response: Covid19UnvaccinatedNeverResponse?, context:Context) {
        if (response != null && response.success() && response.notEmptyArray()) {
            try {
                // use closes the read-mode DataAccessor even when getPatients returns null and the
                // return leaves info early.
                DataAccessor(context, DbMode.Read).use { da ->
                    val patients = da.getPatients(true) ?: return
                    for (item in response.sonuc!!) {
                        val tc = item.tcKimlikNo ?: continue
                        // Each item scans the patient list, and the first patient with an equal tc
                        // wins; an item with no match keeps its current patient value.
                        val patient = patients.firstOrNull{ p-> p.tc == tc }
                        patient?.let {
                            item.patient = it
                        }
                    }
                }
            }
            catch (ex:Exception){
                // An error here is only logged, so items linked before it keep their patient and
                // later ones stay unlinked.
                ex.printStackTrace()
                Log.e(TAG, "info: exception: ", ex)
            }
        }
    }


}
