package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

/**
 * The district carries its province code so districts can be grouped by province.
 */
class MhrsDistrict {
    @SerializedName("ilKodu")    //İlçenin İl numarası
    var ilKodu: Int? = null

    @SerializedName("ilceAdi") //İlçenin adı/ismi
    var ilceAdi: String? = null

    @SerializedName("ilceKodu") //İlçenin numarası
    var ilceKodu: Int? = null
}
