/*
 * Gson-mapped report row that adds a watch code and two date strings to BaseWatchReport under
 * their own JSON keys. Its comparator chains three private comparators: patient name, then first
 * watch date, then watch code, with text keys uppercased by locale and ordered by collator.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

import com.google.gson.annotations.SerializedName

class PostpartumWatchReport : BaseWatchReport() {

    @SerializedName("lizleM_KODU")
    var izlemKodu: Int? = null

    @SerializedName("sonadettarihi")
    var sonAdetTarihi: String? = null

    @SerializedName("gebeliksonlanmatarihi")
    var gebeSonlanmaTarihi: String? = null

    companion object {
        /**
         * Builds a new chain on each access. A later comparator is consulted only when all earlier
         * ones return zero.
         */
        val comparator: Comparator<PostpartumWatchReport>
            get() = Comparators.fullnameAsc then
                    Comparators.watchFirstDateNameAsc then
                    Comparators.watchCodeAsc
    }

    private object Comparators {
        val fullnameAsc: Comparator<PostpartumWatchReport> =
            Comparator { o0, o1 ->
                val o0Name = o0.hastaAdSoyad?.uppercase(locale)
                val o1Name = o1.hastaAdSoyad?.uppercase(locale)
                collator.compare(o0Name, o1Name)
            }

        val watchFirstDateNameAsc: Comparator<PostpartumWatchReport> =
            Comparator { o0, o1 ->
                val o0Date = o0.izlemIlkTarih?.uppercase(locale)
                val o1Date = o1.izlemIlkTarih?.uppercase(locale)
                collator.compare(o0Date, o1Date)
            }

        val watchCodeAsc: Comparator<PostpartumWatchReport> =
            Comparator { o0, o1 ->
                val o0Code = o0.izlemKodu.toString()
                val o1Code = o1.izlemKodu.toString()
                collator.compare(o0Code, o1Code)
            }

    }

}
