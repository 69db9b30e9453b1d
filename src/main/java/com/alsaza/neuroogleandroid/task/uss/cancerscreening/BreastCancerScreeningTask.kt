/*
 * Requests a unit's breast cancer screening positive-performance data and turns the reply into a
 * BreastCancerScreeningResponse. init sets urlString from unitCode. parse maps the JSON with
 * Util.gson. When that yields null, parse builds the response itself from the body's durum and
 * mesaj keys, and rawResponse always keeps the unmodified text.
 */
package com.alsaza.neuroogleandroid.task.uss.cancerscreening

import android.content.Context
import android.util.Log

import com.alsaza.neuroogleandroid.model.uss.cancerscreening.BreastCancerScreeningResponse
import com.alsaza.neuroogleandroid.task.uss.BaseUssServisGetTask
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class BreastCancerScreeningTask(val context:Context, appCode: String, username: String, password: String,
                                unitCode:String) :
    BaseUssServisGetTask<BreastCancerScreeningResponse>(appCode, username, password) {
    companion object {
        private const val TAG = "BreastCancerScreeningTask"
    }
    init {
        // unitCode goes into the birimId query value without escaping.
        this.urlString = "tarama/GetMemeKanseriTaramaPozitifPerformans?birimId=$unitCode"
    }
    override fun parse(json: String): BreastCancerScreeningResponse {
        var o = Util.gson.fromJson(json, BreastCancerScreeningResponse::class.java)
        val deserialized = o == null
        if (deserialized) {
            o =  BreastCancerScreeningResponse()
            o.mesaj = json
        }
        o!!.rawResponse = json
        if (deserialized) {
            try {
                val jsonObject = JsonParser.parseString(json)
                        .asJsonObject
                // A missing key makes get return null, so asString throws and the catch leaves
                // mesaj holding the raw body.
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
