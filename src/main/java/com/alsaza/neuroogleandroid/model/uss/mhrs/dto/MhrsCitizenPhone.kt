package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

/**
 * The phone number is a Long, so any leading zero in it is not preserved.
 */
class MhrsCitizenPhone {
    @JvmField
    @SerializedName("telefonNumarasi")  //Vatandaşın ilgili tipe ait telefon numarasıdır.
    var telefonNumarasi: Long? = null

    @JvmField
    @SerializedName("telefonTipi")  //Telefon tipi bilgisidir.
    var telefonTipi: MhrsPhoneType? = null

    @JvmField
    @SerializedName("vatandasAdi")  //Vatandaşın telefon bilgisiyle ilişkili adıdır.
    var vatandasAdi: String? = null

    @JvmField
    @SerializedName("vatandasSoyadi")   //Vatandaşın telefon bilgisiyle ilişkili soyadıdır.
    var vatandasSoyadi: String? = null

}
