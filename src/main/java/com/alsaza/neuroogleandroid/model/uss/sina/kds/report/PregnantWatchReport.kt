/*
 * Gson-mapped report row that adds a watch code and two date strings to BaseWatchReport. Its
 * comparator orders rows by patient name and then by first watch date.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

import com.google.gson.annotations.SerializedName

class PregnantWatchReport : BaseWatchReport() {

    @SerializedName("gizleM_KODU")
    var izlemKodu: Int? = null

    @SerializedName("gebE_SON_ADET_TARIHI")
    var sonAdetTarihi: String? = null

    @SerializedName("gebE_SON_TARIH")
    var gebeSonlanmaTarihi: String? = null

    companion object {
        /**
         * izlemKodu is not a tie-breaker here, so rows equal on name and date compare as zero.
         */
        val comparator: Comparator<PregnantWatchReport>
            get() = Comparators.fullnameAsc then
                    Comparators.watchFirstDateNameAsc
    }

    private object Comparators {

        val fullnameAsc: Comparator<PregnantWatchReport> =
            Comparator { o0, o1 ->
                val o0Name = o0.hastaAdSoyad?.uppercase(locale)
                val o1Name = o1.hastaAdSoyad?.uppercase(locale)
                collator.compare(o0Name, o1Name)
            }

        val watchFirstDateNameAsc: Comparator<PregnantWatchReport> =
            Comparator { o0, o1 ->
                val o0Date = o0.izlemIlkTarih?.uppercase(locale) ?: ""
                val o1Date = o1.izlemIlkTarih?.uppercase(locale) ?: ""
                collator.compare(o0Date, o1Date)
            }

    }

}
