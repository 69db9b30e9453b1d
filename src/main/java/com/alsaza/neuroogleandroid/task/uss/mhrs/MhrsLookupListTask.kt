/*
 * Fetches the list of lookups from "genel/lookup" with a token-authenticated GET.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsLookupListResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestGetTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsLookupListTask(token: String) :
    BaseMhrsRestGetTokenizedTask<MhrsLookupListResponse>(token) {

    init {
        this.urlString = "genel/lookup"
    }

    /**
     * Null from Util.fromJson becomes an empty MhrsLookupListResponse, so the result is never
     * null. The unparsed text stays in rawResponse.
     */
    override fun parse(json: String): MhrsLookupListResponse {

        var reponse =
            Util.fromJson(json, MhrsLookupListResponse::class.java) ?: MhrsLookupListResponse()

        reponse.rawResponse = json;

        return reponse;
    }
}
