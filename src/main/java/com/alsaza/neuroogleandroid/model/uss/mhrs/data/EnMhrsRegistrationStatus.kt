/*
 * Registration statuses, each pairing a numeric code kept as a string with its Turkish display
 * text, under the val/valText keys.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.google.gson.annotations.SerializedName

enum class EnMhrsRegistrationStatus(@SerializedName("val") val value: String, @SerializedName("valText") val text: String) {
    Normal("1", "Normal"),
    Iptal("2", "İptal"),
    Cakisma("3", "Çakışma"),
    GeriAlinabilir("4", "Geri Alınabilir"),
    MuayeneYeriDegisikligi("5", "Muayene Yeri Değişikliği");
}
