package com.alsaza.neuroogleandroid.model.uss.covid19

import com.alsaza.neuroogleandroid.model.localpc.Patient

/**
 * Representation of not vaccinated for any dose of covid19 preventative vaccine
 */
open class Covid19Unvaccinated {
    /**
     * Identity number as received; the Patient below is transient and attached separately.
     */
    var tcKimlikNo: String? = null
    /**
     * Corresponding [Patient]
     */
    @Transient
    var patient: Patient? = null
}
