/*
 * Summary report of patient, physician, pregnancy, child and infant watch counts, plus required
 * and done counts for each vaccine, each mapped from a Gson field name. Every count is declared
 * null and then set to zero by the init block, so a newly constructed object reports zeros, not
 * nulls.
 */
package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

import com.google.gson.annotations.SerializedName

class GeneralReport : BaseReportInfo() {

    @SerializedName("kK_HASTA_SAYISI")
    var kesinHastaSayisi: Int? = null //Kesin kayıtlı hasta sayısı

    @SerializedName("gH_HASTA_SAYISI")
    var geziciHastaSayisi: Int? = null //Gezici hasta sayısı

    @SerializedName("soZ_HEKIM_SAYISI")
    var sozlesmesliHekimSayisi: Int? = null //Sözleşmeli hekim sayısı

    @SerializedName("goR_HEKIM_SAYISI")
    var gorevliHekimSayisi: Int? = null //Görevli hekim sayısı

    @SerializedName("gebE_SAYISI")
    var gebeSayisi: Int? = null //Gebe sayısı

    /**
     * Gereken and Yapilan pairs hold required and done counts; the vaccine totals in
     * GeneralReportKt add only the ten vaccine pairs, not these watch pairs.
     */
    @SerializedName("gebE_IZL_GER")
    var gebeIzlemGereken: Int? = null

    @SerializedName("gebE_IZL_YAP")
    var gebeIzlemYapilan: Int? = null

    @SerializedName("cocuK_SAYISI")
    var cocukSayisi: Int? = null

    @SerializedName("cocuK_IZL_GER")
    var cocukIzlemGereken: Int? = null

    @SerializedName("cocuK_IZL_YAP")
    var cocukIzlemYapilan: Int? = null

    @SerializedName("bebeK_SAYISI")
    var bebekSayisi: Int? = null

    @SerializedName("bebeK_IZL_GER")
    var bebekIzlemGereken: Int? = null

    @SerializedName("bebeK_IZL_YAP")
    var bebekIzlemYapilan: Int? = null

    @SerializedName("heB_GER")
    var hebGereken: Int? = null //gereken tüm miktar için

    @SerializedName("heB_YAP")
    var hebYapilan: Int? = null

    @SerializedName("kkK_GER")
    var kkkGereken: Int? = null

    @SerializedName("kkK_YAP")
    var kkkYapilan: Int? = null

    @SerializedName("bcG_GER")
    var bcgGereken: Int? = null

    @SerializedName("bcG_YAP")
    var bcgYapilan: Int? = null

    @SerializedName("diH_GER")
    var dihGereken: Int? = null

    @SerializedName("diH_YAP")
    var dihYapilan: Int? = null

    @SerializedName("kpA_GER")
    var kpaGereken: Int? = null

    @SerializedName("kpA_YAP")
    var kpaYapilan: Int? = null

    @SerializedName("opA_GER")
    var opaGereken: Int? = null

    @SerializedName("opA_YAP")
    var opaYapilan: Int? = null

    @SerializedName("tD_GER")
    var tdGereken: Int? = null

    @SerializedName("tD_YAP")
    var tdYapilan: Int? = null

    @SerializedName("heA_GER")
    var heaGereken: Int? = null

    @SerializedName("heA_YAP")
    var heaYapilan: Int? = null

    @SerializedName("sccK_GER")
    var suCicegiGereken: Int? = null

    @SerializedName("sccK_YAP")
    var suCicegiYapilan: Int? = null

    @SerializedName("daptipA_GER")
    var daptIpaGereken: Int? = null

    @SerializedName("daptipA_YAP")
    var daptIpaYapilan: Int? = null

    /**
     * Must stay after every property declaration: Kotlin runs initializers and init blocks in
     * textual order, so an init placed earlier would have its zeros overwritten by the null
     * initializers below it. reset also clears the inherited birimKodu, hekimTc and zamanAyKodu.
     */
    init {
        reset()
    }

}
