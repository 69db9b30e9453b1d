/*
 * Holds inclusive duration and patient-count bounds, with defaults, and checks values against
 * whichever bounds are current.
 */
package com.alsaza.neuroogleandroid.activity.uss.mhrs

open class RuleBase(
    open val minDuration: Int = 10,
    open val maxDuration: Int = 60,
    open val minPatientCount: Int = 1,
    open val maxPatientCount: Int = 60,
    val interval: Int = 30
) {

    fun validDuration(duration: Int): Boolean {
        // Both ends count: with the defaults, 10 and 60 pass but 61 fails.
        return duration in minDuration..maxDuration
    }

    fun validPatientCount(patientCount: Int): Boolean {
        return patientCount in minPatientCount..maxPatientCount
    }
}
