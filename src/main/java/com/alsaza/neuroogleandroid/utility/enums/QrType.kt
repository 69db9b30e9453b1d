/*
 * Pairs each QR kind with a fixed string in value, which is not the constant's own name.
 */
package com.alsaza.neuroogleandroid.utility.enums

enum class QrType(val value: String) {

    Login   ("neuroogle_mobil_login"),
    Local   ("yerel"),
    Kiosk   ("kiosk"),
    Kps     ("kps"),
    ;
}
