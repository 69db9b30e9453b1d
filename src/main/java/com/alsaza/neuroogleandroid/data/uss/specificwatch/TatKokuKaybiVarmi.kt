/*
 * Secin (-1) placeholder plus Evet (1) and Hayir (2) options, each with an integer key and display
 * label; valueOf maps a key back to its option.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

// tat koku kaybi varmı (loss of taste or smell)
enum class TatKokuKaybiVarmi(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    Evet(1, "Evet"),
    Hayir(2, "Hayır");

    companion object {
        private val map = mutableMapOf<Int, TatKokuKaybiVarmi>().apply {
            for (c in TatKokuKaybiVarmi.entries) {
                put(c.key, c)
            }
        }

        @JvmStatic
        fun valueOf(tatKokuKaybiVarmi: Int) = map[tatKokuKaybiVarmi]
    }
}
