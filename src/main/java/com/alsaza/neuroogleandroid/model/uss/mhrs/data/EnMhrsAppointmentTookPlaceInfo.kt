/*
 * Lists appointment outcomes, each pairing a numeric code string with its Turkish label, under the
 * JSON names val and valText.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.google.gson.annotations.SerializedName

//<option value="1">Gerçekleşti</option>
//<option value="2">Gerçekleşmedi</option>
//<option value="3">Belirsiz</option>
enum class EnMhrsAppointmentTookPlaceInfo(@SerializedName("val") val value: String, @SerializedName("valText") val text: String) {
    Gerceklesti("1", "Gerçekleşti"),
    Gerceklesmedi("2", "Gerçekleşmedi"),
    Belirsiz("3", "Belirsiz");
}
