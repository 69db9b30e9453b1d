/*
 * Exposes an option as a key-label Pair, e.g. 2 to "Hayır".
 */
@file:JvmName("SemptomGelismeDurumuKt")

package com.alsaza.neuroogleandroid.data.uss.specificwatch

fun SemptomGelismeDurumu.getPair() = key to value
