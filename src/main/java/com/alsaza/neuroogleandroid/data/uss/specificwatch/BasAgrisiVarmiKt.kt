/*
 * Extension building a fresh Pair of key and value per access.
 */
@file:JvmName("BasAgrisiVarmiKt")

package com.alsaza.neuroogleandroid.data.uss.specificwatch

val BasAgrisiVarmi.pair: Pair<Int, String>
    get() = Pair(this.key, this.value)
