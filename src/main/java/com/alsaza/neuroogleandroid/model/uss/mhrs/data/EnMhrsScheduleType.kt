/*
 * Schedule types, Hekim or Bolum, each with a string code and display text.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.google.gson.annotations.SerializedName

enum class EnMhrsScheduleType(@SerializedName("val") val value: String, @SerializedName("valText") val text: String) {
    Hekim("1", "Hekim"),
    Bolum("2", "Bölüm");

}
