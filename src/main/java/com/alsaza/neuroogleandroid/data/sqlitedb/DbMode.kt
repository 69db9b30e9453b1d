/*
 * Two-value enum distinguishing read from write database access.
 */
package com.alsaza.neuroogleandroid.data.sqlitedb

enum class DbMode {
    Read,
    Write
}
