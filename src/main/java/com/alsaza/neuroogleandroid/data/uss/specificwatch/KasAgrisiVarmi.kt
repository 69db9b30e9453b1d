/*
 * Keeps three coded entries: Secin at -1 and two answers at 1 and 2. Stored codes are converted
 * back to entries through a key map, and unknown codes yield null.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

enum class KasAgrisiVarmi(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    Evet(1, "Evet"),
    Hayir(2, "Hayır");

    companion object {
        private val map = HashMap<Int, KasAgrisiVarmi?>()

        init {
            for (kasAgrisiVarmi in KasAgrisiVarmi.values()) {
                map[kasAgrisiVarmi.key] = kasAgrisiVarmi
            }
        }
        @JvmStatic
        fun valueOf(kasAgrisiVarmi: Int): KasAgrisiVarmi? {
            return map[kasAgrisiVarmi]
        }
    }
}

val KasAgrisiVarmi.pair: Pair<Int, String>
    get() = Pair(key, value)
