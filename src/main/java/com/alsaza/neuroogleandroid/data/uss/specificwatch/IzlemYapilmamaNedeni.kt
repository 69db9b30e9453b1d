/*
 * Holds four coded entries: three choices plus Secin at -1. Stored integer codes are resolved back
 * to entries through a key map filled once from values().
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

enum class IzlemYapilmamaNedeni(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    IletisimNumarasinaUlasilamadi(1, "İletişim Numarasına Ulaşılamadı"),
    KisiBilgiVermiyor(2, "Kişi Bilgi Vermiyor"),
    Diger(3, "Diğer");

    companion object {
        private val map = HashMap<Int, IzlemYapilmamaNedeni?>()

        init {
            for (izlemYapilmamaNedeni in IzlemYapilmamaNedeni.values()) {
                map[izlemYapilmamaNedeni.key] = izlemYapilmamaNedeni
            }
        }
        /**
         * Returns null rather than throwing for unknown codes such as 4 or 0.
         */
        @JvmStatic
        fun valueOf(izlemYapilmamaNedeni: Int): IzlemYapilmamaNedeni? {
            return map[izlemYapilmamaNedeni]
        }
    }
}

val IzlemYapilmamaNedeni.pair: Pair<Int, String>
    get() = Pair(key, value)
