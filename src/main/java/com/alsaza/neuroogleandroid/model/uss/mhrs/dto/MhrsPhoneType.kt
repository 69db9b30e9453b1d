/*
 * Extends MhrsDataTypeString with a nullable sira read from the JSON key "sira".
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

class MhrsPhoneType : MhrsDataTypeString() {
    @JvmField
    @SerializedName("sira")
    var sira: Int? = null
}
