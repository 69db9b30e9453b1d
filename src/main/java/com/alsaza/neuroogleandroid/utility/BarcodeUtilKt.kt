/*
 * True on API 21 (Lollipop) or newer, read again on each access.
 */
@file:JvmName("BarcodeUtilKt")

package com.alsaza.neuroogleandroid.utility

import android.os.Build

internal val atLeastLollipop: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
