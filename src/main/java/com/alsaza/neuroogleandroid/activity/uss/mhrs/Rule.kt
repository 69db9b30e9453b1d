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

    // Evaluated on each read, against the current bounds
    val validDuration: Boolean get() = validDuration(duration)

    /**
     * Computed on each read, so setBounds or changing duration or patientCount is always taken
     * into account.
     */
    val validPatientCount: Boolean get() = validPatientCount(patientCount)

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
