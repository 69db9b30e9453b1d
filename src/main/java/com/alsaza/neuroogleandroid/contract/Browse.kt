/*
 * Source-retained annotation whose companion holds one string constant, KEY.
 */
package com.alsaza.neuroogleandroid.contract

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class Browse {
    companion object {
        const val KEY = "link"
    }
}
