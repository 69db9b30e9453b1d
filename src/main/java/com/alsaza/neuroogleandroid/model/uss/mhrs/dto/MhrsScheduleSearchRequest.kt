/*
 * Searches one doctor's schedules, with the caller's identity fields inherited from MhrsPerformer.
 * jsonRequest builds the body by hand: id fields go in unquoted, so they must hold digits, while
 * both times are quoted, so a null time becomes the text "null".
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

class MhrsScheduleSearchRequest : MhrsPerformer() {
    @SerializedName("hekimTcKimlikNo")
    var hekimTcKimlikNo: String? = null
    var strBitisZamani: String? = null
    var strBaslangicZamani: String? = null

    val jsonRequest: String
        get() = "{\n" +
                "  \"islemYapanTcKimlikNo\": $islemYapanTcKimlikNo,\n" +
                "  \"islemYapilanKurumKodu\": $islemYapilanKurumKodu,\n" +
                "  \"hekimTcKimlikNo\": $hekimTcKimlikNo,\n" +
                "  \"baslangicZamani\": \"$strBaslangicZamani\",\n" +
                "  \"bitisZamani\": \"$strBitisZamani\"\n" +
                "}"
}
