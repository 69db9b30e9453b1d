/*
 * Fetches the entries of one named lookup with a token-authenticated GET whose path ends in the
 * enum's lookupName.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsLookupName
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsLookupResponse
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestGetTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsLookupTask(token: String, lookupName: EnMhrsLookupName) :
    BaseMhrsRestGetTokenizedTask<MhrsLookupResponse>(token) {

    init {
        // The path is "genel/lookup/" plus lookupName.lookupName, the same base path that
        // MhrsLookupListTask requests without a suffix.
        this.urlString = "genel/lookup/" + lookupName.lookupName
    }

    override fun parse(json: String): MhrsLookupResponse {

        var reponse = Util.fromJson(json, MhrsLookupResponse::class.java) ?: MhrsLookupResponse()

        reponse.rawResponse = json;

        return reponse;
    }
}
