/*
 * Request to delete one draft schedule, sent with the performer fields from MhrsPerformer.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

class MhrsDraftScheduleDeleteRequest : MhrsPerformer() {
    var cetvelId: Long? = null //Silinmek istenen cetvel ID bilgisidir.
    /**
     * Values are interpolated directly, so a null field appears as a bare null.
     */
    fun getJsonRequest(): String {
        return """{
                "cetvelId": $cetvelId,
                "islemYapanTcKimlikNo": $islemYapanTcKimlikNo,
                "islemYapilanKurumKodu": $islemYapilanKurumKodu
                }""".trimIndent()
    }
}
