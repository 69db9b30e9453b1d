/*
 * Fetches one province by its code with a token-authenticated GET.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsProvinceRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsProvinceResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestGetTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsProvinceTask(token: String, request: MhrsProvinceRequest) :
    BaseMhrsRestGetTokenizedTask<MhrsProvinceResponse>(token) {

    init {
        // ilKodu is appended as it is, so for ilKodu 6 the path is "genel/il/il-kodu/6";
        // MhrsDistrictTask builds this same path.
        this.urlString = "genel/il/il-kodu/" + request.ilKodu
    }

    /**
     * A null parse result gives an empty response, and the raw body is kept.
     */
    override fun parse(json: String): MhrsProvinceResponse {

        var reponse =
            Util.fromJson(json, MhrsProvinceResponse::class.java) ?: MhrsProvinceResponse()

        reponse.rawResponse = json;

        return reponse;
    }
}
