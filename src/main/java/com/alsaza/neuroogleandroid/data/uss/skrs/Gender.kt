/*
 * Gender constants with integer codes and a reverse lookup from code.
 */
package com.alsaza.neuroogleandroid.data.uss.skrs

enum class Gender(val kodu: Int, val adi: String) {
    Erkek(1,"Erkek"),
    Kadin(2, "Kadın"),
    HerIkiCinsiyetBelirsiz(3,"Her İki Cinsiyet/Belirsiz"),
    Belirtilmedi(9,"Belirtilmedi"),

    ;

    companion object{
        /**
         * Codes 1–3 map directly; any other code, including 9 or 0, gives Belirtilmedi.
         */
        fun from(kod: Int): Gender = when(kod) {
            1 -> Erkek
            2 -> Kadin
            3 -> HerIkiCinsiyetBelirsiz
            else -> Belirtilmedi
        }
    }
}
