/*
 * Province record whose ilKodu is read from the JSON key "dkIlKodu"; ilAdi and parentIlKodu use
 * their own names as keys.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

class MhrsProvince {
    @JvmField
    @SerializedName("dkIlKodu")
    var ilKodu: Int? = null

    @JvmField
    @SerializedName("ilAdi")
    var ilAdi: String? = null

    @JvmField
    var parentIlKodu: Int? = null
}
