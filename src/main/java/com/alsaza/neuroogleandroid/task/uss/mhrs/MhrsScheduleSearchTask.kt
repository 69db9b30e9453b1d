/*
 * Searches schedules by POSTing the request's jsonRequest property with the token to
 * "ahbs/cetvel/search".
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsScheduleSearchRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsScheduleSearchResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestPostTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsScheduleSearchTask(token: String, request: MhrsScheduleSearchRequest) :
    BaseMhrsRestPostTokenizedTask<MhrsScheduleSearchResponse>(token, request.jsonRequest) {

    init {
        this.urlString = "ahbs/cetvel/search"
    }

    /**
     * The returned response is never null: an empty MhrsScheduleSearchResponse is used when
     * Util.fromJson returns null. rawResponse holds the unparsed body either way.
     */
    override fun parse(json: String): MhrsScheduleSearchResponse {

        var reponse = Util.fromJson(json, MhrsScheduleSearchResponse::class.java) ?: MhrsScheduleSearchResponse()

        reponse.rawResponse = json;

        return reponse;
    }
}
