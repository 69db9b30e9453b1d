/*
 * Carries a single nullable schedule id under the JSON key cetvelId.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

class MhrsDraftSchedule {
    @SerializedName("cetvelId")
    var cetvelId: Long? = null
}
