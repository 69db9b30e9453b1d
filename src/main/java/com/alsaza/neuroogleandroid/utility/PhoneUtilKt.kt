/*
 * Makes a TextView holding a phone number open the dialer on tap and the contact menu on long
 * press.
 */
package com.alsaza.neuroogleandroid.utility

import android.widget.TextView

import com.renmeno.neuroogle.utils.helper.HapticUtil

/**
 * Texts of five characters or fewer get no styling and no listeners. length() reads the current
 * text, so the number must be set before initPhone runs.
 */
private const val validLength = 5
fun TextView.initPhone(clickableSpanColor: Int? = null) {
    if (length() > validLength) {
        PhoneUtil.clickableSpan(this, clickableSpanColor)
        setOnClickListener {
            HapticUtil.small(context)
            PhoneUtil.call(this)
        }
        setOnLongClickListener {
            PhoneUtil.popupContext(this)
            true
        }
    }
}
