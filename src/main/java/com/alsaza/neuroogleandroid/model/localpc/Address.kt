/*
 * Mutable holder for a patient's address parts, with toString building a single-line display
 * string.
 */
package com.alsaza.neuroogleandroid.model.localpc

class Address {
    var explanation: String? = null
    var patientId: String? = null
    var addressType: String? = null
    var addressLevel: String? = null
    var neighborhoodText: String? = null
    var csbmText: String? = null
    var outerDoor: String? = null
    var interiorDoor: String? = null
    var districtText: String? = null
    var provinceText: String? = null
    var villageText: String? = null
    var burgText: String? = null

    /**
     * Output reads "neighborhood csbm outer/inner - district/province"; null parts print as
     * "null", and explanation, type, level, village and burg are left out.
     */
    override fun toString(): String {
        return String.format(
            "%s %s %s/%s - %s/%s",
            neighborhoodText,
            csbmText,
            outerDoor,
            interiorDoor,
            districtText,
            provinceText
        )
    }
}
