/*
 * Callbacks for the three stages of an SQL sync: before it starts, as it progresses, and when it
 * ends.
 */
package com.alsaza.neuroogleandroid.sync

interface ISqlSync {
    fun onPreSqlSync()
    fun onProgressSqlSync(title: String?, message: String?)
    fun onPostSqlSync(
        success: Boolean,
        title: String?,
        message: String?
    )
}
