/*
 * Mutable appointment record keyed by id and patientId, with date and time as separate strings and
 * synced starting false.
 */
package com.alsaza.neuroogleandroid.model.localpc

class Appointment {
    var id: String? = null

    var patientId: String? = null
    var fullName: String? = null
    var type: String? = null
    var typeName: String? = null
    var date: String? = null
    var time: String? = null
    var familyPhysicianCode: String? = null
    var note: String? = null
    var synced: Boolean = false
}
