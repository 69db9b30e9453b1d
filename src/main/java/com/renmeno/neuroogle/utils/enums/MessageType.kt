package com.renmeno.neuroogle.utils.enums

/**
 * Type for dialog message
 */
enum class MessageType {

    /**
     * Information message
     */
    Info,

    /**
     * Question or confirmation message
     */
    Question,

    /**
     * Success message
     */
    Success,

    /**
     * Fail message
     */
    Fail,

    /**
     * Warning message
     */
    Warning,

    /**
     * Valid license
     */
    ValidLicense,

    /**
     * Invalid license
     */
    InvalidLicense,

    /**
     * Neuroogle
     */
    Neuroogle
}
