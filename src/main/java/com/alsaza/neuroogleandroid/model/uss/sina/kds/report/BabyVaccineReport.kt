/*
 * Models one vaccine entry for a patient, with dose, code, type and first, last and done dates,
 * each mapped from a reply key named by SerializedName. Its comparator orders entries by patient
 * name and then by vaccine name. Both names are upper-cased in the shared locale and compared with
 * the shared collator.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

import com.google.gson.annotations.SerializedName

import java.util.Comparator

class BabyVaccineReport : BaseReport() {
    @SerializedName("asI_ADI")
    var asiAdi: String? = null

    @SerializedName("asI_DOZU")
    val asiDozu: Int? = null

    @SerializedName("asI_ILK_TARIH")
    var asiIlkTarih: String? = null

    @SerializedName("asI_KODU")
    var asiKodu: Int? = null

    @SerializedName("asI_SON_TARIH")
    var asiSonTarih: String? = null

    @SerializedName("asI_YAP_TARIH")
    var asiYapilanTarih: String? = null

    @SerializedName("asiturU_KODU")
    var asiTuruKodu: Int? = null

    private object Comparators {
        val fullnameAsc: Comparator<BabyVaccineReport> = Comparator { o0, o1 ->
            BaseReportInfo.collator.compare(
                o0.hastaAdSoyad?.uppercase(BaseReportInfo.locale),
                o1.hastaAdSoyad?.uppercase(
                    BaseReportInfo.locale
                )
            )
        }
        val vaccineNameAsc: Comparator<BabyVaccineReport> = Comparator { o0, o1 ->
            BaseReportInfo.collator.compare(
                o0.asiAdi?.uppercase(BaseReportInfo.locale),
                o1.asiAdi?.uppercase(
                    BaseReportInfo.locale
                )
            )
        }
    }

    companion object {
        /**
         * This is a getter, so each read builds a new chain. Vaccine name only breaks ties between
         * equal patient names, e.g. two rows for the same patient are ordered by vaccine.
         */
        val comparator: Comparator<BabyVaccineReport>
            get() = Comparators.fullnameAsc.then(Comparators.vaccineNameAsc)
    }
}
