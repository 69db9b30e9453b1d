/*
 * Maps a stored string to a Theme; unmatched values give Theme.Default.
 */
package com.alsaza.neuroogleandroid.utility

fun getTheme(value: String) = when (value) {
    Theme.Light.value -> Theme.Light
    Theme.Dark.value -> Theme.Dark
    else -> Theme.Default
}
