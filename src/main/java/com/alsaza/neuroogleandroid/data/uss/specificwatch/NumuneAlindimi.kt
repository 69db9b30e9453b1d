/*
 * Holds three entries, each pairing an integer code with a label. valueOf maps a code back through
 * a map filled once in the companion init, and pair yields the code and label together.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

enum class NumuneAlindimi(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    Evet(1, "Evet"),
    Hayir(2, "Hayır");

    companion object {
        private val map = HashMap<Int, NumuneAlindimi?>()

        init {
            for (numuneAlindimi in NumuneAlindimi.values()) {
                map[numuneAlindimi.key] = numuneAlindimi
            }
        }
        @JvmStatic
        fun valueOf(numuneAlindimi: Int): NumuneAlindimi? {
            return map[numuneAlindimi]
        }
    }
}

val NumuneAlindimi.pair: Pair<Int, String>
    get() = Pair(key, value)
