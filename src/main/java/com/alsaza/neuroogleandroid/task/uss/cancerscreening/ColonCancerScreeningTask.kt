/*
 * Requests a unit's colon cancer screening positive-performance data and maps the reply onto a
 * ColonCancerScreeningResponse. init fixes the path with unitCode. parse tries Util.gson first. If
 * that returns null, parse hand-builds the response by reading durum and mesaj from the body as a
 * JSON object, and rawResponse is always set to the body text.
 */
package com.alsaza.neuroogleandroid.task.uss.cancerscreening

import android.content.Context
import android.util.Log

import com.alsaza.neuroogleandroid.model.uss.cancerscreening.ColonCancerScreeningResponse
import com.alsaza.neuroogleandroid.task.uss.BaseUssServisGetTask
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class ColonCancerScreeningTask(val context:Context, appCode: String, username: String, password: String, unitCode:String) : BaseUssServisGetTask<ColonCancerScreeningResponse>(appCode, username, password) {
    companion object {
        private const val TAG = "ColonCancerScreeningTask"
    }

    init {
        // unitCode is placed as the birimId value without escaping.
        this.urlString = "tarama/GetKolonKanseriTaramaPozitifPerformans?birimId=$unitCode"
    }

    override fun parse(json: String): ColonCancerScreeningResponse {
        var o = Util.gson.fromJson(json, ColonCancerScreeningResponse::class.java)
        val deserialized = o == null
        if (deserialized) {
            o = ColonCancerScreeningResponse()
            o.mesaj = json
        }
        o.rawResponse = json
        if (deserialized) {
            try {
                val jsonObject = JsonParser.parseString(json)
                        .asJsonObject
                // A body that is not a JSON object, or lacks either key, throws here and is only
                // logged.
                o.durum = jsonObject.get("durum").asString
                o.mesaj = jsonObject.get("mesaj").asString
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "parse: exception: ", ex)
            }
        }
        return o
    }


}
