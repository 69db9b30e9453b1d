/*
 * Mutable contact entry for a patient, holding type and subType next to typeName and subTypeName.
 */
package com.alsaza.neuroogleandroid.model.localpc

class Contact {
    var type: String? = null
    var subType: String? = null
    var value: String? = null
    var patientId: String? = null
    var relationship: String? = null
    var explanation: String? = null
    var typeName: String? = null
    var subTypeName: String? = null
}
