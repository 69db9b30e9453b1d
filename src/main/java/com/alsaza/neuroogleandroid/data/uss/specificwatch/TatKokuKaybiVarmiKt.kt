/*
 * Exposes an option as a key-label Pair, e.g. -1 to "Seçin".
 */
@file:JvmName("TatKokuKaybiVarmiKt")

package com.alsaza.neuroogleandroid.data.uss.specificwatch

fun TatKokuKaybiVarmi.getPair() = key to value
