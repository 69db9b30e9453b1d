package com.alsaza.neuroogleandroid.model.uss.specificwatch

import android.text.TextUtils

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.double_.toBodyTempString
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

import java.io.Serializable
import java.util.Calendar
import java.util.Comparator
import java.util.Date

/**
 * One follow-up record held as raw strings, with a "...Rep" getter per field giving the display
 * text. It is Serializable, so all fields must stay serializable. Its natural order is by
 * izlemZamani, newest first.
 */
class SpecificWatchDao : Comparable<SpecificWatchDao>, Serializable {


    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Kurum içi sistem takip numarası bilgisini taşır.
    </br> * Alan Tipi: Metin Bilgisi
     */
    var sysTakipNo: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Hastaya ait teklik numarasını taşır.
    </br> * Alan Tipi: Metin Bilgisi
     */
    var hastaId: String? = null

    /**
     * Tablo: Detayli Temas Bilgileri
     * Alan Açıklaması: Temaslı kişinin ad soyadı bilgisini taşır
    </br> * Alan Tipi: Metin Bilgisi
     */
    var hastaAdSoyad: String? = null

    /**
     * Tablo: Detayli Temas Bilgileri
     * Alan Açıklaması: Temaslı kişinin telefon bilgisini taşır
    </br> * Alan Tipi: Metin Bilgisi
     */
    var telefon: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Kişinin listeye dahil olma durumu bilgisini taşır.
    </br> * Alan Tipi: Seçimli Liste (ListeyeDahilmi)
     */
    var listeyeDahilmi: String? = null

    /**
     * Tablo: Detayli Temas Bilgileri
     * Alan Açıklaması: Temasın tipi bilgisini taşır.
    </br> * Alan Tipi: Metin Bilgisi
     */
    var temasliTipi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Kaydın oluşturulduğu zamanı taşır.
    </br> * Alan Tipi: Sistem tarifi
     */
    var kayitZamani: String? = null

    /**
     * Tablo: Detayli Temas Bilgileri
     * Alan Açıklaması: Kişinin listeye dahil olduğu tarih bilgisini taşır
    </br> * Alan Tipi: Metin Bilgisi
     */
    var bildirimTarihi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Kaçıncı özellikli izlem olduğu bilgisini taşır.
    </br> * Alan Tipi: Seçimli Liste (KacinciOzellikliIzlem)
     */
    var kacinciIzlem: String? = null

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
    var izlemZamani: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemin sonuçları bilgisini taşır
     *
     * Alan Tipi: Seçimli Liste
     */
    var izlemYapilmaDurumu: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Eğer izlem yapılamadı ise nedeninin metin olarak saklandığı alan.
     *
     * Alan Tipi: Metin Bilgisi
     */
    var izlemYapilmamaNedeni: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Eğer izlem yapılamadı ise nedeninin saklandığı alan
     *
     * Alan Tipi: Seçimli Liste
     */
    var izlemYapilmamaNedeniKodu: String? = null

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
     * Alan Tipi: Seçimli Liste
     */
    var ates38_6Ustumu: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: İzlem yapılan kişinin vücut ısısı bilgisini taşır.
     *
     * Alan Tipi: Vucut Isisi
     */
    var vucutIsisi: Double = 0.0

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde oksuruk bulunup bulunmadığı bilgisini taşır.
     *
     * Alan Tipi: Seçimli Liste
     */
    var oksurukVarmi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde nefes darlığı bulunup bulunmadığı bilgisini taşır.
     *
     * Alan Tipi: Seçimli Liste
     */
    var nefesDarligiVarmi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde numune alınıp alınmadığı bilgisini taşır.
     *
     * Alan Tipi: Seçimli Liste
     */
    var numuneAlindimi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde numune alınamadı ise nedeni bilgisini taşır.
     *
     * Alan Tipi: Seçimli Liste
     */
    var numuneAlinmamaNedeni: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde bas ağrısı olup olmadığı bilgisini taşır.
     *
     * Alan Tipi: Seçimli Liste
     */
    var basAgrisiVarmi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde kas ağrısı olup olmadığı bilgisini taşır.
     *
     * Alan Tipi: Seçimli Liste
     */
    var kasAgrisiVarmi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde tat/koku kaybı olup olmadığı bilgisini taşır.
     *
     * Alan Tipi: Seçimli Liste
     */
    var tatKokuKaybiVarmi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemde İshalin olup olmadığı bilgisini taşır.
     *
     * Alan Tipi: Seçimli Liste
     */
    var ishalVarmi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan izlemi taşır.
     *
     * Alan Tipi: Büyük Metin Bilgisi
     */
    var izlemNotu: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Izlemin Neuroogle ile senkronize edilip edilmediği bilgisini taşır.
     *
     * Alan Tipi: Boolean
     */
    var syncedWithNeuroogle: Boolean = false

    /**
     * Not: Son başarılı senkron tarihi.
     */
    var syncDateWithNeuroogle: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Takip (izlem) işlemi eNabız'a gönderilip gönderilmediği bilgisini taşır.
     *
     * Alan Tipi: Metin Bilgisi ("1" ise gönderildi)
     */
    var eNabizGonderildi: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Takip (izlem) işlemi eNabız'a gönderildiği zamanı taşır.
     *
     * Alan Tipi: Tarih/Saat
     */
    var eNabizGonderimZamani: String? = null

    /**
     * Tablo: Izlem Bilgileri
     * Alan Açıklaması: Yapılan takibin süreç bitir bilgisini taşır.
     *
     * Alan Tipi: Boolean
     */
    var surecBitir: Boolean = false

    /**
     * True only when eNabizGonderildi is exactly "1". The emptiness check runs first so the
     * non-null assertion never meets null. Any other value, such as "0" or "true", counts as not
     * sent.
     */
    fun uss() : Boolean {
        return !TextUtils.isEmpty(this.eNabizGonderildi) && eNabizSuccessCode.contentEquals(this.eNabizGonderildi!!)
    }

    /**
     * Shows the notification date, with the time only when one was recorded. For example 00:00:00
     * prints in the date-only SpecificWatchAbbr format, while 09:15:00 uses SpecificWatchTimeAbbr.
     * An empty or unparseable date gives "".
     */
    val bildirimTarihiRep: String
        get() {
            val tarih = bildirimTarihi()
            val tarihString: String
            if (tarih != null) {
                // Reads the fields in the device's default time zone, the same zone DateUtil is
                // expected to have parsed in. Otherwise a midnight value could show up as a
                // non-zero hour.
                val cal = Calendar.getInstance()
                cal.setTime(tarih)
                val format = DateFormat.SpecificWatchAbbr
                val saat = cal.get(Calendar.HOUR_OF_DAY)
                val dakika = cal.get(Calendar.MINUTE)
                val saniye = cal.get(Calendar.SECOND)
                // Saat bilgisi varsa saatli, yoksa yalnızca tarih biçimi kullanılır
                tarihString = if (saat > 0 || dakika > 0 || saniye > 0) {
                    DateUtil.date(tarih, DateFormat.SpecificWatchTimeAbbr)
                } else {
                    DateUtil.date(tarih, format)
                }
            } else {
                tarihString = ""
            }
            return tarihString
        }

    val temasliTipiRep: String
        get() : String {
            return temasliTipi ?: ""
        }


    /**
     * Same pattern for every coded field: empty or null gives "", and a value of zero or below
     * gives "". A positive code is looked up in its enum and shown through getValue().
     */
    val listeyeDahilmiRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(listeyeDahilmi)) {
                // toInt() throws NumberFormatException on non-numeric text such as "abc" or " 1",
                // so the stored value must be a plain integer string.
                val step = listeyeDahilmi!!.toInt()
                if (step > 0) {
                    // The !! throws when a positive code has no matching entry. Codes received
                    // from outside must stay within the enum's range.
                    val adim = ListeyeDahilmi.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val izlemIslemTuruRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(izlemIslemTuru)) {
                val step = izlemIslemTuru!!.toInt()
                if (step > 0) {
                    val adim = IzlemIslemTuru.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val kacinciIzlemRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(kacinciIzlem)) {
                val step = kacinciIzlem!!.toInt()
                if (step > 0) {
                    val adim = KacinciOzellikliIzlem.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    /**
     * Unlike bildirimTarihiRep, this always uses the time format, even for a midnight value.
     */
    val izlemZamaniRep: String
        get() {
            val tarih = izlemZamani()
            return if (tarih != null)
                DateUtil.date(tarih, DateFormat.SpecificWatchTimeAbbr)
            else
                ""
        }

    val telefonRep: String
        get() : String {
            return telefon ?: ""
        }

    val izlemYapilmaDurumuRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(izlemYapilmaDurumu)) {
                val step = izlemYapilmaDurumu!!.toInt()
                if (step > 0) {
                    val adim = IzlemYapilmaDurumu.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val izlemYapilmamaNedeniRep: String
        get() : String {
            return izlemYapilmamaNedeni ?: ""
        }

    /**
     * Decodes the coded reason. izlemYapilmamaNedeniRep holds the free-text reason.
     */
    val izlemYapilmamaNedeniKoduRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(izlemYapilmamaNedeniKodu)) {
                val step = izlemYapilmamaNedeniKodu!!.toInt()
                if (step > 0) {
                    val adim = IzlemYapilmamaNedeni.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val semptomGelismeDurumuRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(semptomGelismeDurumu)) {
                val step = semptomGelismeDurumu!!.toInt()
                if (step > 0) {
                    val adim = SemptomGelismeDurumu.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val ates38_6UstumuRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(ates38_6Ustumu)) {
                val step = ates38_6Ustumu!!.toInt()
                if (step > 0) {
                    val adim = Ates38_6Ustumu.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    /**
     * Zero, the default, means not measured and gives "". Negative values are also hidden.
     */
    val vucutIsisiRep: String
        get() {
            val steepString: String
            if (vucutIsisi > 0) {
                steepString = vucutIsisi.toBodyTempString()
            } else {
                steepString = ""
            }
            return steepString
        }

    val oksurukVarmiRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(oksurukVarmi)) {
                val step = oksurukVarmi!!.toInt()
                if (step > 0) {
                    val adim = OksurukVarmi.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val nefesDarligiVarmiRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(nefesDarligiVarmi)) {
                val step = nefesDarligiVarmi!!.toInt()
                if (step > 0) {
                    val adim = NefesDarligiVarmi.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val numuneAlindimiRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(numuneAlindimi)) {
                val step = numuneAlindimi!!.toInt()
                if (step > 0) {
                    val adim = NumuneAlindimi.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val numuneAlinmamaNedeniRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(numuneAlinmamaNedeni)) {
                val step = numuneAlinmamaNedeni!!.toInt()
                if (step > 0) {
                    val adim = NumuneAlinmamaNedeni.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val basAgrisiVarmiRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(basAgrisiVarmi)) {
                val step = basAgrisiVarmi!!.toInt()
                if (step > 0) {
                    val adim = BasAgrisiVarmi.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val kasAgrisiVarmiRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(kasAgrisiVarmi)) {
                val step = kasAgrisiVarmi!!.toInt()
                if (step > 0) {
                    val adim = KasAgrisiVarmi.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val tatKokuKaybiVarmiRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(tatKokuKaybiVarmi)) {
                val step = tatKokuKaybiVarmi!!.toInt()
                if (step > 0) {
                    val adim = TatKokuKaybiVarmi.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val ishalVarmiRep: String
        get() {
            val steepString: String
            if (!TextUtils.isEmpty(ishalVarmi)) {
                val step = ishalVarmi!!.toInt()
                if (step > 0) {
                    val adim = IshalVarmi.valueOf(step)!!
                    steepString = adim.value
                } else {
                    steepString = ""
                }
            } else {
                steepString = ""
            }
            return steepString
        }

    val semptomAciklamasiRep: String
        get() : String {
            return semptomAciklamasi ?: ""
        }

    val izlemNotuRep: String
        get() {
            return izlemNotu ?: ""
        }

    /**
     * The Evet/Hayır texts are shown to the user, not sent as codes.
     */
    val syncedWithNeuroogleRep: String
        get() {
            return if (syncedWithNeuroogle) "Evet" else "Hayır"
        }

    /**
     * Based on uss(), so only the exact code "1" reads as "Gönderildi".
     */
    val eNabizGonderildiRep: String
        get() {
            return if (uss()) "Gönderildi" else "Gönderilmedi"
        }

    /**
     * The stored send time is parsed with DateFormat.General. Text that does not parse gives ""
     * instead of the raw value.
     */
    val eNabizGonderimZamaniRep : String
        get() {
            var tarihString = ""
            if(!TextUtils.isEmpty(eNabizGonderimZamani)) {
                val tarih = DateUtil.date(eNabizGonderimZamani!!, DateFormat.General)
                if(tarih != null)
                    tarihString = DateUtil.date(tarih, DateFormat.SpecificWatchTimeAbbr)
            }
            return tarihString
        }

    val sysTakipNoRep: String
        get() {
            return sysTakipNo ?: ""
        }

    val surecBitirRep: String
        get() {
            return if (surecBitir) "Evet" else "Hayır"
        }

    companion object {

        /**
         * The only value of eNabizGonderildi that counts as sent.
         */
        private val eNabizSuccessCode = "1"


    }

    /**
     * Order is newest first, opposite to the usual ascending compareTo. Sorting a list puts the
     * latest follow-up at index 0. The result is never 0 only because the times match, so
     * equal-time records keep their relative order in a stable sort.
     */
    override fun compareTo(other: SpecificWatchDao): Int {
        return Comparators.izlemZamaniDesc.compare(this, other)
    }

    /**
     * Returns null for a null or empty string, and otherwise whatever DateUtil returns for the
     * General format, which the caller also checks for null.
     */
    private fun bildirimTarihi() = if (TextUtils.isEmpty(bildirimTarihi)) {
        null
    }
    else
        DateUtil.date(this.bildirimTarihi!!, DateFormat.General)

    private fun izlemZamani() = if (TextUtils.isEmpty(izlemZamani)) {
        null
    }
    else
        DateUtil.date(this.izlemZamani!!, DateFormat.General)

    /**
     * Compares the izlemZamani strings as text, not as parsed dates. This matches time order only
     * while every value has the same fixed-width, most-significant-first layout, such as
     * "2020-04-22T12:29:00". An unset izlemZamani sorts last.
     */
    object Comparators {

        // İzlem zamanına göre yeniden eskiye sıralar
        val izlemZamaniDesc = Comparator<SpecificWatchDao>{ o1, o2 -> compareValues(o2.izlemZamani, o1.izlemZamani) }
    }
}
