package com.alsaza.neuroogleandroid.model.uss.chronicdiagnosis

/**
 * Representation of a chronic diagnosis
 */
class ChronicDiagnosis {
    /**
     * Diagnosis text as received; may be null when absent.
     */
    var tani: String? = null
}
