/*
 * Loads district data for one province with a token-authenticated GET that puts the province code
 * in the path.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsProvinceRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsDistrictResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestGetTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsDistrictTask(token: String, request: MhrsProvinceRequest) :
    BaseMhrsRestGetTokenizedTask<MhrsDistrictResponse>(token) {

    init {
        // For ilKodu 34 the path becomes "genel/il/il-kodu/34", which is the same path
        // MhrsProvinceTask builds.
        this.urlString = "genel/il/il-kodu/" + request.ilKodu
    }

    /**
     * A null parse result is replaced by an empty MhrsDistrictResponse, and the raw body is kept
     * in rawResponse.
     */
    override fun parse(json: String): MhrsDistrictResponse {

        var reponse = Util.fromJson(json, MhrsDistrictResponse::class.java) ?: MhrsDistrictResponse()

        reponse.rawResponse = json;

        return reponse;
    }
}
