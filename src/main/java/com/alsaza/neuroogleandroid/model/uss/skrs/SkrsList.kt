/*
 * Gson maps a JSON record with camelCase keys onto these nullable properties; a key missing from
 * the JSON leaves its property null.
 */
package com.alsaza.neuroogleandroid.model.uss.skrs

import com.google.gson.annotations.SerializedName

class SkrsList {
    @SerializedName("aciklama")
    var aciklama: String? = null

    @SerializedName("adi")
    var adi: String? = null

    @SerializedName("durum")
    var durum: Boolean? = null

    @SerializedName("guncellemeTarihi")
    var guncellemeTarihi: String? = null

    @SerializedName("kodu")
    var kodu: String? = null

    @SerializedName("olusturmaTarihi")
    var olusturmaTarihi: String? = null
}
