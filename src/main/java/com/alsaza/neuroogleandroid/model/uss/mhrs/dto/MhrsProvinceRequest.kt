/*
 * Province request whose ilKodu has no @JvmField, so Java code reaches it through a getter and
 * setter.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

class MhrsProvinceRequest {
    @SerializedName("ilKodu")
    var ilKodu: Int? = null
}
