/*
 * Resolves stored integer codes to one of three entries. The companion indexes values() by key
 * once, so valueOf is a map read that returns null for codes outside -1, 1 and 2.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

enum class NefesDarligiVarmi(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    Evet(1, "Evet"),
    Hayir(2, "Hayır");

    companion object {
        private val map = HashMap<Int, NefesDarligiVarmi?>()

        init {
            for (nefesDarligiVarmi in NefesDarligiVarmi.values()) {
                map[nefesDarligiVarmi.key] = nefesDarligiVarmi
            }
        }
        @JvmStatic
        fun valueOf(nefesDarligiVarmi: Int): NefesDarligiVarmi? {
            return map[nefesDarligiVarmi]
        }
    }
}

val NefesDarligiVarmi.pair: Pair<Int, String>
    get() = Pair(key, value)
