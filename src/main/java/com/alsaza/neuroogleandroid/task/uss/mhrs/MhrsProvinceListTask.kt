/*
 * Fetches the province list from "genel/il" with a token-authenticated GET.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsProvinceListResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestGetTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsProvinceListTask(token: String) :
    BaseMhrsRestGetTokenizedTask<MhrsProvinceListResponse>(token) {

    init {
        this.urlString = "genel/il"
    }

    /**
     * Parses the body into MhrsProvinceListResponse and returns an empty instance when
     * Util.fromJson returns null. The raw body is always kept in rawResponse.
     */
    override fun parse(json: String): MhrsProvinceListResponse {

        var reponse =
            Util.fromJson(json, MhrsProvinceListResponse::class.java) ?: MhrsProvinceListResponse()

        reponse.rawResponse = json;

        return reponse;
    }
}
