/*
 * Pairs a person with a vaccine calendar; Gson fills kisi from the JSON key hasta.
 */
package com.alsaza.neuroogleandroid.model.uss.vaccine

import com.google.gson.annotations.SerializedName

class IndividualVaccineCalendar {
    @SerializedName("asiTakvimi")
    var asiTakvimi: Array<VaccineCalendar>? = null

    @SerializedName("hasta")
    var kisi: Individual? = null

}
