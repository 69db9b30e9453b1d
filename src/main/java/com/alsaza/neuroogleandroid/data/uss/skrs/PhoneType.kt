/*
 * Phone type constants with integer codes and a lookup from code.
 */
package com.alsaza.neuroogleandroid.data.uss.skrs

enum class PhoneType(val kodu: Int, val adi: String) {
    Invalid(-1, "Invalid Phone Type"),
    CepTelefonu(1,"CEP TELEFONU"),
    EvTelefonu(2,"EV TELEFONU"),
    IsTelefonu(3,"İŞ TELEFONU"),
    YakinininTelefonu(4,"VELİSİNİN / YAKININ TELEFONU"),

    ;

    companion object {
        /**
         * Codes 1–3 map directly; any other code, including -1 or 99, returns YakinininTelefonu,
         * so from never yields Invalid.
         */
        fun from(kod: Int): PhoneType = when(kod) {
            1 -> CepTelefonu
            2 -> EvTelefonu
            3 -> IsTelefonu
            else -> YakinininTelefonu
        }
    }
}
