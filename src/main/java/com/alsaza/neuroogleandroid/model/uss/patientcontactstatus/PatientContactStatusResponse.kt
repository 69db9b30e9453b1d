/*
 * Reports contact only when the base success check passes and a result object came back, so a
 * successful reply without one means no contact.
 */
package com.alsaza.neuroogleandroid.model.uss.patientcontactstatus

import com.alsaza.neuroogleandroid.model.uss.baseresponse.BaseUssRestResponseForObject

class PatientContactStatusResponse : BaseUssRestResponseForObject<PatientContactStatus?>() {
    fun hasContact(): Boolean {
        return success() && sonuc != null
    }
}
