/*
 * Pairs each connection kind with a fixed int: Pc is 0 and Kiosk is 1.
 */
package com.alsaza.neuroogleandroid.utility.enums

enum class ConnectionType(val value: Int) {
    Pc          (0),
    Kiosk       (1),
    ;
}
