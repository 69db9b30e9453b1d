/*
 * Fragment version of the landscape check and the one-or-two column span count, read from the
 * fragment's resources.
 */
package com.alsaza.neuroogleandroid.utility.extensions.fragment

import android.content.res.Configuration.ORIENTATION_LANDSCAPE

import androidx.fragment.app.Fragment

val Fragment.isLandscape
  get() = resources.configuration.orientation == ORIENTATION_LANDSCAPE

val Fragment.spanCount
  get() = if (isLandscape) 2 else 1
