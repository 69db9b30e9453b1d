package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key stays null, except istisnaBelge, which defaults
 * to false.
 */
class MhrsAction {
    @JvmField
    @SerializedName("aciklama")   //Aksiyonun detaylı açıklaması
    var aciklama: String? = null

    @JvmField
    @SerializedName("aksiyonAcik")  //Aksiyonun iptal edilip edilmediği hakkındaki bilgi alanıdır.
    var aksiyonAcik: Boolean? = null

    @JvmField
    @SerializedName("aksiyonAdi")   //Aksiyonun adı/ismidir.
    var aksiyonAdi: String? = null

    @JvmField
    @SerializedName("aksiyonId")    //Aksiyonun ID bilgisidir.
    var aksiyonId: Int? = null


    /**
     * These fields hold coded val/valText pairs rather than plain numbers, so read their value for
     * the code.
     */
    @JvmField
    @SerializedName("aksiyonIslemTuru")   //Aksiyonun makinalara özel olarak çalıştırılacak işlem türü bilgisidir.
    var aksiyonIslemTuru: MhrsDataTypeInt? = null

    @JvmField
    @SerializedName("cetvelTipi")    //Aksiyonda kullanılan çetvelin tipidir.
    var cetvelTipi: MhrsDataTypeInt? = null

    @JvmField
    @SerializedName("esnek")    //Cetvelin bolumlere kapalı olup olmadığı hakkındaki bilgi alanıdır. (Boolean)
    var esnek: Boolean? = null

    @JvmField
    @SerializedName("kosulBirDahil")    //Cetvele eklenecek Hasta bilgisinin sınıflandırılmasında 1. kriteri dahil edip etmemeyi belirtir. (Boolean)
    var kosulBirDahil: Boolean? = null

    @JvmField
    @SerializedName("kosulIkiGrup")    //Cetvele eklenecek Hasta bilgisinin sınıflandırılmasında 2. kriterin hangi opsiyona göre gruplandırılacağını belirtir.
    var kosulIkiGrup: MhrsDataTypeInt? = null

    /**
     * Gson may bypass the constructor when no default is usable, so this false default is not
     * guaranteed after parsing.
     */
    @JvmField
    @SerializedName("istisnaBelge")
    var istisnaBelge: Boolean? = false
}
