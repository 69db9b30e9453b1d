/*
 * Searches institution appointments by POSTing the request's jsonRequest() output with the token
 * to "ahbs/randevu/kurum-randevulari-sorgula".
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsInstituteAppointmentsRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsInstituteAppointmentsResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestPostTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsInstituteAppointmentsTask(token: String, request: MhrsInstituteAppointmentsRequest) :
    BaseMhrsRestPostTokenizedTask<MhrsInstituteAppointmentsResponse>(token, request.jsonRequest()) {

    init {
        this.urlString = "ahbs/randevu/kurum-randevulari-sorgula"
    }

    /**
     * Always returns a non-null MhrsInstituteAppointmentsResponse: the parsed JSON when
     * Util.fromJson gives a value, otherwise an empty instance. The raw body is stored in
     * rawResponse in both cases.
     */
    override fun parse(json: String): MhrsInstituteAppointmentsResponse {

        var reponse = Util.fromJson(json, MhrsInstituteAppointmentsResponse::class.java) ?: MhrsInstituteAppointmentsResponse()

        reponse.rawResponse = json;

        return reponse;
    }
}
