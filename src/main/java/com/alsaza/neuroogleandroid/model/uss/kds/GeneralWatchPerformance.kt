/*
 * Holds one row of values as thirty-four Element fields, each tied to a Column key and a header
 * text from Columns, and adds up two groups of them as integers. Every field keeps its value as a
 * string. The class init block fills all of them through reset, and dummy refills them the same
 * way; both go through the shared private set. getRequiredVaccine and getDoneVaccine each read ten
 * fields, parse them with trim and toInt, log the total and return it. They therefore work only
 * while those ten fields hold integer text.
 */
package com.alsaza.neuroogleandroid.model.uss.kds

import android.util.Log
import com.renmeno.neuroogle.utils.extension.any.TAG

/**
 * There are no constructor parameters, and a new instance always starts with every field at "0",
 * because the init block below runs reset.
 */
class GeneralWatchPerformance {

    /**
     * Used here as a namespace: its companion object holds the constants, read as Columns.X, and
     * nothing in this class applies it as an annotation.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Columns {
        companion object {
            /**
             * Constants come in pairs. The _AD value becomes the Element name, running from
             * Column0 to Column33 with no repeats, and the _BASLIK value becomes its header text.
             * Changing an _AD value renames the Element that uses it.
             */
            const val KK_HASTA_SAYISI_AD = "Column0"
            const val KK_HASTA_SAYISI_BASLIK = "Kk Hasta Sayısı"
            const val GH_HASTA_SAYISI_AD = "Column1"
            const val GH_HASTA_SAYISI_BASLIK = "Gh Hasta Sayısı"
            const val GEBE_SAYISI_AD = "Column2"
            const val GEBE_SAYISI_BASLIK = "Gebe Sayısı"
            const val GEBE_IZLEM_GEREKEN_AD = "Column3"
            const val GEBE_IZLEM_GEREKEN_BASLIK = "Gebe İzl Ger"
            const val GEBE_IZLEM_YAPILAN_AD = "Column4"
            const val GEBE_IZLEM_YAPILAN_BASLIK = "Gebe İzl Yap"
            const val BEBEK_SAYISI_AD = "Column5"
            const val BEBEK_SAYISI_BASLIK = "Bebek Sayısı"
            const val BEBEK_IZLEM_GEREKEN_AD = "Column6"
            const val BEBEK_IZLEM_GEREKEN_BASLIK = "Bebek İzl Ger"
            const val BEBEK_IZLEM_YAPILAN_AD = "Column7"
            const val BEBEK_IZLEM_YAPILAN_BASLIK = "Bebek İzl Yap"
            const val COCUK_SAYISI_AD = "Column8"
            const val COCUK_SAYISI_BASLIK = "Çocuk Sayısı"
            const val COCUK_IZLEM_GEREKEN_AD = "Column9"
            const val COCUK_IZLEM_GEREKEN_BASLIK = "Çocuk İzl Ger"
            const val COCUK_IZLEM_YAPILAN_AD = "Column10"
            const val COCUK_IZLEM_YAPILAN_BASLIK = "Çocuk İzl Yap"
            const val BCG_GEREKEN_AD = "Column11"
            const val BCG_GEREKEN_BASLIK = "Bcg Ger"
            const val BCG_YAPILAN_AD = "Column12"
            const val BCG_YAPILAN_BASLIK = "Bcg Yap"
            const val SU_CICEGI_GEREKEN_AD = "Column13"
            const val SU_CICEGI_GEREKEN_BASLIK = "Su Çiçek Ger"
            const val SU_CICEGI_YAPILAN_AD = "Column14"
            const val SU_CICEGI_YAPILAN_BASLIK = "Su Çiçek Yap"
            const val OPA_GEREKEN_AD = "Column15"
            const val OPA_GEREKEN_BASLIK = "Opa Ger"
            const val OPA_YAPILAN_AD = "Column16"
            const val OPA_YAPILAN_BASLIK = "Opa Yap"
            const val KPA_GEREKEN_AD = "Column17"
            const val KPA_GEREKEN_BASLIK = "Kpa Ger"
            const val KPA_YAPILAN_AD = "Column18"
            const val KPA_YAPILAN_BASLIK = "Kpa Yap"
            const val KKK_GEREKEN_AD = "Column19"
            const val KKK_GEREKEN_BASLIK = "Kkk Ger"
            const val KKK_YAPILAN_AD = "Column20"
            const val KKK_YAPILAN_BASLIK = "Kkk Yap"
            const val HEB_GEREKEN_AD = "Column21"
            const val HEB_GEREKEN_BASLIK = "Heb Ger"
            const val HEB_YAPILAN_AD = "Column22"
            const val HEB_YAPILAN_BASLIK = "Heb Yap"
            const val HEA_GEREKEN_AD = "Column23"
            const val HEA_GEREKEN_BASLIK = "Hea Ger"
            const val HEA_YAPILAN_AD = "Column24"
            const val HEA_YAPILAN_BASLIK = "Hea Yap"
            const val DIH_GEREKEN_AD = "Column25"
            const val DIH_GEREKEN_BASLIK = "Dih Ger"
            const val DIH_YAPILAN_AD = "Column26"
            const val DIH_YAPILAN_BASLIK = "Dih Yap"
            const val BIRIM_KODU_AD = "Column27"
            const val BIRIM_KODU_BASLIK = "Birim Kodu"
            const val HEKIM_TC_AD = "Column28"
            const val HEKIM_TC_BASLIK = "Hekim Tc"
            const val YIL_AY_AD = "Column29"
            const val YIL_AY_BASLIK = "Yıl Ay"
            /**
             * Numbering follows the column index, not the pairing: DAPT_IPA_YAPILAN is Column30
             * while its DAPT_IPA_GEREKEN partner is Column33, with the TD pair between them at 31
             * and 32.
             */
            const val DAPT_IPA_YAPILAN_AD = "Column30"
            const val DAPT_IPA_YAPILAN_BASLIK = "Dapt İpa Yap"
            const val TD_GEREKEN_AD = "Column31"
            const val TD_GEREKEN_BASLIK = "Td Ger"
            const val TD_YAPILAN_AD = "Column32"
            const val TD_YAPILAN_BASLIK = "Td Yap"
            const val DAPT_IPA_GEREKEN_AD = "Column33"
            const val DAPT_IPA_GEREKEN_BASLIK = "Dapt İpa Ger"
        }
    }

    /**
     * Each property is an anonymous Element subclass whose init block copies one name/header pair.
     * Value is not set here; it is first filled by reset from the class init block, which runs
     * after all these initializers.
     */
    val kkHastaSayisi = object : Element() {
        init {
            name = Columns.KK_HASTA_SAYISI_AD
            header = Columns.KK_HASTA_SAYISI_BASLIK
        }
    }

    val ghHastaSayisi = object : Element() {
        init {
            name = Columns.GH_HASTA_SAYISI_AD
            header = Columns.GH_HASTA_SAYISI_BASLIK
        }
    }

    val gebeSayisi = object : Element() {
        init {
            name = Columns.GEBE_SAYISI_AD
            header = Columns.GEBE_SAYISI_BASLIK
        }
    }

    val gebeIzlemGereken = object : Element() {
        init {
            name = Columns.GEBE_IZLEM_GEREKEN_AD
            header = Columns.GEBE_IZLEM_GEREKEN_BASLIK
        }
    }

    val gebeIzlemYapilan = object : Element() {
        init {
            name = Columns.GEBE_IZLEM_YAPILAN_AD
            header = Columns.GEBE_IZLEM_YAPILAN_BASLIK
        }
    }

    val bebekSayisi = object : Element() {
        init {
            name = Columns.BEBEK_SAYISI_AD
            header = Columns.BEBEK_SAYISI_BASLIK
        }
    }

    val bebekIzlemGereken = object : Element() {
        init {
            name = Columns.BEBEK_IZLEM_GEREKEN_AD
            header = Columns.BEBEK_IZLEM_GEREKEN_BASLIK
        }
    }

    val bebekIzlemYapilan = object : Element() {
        init {
            name = Columns.BEBEK_IZLEM_YAPILAN_AD
            header = Columns.BEBEK_IZLEM_YAPILAN_BASLIK
        }
    }

    val cocukSayisi = object : Element() {
        init {
            name = Columns.COCUK_SAYISI_AD
            header = Columns.COCUK_SAYISI_BASLIK
        }
    }

    val cocukIzlemGereken = object : Element() {
        init {
            name = Columns.COCUK_IZLEM_GEREKEN_AD
            header = Columns.COCUK_IZLEM_GEREKEN_BASLIK
        }
    }

    val cocukIzlemYapilan = object : Element() {
        init {
            name = Columns.COCUK_IZLEM_YAPILAN_AD
            header = Columns.COCUK_IZLEM_YAPILAN_BASLIK
        }
    }

    /**
     * The Gereken fields from bcgGereken through dihGereken, plus tdGereken and daptIpaGereken
     * below, are the ten that getRequiredVaccine adds up. Their Yapilan partners feed
     * getDoneVaccine.
     */
    val bcgGereken = object : Element() {
        init {
            name = Columns.BCG_GEREKEN_AD
            header = Columns.BCG_GEREKEN_BASLIK
        }
    }

    val bcgYapilan = object : Element() {
        init {
            name = Columns.BCG_YAPILAN_AD
            header = Columns.BCG_YAPILAN_BASLIK
        }
    }

    val suCicegiGereken = object : Element() {
        init {
            name = Columns.SU_CICEGI_GEREKEN_AD
            header = Columns.SU_CICEGI_GEREKEN_BASLIK
        }
    }

    val suCicegiYapilan = object : Element() {
        init {
            name = Columns.SU_CICEGI_YAPILAN_AD
            header = Columns.SU_CICEGI_YAPILAN_BASLIK
        }
    }

    val opaGereken = object : Element() {
        init {
            name = Columns.OPA_GEREKEN_AD
            header = Columns.OPA_GEREKEN_BASLIK
        }
    }

    val opaYapilan = object : Element() {
        init {
            name = Columns.OPA_YAPILAN_AD
            header = Columns.OPA_YAPILAN_BASLIK
        }
    }

    val kpaGereken = object : Element() {
        init {
            name = Columns.KPA_GEREKEN_AD
            header = Columns.KPA_GEREKEN_BASLIK
        }
    }

    val kpaYapilan = object : Element() {
        init {
            name = Columns.KPA_YAPILAN_AD
            header = Columns.KPA_YAPILAN_BASLIK
        }
    }

    val kkkGereken = object : Element() {
        init {
            name = Columns.KKK_GEREKEN_AD
            header = Columns.KKK_GEREKEN_BASLIK
        }
    }

    val kkkYapilan = object : Element() {
        init {
            name = Columns.KKK_YAPILAN_AD
            header = Columns.KKK_YAPILAN_BASLIK
        }
    }

    val hebGereken = object : Element() {
        init {
            name = Columns.HEB_GEREKEN_AD
            header = Columns.HEB_GEREKEN_BASLIK
        }
    }

    val hebYapilan = object : Element() {
        init {
            name = Columns.HEB_YAPILAN_AD
            header = Columns.HEB_YAPILAN_BASLIK
        }
    }

    val heaGereken = object : Element() {
        init {
            name = Columns.HEA_GEREKEN_AD
            header = Columns.HEA_GEREKEN_BASLIK
        }
    }

    val heaYapilan = object : Element() {
        init {
            name = Columns.HEA_YAPILAN_AD
            header = Columns.HEA_YAPILAN_BASLIK
        }
    }

    val dihGereken = object : Element() {
        init {
            name = Columns.DIH_GEREKEN_AD
            header = Columns.DIH_GEREKEN_BASLIK
        }
    }

    val dihYapilan = object : Element() {
        init {
            name = Columns.DIH_YAPILAN_AD
            header = Columns.DIH_YAPILAN_BASLIK
        }
    }

    /**
     * birimKodu, hekimTC and yilAy take part in neither sum, yet set writes the same number string
     * into them as into the other fields.
     */
    val birimKodu = object : Element() {
        init {
            name = Columns.BIRIM_KODU_AD
            header = Columns.BIRIM_KODU_BASLIK
        }
    }

    val hekimTC = object : Element() {
        init {
            name = Columns.HEKIM_TC_AD
            header = Columns.HEKIM_TC_BASLIK
        }
    }

    val yilAy = object : Element() {
        init {
            name = Columns.YIL_AY_AD
            header = Columns.YIL_AY_BASLIK
        }
    }

    val daptIpaYapilan = object : Element() {
        init {
            name = Columns.DAPT_IPA_YAPILAN_AD
            header = Columns.DAPT_IPA_YAPILAN_BASLIK
        }
    }

    val tdGereken = object : Element() {
        init {
            name = Columns.TD_GEREKEN_AD
            header = Columns.TD_GEREKEN_BASLIK
        }
    }

    val tdYapilan = object : Element() {
        init {
            name = Columns.TD_YAPILAN_AD
            header = Columns.TD_YAPILAN_BASLIK
        }
    }

    /**
     * Declared last, after the TD pair, but summed together with the other Gereken fields in
     * getRequiredVaccine.
     */
    val daptIpaGereken = object : Element() {
        init {
            name = Columns.DAPT_IPA_GEREKEN_AD
            header = Columns.DAPT_IPA_GEREKEN_BASLIK
        }
    }

    /**
     * Must stay below every Element property. Kotlin runs property initializers and init blocks in
     * source order, so moving this block up would make set touch properties that are still null,
     * and construction would throw.
     */
    init {
        reset()
    }

    /**
     * Public so callers can clear an instance back to "0" in every field; it is also what the
     * constructor runs, so both sums return 0 right after construction.
     */
    fun reset() {
        set("0")
    }

    /**
     * Fills every field with "10", which makes getRequiredVaccine and getDoneVaccine each return
     * 10 × 10 = 100.
     */
    fun dummy() {
        set("10")
    }

    /**
     * Writes the same string into all thirty-four fields in one pass, with no check that it is
     * numeric. A non-integer string passed here makes both vaccine sums throw on their next call.
     * A field added to the class must also be listed here, or reset and dummy will not touch it.
     */
    private fun set(number: String) {
        kkHastaSayisi.value = number
        ghHastaSayisi.value = number
        gebeSayisi.value = number
        gebeIzlemGereken.value = number
        gebeIzlemYapilan.value = number
        bebekSayisi.value = number
        bebekIzlemGereken.value = number
        bebekIzlemYapilan.value = number
        cocukSayisi.value = number
        cocukIzlemGereken.value = number
        cocukIzlemYapilan.value = number
        bcgGereken.value = number
        bcgYapilan.value = number
        suCicegiGereken.value = number
        suCicegiYapilan.value = number
        opaGereken.value = number
        opaYapilan.value = number
        kpaGereken.value = number
        kpaYapilan.value = number
        kkkGereken.value = number
        kkkYapilan.value = number
        hebGereken.value = number
        hebYapilan.value = number
        heaGereken.value = number
        heaYapilan.value = number
        dihGereken.value = number
        dihYapilan.value = number
        birimKodu.value = number
        hekimTC.value = number
        yilAy.value = number
        daptIpaYapilan.value = number
        tdGereken.value = number
        tdYapilan.value = number
        daptIpaGereken.value = number
    }

    /**
     * Parses the ten Gereken values and returns their Int sum. For example, bcgGereken " 3" and
     * dihGereken "2" with the rest "0" give 5, because trim drops the spaces before toInt. An
     * empty or non-integer value throws NumberFormatException out of this call, and a total past
     * Int.MAX_VALUE wraps without error.
     */
    fun getRequiredVaccine(): Int {
        return (bcgGereken.value.trim().toInt() + dihGereken.value.trim().toInt() +
                hebGereken.value.trim().toInt() + kkkGereken.value.trim().toInt() +
                heaGereken.value.trim().toInt() + kpaGereken.value.trim().toInt() +
                opaGereken.value.trim().toInt() + suCicegiGereken.value.trim().toInt() +
                daptIpaGereken.value.trim().toInt() + tdGereken.value.trim().toInt())
            .apply {
                // apply logs the total under TAG and then returns the same Int unchanged, so the
                // log line has no effect on the result.
                Log.d(TAG, "getRequiredVaccine: $this")
            }
    }

    /**
     * Mirrors getRequiredVaccine over the ten Yapilan fields, with the same parsing, exception and
     * overflow behaviour. The two totals are computed independently, so nothing here keeps the
     * done total at or below the required one.
     */
    fun getDoneVaccine(): Int {
        return (bcgYapilan.value.trim().toInt() + dihYapilan.value.trim().toInt() +
                hebYapilan.value.trim().toInt() + kkkYapilan.value.trim().toInt() +
                heaYapilan.value.trim().toInt() + kpaYapilan.value.trim().toInt() +
                opaYapilan.value.trim().toInt() + suCicegiYapilan.value.trim().toInt() +
                daptIpaYapilan.value.trim().toInt() + tdYapilan.value.trim().toInt())
            .apply {
                // Logs the done total under TAG the same way, before apply hands back the
                // unchanged sum.
                Log.d(TAG, "getDoneVaccine: $this")
            }
    }

}
