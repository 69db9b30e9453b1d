/*
 * Holds one watched person's record: identity, phone numbers, notification date, process status,
 * contact type and up to ten follow-up date strings, plus birthdate, family and watchedToday
 * values that Java serialization leaves out. The Rep properties turn nullable fields into display
 * strings. The follow-up strings are parsed through a chain of date formats into DateAssignedWatch
 * entries, which drive the today checks, the due slot number and the info text. finishable
 * combines contact-type codes, status codes and the days since notification over three steps, and
 * Comparators gives locale-collated orders that compareTo and list sorting use.
 */
package com.alsaza.neuroogleandroid.model.uss.specificwatch

import android.text.format.DateUtils
import android.util.Log
import androidx.annotation.IntDef
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.utility.Util
import java.io.Serializable
import java.text.Collator
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.concurrent.TimeUnit

class SpecificWatchList : Comparable<SpecificWatchList>, Serializable, Cloneable {

    @JvmField
    var tcKimlikNo: String? = null
    @JvmField
    var telefonNumarasi: Array<TelefonNumarasi>? = null
    @JvmField
    var bildirimTarihi: String? = null
    @JvmField
    var adSoyad: String? = null
    @JvmField
    var surecDurum: ProcessStatus? = null
    @JvmField
    var temasliTipi: ContactType? = null
    @JvmField
    var birinciIzlemTarihi: String? = null
    @JvmField
    var ikinciIzlemTarihi: String? = null
    @JvmField
    var ucuncuIzlemTarihi: String? = null
    @JvmField
    var dorduncuIzlemTarihi: String? = null
    @JvmField
    var besinciIzlemTarihi: String? = null
    @JvmField
    var altinciIzlemTarihi: String? = null
    @JvmField
    var yedinciIzlemTarihi: String? = null
    @JvmField
    var sekizinciIzlemTarihi: String? = null
    @JvmField
    var dokuzuncuIzlemTarihi: String? = null
    @JvmField
    var onuncuIzlemTarihi: String? = null
    @JvmField
    var izlemSayisi: String? = null

    var listeyeDahilmi: String = "1"

    var note: String? = null

    /**
     * Transient, so Java serialization of this Serializable record drops birthdate, family and
     * watchedToday, and a deserialized copy holds null, null and false until they are set again.
     */
    @Transient
    private var birthdate: String? = null
    @Transient
    private var family: String? = null
    @Transient
    var watchedToday = false

    fun getBirthdate(): String? {
        return birthdate
    }

    fun setBirthdate(birthdate: String?) {
        this.birthdate = birthdate
    }

    fun getFamily(): String? {
        return family
    }

    fun setFamily(family: String?) {
        this.family = family
    }

    /**
     * Parses the notification text with the USS format and gives null for null or empty text; the
     * date comparators reach this private helper from the nested Comparators object.
     */
    private fun bildirimTarihi(): Date? {
        return if (bildirimTarihi.isNullOrEmpty()) null else DateUtil.date(bildirimTarihi!!, DateFormat.USS)
    }

    val bildirimTarihiRep: String
        get() {
            // Starts from the raw text, so that text is returned unchanged when parsing gives null
            // or throws.
            var result = bildirimTarihi ?: ""
            try {
                bildirimTarihi()?.let { date ->
                    val calendar = Calendar.getInstance().apply { time = date }
                    // Saat bilgisi varsa saatli kısa format
                    result = DateUtil.date(
                        date,
                        if (calendar[Calendar.HOUR_OF_DAY] > 0 || calendar[Calendar.MINUTE] > 0 || calendar[Calendar.SECOND] > 0) {
                            DateFormat.SpecificWatchTimeAbbr
                        } else {
                            DateFormat.SpecificWatchAbbr
                        }
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "bildirimTarihiRep: exception: ", e)
            }
            return result
        }

    // Temaslı tipi
    val temasliTipiRep: String
        get() {
            return temasliTipi?.toString() ?: ""
        }

    // Süreç durumu
    val surecDurumRep: String
        get() {
            return surecDurum?.toString() ?: ""
        }

    /**
     * A null family reads as the empty string, which is also how the family comparators see it.
     */
    val familyRep: String
        get() {
            return family ?: ""
        }

    val birthdateRep: String
        get() {
            return birthdate ?: ""
        }

    // Kaçıncı günü
    fun inWhichDay(): Int {
        if (!bildirimTarihi.isNullOrEmpty()) {
            val startDate = DateUtil.date(bildirimTarihi!!, DateFormat.USS)
            if (startDate != null) {
                val calendarFrom: Calendar = Calendar.getInstance().apply { time = startDate }
                val calendarTo: Calendar = Calendar.getInstance()
                // Raw instants are compared and toDays truncates, then one is added so the
                // notification day counts as day 1; a notification 36 hours ago gives 1 full day
                // and returns 2. A missing or unparsable date returns -1.
                val diff = calendarTo.timeInMillis - calendarFrom.timeInMillis
                return TimeUnit.MILLISECONDS.toDays(diff).toInt() + 1
            }
        }
        return -1
    }

    fun dateAssignedWatch(): Boolean {
        // True as soon as any of the ten slots parses, whatever its date.
        return dateAssignedWatches().isNotEmpty()
    }

    fun dateAssignedWatchToday(): Boolean {
        // Scans in slot order and stops at the first entry whose date is today by
        // DateUtils.isToday, which uses the device's current time zone.
        for (dateAssignedWatch: DateAssignedWatch in dateAssignedWatches()) {
            if (dateAssignedWatch.watchable()) {
                return true
            }
        }
        return false
    }

    fun dateAssignedWatchDay(): Int {
        // Returns the 1-based slot number of the first entry dated today, so if slots 2 and 5 are
        // both today the result is 2; 0 means none is today.
        for (dateAssignedWatch: DateAssignedWatch in dateAssignedWatches()) {
            if (dateAssignedWatch.watchable()) {
                return dateAssignedWatch.day
            }
        }
        return 0
    }

    fun dateAssignedWatchTypeName(): String {
        // temasliTipi and its tip must both be non-null for the !! to pass. Codes 5 and 65 get
        // fixed labels, and every other code, -1 included, shows temasliTipiRep.
        return when (temasliTipi!!.tip!!.toInt()) {
            WATCH_SOLDIER_DISCHARGE -> "Asker Terhis"
            WATCH_SIXTY_FIVE -> "65 Yaş İzlem"
            WATCH_DATE_ASSIGNED_DEFAULT -> temasliTipiRep
            else -> temasliTipiRep
        }
    }

    @DateAssignedWatchType
    fun dateAssignedWatchType(): Int {
        // Any code other than 5 or 65 is folded to -1, so the result always stays within the three
        // DateAssignedWatchType values.
        return when (temasliTipi!!.tip!!.toInt()) {
            WATCH_SOLDIER_DISCHARGE -> WATCH_SOLDIER_DISCHARGE // Asker Terhis
            WATCH_SIXTY_FIVE -> WATCH_SIXTY_FIVE
            WATCH_DATE_ASSIGNED_DEFAULT -> WATCH_DATE_ASSIGNED_DEFAULT // Orijinal
            else -> WATCH_DATE_ASSIGNED_DEFAULT
        }
    }

    fun dateAssignedWatchImage(): Int {
        // Goes through dateAssignedWatchType, so unknown codes get the default date-range icon.
        return when (dateAssignedWatchType()) {
            WATCH_SOLDIER_DISCHARGE -> R.drawable.ic_soldier // Asker Terhis
            WATCH_SIXTY_FIVE -> R.drawable.ic_sixty_five
            WATCH_DATE_ASSIGNED_DEFAULT -> R.drawable.ic_baseline_date_range_24 // Orijinal
            else -> R.drawable.ic_baseline_date_range_24
        }
    }

    /**
     * Lets lint limit annotated Int values to these constants, which is why the companion values
     * are const.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        value = [
            WATCH_SOLDIER_DISCHARGE, // Asker Terhis
            WATCH_SIXTY_FIVE,
            WATCH_DATE_ASSIGNED_DEFAULT, // Orijinal
        ]
    )
    annotation class DateAssignedWatchType

    /**
     * day is the 1-based slot the date came from, and name is its display label.
     */
    private class DateAssignedWatch(val day: Int, val name: String, val date: Date) {
        fun watchable(): Boolean {
            return DateUtils.isToday(date.time)
        }
    }

    private fun dateAssignedWatches(): List<DateAssignedWatch> {
        val list = ArrayList<DateAssignedWatch>()

        // Slots keep fixed positions, so index + 1 is the slot number even when earlier slots are
        // empty; with only ucuncuIzlemTarihi set, the list holds one entry with day 3. Entries
        // follow slot order, not date order.
        listOf(
            birinciIzlemTarihi,
            ikinciIzlemTarihi,
            ucuncuIzlemTarihi,
            dorduncuIzlemTarihi,
            besinciIzlemTarihi,
            altinciIzlemTarihi,
            yedinciIzlemTarihi,
            sekizinciIzlemTarihi,
            dokuzuncuIzlemTarihi,
            onuncuIzlemTarihi
        ).forEachIndexed { index: Int, s: String? ->
            if (!s.isNullOrEmpty()) {
                // Önce USS formatı
                var date: Date? = DateUtil.date(s, DateFormat.USS)
                // Text containing a T skips this whole-string General attempt and goes straight to
                // the prefix retries below.
                if (date == null && !s.contains("T")) {
                    // General format
                    date = DateUtil.date(s, DateFormat.General)
                }
                // Kısaltılmış metinle General format
                if (date == null) {
                    // Retries on a prefix as long as the General pattern, or the whole text when
                    // it is shorter.
                    date = DateUtil.date(s.take(DateFormat.General.value.length), DateFormat.General)
                }
                // Tarih
                if (date == null) {
                    // Last fallback, date-only parse on a prefix as long as the GeneralDate
                    // pattern; if it also fails the entry is left out.
                    date = DateUtil.date(s.take(DateFormat.GeneralDate.value.length), DateFormat.GeneralDate)
                }

                // The label carries the slot number, for example "3. İzlem Tarihi" for the third
                // slot.
                if (date != null) list.add(DateAssignedWatch(index + 1, "${(index + 1)}. İzlem Tarihi", date))
            }
        }

        return list
    }

    fun dateAssignedWatchInfo(): String {
        val stringBuilder = StringBuilder()

        val dateAssignedWatches = dateAssignedWatches()
        // With no parsable slot the builder stays empty and an empty string is returned.
        if (dateAssignedWatches.isNotEmpty()) {

            if (dateAssignedWatchToday()) {
                stringBuilder.append("Bugün için izlem yapılabilir.")
            } else {
                stringBuilder.append("Bugün için yapılması gereken izlem bulunmamaktadır.")
            }

            stringBuilder.append("\n\n")

            // Yapılması Gereken İzlemler
            stringBuilder.append("Yapılması Gereken İzlemler")

            // Liste
            stringBuilder.append("\n")

            // One line per entry in slot order; entries dated today get the "(Bugün)" suffix.
            for (dateAssignedWatch: DateAssignedWatch in dateAssignedWatches) {
                val dateString = DateUtil.date(dateAssignedWatch.date, DateFormat.SpecificWatchFull)
                stringBuilder.append(dateAssignedWatch.name)
                stringBuilder.append(": ")
                stringBuilder.append(dateString)

                if (dateAssignedWatch.watchable()) {
                    stringBuilder.append(" (Bugün)")
                }

                stringBuilder.append("\n")
            }
        }

        // trimIndent drops the empty last line left by the final newline; the text lines start
        // without indentation, so nothing else changes.
        return stringBuilder.toString().trimIndent()
    }

    fun finishable(): Boolean {
        // Each step must pass its type, status and day checks together. Step one accepts type 96
        // or 97, status 10, 11 or 12, and 14 days. Step two accepts type 98 or 99, status 11 or
        // 13, and 14 days. Step three accepts type 98 or 99, status 10 or 12, and 8 days. For
        // example, type 98 with status 10 at 9 days passes step three, while status 13 at 9 days
        // fails because step two needs 14.
        return finishable(step = FinishStep.First) || finishable(step = FinishStep.Second) || finishable(step = FinishStep.Third)
    }

    private fun finishable(step: FinishStep): Boolean {
        // && short-circuits, so the status and day checks run only after the type check passes.
        return finishableTip(step) && finishableDurum(step) && finishableDay(step)
    }

    // temasliTip ve surecDurum kontrolü
    private fun finishableTip(step: FinishStep): Boolean {
        // A missing temasliTipi fails the step, but a present one must carry a non-null tip for
        // the !! below.
        temasliTipi ?: return false

        val tipler: ArrayList<Int> = arrayListOf()
        when (step) {
            FinishStep.First -> {
                tipler.add(96)
                tipler.add(97)
            }
            FinishStep.Second, FinishStep.Third -> {
                tipler.add(98)
                tipler.add(99)
            }
        }

        return tipler.contains(temasliTipi!!.tip!!.toInt())
    }

    private fun finishableDurum(step: FinishStep): Boolean {
        // A missing surecDurum fails the step, but a present one must carry a non-null durum for
        // the !! below.
        surecDurum ?: return false

        val durumlar: ArrayList<Int> = arrayListOf()
        when (step) {
            FinishStep.First -> {
                durumlar.add(10)
                durumlar.add(11)
                durumlar.add(12)
            }
            FinishStep.Second -> {
                durumlar.add(11)
                durumlar.add(13)
            }
            FinishStep.Third -> {
                durumlar.add(10)
                durumlar.add(12)
            }
        }

        return durumlar.contains(surecDurum!!.durum!!.toInt())
    }

    // Bildirim tarihinden kaç gün geçti
    private fun finishableDay(step: FinishStep): Boolean {
        if (bildirimTarihi.isNullOrEmpty()) return false

        val endDay:  Int = when (step) {
            FinishStep.First, FinishStep.Second -> 14
            FinishStep.Third -> 8
        }

        // An unparsable notification date fails the step rather than throwing.
        val notificationDate = DateUtil.date(bildirimTarihi!!, DateFormat.USS) ?: return false
        val now = Date()

        // Counts calendar days rather than elapsed hours; a notification at 23:00 on the 1st
        // checked at 01:00 on the 15th counts 14 and meets the 14-day threshold.
        return dayDiff(notificationDate, now) >= endDay
    }

    private fun dayDiff(from: Date, to: Date?): Int {
        // Both calendars are moved to the start of their day before subtracting, so the time of
        // day on either side does not shift the count.
        val calendarFrom: Calendar = Calendar.getInstance().apply { time = from }.also { startOfDay(it) }
        val calendarTo: Calendar = Calendar.getInstance().apply { time = to }.also { startOfDay(it) }
        val diff = calendarTo.timeInMillis - calendarFrom.timeInMillis
        return TimeUnit.MILLISECONDS.toDays(diff).toInt()
    }

    /**
     * Changes the calendar in place; dayDiff applies it through also, so the changed calendar is
     * the one it keeps.
     */
    private fun startOfDay(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
    }

    // Ad soyadın son kelimesi
    fun soyad(): String {
        // Splits on single spaces and keeps the last piece, so "Ali Veli Can" gives "Can" and a
        // trailing space gives an empty string.
        if (!adSoyad.isNullOrEmpty()) {
            val endIndex = adSoyad!!.split(" ").size - 1
            if (endIndex >= 0) {
                return adSoyad!!.split(" ")[endIndex]
            }
        }
        return ""
    }

    object Comparators {

        /**
         * Uppercasing uses the same locale as the collator, so case mapping and ordering follow
         * the same language rules.
         */
        private val locale = Util.localeTR
        private val collator = Collator.getInstance(locale)

        /**
         * Both records need a non-null adSoyad, or the !! throws during sorting; the Desc variants
         * swap the arguments.
         */
        val adSoyad = Comparator<SpecificWatchList> { o1, o2 ->
            collator.compare(o1.adSoyad!!.uppercase(locale), o2.adSoyad!!.uppercase(locale))
        }

        val adSoyadDesc = Comparator<SpecificWatchList> { o1, o2 ->
            collator.compare(o2.adSoyad!!.uppercase(locale), o1.adSoyad!!.uppercase(locale))
        }

        val soyad = Comparator<SpecificWatchList> { o1, o2 ->
            collator.compare(o1.soyad().uppercase(locale), o2.soyad().uppercase(locale))
        }

        val soyadDesc = Comparator<SpecificWatchList> { o1, o2 ->
            collator.compare(o2.soyad().uppercase(locale), o1.soyad().uppercase(locale))
        }

        /**
         * Goes through familyRep, so a null family compares as the empty string.
         */
        val family = Comparator<SpecificWatchList> { o1, o2 ->
            collator.compare(o1.familyRep.uppercase(locale), o2.familyRep.uppercase(locale))
        }

        val familyDesc = Comparator<SpecificWatchList> { o1, o2 ->
            collator.compare(o2.familyRep.uppercase(locale), o1.familyRep.uppercase(locale))
        }

        /**
         * A missing or unparsable date sorts before every dated record, and such records are equal
         * among themselves.
         */
        val date = Comparator<SpecificWatchList> { o1, o2 ->
            val prev: Date? = o1.bildirimTarihi()
            val next: Date? = o2.bildirimTarihi()
            compareValues(prev, next)
        }

        val dateDesc = Comparator<SpecificWatchList> { o1, o2 ->
            val prev: Date? = o1.bildirimTarihi()
            val next: Date? = o2.bildirimTarihi()
            // Swapping the arguments also moves undated records after every dated one.
            compareValues(next, prev)
        }

        /**
         * Mapping to "A" and "B" puts records watched today first; deserialized copies all read as
         * not watched because the flag is transient.
         */
        val done = Comparator<SpecificWatchList> { o1, o2 ->
            collator.compare(if (o1.watchedToday) "A" else "B", if (o2.watchedToday) "A" else "B")
        }

        val doneDesc = Comparator<SpecificWatchList> { o1, o2 ->
            collator.compare(if (o2.watchedToday) "A" else "B", if (o1.watchedToday) "A" else "B")
        }
    }

    override fun compareTo(other: SpecificWatchList): Int {
        // Natural order is the full-name order, so sorting without a comparator needs a non-null
        // adSoyad on each record.
        return Comparators.adSoyad.compare(this, other)
    }

    @Suppress("UseExpressionBody")
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone makes a shallow copy, so the phone array and the status and type objects
        // are shared with the original.
        return super.clone()
    }

    private enum class FinishStep {
        First,
        Second,
        Third,
    }

    companion object {
        private const val TAG = "SpecificWatchList"

        /**
         * Matched against the contact type code in dateAssignedWatchType; -1 below is the result
         * for every other code.
         */
        const val WATCH_SOLDIER_DISCHARGE = 5
        const val WATCH_SIXTY_FIVE = 65

        const val WATCH_DATE_ASSIGNED_DEFAULT = -1

        val KEY = SpecificWatchList::class.java.simpleName
    }
}
