/*
 * Models one baby follow-up row and adds a watch code, reached through an explicit getter and
 * setter, to the shared watch fields. Its comparator sorts by patient name and breaks ties by the
 * first watch date, which it compares as upper-cased text in collator order.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

import com.google.gson.annotations.SerializedName

import java.util.Comparator

class BabyWatchReport : BaseWatchReport() {
    @SerializedName("bizleM_KODU")
    private var izlemKodu: Int? = null
    fun getIzlemKodu(): Int? {
        return izlemKodu
    }

    fun setIzlemKodu(izlemKodu: Int?) {
        this.izlemKodu = izlemKodu
    }

    private object Comparators {
        /**
         * A null name becomes an empty string here, so rows without a name sort before named rows.
         */
        val fullnameAsc: Comparator<BabyWatchReport> = Comparator { o0, o1 -> BaseReportInfo.collator.compare(o0.hastaAdSoyad?.uppercase(BaseReportInfo.locale) ?: "", o1.hastaAdSoyad?.uppercase(BaseReportInfo.locale) ?: "") }
        val watchFirstDateNameAsc: Comparator<BabyWatchReport> = Comparator { o0, o1 -> BaseReportInfo.collator.compare(o0.izlemIlkTarih?.uppercase(BaseReportInfo.locale), o1.izlemIlkTarih?.uppercase(BaseReportInfo.locale)) }
    }

    companion object {
        val comparator: Comparator<BabyWatchReport>
            get() = Comparators.fullnameAsc.then(Comparators.watchFirstDateNameAsc)
    }
}
