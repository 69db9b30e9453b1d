package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.google.gson.annotations.SerializedName

//<option value="2">Hastane</option>
//<option value="1">Vatandaş</option>
//<option value="3">Koşul 2'ye dahil değil</option>
enum class EnMhrsConditionTwoGroup(@SerializedName("val") val value: String, @SerializedName("valText") val text: String) {
    /**
     * Constants are ordered by code, while the option list above lists "2" first; the code string
     * carries the meaning, not the declaration order.
     */
    Vatandas("1", "Vatandaş"),
    Hastane("2", "Hastane"),
    Kosul2yeDahilDegil("3", "Koşul 2'ye dahil değil");

}
