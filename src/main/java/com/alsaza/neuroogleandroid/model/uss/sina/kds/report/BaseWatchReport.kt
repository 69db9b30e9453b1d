/*
 * Holds the three watch dates that watch reports share, read from Gson names as strings; isDone
 * checks only izlemYapilanTarih.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

import com.google.gson.annotations.SerializedName

abstract class BaseWatchReport : BaseReport() {

    @SerializedName("izleM_ILK_TARIH")
    var izlemIlkTarih: String? = null

    @SerializedName("izleM_SON_TARIH")
    var izlemSonTarih: String? = null

    @SerializedName("izleM_YAP_TARIH")
    var izlemYapilanTarih: String? = null

}
