/*
 * Secin (-1) placeholder plus Evet (1) and Hayir (2) options, each with an integer key and display
 * label, looked up by key through valueOf.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

// semptom gelişme durumu (symptom development)
enum class SemptomGelismeDurumu(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    Evet(1, "Evet"),
    Hayir(2, "Hayır");

    companion object {
        /**
         * Built once from entries, and since every key differs, no option overwrites another.
         */
        private val map = mutableMapOf<Int, SemptomGelismeDurumu>().apply {
            for (c in SemptomGelismeDurumu.entries) {
                put(c.key, c)
            }
        }

        @JvmStatic
        fun valueOf(semptomGelismeDurumu: Int) = map[semptomGelismeDurumu]
    }
}
