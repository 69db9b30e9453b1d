/*
 * Distinct power-of-two codes; ExternalStorage is 1 shl 7, that is 128.
 */
package com.alsaza.neuroogleandroid.enums

enum class RequestCode(val value: Int) {
    AppUpdate(1),
    License(2),
    Announcement(4),
    Kds(8),
    Operation(16),
    SpecificWatch(32),
    Mhrs(64),
    ExternalStorage(1 shl 7)
}
