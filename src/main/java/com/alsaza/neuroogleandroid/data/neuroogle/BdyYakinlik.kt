/*
 * Relationship kinds pairing consecutive codes 1 through 16 with display labels, plus Invalid at
 * -1, a value outside that range.
 */
package com.alsaza.neuroogleandroid.data.neuroogle

enum class BdyYakinlik(val kodu: Int, val adi: String) {
    Invalid(-1, "Invalid Relationship Type"),
    Kendi(1,"Kendi"),
    Anne(2,"Anne"),
    Baba(3,"Baba"),
    Yakin(4,"Yakını"),
    Komsu(5,"Komşusu"),
    Es(6,"Eşi"),
    Ogul(7,"Oğlu"),
    Kiz(8,"Kızı"),
    Kardes(9,"Kardeş"),
    Hala(10,"Hala"),
    Dayi(11,"Dayı"),
    Teyze(12,"Teyze"),
    BuyukBaba(13,"Büyükbaba"),
    AnneAnne(14,"Anneanne"),
    BabaAnne(15,"Babaanne"),
    Arkadas(16,"Arkadaş"),
}
