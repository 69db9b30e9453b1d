/*
 * Contact types pairing integer codes with labels; Invalid holds -1.
 */
package com.alsaza.neuroogleandroid.data.neuroogle

enum class BdyIletisim(val kodu: Int, val adi: String) {
    Invalid(-1, "Invalid Contact Type"),
    Telefon(1,"Telefon"),
    EIletisim(2,"E-İletişim"),
}
