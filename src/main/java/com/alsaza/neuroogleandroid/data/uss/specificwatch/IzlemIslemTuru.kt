/*
 * Maps integer codes to fixed entries that carry a display label. The companion builds a key
 * lookup once, valueOf(Int) reads from it, and pair gives an entry back as a code-label pair.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

enum class IzlemIslemTuru(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    GercekZamanli(1, "Gerçek Zamanlı"),
    BeyanaDayali(2, "Beyana Dayalı");

    companion object {
        private val map = HashMap<Int, IzlemIslemTuru?>()

        init {
            for (izlemIslemTuru in IzlemIslemTuru.values()) {
                map[izlemIslemTuru.key] = izlemIslemTuru
            }
        }
        @JvmStatic
        fun valueOf(izlemIslemTuru: Int): IzlemIslemTuru? {
            return map[izlemIslemTuru]
        }
    }
}

val IzlemIslemTuru.pair: Pair<Int, String>
    get() = Pair(key, value)
