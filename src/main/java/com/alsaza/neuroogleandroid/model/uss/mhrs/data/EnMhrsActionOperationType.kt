/*
 * Lists three action operation kinds, each pairing a numeric code stored as a string with a text
 * label.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.google.gson.annotations.SerializedName

enum class EnMhrsActionOperationType(
    @SerializedName("val")
    val value: String,
    @SerializedName("valText")
    val text: String
) {
    Cetvel(value = "1", text = "Cetvel"),
    Istisna(value = "2", text = "İstisna"),
    HerIkisi(value = "3", text = "Her İkisi"),
}
