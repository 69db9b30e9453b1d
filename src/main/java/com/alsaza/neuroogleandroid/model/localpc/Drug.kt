/*
 * Serializable drug entry for a patient, with every quantity, usage and period held as nullable
 * strings rather than numbers; KEY is the constant naming this type.
 */
package com.alsaza.neuroogleandroid.model.localpc

import java.io.Serializable

class Drug : Serializable {
    var patientId: String? = null
    var order: String? = null
    var name: String? = null
    var piece: String? = null
    var usage: String? = null
    var usagePiece: String? = null
    var period: String? = null
    var periodUnit: String? = null
    var acceptance: String? = null

    companion object{
        const val KEY = "Drug"
    }
}
