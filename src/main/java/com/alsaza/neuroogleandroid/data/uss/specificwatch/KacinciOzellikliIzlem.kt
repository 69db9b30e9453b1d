/*
 * Enumerates Secin at -1 and thirty-two numbered entries whose key equals the number in their
 * label. The companion fills a key map once, when the class is initialised. valueOf reads from
 * that map, and pair turns an entry into its code and label.
 */
package com.alsaza.neuroogleandroid.data.uss.specificwatch

enum class KacinciOzellikliIzlem(val key: Int, val value: String) {
    Secin(-1, "Seçin"),
    Izlem1(1, "1 Numaralı İzlem"),
    Izlem2(2, "2 Numaralı İzlem"),
    Izlem3(3, "3 Numaralı İzlem"),
    Izlem4(4, "4 Numaralı İzlem"),
    Izlem5(5, "5 Numaralı İzlem"),
    Izlem6(6, "6 Numaralı İzlem"),
    Izlem7(7, "7 Numaralı İzlem"),
    Izlem8(8, "8 Numaralı İzlem"),
    Izlem9(9, "9 Numaralı İzlem"),
    Izlem10(10, "10 Numaralı İzlem"),
    Izlem11(11, "11 Numaralı İzlem"),
    Izlem12(12, "12 Numaralı İzlem"),
    Izlem13(13, "13 Numaralı İzlem"),
    Izlem14(14, "14 Numaralı İzlem"),
    Izlem15(15, "15 Numaralı İzlem"),
    Izlem16(16, "16 Numaralı İzlem"),
    Izlem17(17, "17 Numaralı İzlem"),
    Izlem18(18, "18 Numaralı İzlem"),
    Izlem19(19, "19 Numaralı İzlem"),
    Izlem20(20, "20 Numaralı İzlem"),
    Izlem21(21, "21 Numaralı İzlem"),
    Izlem22(22, "22 Numaralı İzlem"),
    Izlem23(23, "23 Numaralı İzlem"),
    Izlem24(24, "24 Numaralı İzlem"),
    Izlem25(25, "25 Numaralı İzlem"),
    Izlem26(26, "26 Numaralı İzlem"),
    Izlem27(27, "27 Numaralı İzlem"),
    Izlem28(28, "28 Numaralı İzlem"),
    Izlem29(29, "29 Numaralı İzlem"),
    Izlem30(30, "30 Numaralı İzlem"),
    Izlem31(31, "31 Numaralı İzlem"),
    Izlem32(32, "32 Numaralı İzlem");

    companion object {
        /**
         * Keys are distinct, so each key maps to exactly one entry, and the map is only written in
         * init.
         */
        private val map = HashMap<Int, KacinciOzellikliIzlem?>()

        init {
            for (kacinciOzellikliIzlem in KacinciOzellikliIzlem.values()) {
                map[kacinciOzellikliIzlem.key] = kacinciOzellikliIzlem
            }
        }
        /**
         * Looks up by code, not by name. valueOf(12) gives Izlem12, while 0, 33 or any other
         * unlisted value gives null, unlike the generated valueOf(String), which throws.
         */
        @JvmStatic
        fun valueOf(kacinciOzellikliIzlem: Int): KacinciOzellikliIzlem? {
            return map[kacinciOzellikliIzlem]
        }
    }
}

val KacinciOzellikliIzlem.pair: Pair<Int, String>
    get() = Pair(key, value)
