/*
 * Holds one record of nullable string fields, with adSoyad joining ad and soyad.
 */
package com.alsaza.neuroogleandroid.model.uss.unitpatient

class UnitPatient {
    var ad: String? = null

    var adres: String? = null

    var annetckimliknumarasi: String? = null

    var birimeatanmatarihi: String? = null

    var cinsiyetresmi: String? = null

    var dogumsirasi: String? = null

    var dogumtarihi: String? = null

    var dogumtarihiresmi: String? = null

    var gezicidurumu: String? = null

    @JvmField
    var hastakimliknumarasi: String? = null

    var lokasyonkodu: String? = null

    var mavikart: String? = null

    var olumtarihi: String? = null

    var soyad: String? = null

    var uyruk: String? = null

    fun adSoyad(): String {
        // %s writes a null as the text null, so ad "A" with a null soyad gives "A null".
        return String.format("%s %s", ad, soyad)
    }

}
