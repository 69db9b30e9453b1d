/*
 * Holds a physician's unit and renders it as three lines for sharing; trimIndent removes the blank
 * first and last lines and the common indent, which leaves no trailing newline.
 */
package com.alsaza.neuroogleandroid.model.uss.physicianquery

class PhysicianUnit {
    @JvmField var adi : String? = null
    @JvmField var adresi: String? = null
    @JvmField var kodu : Int = 0 // Kurumun kodu

    fun share(): String {
        return ("\n" +
                "               Birim: " + adi + "\n" +
                "               Birim Adresi: " + adresi + "\n" +
                "               Birim Kodu: " + kodu + "\n" +
                "               ").trimIndent()
    }
}
