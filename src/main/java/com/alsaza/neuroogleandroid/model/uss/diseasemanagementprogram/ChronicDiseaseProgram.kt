package com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram

import com.alsaza.neuroogleandroid.model.localpc.Patient

/**
 * Class that represents the chronic disease program
 */
class ChronicDiseaseProgram {
    /**
     * Marked transient, so serializers honouring the modifier neither read nor write it, and it
     * stays null unless set in code.
     */
    @Transient
    var tcKimlikNo: String? = null

    /**
     * Takip türü
     */
    var takipTipi: Int? = null
    /**
     * Kronik hastalık türü
     */
    var kronikHastalikTuru: Int? = null
    /**
     * Planlanan tarih
     */
    var planlananTarih: String? = null

    /**
     * Patient
     */
    @Transient
    var patient: Patient? = null
}
