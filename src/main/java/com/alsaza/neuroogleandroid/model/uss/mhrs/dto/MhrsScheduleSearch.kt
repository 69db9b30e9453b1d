/*
 * Holds one schedule entry as exchanged with MHRS, with every field nullable and bound to its JSON
 * key through Gson's @SerializedName. It implements Serializable, so instances can go through Java
 * serialization. Extension members in MhrsScheduleSearchKt turn its raw strings and codes into
 * dates, display text, calendar events and request objects.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MhrsScheduleSearch : Serializable {

    companion object {
        const val KEY = "MhrsScheduleSearch"
    }

    @SerializedName("aksiyonId")
    var aksiyonId: Int? = null

    /**
     * Kept as text in the DateFormat.MHRSDateTime pattern, as is bitisZamani; dtBaslangicZamani
     * parses and rewrites it.
     */
    @SerializedName("baslangicZamani")
    var baslangicZamani: String? = null

    @SerializedName("bitisZamani")
    var bitisZamani: String? = null

    /**
     * Its value is compared with EnMhrsScheduleStatus codes by sendableForDraft and deletable.
     */
    @SerializedName("cetvelDurumu")
    var cetvelDurumu: MhrsDataTypeInt? = null

    @SerializedName("cetvelId")
    var cetvelId: Long? = null

    @SerializedName("cinsiyet")
    var cinsiyet: String? = null

    @SerializedName("enBuyukYas")
    var enBuyukYas: Int? = null

    @SerializedName("enBuyukYasTipi")
    var enBuyukYasTipi: String? = null

    @SerializedName("enKucukYas")
    var enKucukYas: Int? = null

    @SerializedName("enKucukYasTipi")
    var enKucukYasTipi: String? = null

    @SerializedName("hekimTcKimlikNo")
    var hekimTcKimlikNo: Long? = null

    @SerializedName("ikOzelDurumList")
    var ikOzelDurumList: Int? = null

    @SerializedName("islemYapilanKurumKodu")
    var islemYapilanKurumKodu: Int? = null

    @SerializedName("kurumKodu")
    var kurumKodu: Int? = null

    @SerializedName("randevuSuresi")
    var randevuSuresi: Int? = null

    @SerializedName("slotHastaSayisi")
    var slotHastaSayisi: Int? = null
}
