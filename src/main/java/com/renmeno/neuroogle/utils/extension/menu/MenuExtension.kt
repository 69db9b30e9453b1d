/*
 * Passes the menu and featureId on to MenuUtil.visibleIcons.
 */
package com.renmeno.neuroogle.utils.extension.menu

import android.view.Menu
import com.renmeno.neuroogle.utils.menu.MenuUtil

fun Menu.visibleIcons(featureId: Int) {
    MenuUtil.visibleIcons(featureId, this)
}
