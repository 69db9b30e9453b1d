/*
 * Picks toast styling; Error gets white centred text on a red background.
 */
package com.renmeno.neuroogle.utils.context

enum class EnToastType {
    Info,
    Error
}
