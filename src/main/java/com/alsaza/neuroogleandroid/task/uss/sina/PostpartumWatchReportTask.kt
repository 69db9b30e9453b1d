package com.alsaza.neuroogleandroid.task.uss.sina

import android.content.Context
import android.util.Log
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.PostpartumWatchReportResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

/**
 * Creates an object and builds url for fetching postpartum watch report information from
 * SinaKdsService api with given application code, user name , password ,
 * facility code ,year and month parameters.
 *
 * @param appCode   application code for Sina Kds Service
 * @param username  user name for Sina Kds Service
 * @param password  password for Sina Kds Service
 * @param unitCode  facility code
 * @param year      report year
 * @param month     report month
 */
class PostpartumWatchReportTask (context: Context,
                                 appCode: String,
                                 username: String,
                                 password: String,
                                 unitCode: String,
                                 year: Int,
                                 month: Int
): BaseSinaKdsServiceGetTask<PostpartumWatchReportResponse>(
    context, appCode, username, password, unitCode, year, month) {
    init {
        // Nothing is inserted between rootPath and the endpoint name, so rootPath must already end
        // with a path separator.
        urlString = rootPath + "GetLohusaIzlemRapor"
    }

    /**
     * Parses json data and creates a PostpartumWatchReport.
     *
     * @param  json  The json data to parse
     * @return       The constructed object
     */
    override fun parse(json: String): PostpartumWatchReportResponse {
        var response: PostpartumWatchReportResponse? = Util.fromJson(json,
            PostpartumWatchReportResponse::class.java
        )
        // Records whether Gson mapping failed before response is replaced, since response is never
        // null after the next block.
        val ifNull: Boolean = response == null
        if (response == null) {
            // When mapping yields null, the raw text becomes the message, so a non-JSON body still
            // reaches the caller as mesaj.
            response = PostpartumWatchReportResponse()
            response.mesaj = json
        }
        // rawResponse is set on both paths, whether or not mapping succeeded.
        response.rawResponse = json
        if (ifNull) {
            try {
                // Only on the fallback path. If the text is not a JSON object or durum or mesaj is
                // absent, the exception is only logged and mesaj keeps the raw text.
                val jsonObject = JsonParser.parseString(json).asJsonObject
                response.durum = jsonObject["durum"].asBoolean
                response.mesaj =
                    jsonObject["mesaj"].asString
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "parse: exception: ", e)
            }
        }
        return response
    }
}
