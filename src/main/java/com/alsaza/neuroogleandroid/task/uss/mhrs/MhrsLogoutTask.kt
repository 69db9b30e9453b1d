/*
 * Logs out with a POST to "logout" built from the token alone, and maps the reply to
 * MhrsLogoutResponse.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsLogoutResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestPostTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsLogoutTask(token: String) : BaseMhrsRestPostTokenizedTask<MhrsLogoutResponse>(token) {

    init {
        this.urlString = "logout"
    }

    /**
     * An empty response replaces a null parse result, and rawResponse keeps the body.
     */
    override fun parse(json: String): MhrsLogoutResponse {

        var reponse = Util.fromJson(json, MhrsLogoutResponse::class.java) ?: MhrsLogoutResponse()

        reponse.rawResponse = json;

        return reponse;
    }
}
