/*
 * Enumerates the kinds of background task, referenced by name.
 */
package com.alsaza.neuroogleandroid.model.backgroundtask

enum class BackgroundTask {
    License,
    Announcement,
    Kds,
    SpecificWatch,
    Mhrs,
    Operation
}
