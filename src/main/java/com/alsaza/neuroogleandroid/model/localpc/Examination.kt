/*
 * Serializable examination record for a patient; sentToMsvs starts false, and KEY is the constant
 * naming this type.
 */
package com.alsaza.neuroogleandroid.model.localpc

import java.io.Serializable

class Examination : Serializable {
    var patientId: String? = null
    var order: String? = null
    var date: String? = null
    var acceptance: String? = null
    var protocolNo: String? = null
    var sentToMsvs: Boolean = false

    companion object{
        const val KEY  = "Examination"
    }
}
