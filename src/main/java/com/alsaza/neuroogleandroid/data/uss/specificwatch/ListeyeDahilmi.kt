/*
 * Holds three coded entries, with a key lookup built at class initialisation. valueOf(2) gives
 * Hayir, valueOf(-1) gives Secin, and any other code gives null.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

enum class ListeyeDahilmi(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    Evet(1, "Evet"),
    Hayir(2, "Hayır");

    companion object {
        private val map = HashMap<Int, ListeyeDahilmi?>()

        init {
            for (listeyeDahilmi in ListeyeDahilmi.values()) {
                map[listeyeDahilmi.key] = listeyeDahilmi
            }
        }
        @JvmStatic
        fun valueOf(listeyeDahilmi: Int): ListeyeDahilmi? {
            return map[listeyeDahilmi]
        }
    }
}

/**
 * Builds a new Pair on each read.
 */
val ListeyeDahilmi.pair: Pair<Int, String>
    get() = Pair(key, value)
