package com.alsaza.neuroogleandroid.task.uss.skrs

import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.model.uss.skrs.SkrsListResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser
import java.util.Date

/**
 * Creates an object and builds url for fetching SKRS list information from SKRS api with given SKRS application code,
 * user name and password parameters.
 *
 * @param appCode   application code for SKRS
 * @param username  user name for SKRS service
 * @param password  password for SKRS Service
 * @param beginDate the start date sent as baslangicTarihi
 */
class SkrsListTask(appCode: String, username: String, password: String, beginDate: Date = skrsDefaultInitDate): BaseSkrsGetTask<SkrsListResponse>(appCode, username, password) {
    init {
        // The formatted date is appended without URL encoding, so DateFormat.SKRS must yield only
        // URL-safe characters.
        var urlParam = "baslangicTarihi=" + DateUtil.date(beginDate, DateFormat.SKRS)
        this.urlString = "GetSkrsList?$urlParam"
    }

    /**
     * Parses json data and creates an SkrsListResponse.
     *
     * @param  json  The json data to parse
     * @return       The constructed object
     */
    override fun parse(json: String): SkrsListResponse {
        // A null result means Gson could not map the body, for example when getJson returned an
        // exception message.
        var apiResponse: SkrsListResponse? = Util.fromJson(json, SkrsListResponse::class.java)
        val ifNull: Boolean = apiResponse == null
        if (apiResponse == null) {
            apiResponse = SkrsListResponse()
            apiResponse.mesaj = json
        }
        // rawResponse is kept on both paths.
        apiResponse.rawResponse = json

        if (ifNull) {
            try {
                val jsonObject = JsonParser.parseString(json).asJsonObject
                // In the SKRS responses durum is read as a string, unlike the boolean in the Sina
                // responses.
                apiResponse.durum = jsonObject["durum"].asString
                apiResponse.mesaj = jsonObject["mesaj"].asString

            } catch (e: Exception) {
                // A non-object body or a missing field leaves mesaj as the raw text.
                e.printStackTrace()
                Log.e(TAG, "parse: exception: ", e)
            }
        }
        return apiResponse
    }

    companion object {
        private const val TAG = "SkrsListTask"
    }
}
