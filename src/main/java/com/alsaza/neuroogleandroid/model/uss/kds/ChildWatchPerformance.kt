/*
 * Models one row of the child-watch performance table as eight Element cells. Each cell is
 * pre-labelled with a ColumnN name and a Turkish header from Columns, and its value is left empty
 * to be filled later. Comparing rows goes through Comparators.fullnameAsc, so sorted rows follow
 * the patient full name under Turkish collation.
 */
package com.alsaza.neuroogleandroid.model.uss.kds

import com.alsaza.neuroogleandroid.utility.Util

import java.text.Collator
import java.util.Comparator

class ChildWatchPerformance : Comparable<ChildWatchPerformance> {

    /**
     * Every row builds fresh anonymous Element instances, so cell values are never shared between
     * rows.
     */
    @JvmField
    val hastaTC = object : Element() {
        init {
            name = Columns.HASTA_TC_AD
            header = Columns.HASTA_TC_BASLIK
        }
    }

    @JvmField
    val hastaAdiSoyadi = object : Element() {
        init {
            name = Columns.HASTA_ADI_SOYADI_AD
            header = Columns.HASTA_ADI_SOYADI_BASLIK
        }
    }

    @JvmField
    val izlemIlkTarih = object : Element() {
        init {
            name = Columns.IZLEM_ILK_TARIH_AD
            header = Columns.IZLEM_ILK_TARIH_BASLIK
        }
    }

    @JvmField
    val izlemYapilanTarih = object : Element() {
        init {
            name = Columns.IZLEM_YAPILAN_TARIH_AD
            header = Columns.IZLEM_YAPILAN_TARIH_BASLIK
        }
    }

    @JvmField
    val izlemSonTarih = object : Element() {
        init {
            name = Columns.IZLEM_SON_TARIH_AD
            header = Columns.IZLEM_SON_TARIH_BASLIK
        }
    }

    @JvmField
    val birimKodu = object : Element() {
        init {
            name = Columns.BIRIM_KODU_AD
            header = Columns.BIRIM_KODU_BASLIK
        }
    }

    @JvmField
    val yilAy = object : Element() {
        init {
            name = Columns.YIL_AY_AD
            header = Columns.YIL_AY_BASLIK
        }
    }

    @JvmField
    val hekimTC = object : Element() {
        init {
            name = Columns.HEKIM_TC_AD
            header = Columns.HEKIM_TC_BASLIK
        }
    }

    /**
     * Holds constants only. Column numbering follows the field declaration order: TC, name, three
     * dates, unit code (Column5), year-month (Column6), doctor TC (Column7). This is the reverse
     * of BabyWatchPerformance for the first and last of those.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Columns {
        companion object {
            const val HASTA_TC_AD = "Column0"
            const val HASTA_TC_BASLIK = "Hasta Tc"

            const val HASTA_ADI_SOYADI_AD = "Column1"
            const val HASTA_ADI_SOYADI_BASLIK = "Hasta Adı Soyadı"

            const val IZLEM_ILK_TARIH_AD = "Column2"
            const val IZLEM_ILK_TARIH_BASLIK = "İzlem İlk Tarih"

            const val IZLEM_YAPILAN_TARIH_AD = "Column3"
            const val IZLEM_YAPILAN_TARIH_BASLIK = "İzlem Yap Tarih"

            const val IZLEM_SON_TARIH_AD = "Column4"
            const val IZLEM_SON_TARIH_BASLIK = "İzlem Son Tarih"

            const val BIRIM_KODU_AD = "Column5"
            const val BIRIM_KODU_BASLIK = "Birim Kodu"

            const val YIL_AY_AD = "Column6"
            const val YIL_AY_BASLIK = "Yıl Ay"

            const val HEKIM_TC_AD = "Column7"
            const val HEKIM_TC_BASLIK = "Hekim Tc"
        }
    }

    object Comparators {
        private val locale = Util.localeTR
        private val collator = Collator.getInstance(locale)

        /**
         * Both names are upper-cased with the Turkish locale first, e.g. "ilker" → "İLKER", so
         * case differences do not affect order and i/ı map the Turkish way before the collator
         * compares.
         */
        @JvmField
        val fullnameAsc: Comparator<ChildWatchPerformance> = Comparator { p1, p2 ->
            val textA = p1.hastaAdiSoyadi.value.uppercase(locale)
            val textB = p2.hastaAdiSoyadi.value.uppercase(locale)
            collator.compare(textA, textB)
        }
    }

    /**
     * Equality under this ordering means only equal names, so distinct rows sharing a name
     * collapse in sorted sets or maps.
     */
    override fun compareTo(other: ChildWatchPerformance) = Comparators.fullnameAsc.compare(this, other)
}
