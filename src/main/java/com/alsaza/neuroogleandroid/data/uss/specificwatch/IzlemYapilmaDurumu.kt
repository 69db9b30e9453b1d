/*
 * Uses the same code-to-entry scheme: each entry holds an integer key and a label. The companion
 * indexes the entries by key at class load, and valueOf returns null for any unlisted key.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

enum class IzlemYapilmaDurumu(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    Evet(1, "Evet"),
    Hayir(2, "Hayır");

    companion object {
        private val map = HashMap<Int, IzlemYapilmaDurumu?>()

        init {
            for (izlemYapilmaDurumu in IzlemYapilmaDurumu.values()) {
                map[izlemYapilmaDurumu.key] = izlemYapilmaDurumu
            }
        }
        @JvmStatic
        fun valueOf(izlemYapilmaDurumu: Int): IzlemYapilmaDurumu? {
            return map[izlemYapilmaDurumu]
        }
    }
}

val IzlemYapilmaDurumu.pair: Pair<Int, String>
    get() = Pair(key, value)
