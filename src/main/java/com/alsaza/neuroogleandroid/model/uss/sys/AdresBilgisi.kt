/*
 * Immutable four-field record; adresKoduSeviyesi reuses the Cinsiyet type, while the other three
 * fields use Value.
 */
package com.alsaza.neuroogleandroid.model.uss.sys

import javax.inject.Named

data class AdresBilgisi(
    @Named("ADRES_KODU_SEVIYESI") val adresKoduSeviyesi: Cinsiyet,
    @Named("ADRES_KODU") val adresKodu: Value,
    @Named("ACIK_ADRES") val acikAdres: Value,
    @Named("ACIK_ADRES_ILCE") val acikAdresIlce: Value
)
