/*
 * Logs in by POSTing the serialized MhrsLoginRequest to "login" without a token. On success it
 * stores the returned JWT in the shared MhrsTask.token.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import android.text.TextUtils

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsLoginRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.toJson
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsLoginResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestPostTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsLoginTask(request: MhrsLoginRequest) :
    BaseMhrsRestPostTask<MhrsLoginResponse>(request.toJson()) {

    init {
        this.urlString = "login"
    }

    override fun call(): MhrsLoginResponse {
        var result = super.call()

        // The token is replaced only when the call succeeded and jwt is non-empty, so a failed
        // login leaves any earlier token in place.
        if (result.success && !TextUtils.isEmpty(result.data?.jwt)) {
            MhrsTask.token = "${result.data?.jwt}"
        }

        return result
    }

    override fun parse(json: String): MhrsLoginResponse {

        var reponse = Util.fromJson(json, MhrsLoginResponse::class.java) ?: MhrsLoginResponse()

        reponse.rawResponse = json;

        return reponse;
    }
}
