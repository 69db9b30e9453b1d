/*
 * Serializable title and body, with string key constants for the whole object and for each field.
 */
package com.alsaza.neuroogleandroid.model

import java.io.Serializable

class NFirebaseNotification(
    var title: String? = null,
    var body: String? = null
    )
    : Serializable {
    companion object{
        const val KEY = "KEY_NeuroogleFirebaseNotification"
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
    }
}
