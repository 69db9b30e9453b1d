/*
 * Holds one vaccine calendar entry read by Gson; every field is nullable, so a key missing from
 * the JSON leaves it null.
 */
package com.alsaza.neuroogleandroid.model.uss.vaccine

import com.google.gson.annotations.SerializedName

class VaccineCalendar {
    @SerializedName("asiAdi")
    var asiAdi: String? = null

    /**
     * The JSON key asininDozu differs from the property name asiDozu.
     */
    @SerializedName("asininDozu")
    var asiDozu: Int? = null

    @SerializedName("asiDurumu")
    var asiDurumu: Int? = null

    @SerializedName("asiKodu")
    var asiKodu: Int? = null

    @SerializedName("gonderimZamani")
    var gonderimZamani: String? = null

    @SerializedName("hekimAdSoyad")
    var hekimAdSoyad: String? = null

    @SerializedName("kurumAdi")
    var kurumAdi: String? = null

    /**
     * The JSON keys use the shorter YapTarih form, so only these annotations link them to the
     * longer property names.
     */
    @SerializedName("planlananIlkYapTarih")
    var planlananIlkYapilmaTarihi: String? = null

    @SerializedName("planlananSonYapTarih")
    var planlananSonYapilmaTarih: String? = null

    @SerializedName("sysTakipNo")
    var sysTakipNo: String? = null

    @SerializedName("toplamErtelemeSuresi")
    var toplamErtelemeSuresi: String? = null

    @SerializedName("yapilmaTarihi")
    var yapilmaTarihi: String? = null
}
