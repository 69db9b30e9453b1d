/*
 * Classifies a citizen phone record by its telefonTipi value. getMhrsType matches that value
 * against the EnMhrsPhoneType codes. The other two functions build on that result to give either
 * the SKRS phone kind or the owner's relation to the phone. A missing, empty or unknown type ends
 * as Invalid in every mapping.
 */
@file:JvmName("MhrsCitizenPhoneKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.dto

import android.text.TextUtils
import com.alsaza.neuroogleandroid.data.neuroogle.BdyYakinlik
import com.alsaza.neuroogleandroid.data.uss.skrs.PhoneType
import com.alsaza.neuroogleandroid.model.uss.mhrs.data.EnMhrsPhoneType

fun MhrsCitizenPhone.getMhrsType(): EnMhrsPhoneType {
    if (!TextUtils.isEmpty(this.telefonTipi?.value)) {
        // TextUtils.isEmpty is true for null, so reaching here means telefonTipi and its value
        // were non-null.
        val value = this.telefonTipi!!.value
        if (EnMhrsPhoneType.KendiCepTelefonu.value == value)
            return EnMhrsPhoneType.KendiCepTelefonu
        if (EnMhrsPhoneType.EbeveynCepTelefonu.value == value)
            return EnMhrsPhoneType.EbeveynCepTelefonu
        if (EnMhrsPhoneType.YakiniCepTelefonu.value == value)
            return EnMhrsPhoneType.YakiniCepTelefonu
        if (EnMhrsPhoneType.SabiTelefonu.value == value)
            return EnMhrsPhoneType.SabiTelefonu
    }
    return EnMhrsPhoneType.Invalid
}

fun MhrsCitizenPhone.getSkrsType(): PhoneType {
    val mhrsType = getMhrsType()
    // All three mobile kinds (own, parent and relative) collapse into one mobile type.
    if (mhrsType == EnMhrsPhoneType.KendiCepTelefonu
        || mhrsType == EnMhrsPhoneType.EbeveynCepTelefonu
        || mhrsType == EnMhrsPhoneType.YakiniCepTelefonu
    )
        return PhoneType.CepTelefonu
    if (mhrsType == EnMhrsPhoneType.SabiTelefonu)
        return PhoneType.EvTelefonu
    return PhoneType.Invalid
}

fun MhrsCitizenPhone.getNeuroogleType(): BdyYakinlik {
    val mhrsType = getMhrsType()
    if (mhrsType == EnMhrsPhoneType.KendiCepTelefonu
        || mhrsType == EnMhrsPhoneType.SabiTelefonu
    )
        return BdyYakinlik.Kendi
    if (mhrsType == EnMhrsPhoneType.EbeveynCepTelefonu)
        return BdyYakinlik.Anne
    if (mhrsType == EnMhrsPhoneType.YakiniCepTelefonu)
        return BdyYakinlik.Yakin
    return BdyYakinlik.Invalid
}
