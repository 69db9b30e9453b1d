package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

class MhrsDraftScheduleAddRequest : MhrsPerformer() {
    @SerializedName("aksiyonId")       //Cetvel aksiyonları GET methoduyla çekiniz.
    var aksiyonId: Int? = null

    @SerializedName("baslangicZamani")    //Cetvelin başlangıç zamanı bilgisidir. ("2019-01-25 11:44:24" formatında String)
    var baslangicZamani: String? = null

    @SerializedName("bitisZamani")    // Cetvelin bitiş zamanı bilgisidir. ("2019-01-25 11:44:24" formatında String)
    var bitisZamani: String? = null

    @SerializedName("cinsiyet")    //String
    var cinsiyet: String? = null

    @SerializedName("enBuyukYas")       //Cetvele eklenecek Hasta bilgisinin yaş sınırlaması (üst değer)
    var enBuyukYas: Int? = null

    @SerializedName("enBuyukYasTipi")    //PeriodType
    var enBuyukYasTipi: String? = null

    @SerializedName("enKucukYas")    //Cetvele eklenecek Hasta bilgisinin yaş sınırlaması (alt değer)
    var enKucukYas: Int? = null

    @SerializedName("enKucukYasTipi")
    //PeriodType
    var enKucukYasTipi: String? = null

    @SerializedName("hekimTcKimlikNo")   //Cetvel sahibi hekimin TC Kimlik No değeridir.
    var hekimTcKimlikNo: Long? = null

    @SerializedName("ikOzelDurumList")
    var ikOzelDurumList: Int? = null

    @SerializedName("randevuSuresi") //Hastaların alacağı randevuların süresini yani cetveli kaç dakikalık parçalara bölüneceğini belirtir.
    var randevuSuresi: Int? = null

    @SerializedName("slotHastaSayisi") //Cetvelin toplam slot miktarıdır.
    var slotHastaSayisi: Int? = null

    /**
     * The JSON is built by hand, so only the listed fields are sent: gender, age limits and
     * ikOzelDurumList are omitted. A null number prints as null, a null time prints as the quoted
     * string "null", and quotes inside a string are not escaped.
     */
    fun getJsonRequest(): String {
        return """{
  "aksiyonId": $aksiyonId,
  "baslangicZamani": "$baslangicZamani",
  "bitisZamani": "$bitisZamani",
  "hekimTcKimlikNo": $hekimTcKimlikNo,
  "randevuSuresi": $randevuSuresi,
  "slotHastaSayisi": $slotHastaSayisi,
  "islemYapanTcKimlikNo": $islemYapanTcKimlikNo,
  "islemYapilanKurumKodu": $islemYapilanKurumKodu
}"""
    }
}
