/*
 * Serializable diagnosis row for a patient; mainDiagnosis defaults to false, and KEY is the
 * constant naming this type.
 */
package com.alsaza.neuroogleandroid.model.localpc

import java.io.Serializable

class Diagnosis : Serializable {
    var patientId: String? = null
    var order: String? = null
    var icd: String? = null
    var name: String? = null
    var acceptance: String? = null
    var mainDiagnosis: Boolean = false

    companion object{
        const val KEY = "Diagnosis"
    }
}
