/*
 * Holds one SpecificWatch record with each coded answer stored as an (Int, String) pair, built
 * from a SpecificWatchDao by the companion's from(). That conversion parses each coded string
 * field to an Int and looks it up with valueOf on the matching imported type, keeping the pair
 * that lookup gives. It copies the free-text fields unchanged and reformats izlemZamani from
 * DateFormat.General into DateFormat.SpecificWatchSend. All properties are public Java fields that
 * start null, so a code with no match leaves its field null.
 */
package com.alsaza.neuroogleandroid.model.uss.specificwatch

import android.text.TextUtils

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.data.uss.specificwatch.Ates38_6Ustumu
import com.alsaza.neuroogleandroid.data.uss.specificwatch.BasAgrisiVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IshalVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IzlemIslemTuru
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IzlemYapilmaDurumu
import com.alsaza.neuroogleandroid.data.uss.specificwatch.IzlemYapilmamaNedeni
import com.alsaza.neuroogleandroid.data.uss.specificwatch.KacinciOzellikliIzlem
import com.alsaza.neuroogleandroid.data.uss.specificwatch.KasAgrisiVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.ListeyeDahilmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.NefesDarligiVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.NumuneAlindimi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.NumuneAlinmamaNedeni
import com.alsaza.neuroogleandroid.data.uss.specificwatch.OksurukVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.SemptomGelismeDurumu
import com.alsaza.neuroogleandroid.data.uss.specificwatch.TatKokuKaybiVarmi
import com.alsaza.neuroogleandroid.data.uss.specificwatch.getPair
import com.alsaza.neuroogleandroid.data.uss.specificwatch.pair

class SpecificWatch {
    /**
     * Each Pair-typed field holds the pair from its lookup and is null when the code matched no
     * entry.
     */
    @JvmField
    var ates38_6Ustumu: Pair<Int, String>? = null
    @JvmField
    var basAgrisiVarmi: Pair<Int, String>? = null
    @JvmField
    var hastaKimlikNumarasi: String? = null
    @JvmField
    var ishalVarmi: Pair<Int, String>? = null
    @JvmField
    var izlemIslemTuru: Pair<Int, String>? = null
    @JvmField
    var izlemNotu: String? = null
    /**
     * from() fills this with the date already formatted with DateFormat.SpecificWatchSend.
     */
    @JvmField
    var izlemTarihi: String? = null
    @JvmField
    var izlemYapilmaDurumu: Pair<Int, String>? = null
    @JvmField
    var izlemYapilmamaNedeni: Pair<Int, String>? = null
    @JvmField
    var izlemYapilmamaNedeniAciklama: String? = null
    @JvmField
    var kacinciOzellikliIzlem: Pair<Int, String>? = null
    @JvmField
    var kasAgrisiVarmi: Pair<Int, String>? = null
    @JvmField
    var listeyeDahilmi: Pair<Int, String>? = null
    @JvmField
    var nefesDarligiVarmi: Pair<Int, String>? = null
    @JvmField
    var numuneAlindimi: Pair<Int, String>? = null
    @JvmField
    var numuneAlinmamaNedeni: Pair<Int, String>? = null
    @JvmField
    var oksurukVarmi: Pair<Int, String>? = null
    @JvmField
    var semptomAciklamasi: String? = null
    @JvmField
    var semptomGelismeDurumu: Pair<Int, String>? = null
    /**
     * from() never assigns surecBitir, so after conversion it stays null.
     */
    @JvmField
    var surecBitir: Int? = null
    @JvmField
    var tatKokuKaybiVarmi: Pair<Int, String>? = null
    @JvmField
    var telefonNumarasi: String? = null
    @JvmField
    var vucutIsisi: String? = null

    companion object {
        // An empty code and code 0 are both looked up as -1
        fun from(watch: SpecificWatchDao) = SpecificWatch().apply {
            // Example: "3" parses to 3, and IzlemIslemTuru.valueOf(3) is asked for its pair, while
            // "" and "0" both become -1. A non-numeric string such as "x" makes toInt throw
            // NumberFormatException. The same parse, zero-to-minus-one step and lookup repeat for
            // each coded field below.
            izlemIslemTuru =
                (if (TextUtils.isEmpty(watch.izlemIslemTuru)) -1 else watch.izlemIslemTuru!!.toInt())
                    .let { IzlemIslemTuru.valueOf(if (it == 0) -1 else it) }?.pair

            // This is filled from the DAO field kacinciIzlem, not from a field of the same name.
            kacinciOzellikliIzlem =
                (if (TextUtils.isEmpty(watch.kacinciIzlem)) -1 else watch.kacinciIzlem!!.toInt())
                    .let { KacinciOzellikliIzlem.valueOf(if (it == 0) -1 else it) }?.pair

            izlemYapilmaDurumu =
                (if (TextUtils.isEmpty(watch.izlemYapilmaDurumu)) -1 else watch.izlemYapilmaDurumu!!.toInt())
                    .let {
                        IzlemYapilmaDurumu.valueOf(
                            if (it == 0) -1 else it
                        )
                    }?.pair

            izlemYapilmamaNedeni =
                (if (TextUtils.isEmpty(watch.izlemYapilmamaNedeniKodu)) -1 else watch.izlemYapilmamaNedeniKodu!!.toInt())
                    .let {
                        IzlemYapilmamaNedeni.valueOf(
                            if (it == 0) -1 else it
                        )
                    }?.pair

            // This lookup and the OksurukVarmi and TatKokuKaybiVarmi ones read the pair through
            // the imported getPair() function rather than the pair property; either way the result
            // is the Pair stored in the field.
            semptomGelismeDurumu =
                (if (TextUtils.isEmpty(watch.semptomGelismeDurumu)) -1 else watch.semptomGelismeDurumu!!.toInt())
                    .let {
                        SemptomGelismeDurumu.valueOf(
                            if (it == 0) -1 else it
                        )
                    }?.getPair()

            ates38_6Ustumu =
                (if (TextUtils.isEmpty(watch.ates38_6Ustumu)) -1 else watch.ates38_6Ustumu!!.toInt())
                    .let {
                        Ates38_6Ustumu.valueOf(
                            if (it == 0) -1 else it
                        )
                    }?.pair

            // Not a coded field: the value is stored as its toString() text, with no parsing or
            // lookup.
            vucutIsisi = watch.vucutIsisi.toString()

            oksurukVarmi =
                (if (TextUtils.isEmpty(watch.oksurukVarmi)) -1 else watch.oksurukVarmi!!.toInt())
                    .let { OksurukVarmi.valueOf(if (it == 0) -1 else it) }?.getPair()

            nefesDarligiVarmi =
                (if (TextUtils.isEmpty(watch.nefesDarligiVarmi)) -1 else watch.nefesDarligiVarmi!!.toInt())
                    .let {
                        NefesDarligiVarmi.valueOf(
                            if (it == 0) -1 else it
                        )
                    }?.pair

            numuneAlindimi =
                (if (TextUtils.isEmpty(watch.numuneAlindimi)) -1 else watch.numuneAlindimi!!.toInt())
                    .let {
                        NumuneAlindimi.valueOf(
                            if (it == 0) -1 else it
                        )
                    }?.pair

            numuneAlinmamaNedeni =
                (if (TextUtils.isEmpty(watch.numuneAlinmamaNedeni)) -1 else watch.numuneAlinmamaNedeni!!.toInt())
                    .let {
                        NumuneAlinmamaNedeni.valueOf(
                            if (it == 0) -1 else it
                        )
                    }?.pair

            basAgrisiVarmi =
                (if (TextUtils.isEmpty(watch.basAgrisiVarmi)) -1 else watch.basAgrisiVarmi!!.toInt())
                    .let { BasAgrisiVarmi.valueOf(if (it == 0) -1 else it) }?.pair

            kasAgrisiVarmi =
                (if (TextUtils.isEmpty(watch.kasAgrisiVarmi)) -1 else watch.kasAgrisiVarmi!!.toInt())
                    .let { KasAgrisiVarmi.valueOf(if (it == 0) -1 else it) }?.pair

            tatKokuKaybiVarmi =
                (if (TextUtils.isEmpty(watch.tatKokuKaybiVarmi)) -1 else watch.tatKokuKaybiVarmi!!.toInt())
                    .let {
                        TatKokuKaybiVarmi.valueOf(
                            if (it == 0) -1 else it
                        )
                    }?.getPair()

            ishalVarmi =
                (if (TextUtils.isEmpty(watch.ishalVarmi)) -1 else watch.ishalVarmi!!.toInt())
                    .let { IshalVarmi.valueOf(if (it == 0) -1 else it) }?.pair

            // Free text, copied as is with no parsing.
            semptomAciklamasi = watch.semptomAciklamasi

            // Here ?.pair sits inside let, but the result matches the other fields: the pair, or
            // null when no entry matches.
            listeyeDahilmi = (if (TextUtils.isEmpty(watch.listeyeDahilmi)) -1 else watch.listeyeDahilmi!!.toInt())
                .let {
                    ListeyeDahilmi.valueOf(if (it == 0) -1 else it)?.pair
                }

            // Parses izlemZamani with the General pattern, then formats the parsed date with the
            // SpecificWatchSend pattern; a null izlemZamani or a null parse result throws at !!.
            izlemTarihi = DateUtil.date(
                DateUtil.date(watch.izlemZamani!!, DateFormat.General)!!,
                DateFormat.SpecificWatchSend
            )

            izlemNotu = watch.izlemNotu

            // The DAO's telefon and, below, its hastaId are copied into the differently named
            // fields telefonNumarasi and hastaKimlikNumarasi.
            telefonNumarasi = watch.telefon

            // This explanatory text comes from the DAO's izlemYapilmamaNedeni, while the coded
            // izlemYapilmamaNedeni pair above came from izlemYapilmamaNedeniKodu.
            izlemYapilmamaNedeniAciklama = watch.izlemYapilmamaNedeni

            hastaKimlikNumarasi = watch.hastaId
        }

    }
}
