/*
 * Holds six coded entries: Secin at -1 and five others keyed 1 to 5. A companion map from key to
 * entry is filled once at class initialisation.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

enum class NumuneAlinmamaNedeni(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    HastaRizaGostermedi(1, "Hasta Rıza Göstermedi"),
    DahaOnceAlinmis(2, "Daha Önce Alınmış"),
    HastaAspirasyonda(3, "Hasta Aspirasyonda"),
    HastaAsmyiTerkEtti(4, "Hasta ASM'yi Terk Etti"),
    Lojistik(5, "Lojistik");

    companion object {
        private val map = HashMap<Int, NumuneAlinmamaNedeni?>()

        init {
            for (numuneAlinmamaNedeni in NumuneAlinmamaNedeni.values()) {
                map[numuneAlinmamaNedeni.key] = numuneAlinmamaNedeni
            }
        }
        /**
         * Looks up by code: valueOf(4) gives HastaAsmyiTerkEtti and valueOf(6) gives null, so
         * callers must handle a missing entry.
         */
        @JvmStatic
        fun valueOf(numuneAlinmamaNedeni: Int): NumuneAlinmamaNedeni? {
            return map[numuneAlinmamaNedeni]
        }
    }
}

val NumuneAlinmamaNedeni.pair: Pair<Int, String>
    get() = Pair(key, value)
