/*
 * Distinct power-of-two ids; Firebase is 1 shl 10, that is 1024.
 */
package com.alsaza.neuroogleandroid.enums

enum class NotificationId(val value: Int) {
    License(1),
    Announcement(2),
    Kds(4),
    Operation(8),
    Mhrs(16),
    SpecificWatch(32),
    Firebase(1 shl 10)
}
