/*
 * Lists three key/label options; companion valueOf(Int) finds a constant by key, returning null
 * when unknown, and pair yields key to value.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

enum class IshalVarmi(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    Evet(1, "Evet"),
    Hayir(2, "Hayır");

    companion object {
        private val map = HashMap<Int, IshalVarmi>()

        init {
            enumValues<IshalVarmi>().associateByTo(map) { it.key }
        }

        @JvmStatic
        fun valueOf(ishalVarmi: Int) = map[ishalVarmi]
    }
}

val IshalVarmi.pair
    get() = this.key to this.value
