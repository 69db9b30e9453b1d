/*
 * Fetches the GetBebekIzlemRapor report for a unit and month and maps the reply onto a
 * BabyWatchReportResponse. The path set in init gets its query string added when the base call
 * runs. Whatever the reply, rawResponse ends up holding its text.
 */
package com.alsaza.neuroogleandroid.task.uss.sina

import android.content.Context
import android.util.Log
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.BabyWatchReportResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class BabyWatchReportTask(context: Context,
                          appCode: String,
                          username: String,
                          password: String,
                          unitCode: String,
                          year: Int,
                          month: Int)
    : BaseSinaKdsServiceGetTask<BabyWatchReportResponse>(context, appCode, username, password, unitCode, year, month) {

    init {
        urlString = "${rootPath}GetBebekIzlemRapor"
    }

    override fun parse(json: String): BabyWatchReportResponse {
        var response: BabyWatchReportResponse? = Util.fromJson(json, BabyWatchReportResponse::class.java)
        var apply = false
        // A null mapping result means the reply did not fit the typed model, so a blank response
        // is built with the raw text as mesaj before the direct field read below.
        if (response == null) {
            apply = true
            response = BabyWatchReportResponse()
            response.mesaj = json
        }
        response.rawResponse = json
        if (apply) {
            // A missing durum key makes get return null and the access throw, which is caught;
            // durum may already be set when only mesaj is missing.
            try {
                val jsonObject: JsonObject = JsonParser.parseString(json).asJsonObject
                response.durum = jsonObject.get("durum").asBoolean
                response.mesaj = jsonObject.get("mesaj").asString
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "parse: exception: ", e)
            }
        }
        return response
    }
}
