/*
 * Fetches action information from "ahbs/cetvel/aksiyon-bilgileri" with a GET request that carries
 * the token.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsActionResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestGetTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsActionTask(token: String) : BaseMhrsRestGetTokenizedTask<MhrsActionResponse>(token) {

    init {
        this.urlString = "ahbs/cetvel/aksiyon-bilgileri"
    }

    /**
     * Returns an empty MhrsActionResponse when Util.fromJson returns null, so the result is never
     * null; rawResponse keeps the unparsed body either way.
     */
    override fun parse(json: String): MhrsActionResponse {

        var reponse = Util.fromJson(json, MhrsActionResponse::class.java) ?: MhrsActionResponse()

        reponse.rawResponse = json;

        return reponse;
    }

}
