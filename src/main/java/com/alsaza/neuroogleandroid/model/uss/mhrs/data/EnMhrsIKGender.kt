/*
 * Gender criterion choices that add F (Farketmez) as a third code beside E and K, under the JSON
 * names val and valText.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.google.gson.annotations.SerializedName

//<option value="K">Kadın</option>
//<option value="E">Erkek</option>
//<option value="F">Farketmez</option>
enum class EnMhrsIKGender(@SerializedName("val") val value: String, @SerializedName("valText") val text: String) {
    Erkek("E", "Erkek"),
    Kadin("K", "Kadın"),
    Farketmez("F", "Farketmez");
}
