/*
 * Generic code/text pair read and written under the JSON keys val and valText; both fields are
 * nullable.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BaseMhrsDataType<T> : Serializable {
    @JvmField
    @SerializedName("valText")
    var text: String? = null

    @JvmField
    @SerializedName("val")
    var value: T? = null
}
