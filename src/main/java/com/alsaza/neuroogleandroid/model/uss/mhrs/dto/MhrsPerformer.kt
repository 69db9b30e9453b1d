/*
 * Open base class that supplies the two performer fields inherited by requests such as
 * MhrsInstituteAppointmentsRequest. The @SerializedName annotations keep the JSON keys equal to
 * the field names.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import com.google.gson.annotations.SerializedName

open class MhrsPerformer {
    @JvmField
    @SerializedName("islemYapanTcKimlikNo")
    var islemYapanTcKimlikNo: Long? = null

    @JvmField
    @SerializedName("islemYapilanKurumKodu")
    var islemYapilanKurumKodu: Int? = null
}
