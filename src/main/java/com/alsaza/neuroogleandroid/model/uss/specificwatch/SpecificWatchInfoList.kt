package com.alsaza.neuroogleandroid.model.uss.specificwatch

/**
 * The list-entry shape of a follow-up received in the response. Every field is a string, and the
 * coded flags hold the codes of the enums named beside them. The field names differ from
 * SpecificWatchDao, such as hastaKimlikNumarasi, izlemTarihi and oksuruk, so the two must be
 * mapped field by field.
 */
class SpecificWatchInfoList {


    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Kurum içi sistem takip numarası bilgisini taşır.
    </br> * Alan Tipi: Metin Bilgisi
     */
    var sysTakipNo: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Hastanın kimlik numarasını taşır.
    </br> * Alan Tipi: Metin Bilgisi
     */
    var hastaKimlikNumarasi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: İzlem işlem türü bilgisini taşır.
     *
     * Alan Tipi: Seçimli Liste
     */
    var izlemIslemTuru: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: İzlemin yapıldığı zamanı taşır.
     *
     * Alan Tipi: Tarih/Saat
     */
    var izlemTarihi: String? = "2020-04-22T12:29:00"

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemin sonuçları bilgisini taşır
     *
     * Alan Tipi: Seçimli Liste
     */
    var izlemYapilmaDurumu: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Eğer izlem yapılamadı ise nedeninin saklandığı alan
     *
     * Alan Tipi: Seçimli Liste
     */
    var izlemYapilmamaNedeni: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Eğer izlem yapılamadı ise nedenin açıklamasının saklandığı alan.
     *
     * Alan Tipi: Metin Bilgisi
     */
    var izlemYapilmamaNedeniAciklama: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: İzlem sırasında tespit edilen semptom gelişme durumunu saklar.
     *
     * Alan Tipi: Seçimli Liste
     */
    var semptomGelismeDurumu: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Eğer semptom gelişmesi bulunmuş ise açıklamanın tutulduğu alan.
     *
     * Alan Tipi: Metin Bilgisi
     */
    var semptomAciklamasi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Sağlık durumu izlemi yapılan kişide 38.6 üstü ateş bulunup bulunmadığı saklanır.
     *
     * Alan Tipi: Boolean
     */
    var yuksekAtes: String? = null
    //obtain from Ates38_6Ustumu

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: İzlem yapılan kişinin vücut ısısı bilgisini taşır.
     *
     * Alan Tipi: Vucut Isisi
     */
    var vucutIsisi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde oksuruk bulunup bulunmadığı bilgisini taşır.
     *
     * Alan Tipi: Boolean
     */
    var oksuruk: String? = null
    //obtain from OksurukVarmi

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde nefes darlığı bulunup bulunmadığı bilgisini taşır.
     *
     * Alan Tipi: Boolean
     */
    var nefesDarligi: String? = null
    //obtain from NefesDarligiVarmi

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde numune alınıp alınmadığı bilgisini taşır.
     *
     * Alan Tipi: Boolean
     */
    var numuneAlindiMi: String? = null
    //obtain from NumuneAlindimi

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde numune alınamadı ise nedeni bilgisini taşır.
     *
     * Alan Tipi: Metin Bilgisi
     */
    var numuneAlinmamaNedeni: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde bas ağrısı olup olmadığı bilgisini taşır.
     *
     * Alan Tipi: Boolean
     */
    var basAgrisi: String? = null
    //obtain from BasAgrisiVarmi

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde kas ağrısı olup olmadığı bilgisini taşır.
     *
     * Alan Tipi: Boolean
     */
    var kasAgrisi: String? = null
    //obtain from KasAgrisiVarmi

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde tat/koku kaybı olup olmadığı bilgisini taşır.
     *
     * Alan Tipi: Boolean
     */
    var tatKokuKaybi: String? = null
    //obtain from TatKokuKaybiVarmi

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde İshalin olup olmadığı bilgisini taşır.
     *
     * Alan Tipi: Boolean
     */
    var ishal: String? = null
    //obtain from IshalVarmi

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemi taşır.
     *
     * Alan Tipi: Büyük Metin Bilgisi
     */
    var izlemNotu: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan takibin süreç bitir bilgisini taşır.
     *
     * Alan Tipi: Boolean
     */
    var surecBitir: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Kişinin listeye dahil olup olmadığı bilgisini taşır.
     *
     * Alan Tipi: Seçimli Liste
     */
    var listeyeDahilMi: String? = null
    //obtain from ListeyeDahilmi

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Kaçıncı özellikli izlem olduğu bilgisini taşır.
     *
     * Alan Tipi: Seçimli Liste
     */
    var kacinciOzellikliIzlem: String? = null
    //obtain from KacinciOzellikliIzlem

    /**
     * The key is private and nothing in this class reads it.
     */
    companion object {
        private const val KEY = "SpecificWatchInfoList"
    }
}
