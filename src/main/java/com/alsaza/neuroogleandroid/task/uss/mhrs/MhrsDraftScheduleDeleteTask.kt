/*
 * Deletes one schedule with a token-authenticated DELETE. The request sends a JSON body from
 * getJsonRequest() and also puts the schedule id in the path.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDraftScheduleDeleteRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsDraftScheduleDeleteResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestDeleteTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsDraftScheduleDeleteTask(token: String, request: MhrsDraftScheduleDeleteRequest) :
    BaseMhrsRestDeleteTokenizedTask<MhrsDraftScheduleDeleteResponse>(token, request.getJsonRequest()) {

    init {
        // For cetvelId 42 the path is "ahbs/cetvel/42".
        this.urlString = "ahbs/cetvel/" + request.cetvelId
    }

    /**
     * A null parse result is replaced by an empty response, and the raw body is kept in
     * rawResponse.
     */
    override fun parse(json: String): MhrsDraftScheduleDeleteResponse {

        var reponse = Util.fromJson(json, MhrsDraftScheduleDeleteResponse::class.java) ?: MhrsDraftScheduleDeleteResponse()

        reponse.rawResponse = json;

        return reponse;
    }
}
