/*
 * Appointment kinds keyed by integer code, with a reverse lookup.
 */
package com.alsaza.neuroogleandroid.data.uss.skrs

enum class MhrsAppointmentType(val kodu: Int, val adi: String) {
    Ek(0, "Ek"),
    Normal(1, "Normal")

    ;

    companion object{
        /**
         * Only 0 gives Ek; any other code, such as 5, gives Normal.
         */
        fun from(kod: Int): MhrsAppointmentType = when(kod) {
            0 -> Ek
            else -> Normal
        }
    }
}
