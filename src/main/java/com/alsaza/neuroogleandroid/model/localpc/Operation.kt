/*
 * Operation record tying an appointment and patient id to dates, patient name, birth date and age,
 * all held as nullable strings.
 */
package com.alsaza.neuroogleandroid.model.localpc

class Operation {
    var appointment: String? = null

    var patientId: String? = null

    var registered: String? = null
    var operationDate: String? = null
    var patientFullName: String? = null

    var patientBirthDate: String? = null
    var patientAge: String? = null
}
