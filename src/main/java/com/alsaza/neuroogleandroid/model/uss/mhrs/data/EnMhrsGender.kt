/*
 * Two gender choices keyed by the letter codes E and K, each with its Turkish label.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.google.gson.annotations.SerializedName

//<option value="K">Kadın</option>
//<option value="E">Erkek</option>
enum class EnMhrsGender(@SerializedName("val") val value: String, @SerializedName("valText") val text: String) {
    Erkek("E", "Erkek"),
    Kadin("K", "Kadın");
}
