/*
 * A plain enum of six constants with no attached values, so only their names and ordinals set them
 * apart.
 */
package com.alsaza.neuroogleandroid.utility.enums

enum class Movement {
    Email,
    Address,
    Phone,
    Patient,
    Mother,
    Spouse,
    ;
}
