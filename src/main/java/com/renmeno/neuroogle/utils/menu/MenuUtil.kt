/*
 * Forces the action bar's overflow menu to show item icons by calling a hidden method on the menu
 * through reflection. Other feature ids, null menus and menu classes with another simple name are
 * left unchanged.
 */
package com.renmeno.neuroogle.utils.menu

import android.util.Log
import android.view.Menu

object MenuUtil {
    private val TAG = MenuUtil::class.java.simpleName

    @JvmStatic
    fun visibleIcons(featureId: Int, menu: Menu?) {
        // 108 is the AppCompat support action bar feature id
        if (108 == featureId && menu != null) {
            // Matching is by simple class name only, so a subclass with a different name is
            // skipped.
            if ("MenuBuilder" == menu.javaClass.simpleName) {
                try {
                    val method = menu.javaClass.getDeclaredMethod("setOptionalIconsVisible", java.lang.Boolean.TYPE)
                    method.isAccessible = true
                    method.invoke(menu, true)
                } catch (exception: NoSuchMethodException) {
                    exception.printStackTrace()
                    Log.e(TAG, "visibleMenuIcons: onMenuOpened: exception: ", exception)
                } catch (throwable: Exception) {
                    throwable.printStackTrace()
                    Log.e(TAG, "visibleMenuIcons: onMenuOpened: exception: ", throwable)
                    throw RuntimeException(throwable)
                }
            }
        }
    }
}
