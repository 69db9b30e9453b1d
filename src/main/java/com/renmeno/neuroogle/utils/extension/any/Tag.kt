package com.renmeno.neuroogle.utils.extension.any

/**
 * Log tag of the receiver: its runtime class's simple name, so a companion object gives
 * "Companion" and an anonymous object gives an empty string.
 */
val Any.TAG: String
    get() = javaClass.simpleName
