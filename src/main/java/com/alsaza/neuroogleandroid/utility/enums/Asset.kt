/*
 * Lists asset file names as enum entries, so callers name an asset by its constant and read
 * filename instead of repeating the string.
 */
package com.alsaza.neuroogleandroid.utility.enums

/**
 * Define assets.
 *
 * @property filename to access asset
 *
 */
enum class Asset(val filename: String) {

    ChangeSet                   ("change_set.txt"),
    ChangeSetWithVersionCodes   ("change_set_with_version_codes.txt"),
    MobileProtocolInfo          ("mobile_protocol_info.txt"),
    SpecificWatchProcessFinish  ("specific_watch_process_finish.txt");
}
