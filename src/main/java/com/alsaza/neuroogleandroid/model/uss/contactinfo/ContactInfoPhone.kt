/*
 * Holds one phone entry and classifies its numeric telefonTipi string. ussType matches the string
 * to a UssType by key. skrsType and neuroogleType both derive from ussType, mapping it to a
 * PhoneType or to a BdyYakinlik (Kendi for own phones, Yakin for a relative's). Null, empty or
 * unmatched types end at each enum's Invalid value.
 */
package com.alsaza.neuroogleandroid.model.uss.contactinfo

import android.text.TextUtils

import com.alsaza.neuroogleandroid.data.neuroogle.BdyYakinlik
import com.alsaza.neuroogleandroid.data.uss.skrs.PhoneType

/**
 * Representation of a phone information in [ContactInfo]
 */
class ContactInfoPhone {
    var telefonTipi: String? = null
    @JvmField
    var telefonNumarasi: String? = null

    /**
     * Marked transient, so serializers that honor the JVM transient modifier skip it.
     */
    @Transient
    @JvmField
    var explanation: String? = null

    val ussType: UssType
        get() {
            // Each branch checks emptiness before toInt(). A non-numeric string such as "x" makes
            // toInt() throw NumberFormatException, while "3" matches TelefonCep.
            if (!TextUtils.isEmpty(telefonTipi) && telefonTipi!!.toInt() == UssType.TelefonEv.key) {
                return UssType.TelefonEv
            } else if (!TextUtils.isEmpty(telefonTipi) && telefonTipi!!.toInt() == UssType.TelefonIs.key) {
                return UssType.TelefonIs
            } else if (!TextUtils.isEmpty(telefonTipi) && telefonTipi!!.toInt() == UssType.TelefonCep.key) {
                return UssType.TelefonCep
            } else if (!TextUtils.isEmpty(telefonTipi) && telefonTipi!!.toInt()
                == UssType.TelefonYakinSabit.key
            ) {
                return UssType.TelefonYakinSabit
            } else if (!TextUtils.isEmpty(telefonTipi) && telefonTipi!!.toInt()
                == UssType.TelefonYakinCep.key
            ) {
                return UssType.TelefonYakinCep
            }
            // Reached for null, empty or an unmatched number such as "7".
            return UssType.Invalid
        }

    val skrsType: PhoneType
        get() = when (ussType) {
            UssType.TelefonCep -> PhoneType.CepTelefonu
            UssType.TelefonEv -> PhoneType.EvTelefonu
            UssType.TelefonIs -> PhoneType.IsTelefonu
            // Both relative phone kinds map to one PhoneType, so the fixed or mobile difference is
            // lost here.
            UssType.TelefonYakinSabit, UssType.TelefonYakinCep -> PhoneType.YakinininTelefonu
            else -> PhoneType.Invalid
        }

    val neuroogleType: BdyYakinlik
        get() = when (ussType) {
            UssType.TelefonEv, UssType.TelefonIs, UssType.TelefonCep -> BdyYakinlik.Kendi
            UssType.TelefonYakinSabit, UssType.TelefonYakinCep -> BdyYakinlik.Yakin
            else -> BdyYakinlik.Invalid
        }

    /**
     * Representation of [ContactInfo] types
     */
    enum class UssType(val key: Int, val value: String) {
        /**
         * The ussType lookup never compares against key -1, so Invalid is only the fallback.
         */
        Invalid(-1, "Invalid Phone Type"),
        TelefonEv(1, "Ev Telefonu"),
        TelefonIs(2, "İş Telefonu"),
        TelefonCep(3, "Cep Telefonu"),
        TelefonYakinSabit(4, "Yakınının Sabit Telefonu"),
        TelefonYakinCep(5, "Yakınının Cep Telefonu")
    }
}
