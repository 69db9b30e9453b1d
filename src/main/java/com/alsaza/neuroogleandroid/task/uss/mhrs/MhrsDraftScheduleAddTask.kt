/*
 * Adds a draft schedule by POSTing the request's getJsonRequest() output with the token to
 * "ahbs/cetvel/ekle", then parses the reply.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDraftScheduleAddRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsDraftScheduleAddResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestPostTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsDraftScheduleAddTask(token: String, request: MhrsDraftScheduleAddRequest) :
    BaseMhrsRestPostTokenizedTask<MhrsDraftScheduleAddResponse>(token, request.getJsonRequest()) {

    init {
        this.urlString = "ahbs/cetvel/ekle"
    }

    /**
     * When Util.fromJson returns null, an empty MhrsDraftScheduleAddResponse is returned instead,
     * so callers never get null. rawResponse always holds the body text.
     */
    override fun parse(json: String): MhrsDraftScheduleAddResponse {

        var reponse = Util.fromJson(json, MhrsDraftScheduleAddResponse::class.java) ?: MhrsDraftScheduleAddResponse()

        reponse.rawResponse = json;

        return reponse;
    }
}
