package com.renmeno.neuroogle.utils.enums

/**
 * Soft input mode for showing, and hiding keyboard
 */
enum class SoftInputMode {

    /**
     * Hide the soft input
     */
    Hide,

    /**
     * Show the soft input
     */
    Show
}
