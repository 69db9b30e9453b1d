/*
 * Serializable household record keyed by familyId, with home, utility, income, education, phone
 * and medical note fields all held as nullable strings; KEY names this type.
 */
package com.alsaza.neuroogleandroid.model.localpc

import java.io.Serializable

class Family : Serializable {
    var familyId: String? = null
    var homeOpenAddress: String? = null
    var familyDefinition: String? = null
    var wcType: String? = null
    var waterType: String? = null
    var heating: String? = null
    var other: String? = null
    var income: String? = null
    var educationalStatus: String? = null
    var phone: String? = null
    var medicalNotes: String? = null

    companion object{
        const val KEY = "Family"
    }
}
