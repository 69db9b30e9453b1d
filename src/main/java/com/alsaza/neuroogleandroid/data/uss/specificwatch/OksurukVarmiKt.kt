/*
 * Exposes an option as a key-label Pair, e.g. 1 to "Evet".
 */
@file:JvmName("OksurukVarmiKt")

package com.alsaza.neuroogleandroid.data.uss.specificwatch

fun OksurukVarmi.getPair() = key to value
