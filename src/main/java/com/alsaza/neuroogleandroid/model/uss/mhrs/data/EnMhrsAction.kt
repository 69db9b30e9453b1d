/*
 * Defines a fixed set of actions, each with a numeric aksiyonId, a Turkish aksiyonAdi, several
 * boolean flags and three coded attributes held as MhrsDataTypeInt objects. Those objects are
 * built while the enum class initialises, by calling toMhrsDataTypeIntDTO on the schedule type,
 * operation type and condition-two group enums, so each constant keeps one instance for the life
 * of the process. For the operation type, the conversion parses the code string: Cetvel becomes 1,
 * Istisna becomes 2 and HerIkisi becomes 3. Declaration order does not follow aksiyonId, so
 * ordinal and entries order differ from id order.
 */
package com.alsaza.neuroogleandroid.model.uss.mhrs.data

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsDataTypeInt

/**
 * Each constant's three MhrsDataTypeInt properties are created once and shared by every reader of
 * that constant. MhrsDataTypeInt has settable value and text, so writing to them would change the
 * constant everywhere. If a conversion throws, as toInt does on a non-numeric code, the first
 * access to this enum throws ExceptionInInitializerError. Across the shown entries, cetvelTipi is
 * always Hekim and esnek is always false. kosulIkiGrup is Vatandas exactly where aksiyonAcik is
 * true, and Kosul2yeDahilDegil everywhere else. Nothing checks aksiyonId for uniqueness; ids 100,
 * 101, 103 to 105 and 130 to 161 each appear once.
 */
enum class EnMhrsAction(
    val aciklama: String? = null,
    val aksiyonId: Int,
    val aksiyonAdi: String,
    val aksiyonAcik: Boolean,
    val cetvelTipi: MhrsDataTypeInt,
    val aksiyonIslemTuru: MhrsDataTypeInt,
    val kosulBirDahil: Boolean,
    val kosulIkiGrup: MhrsDataTypeInt,
    val esnek: Boolean,
    val istisnaBelge: Boolean,
) {
    /**
     * Askerlik is the only constant with kosulBirDahil false; every other entry sets it true.
     */
    Askerlik(
        aksiyonId = 130,
        aksiyonAdi = "Askerlik",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = false,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    /**
     * Cetvel converts to value 1 with text "Cetvel". DiniBayram is the first of seventeen entries
     * that share aksiyonAcik false, Cetvel, kosulBirDahil true, Kosul2yeDahilDegil and
     * istisnaBelge false, differing only in aksiyonId and aksiyonAdi.
     */
    DiniBayram(
        aksiyonId = 131,
        aksiyonAdi = "Dini Bayram",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    /**
     * Worked example: HerIkisi has value "3", so aksiyonIslemTuru becomes an MhrsDataTypeInt with
     * value 3 and text "Her İkisi". Raporlu also sets istisnaBelge true, and each of the eleven
     * entries that do so uses HerIkisi.
     */
    Raporlu(
        aksiyonId = 133,
        aksiyonAdi = "Raporlu",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = true
    ),
    /**
     * BabalikIzni uses HerIkisi but keeps istisnaBelge false. ValilikGorevlendirmesi is the only
     * other such entry, so HerIkisi alone does not imply istisnaBelge.
     */
    BabalikIzni(
        aksiyonId = 134,
        aksiyonAdi = "Babalık İzni",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    /**
     * aksiyonAdi can hold a slash and non-ASCII letters such as Ö and ğ, so code that matches,
     * stores or displays names must handle Unicode text.
     */
    DogumOncesiDogumSonrasi(
        aksiyonId = 135,
        aksiyonAdi = "Doğum Öncesi/Doğum Sonrası",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    EgitimVeyaKongre(
        aksiyonId = 136,
        aksiyonAdi = "Eğitim veya Kongre",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = true
    ),
    EvdeSaglikHizmetleri(
        aksiyonId = 137,
        aksiyonAdi = "Evde Sağlık Hizmetleri",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = true
    ),
    FilyasyondaGorevli(
        aksiyonId = 138,
        aksiyonAdi = "Filyasyonda Görevli",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = true
    ),
    IdariIzin(
        aksiyonId = 139,
        aksiyonAdi = "İdari İzin",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = true
    ),
    IsyeriHekimligi(
        aksiyonId = 140,
        aksiyonAdi = "İş Yeri Hekimliği",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    KoruyucuSaglikHizmetleri(
        aksiyonId = 141,
        aksiyonAdi = "Koruyucu Sağlık Hizmetleri",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    /**
     * aksiyonId is 132 although this entry is declared after 141, so ordinal order and id order
     * part here. Moving constants changes ordinal and entries order but never aksiyonId.
     */
    HaftaSonuTatili(
        aksiyonId = 132,
        aksiyonAdi = "Hafta Sonu Tatili",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    /**
     * This is the first of five consecutive entries (ids 100, 101, 103, 104 and 105) that set
     * aksiyonAcik true and use the Vatandas condition-two group. All five share identical flags
     * and coded fields and differ only in aksiyonId and aksiyonAdi. They sit between ids 132 and
     * 142 in declaration order.
     */
    AileHekimiMuayene(
        aksiyonId = 100,
        aksiyonAdi = "Aile Hekimi Muayene",
        aksiyonAcik = true,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Vatandas.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    AileHekimiTarama(
        aksiyonId = 101,
        aksiyonAdi = "Aile Hekimi Tarama",
        aksiyonAcik = true,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Vatandas.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    AileHekimiGoruntuluMuayene(
        aksiyonId = 103,
        aksiyonAdi = "Aile Hekimi Görüntülü Muayene",
        aksiyonAcik = true,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Vatandas.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    AileHekimiCovid19AsiSinovac(
        aksiyonId = 104,
        aksiyonAdi = "Aile Hekimi Covid-19 Aşı (Sinovac)",
        aksiyonAcik = true,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Vatandas.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    AileHekimiCovid19AsiBiontech(
        aksiyonId = 105,
        aksiyonAdi = "Aile Hekimi Covid-19 Aşı (Biontech)",
        aksiyonAcik = true,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Vatandas.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    /**
     * Ids resume at 142 here and climb by one per entry up to 160. The run skips 144, which
     * OglenArasi holds further down.
     */
    MobilSaglikHizmetleri(
        aksiyonId = 142,
        aksiyonAdi = "Mobil Sağlık Hizmetleri",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    Nobet(
        aksiyonId = 143,
        aksiyonAdi = "Nöbet",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = true
    ),
    /**
     * OlumIzni (145) uses HerIkisi with istisnaBelge true, while RefakatIzni (146) right after it
     * uses Cetvel with false. Neighbouring ids do not share settings, so each entry has to be read
     * on its own.
     */
    OlumIzni(
        aksiyonId = 145,
        aksiyonAdi = "Ölüm İzni",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = true
    ),
    RefakatIzni(
        aksiyonId = 146,
        aksiyonAdi = "Refakat İzni",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    UlusalBayram(
        aksiyonId = 147,
        aksiyonAdi = "Ulusal Bayram",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    /**
     * SahuRotasyon, BakanlikGorevlendirmesi and SahuEgitim (ids 148 to 150) carry identical flags
     * and coded fields.
     */
    SahuRotasyon(
        aksiyonId = 148,
        aksiyonAdi = "SAHU Rotasyon",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = true
    ),
    BakanlikGorevlendirmesi(
        aksiyonId = 149,
        aksiyonAdi = "Bakanlık Görevlendirmesi",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = true
    ),
    SahuEgitim(
        aksiyonId = 150,
        aksiyonAdi = "SAHU Eğitim",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = true
    ),
    EvlilikIzni(
        aksiyonId = 151,
        aksiyonAdi = "Evlilik İzni",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    YerindeSaglikHizmetleri(
        aksiyonId = 152,
        aksiyonAdi = "Yerinde Sağlık Hizmeti",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    Yilbasi(
        aksiyonId = 153,
        aksiyonAdi = "Yılbaşı",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    YillikIzin(
        aksiyonId = 154,
        aksiyonAdi = "Yıllık İzin",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    UzatilmisResmiTatil(
        aksiyonId = 155,
        aksiyonAdi = "Uzatılmış Resmi Tatil",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    UcretsizIzinli(
        aksiyonId = 156,
        aksiyonAdi = "Ücretsiz İzinli",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = true
    ),
    /**
     * This is the only entry using Istisna, which converts to value 2 with text "İstisna"; its
     * istisnaBelge is false.
     */
    SahaCalismasi(
        aksiyonId = 157,
        aksiyonAdi = "Saha Çalışması",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Istisna.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    SutIzni(
        aksiyonId = 158,
        aksiyonAdi = "Süt izni",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    /**
     * This entry uses HerIkisi with istisnaBelge false, matching BabalikIzni rather than the other
     * eleven HerIkisi entries.
     */
    ValilikGorevlendirmesi(
        aksiyonId = 159,
        aksiyonAdi = "Valilik Görevlendirmesi",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.HerIkisi.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    GeziciSaglikHizmetleri(
        aksiyonId = 160,
        aksiyonAdi = "Gezici Sağlık Hizmetleri",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    /**
     * aksiyonId 144 is declared after 160, the second place where declaration order departs from
     * id order.
     */
    OglenArasi(
        aksiyonId = 144,
        aksiyonAdi = "Öğlen Arası",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    ),
    /**
     * This is the last constant and has the highest id, 161. The list ends without a semicolon,
     * and Kotlin requires one after the final constant before any member or companion object is
     * added to the enum body.
     */
    AyaktanMuayene(
        aksiyonId = 161,
        aksiyonAdi = "Ayaktan Muayene",
        aksiyonAcik = false,
        cetvelTipi = EnMhrsScheduleType.Hekim.toMhrsDataTypeIntDTO(),
        aksiyonIslemTuru = EnMhrsActionOperationType.Cetvel.toMhrsDataTypeIntDTO(),
        kosulBirDahil = true,
        kosulIkiGrup = EnMhrsConditionTwoGroup.Kosul2yeDahilDegil.toMhrsDataTypeIntDTO(),
        esnek = false,
        istisnaBelge = false
    )
}
