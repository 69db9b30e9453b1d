/*
 * Schedule statuses as a string code plus display text; only Temp uses a negative code, -1.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.google.gson.annotations.SerializedName

enum class EnMhrsScheduleStatus(@SerializedName("val") val value: String, @SerializedName("valText") val text: String) {
    Taslak("1", "Taslak"),
    Kesin("2", "Kesin"),
    Silindi("3", "Silindi"),
    Temp("-1", "Geçici");
}
