package com.alsaza.neuroogleandroid.task.uss.skrs

import android.util.Log
import com.alsaza.neuroogleandroid.model.uss.skrs.SkrsObjectResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

/**
 * Creates an object and builds url for fetching the objects of a SKRS code system from SKRS api with given SKRS
 * application code, user name and password parameters.
 *
 * @param appCode                application code for SKRS
 * @param username               user name for SKRS service
 * @param password               password for SKRS Service
 * @param skrsCodeSystemGuid     the SKRS code system Guid. This value is stored and obtained in SkrsList, SkrsListTask can
 * be used to retrieve SkrsList
 * @param page      The requested page, default value 1
 */
class SkrsObjectTask (appCode: String, username: String, password: String, skrsCodeSystemGuid: String, page: Int = 1): BaseSkrsGetTask<SkrsObjectResponse>(appCode, username, password) {
    init {
        // The guid is inserted without encoding. For example, page 2 gives
        // "GetSkrsObject?skrsCodeSystemGuid=<guid>&page=2".
        var skrsCodeSystemGuidParam = "skrsCodeSystemGuid=$skrsCodeSystemGuid"
        var pageParam = "page=$page"
        this.urlString = "GetSkrsObject?$skrsCodeSystemGuidParam&$pageParam"
    }

    /**
     * Parses json data and creates an SkrsObjectResponse.
     *
     * @param  json  The json data to parse
     * @return       The constructed object
     */
    override fun parse(json: String): SkrsObjectResponse {
        // Null when the body is not mappable JSON; the fallback below then fills mesaj with the
        // raw text.
        var apiResponse: SkrsObjectResponse? = Util.fromJson(json, SkrsObjectResponse::class.java)
        val ifNull: Boolean = apiResponse == null
        if (apiResponse == null) {
            apiResponse = SkrsObjectResponse()
            apiResponse.mesaj = json
        }
        // rawResponse is kept whether or not mapping succeeded.
        apiResponse.rawResponse = json

        if (ifNull) {
            try {
                // If the body is not a JSON object or a field is missing, the error is only logged
                // and mesaj stays as the raw text.
                val jsonObject = JsonParser.parseString(json).asJsonObject
                apiResponse.durum = jsonObject["durum"].asString
                apiResponse.mesaj = jsonObject["mesaj"].asString

            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "parse: exception: ", e)
            }
        }
        return apiResponse
    }

    companion object {
        private const val TAG = "SkrsObjectTask"
    }

}
