package com.alsaza.neuroogleandroid.activity.uss.mhrs

/**
 * Mutable bounds plus the values being checked.
 */
class Rule(
    override var minDuration: Int,
    override var maxDuration: Int,
    override var minPatientCount: Int,
    override var maxPatientCount: Int,
    var duration: Int,
    var patientCount: Int
) : RuleBase() {

    // Evaluated once, against the bounds given at construction
    val validDuration: Boolean = validDuration(duration)

    /**
     * Computed at construction, so setBounds or changing duration or patientCount later leaves
     * both flags stale.
     */
    val validPatientCount: Boolean = validPatientCount(patientCount)

    /**
     * Copies only the four bounds; interval, duration and patientCount stay as they are.
     */
    fun setBounds(rule: RuleBase) {
        this.minDuration = rule.minDuration
        this.maxDuration = rule.maxDuration
        this.minPatientCount = rule.minPatientCount
        this.maxPatientCount = rule.maxPatientCount
    }

    override fun toString(): String {
        return """{
            |minDuration: $minDuration,
            |maxDuration: $maxDuration,
            |minPatientCount: $minPatientCount,
            |maxPatientCount: $maxPatientCount,
            |duration: $duration,
            |patientCount: $patientCount
        |}""".trimMargin()
    }

}
