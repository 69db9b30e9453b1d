/*
 * Sets the window's navigation bar colour to the colorPrimaryDark resource, only on Lollipop or
 * later and only when the activity has a window.
 */
package com.renmeno.neuroogle.utils.extension.activity

import android.app.Activity
import android.os.Build
import androidx.core.content.ContextCompat
import com.renmeno.neuroogle.utils.R

/** 将系统虚拟导航键颜色修改成 Neuroogle 原有的颜色 */
fun Activity.navigationBarNeuroogleColor() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
    }
}
