/*
 * Helpers that fill every count of a GeneralReport with one value and add up vaccine counts. reset
 * and dummy both clear the three inherited identity fields and then call the private set, and
 * differ only in the number they pass. asiGereken and asiYapilan each sum the ten vaccine fields
 * and count a null field as 0.
 */
@file:JvmName("GeneralReportKt")

package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

/**
 * Fills every count with 10, so asiGereken then returns 100 from its ten vaccine fields.
 */
fun GeneralReport.dummy() {
    birimKodu = null
    hekimTc = null
    zamanAyKodu = null
    set(10)
}

fun GeneralReport.reset() {
    birimKodu = null
    hekimTc = null
    zamanAyKodu = null
    set(0)
}

/**
 * Writes the same number to all count fields; a new count field added to GeneralReport must also
 * be added here, or reset leaves it null.
 */
private fun GeneralReport.set(number: Int) {
    kesinHastaSayisi = number
    geziciHastaSayisi = number
    sozlesmesliHekimSayisi = number
    gorevliHekimSayisi = number

    gebeSayisi = number
    gebeIzlemGereken = number
    gebeIzlemYapilan = number

    cocukSayisi = number
    cocukIzlemGereken = number
    cocukIzlemYapilan = number

    bebekSayisi = number
    bebekIzlemGereken = number
    bebekIzlemYapilan = number

    hebGereken = number
    hebYapilan = number

    kkkGereken = number
    kkkYapilan = number

    bcgGereken = number
    bcgYapilan = number

    dihGereken = number
    dihYapilan = number

    kpaGereken = number
    kpaYapilan = number

    opaGereken = number
    opaYapilan = number

    tdGereken = number
    tdYapilan = number

    heaGereken = number
    heaYapilan = number

    suCicegiGereken = number
    suCicegiYapilan = number

    daptIpaGereken = number
    daptIpaYapilan = number
}


/**
 * Tüm gerekenleri topla.
 */
val GeneralReport.asiGereken: Int
    get() = (this.hebGereken ?: 0) +
        (this.kkkGereken ?: 0) +
        (this.bcgGereken ?: 0) +
        (this.dihGereken ?: 0) +
        (this.kpaGereken ?: 0) +
        (this.opaGereken ?: 0) +
        (this.tdGereken ?: 0) +
        (this.heaGereken ?: 0) +
        (this.suCicegiGereken ?: 0) +
        (this.daptIpaGereken ?: 0)

/**
 * Tüm yapılanları topla.
 */
val GeneralReport.asiYapilan: Int
    get() = (this.hebYapilan ?: 0) +
        (this.kkkYapilan ?: 0) +
        (this.bcgYapilan ?: 0) +
        (this.dihYapilan ?: 0) +
        (this.kpaYapilan ?: 0) +
        (this.opaYapilan ?: 0) +
        (this.tdYapilan ?: 0) +
        (this.heaYapilan ?: 0) +
        (this.suCicegiYapilan ?: 0) +
        (this.daptIpaYapilan ?: 0)
