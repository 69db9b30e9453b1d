/*
 * Yes/no choice whose companion fills a key-to-entry map once, then answers lookups by integer
 * key.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

import java.util.HashMap

enum class BasAgrisiVarmi(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    Evet(1, "Evet"),
    Hayir(2, "Hayır");

    companion object{
        private val map = HashMap<Int, BasAgrisiVarmi>()

        init {
            entries.forEach { map[it.key] = it }
        }

        @JvmStatic
        fun valueOf(basAgrisiVarmi: Int) = map[basAgrisiVarmi]
    }
}
