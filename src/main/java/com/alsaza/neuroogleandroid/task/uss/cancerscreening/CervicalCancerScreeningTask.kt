/*
 * Requests a unit's cervical cancer screening positive-performance data and returns it as a
 * CervicalCancerScreeningResponse. The endpoint path is fixed in init. parse relies on Util.gson
 * first. If that gives null, parse falls back to a fresh response whose mesaj starts as the whole
 * body and is then overwritten from the durum and mesaj keys, and rawResponse stores the text in
 * every case.
 */
package com.alsaza.neuroogleandroid.task.uss.cancerscreening

import android.content.Context
import android.util.Log

import com.alsaza.neuroogleandroid.model.uss.cancerscreening.CervicalCancerScreeningResponse
import com.alsaza.neuroogleandroid.task.uss.BaseUssServisGetTask
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class CervicalCancerScreeningTask(val context:Context, appCode: String, username: String, password: String,
                                  unitCode:String) : BaseUssServisGetTask<CervicalCancerScreeningResponse>(appCode, username, password) {
    companion object {
        private const val TAG = "CervicalCancerScreeningTask"
    }

    init {
        // unitCode is appended as the birimId value without escaping.
        this.urlString = "tarama/GetServiksKanseriTaramaPozitifPerformans?birimId=$unitCode"
    }

    override fun parse(json: String): CervicalCancerScreeningResponse {
        var o = Util.gson.fromJson(json, CervicalCancerScreeningResponse::class.java)
        val deserialized = o == null
        if (deserialized) {
            o = CervicalCancerScreeningResponse()
            o.mesaj = json
        }
        o.rawResponse = json
        if (deserialized) {
            try {
                val jsonObject = JsonParser.parseString(json)
                        .asJsonObject
                // If durum reads but mesaj is absent, durum stays set while mesaj keeps the raw
                // body.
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
