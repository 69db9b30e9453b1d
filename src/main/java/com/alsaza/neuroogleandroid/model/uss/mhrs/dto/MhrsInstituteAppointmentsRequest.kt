/*
 * Carries the filter values for an institute appointment query and inherits islemYapanTcKimlikNo
 * and islemYapilanKurumKodu from MhrsPerformer. jsonRequest builds the body text by hand. Start
 * and end times are kept as strings and can be set through the Date properties in
 * MhrsInstituteAppointmentsRequestKt.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsAppointmentTookPlaceInfo
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsRegistrationStatus

class MhrsInstituteAppointmentsRequest : MhrsPerformer() {
    @JvmField
    var hekimTcKimlikNo: Long = 0
    @JvmField
    var klinikKodu: Int = 0
    @JvmField
    var muayeneYeriId: Int = 0
    @JvmField
    var bagliKurumlarDahilMi: Boolean = false
    @JvmField
    var gerceklesmeDurumu: EnMhrsAppointmentTookPlaceInfo? = null
    @JvmField
    var kayitDurumKodu: EnMhrsRegistrationStatus? = null
    @JvmField
    var aksiyonId: Int = 0
    @JvmField
    var strBaslangicZamani: String? = null
    @JvmField
    var strBitisZamani: String? = null

    /**
     * Writes only six fields; hekimTcKimlikNo, muayeneYeriId, gerceklesmeDurumu, kayitDurumKodu
     * and aksiyonId are left out. A null inherited number prints as a bare null, but a null time
     * string prints as the quoted text "null".
     */
    fun jsonRequest(): String {
        return """
            {
              "bagliKurumlarDahilMi": $bagliKurumlarDahilMi,
              "islemYapanTcKimlikNo": $islemYapanTcKimlikNo,
              "islemYapilanKurumKodu": $islemYapilanKurumKodu,
              "klinikKodu": $klinikKodu,
              "strBaslangicZamani": "$strBaslangicZamani",
              "strBitisZamani": "$strBitisZamani"
            }
        """.trimIndent()
    }
}
