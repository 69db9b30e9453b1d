/*
 * Fetches the chronic-condition record for one identity number and maps the reply onto
 * ChronicDiagnosisResponse, keeping the raw text whatever the outcome.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.util.Log
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.model.uss.chronicdiagnosis.ChronicDiagnosisResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class ChronicDiagnosisTask(
    appCode: String,
    username: String,
    password: String,
    individualId: String,
): BaseUssServisGetTask<ChronicDiagnosisResponse>(
    appCode = appCode,
    username = username,
    password = password
) {
    init {
        urlString = "CovidAsi/GetKdsKronik?tckimlikno=$individualId"
    }

    override fun parse(json: String): ChronicDiagnosisResponse {
        var response = Util.fromJson(json, ChronicDiagnosisResponse::class.java)
        // When deserialization yields null, a blank response carries the raw text as mesaj, and
        // durum and mesaj are then read from the JSON object if possible. For example, a missing
        // "durum" key makes the read throw, the error is logged, and mesaj stays the raw text.
        val constructorFlag = response == null
        if (response == null){
            response = ChronicDiagnosisResponse()
            response.mesaj = json
        }

        response.rawResponse = json

        if (constructorFlag) {
            try {
                val jsonObj = JsonParser.parseString(json).asJsonObject
                response.durum = jsonObj["durum"].asString
                response.mesaj = jsonObj["mesaj"].asString
            }
            catch (e: Exception){
                e.printStackTrace()
                Log.e(this.TAG, "parse: exception: ", e)
            }
        }
        return response;
    }
}
