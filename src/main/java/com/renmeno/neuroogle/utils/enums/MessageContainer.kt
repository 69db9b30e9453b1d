package com.renmeno.neuroogle.utils.enums

/**
 * Message container types
 */
enum class MessageContainer {

    /**
     * Contains the message via [AlertDialog]
     */
    Dialog,

    /**
     * Contains the message via [Snackbar]
     */
    Snackbar
}
