package com.alsaza.neuroogleandroid.utility

/**
 * Checks night at a fixed latitude and longitude given in decimal degrees.
 */
fun SunriseSunset.isNightAtBDYHQ(): Boolean = isNight(39.77988365494269, 32.80821887656345)
