/*
 * Holds one appointment record as mutable properties. Dates and names are nullable strings, and
 * numeric and boolean fields start at 0 or false until they are filled in. Display text for its
 * date strings and coded values comes from the extension properties in
 * MhrsInstituteAppointmentsKt.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import java.util.ArrayList

class MhrsInstituteAppointments {
    var randevuAlinmaZamani: String? = null
    var aksiyonAdi: String? = null
    var randevuTuru: MhrsDataTypeString? = null
    var vatandasTcKimlikNo: Long = 0
    var vatandasAdiSoyadi: String? = null
    var vatandasDogumTarihi: String? = null
    var vatandasTelefonList: ArrayList<Long>? = null
    var baslangicZamani: String? = null
    var bitisZamani: String? = null
    var randevuKayitDurumu: MhrsDataTypeString? = null
    var randevuKanali: Int = 0
    var hekimTcKimlikNo: Long = 0
    var hekimAdSoyad: String? = null
    /**
     * Nullable, unlike gizliRandevu; yeniDoganRep treats null the same as false.
     */
    var yenidogan: Boolean? = null
    var gizliRandevu: Boolean = false
    var randevuNotu: String? = null
    var gerceklesmeDurumu: MhrsDataTypeString? = null
    var aksiyonId: Int = 0
    var kurumAdi: String? = null
    var cetvelId: Long = 0
    var hrn: String? = null
    var islemYapilanKurumKodu: Int = 0
    var vatandasAdi: String? = null
    var vatandasCinsiyet: MhrsDataTypeString? = null
}
