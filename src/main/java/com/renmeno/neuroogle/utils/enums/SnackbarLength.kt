package com.renmeno.neuroogle.utils.enums

import com.google.android.material.snackbar.Snackbar

/**
 * Draw length of [Snackbar]
 *
 * @property value
 */
enum class SnackbarLength(val value: Int) {

    /**
     * Short message view time
     */
    Short(Snackbar.LENGTH_SHORT),

    /**
     * Long message view time
     */
    Long(Snackbar.LENGTH_LONG),

    /**
     * Explicit, non-expiring duration
     */
    Indefinite(Snackbar.LENGTH_INDEFINITE)
}
