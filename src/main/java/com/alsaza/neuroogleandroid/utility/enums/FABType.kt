package com.alsaza.neuroogleandroid.utility.enums

/**
 * Look of an extended floating action button; key is the number kept in preferences. Nothing
 * stored reads as 0, SimgeYazi, so the button starts extended. Metin is what the button's own
 * toggle stores when it extends again; only Simge shrinks it to the icon.
 */
enum class FABType(val key: Int, val value: String) {
    /**
     * Keys are stored in preferences, so renumbering them changes what existing saved settings
     * mean.
     */
    SimgeYazi(0, "Simge ve Yazı"),
    Simge(1, "Simge"),
    Metin(2, "Metin"),
    ;
}
