/*
 * Activity helpers that pass navigation bar colouring to UiUtil and derive a list span count from
 * the orientation.
 */
package com.alsaza.neuroogleandroid.utility.extensions.activity

import android.app.Activity
import android.content.res.Configuration.ORIENTATION_LANDSCAPE

import com.alsaza.neuroogleandroid.utility.UiUtil

fun Activity.navigationBarNeuroogleColor() = UiUtil.navigationBarNeuroogleColor(this)


val Activity.isLandscape
  get() = resources.configuration.orientation == ORIENTATION_LANDSCAPE

/**
 * Landscape gives two columns; portrait and any other orientation give one.
 */
val Activity.spanCount
  get() = if (isLandscape) 2 else 1
