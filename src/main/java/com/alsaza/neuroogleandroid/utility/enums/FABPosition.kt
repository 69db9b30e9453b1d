package com.alsaza.neuroogleandroid.utility.enums

/**
 * Side of the screen for a floating action button; key is the number kept in preferences, and 0,
 * read when nothing is stored, is the right side.
 */
enum class FABPosition(val key: Int, val value: String) {
    /**
     * Keys are what preferences hold; renumbering them changes every saved position.
     */
    Sag(0, "Sağ"),
    Sol(1, "Sol"),
    ;
}
