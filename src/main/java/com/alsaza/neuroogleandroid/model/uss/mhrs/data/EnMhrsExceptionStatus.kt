package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.google.gson.annotations.SerializedName

//<option value="1">Onay Bekliyor</option>
//<option value="2">Onaylandı</option>
//<option value="3">Reddedildi</option>
//<option value="4">İstisna Silindi</option>
enum class EnMhrsExceptionStatus(@SerializedName("val") val value: String, @SerializedName("valText") val text: String) {
    /**
     * The codes run 1 to 4 in declaration order, so ordinal + 1 equals the code. Adding a constant
     * in the middle breaks that match.
     */
    OnayBekliyor("1", "Onay Bekliyor"),
    Onaylandi("2", "Onaylandı"),
    Reddedildi("3", "Reddedildi"),
    IstisnaSilindi("4", "İstisna Silindi");
}
