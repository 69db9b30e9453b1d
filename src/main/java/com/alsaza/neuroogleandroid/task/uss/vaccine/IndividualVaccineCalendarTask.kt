/*
 * Builds the GET request for one person's vaccine calendar and turns the JSON reply into an
 * IndividualVaccineCalendarResponse. The init block puts the given id into urlString as the
 * tcKimlikNo query value. parse overrides the base task's hook and returns a response even when
 * the body does not map to the model.
 */
package com.alsaza.neuroogleandroid.task.uss.vaccine

import android.util.Log
import com.alsaza.neuroogleandroid.model.uss.vaccine.IndividualVaccineCalendarResponse
import com.alsaza.neuroogleandroid.task.uss.BaseUssServisGetTask
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

/**
 * TC Kimlik numarasına ait aşı takvimini döndürür.
 * GET asi/GetKisiyeAitAsiTakvimi?tcKimlikNo=&lt;tc&gt;
 */
class IndividualVaccineCalendarTask(
    appCode: String,
    username: String,
    password: String,
    individualId: String
) : BaseUssServisGetTask<IndividualVaccineCalendarResponse>(appCode, username, password) {

    init {
        val tc = individualId
        urlString = "asi/GetKisiyeAitAsiTakvimi?tcKimlikNo=$tc"
    }

    override fun parse(json: String): IndividualVaccineCalendarResponse {
        var response = Util.fromJson(json, IndividualVaccineCalendarResponse::class.java)
        val parsed = response != null
        // When Util.fromJson gives null, a fresh response is created with the raw body in mesaj,
        // so callers still get some text.
        if (response == null) {
            response = IndividualVaccineCalendarResponse().apply { mesaj = json }
        }
        response.rawResponse = json
        // Only for bodies the typed parse rejected: it tries to read durum and mesaj straight from
        // a JSON object. A missing key or a non-object body throws, and that is only logged.
        // Fields set before the throw stay set, and mesaj otherwise keeps the raw body.
        if (!parsed) {
            try {
                val jo = JsonParser.parseString(json).asJsonObject
                response.durum = jo["durum"].asString
                response.mesaj = jo["mesaj"].asString
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "parse: exception: ", e)
            }
        }
        return response
    }

    companion object {
        private const val TAG = "IndividualVaccineCalendarTask"
    }
}
