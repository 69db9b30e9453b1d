package com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram

import com.alsaza.neuroogleandroid.model.localpc.Patient

/**
 * Representation of a patient's chronic disease programs
 */
class DiseaseInformationListPositivePerformance {
    var tcKimlikNo: String? = null
    /**
     * May be null or empty; each program's transient fields are not filled by parsing.
     */
    var kronikHastalikProgrami: Array<ChronicDiseaseProgram>? = null

    /**
     * Tells if children are expanded or not
     */
    @Transient
    var expanded = true
    /**
     * Corresponding [Patient]
     */
    @Transient
    var patient: Patient? = null
}
