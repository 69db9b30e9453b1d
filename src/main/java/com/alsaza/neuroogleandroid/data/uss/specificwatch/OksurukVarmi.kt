/*
 * Secin (-1) placeholder plus Evet (1) and Hayir (2) options, each with an integer key and display
 * label; valueOf finds an option by key.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

// öksürük varmı (cough)
enum class OksurukVarmi(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    Evet(1, "Evet"),
    Hayir(2, "Hayır");

    companion object {
        private val map = mutableMapOf<Int, OksurukVarmi>().apply {
            for (c in OksurukVarmi.entries) {
                put(c.key, c)
            }
        }

        @JvmStatic
        fun valueOf(oksurukVarmi: Int) = map[oksurukVarmi]
    }
}
