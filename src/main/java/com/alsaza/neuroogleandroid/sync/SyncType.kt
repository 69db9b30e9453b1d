/*
 * Names the categories of data that can be synchronized.
 */
package com.alsaza.neuroogleandroid.sync

enum class SyncType {
    Patient,
    Family,
    Appointment,
    Operation
}
