package com.alsaza.neuroogleandroid.utility

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Tells day from night at a place by the sun's height above the horizon, worked out from the
 * current time with the low-precision solar formulas of the Astronomical Almanac (good to about a
 * minute of sunrise or sunset time).
 */
object SunriseSunset {

    /**
     * Height of the sun's centre at official sunrise and sunset: the half-degree disc and the
     * bending of light by the air together make it 0.833 degrees below the horizon.
     */
    private const val OFFICIAL_ALTITUDE = -0.833

    /**
     * True between official sunset and official sunrise at the latitude and longitude, given in
     * decimal degrees with north and east positive.
     */
    fun isNight(latitude: Double, longitude: Double): Boolean =
        altitude(latitude, longitude, System.currentTimeMillis()) < OFFICIAL_ALTITUDE

    // Degrees of the sun's centre above the horizon at the moment.
    private fun altitude(latitude: Double, longitude: Double, timeMillis: Long): Double {
        // Days since 1 January 2000, 12:00 UT.
        val d = timeMillis / 86_400_000.0 + 2440587.5 - 2451545.0
        val meanAnomaly = Math.toRadians(degrees(357.529 + 0.98560028 * d))
        val meanLongitude = degrees(280.459 + 0.98564736 * d)
        val eclipticLongitude = Math.toRadians(
            degrees(meanLongitude + 1.915 * sin(meanAnomaly) + 0.020 * sin(2 * meanAnomaly))
        )
        val obliquity = Math.toRadians(23.439 - 0.00000036 * d)
        val declination = asin(sin(obliquity) * sin(eclipticLongitude))
        val rightAscension = Math.toDegrees(
            atan2(cos(obliquity) * sin(eclipticLongitude), cos(eclipticLongitude))
        )
        val siderealTime = degrees(280.46061837 + 360.98564736629 * d + longitude)
        val hourAngle = Math.toRadians(siderealTime - rightAscension)
        val lat = Math.toRadians(latitude)
        return Math.toDegrees(
            asin(sin(lat) * sin(declination) + cos(lat) * cos(declination) * cos(hourAngle))
        )
    }

    // The angle brought into 0 until 360.
    private fun degrees(angle: Double): Double = ((angle % 360.0) + 360.0) % 360.0
}

/**
 * Checks night at a fixed latitude and longitude given in decimal degrees.
 */
fun SunriseSunset.isNightAtBDYHQ(): Boolean = isNight(39.77988365494269, 32.80821887656345)
