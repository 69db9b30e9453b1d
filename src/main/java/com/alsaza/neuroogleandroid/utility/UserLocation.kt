/*
 * Holds a timestamp, stored as a decimal string, with optional coordinates, and converts itself to
 * and from JSON through Util.
 */
package com.alsaza.neuroogleandroid.utility

class UserLocation(time: Long, val latitude: Double?, val longitude: Double?) {
    val time: String

    init {
        this.time = time.toString()
    }

    override fun toString(): String {
        return Util.toJson(this)
    }

    companion object {
        fun fromJson(json: String): UserLocation {
            return Util.fromJson(json, UserLocation::class.java)!!
        }
    }
}
