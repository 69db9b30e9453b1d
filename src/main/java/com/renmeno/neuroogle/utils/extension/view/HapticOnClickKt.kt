/*
 * Each click first fires HapticUtil.small, then the listener, then the callback. Either of the
 * last two may be null.
 */
package com.renmeno.neuroogle.utils.extension.view

import android.view.View

import com.renmeno.neuroogle.utils.helper.HapticUtil

fun View.setOnHapticClickListener(listener: View.OnClickListener? = null, callback: ((View) -> Unit)? = null) {
    setOnClickListener {
        HapticUtil.small(context)
        listener?.onClick(this)
        callback?.invoke(this)
    }
}
