/*
 * Gson maps a JSON record with upper-case keys onto these nullable properties, so each
 * SerializedName spelling must match the JSON exactly; missing keys stay null, and KODTIPIADI
 * fills kodtTipiAdi.
 */
package com.alsaza.neuroogleandroid.model.uss.skrs

import com.google.gson.annotations.SerializedName

class SkrsObject {
    @SerializedName("ADI")
    var adi: String? = null

    @SerializedName("AKTIF")
    var aktif: Boolean? = null

    @SerializedName("GUNCELLEMETARIHI")
    var guncellemeTarihi: String? = null

    @SerializedName("KODTIPIADI")
    var kodtTipiAdi: String? = null

    @SerializedName("KODU")
    var kodu: String? = null

    @SerializedName("OLUSTURULMATARIHI")
    var olusturulmaTarihi: String? = null

    @SerializedName("PASIFEALINMATARIHI")
    var pasifeAlinmaTarihi: String? = null
}
