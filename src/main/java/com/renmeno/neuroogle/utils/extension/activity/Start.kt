package com.renmeno.neuroogle.utils.extension.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat

/**
 * try to open another activity
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
fun Activity.startActivityForResultWithTransition(intent: Intent, requestCode: Int) = ActivityCompat.startActivityForResult(this, intent, requestCode, this.transitionAnimationBundle)
