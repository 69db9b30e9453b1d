package com.alsaza.neuroogleandroid.utility.constants

/**
 * Define key constants for object serialization.
 */
internal object SerializationKey {

    /**
     * Stored key string; renaming it leaves data written under the old key unreadable.
     */
    const val KEY_DATE = "KEY_DATE"
}
