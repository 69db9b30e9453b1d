/*
 * Child watch report that adds an integer watch code to the shared watch dates and provides a sort
 * order: uppercased patient name first, then first watch date text.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

import com.google.gson.annotations.SerializedName

class ChildWatchReport : BaseWatchReport() {

    @SerializedName("cizleM_KODU")
    var izlemKodu: Int? = null

    private object Comparators {
        /**
         * Uppercases with the shared locale before collating, so letter case never changes the
         * order.
         */
        val fullnameAsc: Comparator<ChildWatchReport> = Comparator { o0, o1 ->
            BaseReportInfo.collator.compare(
                o0.hastaAdSoyad?.toUpperCase(BaseReportInfo.locale),
                o1.hastaAdSoyad?.toUpperCase(BaseReportInfo.locale)
            )
        }

        val watchFirstDateNameAsc: Comparator<ChildWatchReport> = Comparator { o0, o1 ->
            BaseReportInfo.collator.compare(
                o0.izlemIlkTarih?.toUpperCase(BaseReportInfo.locale),
                o1.izlemIlkTarih?.toUpperCase(BaseReportInfo.locale)
            )
        }
    }

    companion object {
        /**
         * Each read builds a new combined comparator, and equal names fall through to the
         * first-date comparison.
         */
        val comparator: Comparator<ChildWatchReport>
            get() = Comparators.fullnameAsc.then(Comparators.watchFirstDateNameAsc)
    }

}
