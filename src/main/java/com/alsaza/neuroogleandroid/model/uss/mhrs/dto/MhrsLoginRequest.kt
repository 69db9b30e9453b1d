/*
 * Login request holder whose fields start at 0 or at empty strings until they are set.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

class MhrsLoginRequest {
    @JvmField
    var kullaniciAdi: Long = 0
    @JvmField
    var parola: String = ""
    @JvmField
    var uygulamaKodu: String = ""
    @JvmField
    var kurumKodu: Int = 0
}
