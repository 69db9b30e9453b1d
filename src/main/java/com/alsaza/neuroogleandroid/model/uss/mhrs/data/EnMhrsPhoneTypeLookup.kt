/*
 * Maps each phone type to a lookup row of numeric id, code string, label, visibility flag and sort
 * order.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

enum class EnMhrsPhoneTypeLookup(
    val id: Int,
    var kod: String,
    var tanim: String,
    var gorunurluk: Boolean,
    var siraNo: Int
) {
    KendiCepTelefonu(337, "1", "Kendi Cep Telefonu", true, 1),
    YakiniCepTelefonu(338, "2", "Yakını Cep Telefonu", true, 2),
    EbeveynCepTelefonu(339, "3", "Ebeveyn Cep Telefonu", true, 3),
    SabitTelefon(360, "4", "Sabit Telefon", true, 4),
    /**
     * Only these two constants have gorunurluk set to false, and their codes 5 and 6 have no
     * counterpart in EnMhrsPhoneType.
     */
    EDevletCepTelefonu(341, "5", "e-Devlet Cep Telefonu", false, 5),
    ENabizCepTelefonu(342, "6", "e-Nabız Cep Telefonu", false, 6);
}
