/*
 * Holds one immutable patient record of identity, contact, appointment and address fields, each
 * typed as Value, Cinsiyet or AdresBilgisi and tagged with a javax.inject @Named string that
 * repeats its property name in upper snake case.
 */
package com.alsaza.neuroogleandroid.model.uss.sys

import javax.inject.Named

/**
 * As a data class, equals, hashCode, toString and copy all cover the 22 constructor properties;
 * each is a non-null val, so an altered record must come from copy rather than mutation.
 */
data class HastaKimlikBilgileri(
    @Named("BABA_KIMLIK_NUMARASI") val babaKimlikNumarasi: Value,
    @Named("GELDIGI_ULKE") val geldigiUlke: Cinsiyet,
    @Named("TELEFON_NUMARASI") val telefonNumarasi: Value,
    @Named("RANDEVU_ZAMANI") val randevuZamani: Value,
    @Named("DONOR_ALICI_KIMLIK_NUMARASI") val donorAliciKimlikNumarasi: Value,
    @Named("HASTA_KIMLIK_NUMARASI") val hastaKimlikNumarasi: Value,
    @Named("AD") val ad: Value,
    @Named("SOYAD") val soyad: Value,
    @Named("DOGUM_TARIHI") val dogumTarihi: Value,
    @Named("CINSIYET") val cinsiyet: Cinsiyet,
    @Named("UYRUK") val uyruk: Cinsiyet,
    @Named("ANNE_KIMLIK_NUMARASI") val anneKimlikNumarasi: Value,
    @Named("DOGUM_SIRASI") val dogumSirasi: Value,
    @Named("YABANCI_HASTA_KIMLIK_NUMARASI") val yabanciHastaKimlikNumarasi: Value,
    @Named("PASAPORT_NO") val pasaportNo: Value,
    @Named("KIMLIKSIZ_HASTA_BILGISI") val kimliksizHastaBilgisi: Value,
    @Named("BEYAN_DOGUM_TARIHI") val beyanDogumTarihi: Value,
    @Named("HASTA_TIPI") val hastaTipi: Cinsiyet,
    @Named("EPOSTA_ADRESI") val epostaAdresi: Value,
    @Named("YABANCI_HASTA_TURU") val yabanciHastaTuru: Cinsiyet,
    @Named("YUPASS_NO") val yupassNo: Value,
    @Named("ADRES_BILGISI") val adresBilgisi: AdresBilgisi
)
