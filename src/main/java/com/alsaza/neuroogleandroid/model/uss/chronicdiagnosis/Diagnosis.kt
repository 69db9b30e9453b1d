package com.alsaza.neuroogleandroid.model.uss.chronicdiagnosis

/**
 * Representation of a diagnosis
 */
class Diagnosis {
    @JvmField
    var kod: String? = null
    @JvmField
    var ad: String? = null
}
