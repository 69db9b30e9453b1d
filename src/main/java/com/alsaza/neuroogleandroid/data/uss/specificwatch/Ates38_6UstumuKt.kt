/*
 * Extension exposing an entry's key and value as a new Pair.
 */
@file:JvmName("Ates38_6UstumuKt")

package com.alsaza.neuroogleandroid.data.uss.specificwatch

val Ates38_6Ustumu.pair: Pair<Int, String>
    get() = Pair(this.key, this.value)
