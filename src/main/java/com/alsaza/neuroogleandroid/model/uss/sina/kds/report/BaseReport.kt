/*
 * Adds the patient name and ID to the report models, each mapped from a reply key.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

import com.google.gson.annotations.SerializedName

abstract class BaseReport : BaseReportInfo() {
    @SerializedName("hastA_ADSOYAD")
    var hastaAdSoyad: String? = null

    @SerializedName("hastA_TC")
    var hastaTc: String? = null
}
