/*
 * Models one row of a pregnant-watch result table as ten Element fields, each created per instance
 * with a column key and a display header taken from the Columns constants. Records order
 * themselves by the patient full-name field: compareTo hands off to Comparators.fullnameAsc, which
 * upper-cases both names in Util.localeTR and compares them with a Collator for that same locale.
 * Columns gives each field a key from Column0 to Column9, numbered in the order the fields are
 * declared, plus the header text shown for it.
 */
package com.alsaza.neuroogleandroid.model.uss.kds

import com.alsaza.neuroogleandroid.utility.Util
import java.text.Collator
import java.util.Locale

/**
 * USS KDS gebe izlem sonuçlarını temsil eder.
 */
class PregnantWatchPerformance: Comparable<PregnantWatchPerformance> {
    @JvmField
    val gebeSonAdetTarihi: Element = object : Element() {
        init {
            name = Columns.GEBE_SON_ADET_TARIHI_AD
            header = Columns.GEBE_SON_ADET_TARIHI_BASLIK
        }
    }
    @JvmField
    val hastaTC: Element = object : Element() {
        init {
            name = Columns.HASTA_TC_AD
            header = Columns.HASTA_TC_BASLIK
        }
    }
    @JvmField
    val hastaAdiSoyadi: Element = object : Element() {
        init {
            name = Columns.HASTA_ADI_SOYADI_AD
            header = Columns.HASTA_ADI_SOYADI_BASLIK
        }
    }
    @JvmField
    val gebelikSonlanmaTarihi: Element = object : Element() {
        init {
            name = Columns.GEBE_SON_TARIH_AD
            header = Columns.GEBE_SON_TARIH_BASLIK
        }
    }
    @JvmField
    val izlemIlkTarih: Element = object : Element() {
        init {
            name = Columns.IZLEM_ILK_TARIH_AD
            header = Columns.IZLEM_ILK_TARIH_BASLIK
        }
    }
    @JvmField
    val izlemYapilanTarih: Element = object : Element() {
        init {
            name = Columns.IZLEM_YAPILAN_TARIH_AD
            header = Columns.IZLEM_YAPILAN_TARIH_BASLIK
        }
    }
    @JvmField
    val izlemSonTarih: Element = object : Element() {
        init {
            name = Columns.IZLEM_SON_TARIH_AD
            header = Columns.IZLEM_SON_TARIH_BASLIK
        }
    }
    @JvmField
    val birimKodu: Element = object : Element() {
        init {
            name = Columns.BIRIM_KODU_AD
            header = Columns.BIRIM_KODU_BASLIK
        }
    }
    @JvmField
    val hekimTC: Element = object : Element() {
        init {
            name = Columns.HEKIM_TC_AD
            header = Columns.HEKIM_TC_BASLIK
        }
    }
    @JvmField
    val yilAy: Element = object : Element() {
        init {
            name = Columns.YIL_AY_AD
            header = Columns.YIL_AY_BASLIK
        }
    }

    /**
     * Only the full-name value decides the order, so two records whose names differ only in letter
     * case, such as "ayşe" and "AYŞE", upper-case to the same string and compare as 0 whatever
     * their other fields hold.
     */
    override fun compareTo(other: PregnantWatchPerformance): Int {
        return Comparators.fullnameAsc.compare(this, other)
    }

    /**
     * The locale and collator are created once, when the object is first used, and are shared by
     * every comparison; upper-casing both names before collating removes case differences from the
     * result.
     */
    object Comparators {
        private val locale: Locale = Util.localeTR
        private val collator: Collator = Collator.getInstance(locale)
        @JvmField
        val fullnameAsc: Comparator<PregnantWatchPerformance> =
            Comparator { p1, p2 ->
                collator.compare(
                    p1.hastaAdiSoyadi.value.uppercase(locale),
                    p2.hastaAdiSoyadi.value.uppercase(locale),
                ) }
    }

    /**
     * Each field pairs an _AD key with a _BASLIK header, and the keys Column0 through Column9 are
     * each used exactly once.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Columns {
        companion object {
            const val GEBE_SON_ADET_TARIHI_AD = "Column0"
            const val GEBE_SON_ADET_TARIHI_BASLIK = "Gebe Son Adet Tarihi"
            const val HASTA_TC_AD = "Column1"
            const val HASTA_TC_BASLIK = "Hasta Tc"
            const val HASTA_ADI_SOYADI_AD = "Column2"
            const val HASTA_ADI_SOYADI_BASLIK = "Hasta Adı Soyadı"
            const val GEBE_SON_TARIH_AD = "Column3"
            const val GEBE_SON_TARIH_BASLIK = "Gebe Son Tarih"
            const val IZLEM_ILK_TARIH_AD = "Column4"
            const val IZLEM_ILK_TARIH_BASLIK = "İzlem İlk Tarih"
            const val IZLEM_YAPILAN_TARIH_AD = "Column5"
            const val IZLEM_YAPILAN_TARIH_BASLIK = "İzlem Yap Tarih"
            const val IZLEM_SON_TARIH_AD = "Column6"
            const val IZLEM_SON_TARIH_BASLIK = "İzlem Son Tarih"
            const val BIRIM_KODU_AD = "Column7"
            const val BIRIM_KODU_BASLIK = "Birim Kodu"
            const val HEKIM_TC_AD = "Column8"
            const val HEKIM_TC_BASLIK = "Hekim Tc"
            const val YIL_AY_AD = "Column9"
            const val YIL_AY_BASLIK = "Yıl Ay"
        }
    }
}
