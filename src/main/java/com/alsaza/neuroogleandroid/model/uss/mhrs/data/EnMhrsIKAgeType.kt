/*
 * Age units, year or month, with letter codes; unlike the other enums here, their JSON names are
 * value and text.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.google.gson.annotations.SerializedName

//<option value="M">Ay</option>
//<option value="Y">Yıl</option>
enum class EnMhrsIKAgeType(@SerializedName("value") val value: String, @SerializedName("text") val text: String) {
    Yil("Y", "Yıl"),
    Ay("M", "Ay");
}
