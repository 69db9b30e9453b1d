/*
 * Models one row of a vaccine result table as ten Element fields, each built per instance with a
 * column key and header from the Columns constants. Ordering follows the patient full-name field
 * alone: compareTo delegates to Comparators.fullnameAsc, which upper-cases both names in
 * Util.localeTR and compares them with a Collator for that locale. The Columns keys run from
 * Column0 to Column9 in field declaration order, so the same kind of field can carry a different
 * key than in PregnantWatchPerformance, where the patient id is Column1 rather than Column2.
 */
package com.alsaza.neuroogleandroid.model.uss.kds

import com.alsaza.neuroogleandroid.utility.Util
import java.text.Collator
import java.util.Locale

/**
 * USS KDS aşı sonuçlarını temsil eder.
 */
class VaccinePerformance: Comparable<VaccinePerformance> {
    @JvmField
    val asiDozu: Element = object : Element() {
        init {
            name = Columns.ASI_DOZU_AD
            header = Columns.ASI_DOZU_BASLIK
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
    val hastaTC: Element = object : Element() {
        init {
            name = Columns.HASTA_TC_AD
            header = Columns.HASTA_TC_BASLIK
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
    val hastaAdiSoyadi: Element = object : Element() {
        init {
            name = Columns.HASTA_ADI_SOYADI_AD
            header = Columns.HASTA_ADI_SOYADI_BASLIK
        }
    }
    @JvmField
    val yilAy: Element = object : Element() {
        init {
            name = Columns.YIL_AY_AD
            header = Columns.YIL_AY_BASLIK
        }
    }

    @JvmField
    val asiAdi: Element = object : Element() {
        init {
            name = Columns.ASI_ADI_AD
            header = Columns.ASI_ADI_BASLIK
        }
    }

    @JvmField
    val asiIlkTarih: Element = object : Element() {
        init {
            name = Columns.ASI_ILK_TARIH_AD
            header = Columns.ASI_ILK_TARIH_BASLIK
        }
    }

    @JvmField
    val asiYapilanTarih: Element = object : Element(){
        init {
            name = Columns.ASI_YAPILAN_TARIH_AD
            header = Columns.ASI_YAPILAN_TARIH_BASLIK
        }
    }

    @JvmField
    val asiSonTarih: Element = object : Element(){
        init {
            name = Columns.ASI_SON_TARIH_AD
            header = Columns.ASI_SON_TARIH_BASLIK
        }
    }

    /**
     * Comparison ignores dose, dates and ids; two records with names such as "mehmet" and "MEHMET"
     * become the same upper-case string and return 0.
     */
    override fun compareTo(other: VaccinePerformance): Int {
        return Comparators.fullnameAsc.compare(this, other)
    }

    /**
     * One locale and one collator are built on first use and shared by all comparisons made
     * through fullnameAsc or compareTo.
     */
    object Comparators {
        private val locale: Locale = Util.localeTR
        private val collator: Collator = Collator.getInstance(locale)
        @JvmField
        val fullnameAsc: Comparator<VaccinePerformance> =
            Comparator { p1, p2 ->
                collator.compare(
                    p1.hastaAdiSoyadi.value.uppercase(locale),
                    p2.hastaAdiSoyadi.value.uppercase(locale),
                ) }
    }

    /**
     * Column0 through Column9 are each assigned once, following the order of the fields above, and
     * each key has a matching _BASLIK header.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Columns {
        companion object {
            const val ASI_DOZU_AD = "Column0"
            const val ASI_DOZU_BASLIK = "Aşı Dozu"
            const val HEKIM_TC_AD = "Column1"
            const val HEKIM_TC_BASLIK = "Hekim Tc"
            const val HASTA_TC_AD = "Column2"
            const val HASTA_TC_BASLIK = "Hasta Tc"
            const val BIRIM_KODU_AD = "Column3"
            const val BIRIM_KODU_BASLIK = "Birim Kodu"
            const val HASTA_ADI_SOYADI_AD = "Column4"
            const val HASTA_ADI_SOYADI_BASLIK = "Hasta Adı Soyadı"
            const val YIL_AY_AD = "Column5"
            const val YIL_AY_BASLIK = "Yıl Ay"
            const val ASI_ADI_AD = "Column6"
            const val ASI_ADI_BASLIK = "Aşı Adı"
            const val ASI_ILK_TARIH_AD = "Column7"
            const val ASI_ILK_TARIH_BASLIK = "Aşı İlk Tarih"
            const val ASI_YAPILAN_TARIH_AD = "Column8"
            const val ASI_YAPILAN_TARIH_BASLIK = "Aşı Yap Tarih"
            const val ASI_SON_TARIH_AD = "Column9"
            const val ASI_SON_TARIH_BASLIK = "Aşı Son Tarih"
        }
    }
}
