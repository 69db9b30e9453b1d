/*
 * Turns a TextView into an address link: a tap opens it and a long press shows the copy menu. This
 * happens only if its text is longer than five characters when called.
 */
@file:JvmName("AddressUtilKt")

package com.alsaza.neuroogleandroid.utility

import android.widget.TextView
import com.renmeno.neuroogle.utils.extension.textview.clickableSpan

private const val validLength = 5

fun TextView.initAddress() {
    if (this.length() > validLength) {
        this.clickableSpan()
        this.setOnClickListener { AddressUtil.open(this) }
        this.setOnLongClickListener { AddressUtil.popupContext(this); return@setOnLongClickListener true }
    }
}
