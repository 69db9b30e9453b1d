package com.alsaza.neuroogleandroid.model.uss.cancerscreening

import com.alsaza.neuroogleandroid.model.localpc.Patient

/**
 * Representation of base cancer screening
 */
abstract class BaseCancerScreening(
) {
    /**
     * TC kimlik no
     */
    var tcKimlikNo: String? = null
    /**
     * Planlanan tarama tarihi
     */
    var planlananTaramaTarihi: String? = null
    /**
     * Corresponding [Patient]
     */
    @Transient
    var patient: Patient? = null
}
