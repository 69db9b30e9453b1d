/*
 * Root of the report models, carrying the unit code, physician ID and period code, plus sorting
 * helpers that every report comparator uses.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.annotations.SerializedName

import java.text.Collator
import java.util.Locale

abstract class BaseReportInfo {
    @SerializedName("biriM_KODU")
    var birimKodu: String? = null

    @SerializedName("hekiM_TC")
    var hekimTc: String? = null

    @SerializedName("zamanaY_KODU")
    var zamanAyKodu: Int? = null

    companion object {
        /**
         * Placeholder date text; isDone treats a done date equal to this value as not done.
         */
        const val DEFAULT_DATE = "0001-01-01T00:00:00"
        val locale: Locale
            get() = Util.localeTR
        /**
         * This is a getter, so each access returns a new Collator for Util.localeTR.
         */
        val collator: Collator
            get() = Collator.getInstance(locale)
    }
}
