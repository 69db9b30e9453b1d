/*
 * Dated note for a patient, with a synced flag that starts false.
 */
package com.alsaza.neuroogleandroid.model.localpc

class Note {
    var id: String? = null

    var patientId: String? = null
    var date: String? = null
    var value: String? = null
    var synced: Boolean = false
}
