package com.alsaza.neuroogleandroid.utility.enums

/**
 * Dialog types for showing alerts or messages to users.
 */
enum class Type {
    /**
     * Dialog kind selects how an alert is presented; ValidLicense and InvalidLicense are used for
     * license check results.
     */
    Info,
    Question,
    Success,
    Fail,
    Warning,
    ValidLicense,
    InvalidLicense,
    Neuroogle,
    ;
}
