package com.renmeno.neuroogle.utils.extension.activity

import android.app.Activity
import com.renmeno.neuroogle.utils.enums.SoftInputMode
import com.renmeno.neuroogle.utils.softinput.SoftInputUtil

/**
 * Toggle the soft input to the given state.
 *
 * @param mode The [SoftInputMode] to toggle to.
 */
fun Activity.toggleSoftInput(mode: SoftInputMode) {
    // The change of state is handed to SoftInputUtil with this activity as the context, so it acts
    // on this activity's window.
    SoftInputUtil.toggleSoftInput(this, mode)
}

fun Activity.hideSoftInput() {
    SoftInputUtil.hideSoftInput(this)
}
