/*
 * Holds one influenza patient list row: tcKimlikNo and asiDurumu, plus Patient and Family objects
 * that Java serialization skips. Rows sort naturally by patient first name through Comparators.ad.
 * Comparators offers ascending and descending orders by first name, last name, birth date and
 * family definition. The text orders uppercase both sides in Util.localeTR and collate them for
 * that locale, treating a missing object or empty field as an empty string.
 */
package com.alsaza.neuroogleandroid.model.uss.influenzapatientlist

import android.text.TextUtils
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.model.localpc.Family
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.utility.Util
import java.io.Serializable
import java.text.Collator
import java.util.Comparator
import java.util.Date

class InfluenzaPatientList : Comparable<InfluenzaPatientList>, Serializable, Cloneable {
    @JvmField
    var tcKimlikNo: String? = null

    @JvmField
    var asiDurumu: String? = null // Aşı durumunu belirtir.

    /**
     * Transient, so after Java deserialization this is null and every patient-based comparator
     * treats the row as having no name or birth date.
     */
    @JvmField
    @Transient
    var patient: Patient? = null

    /**
     * Transient like patient, so a deserialized row sorts as having an empty family definition.
     */
    @JvmField
    @Transient
    var family: Family? = null

    /**
     * Shallow copy from Object.clone, so the copy shares the same Patient and Family instances.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone ()
    }

    /**
     * Natural order is ascending first name, so sorted() on a list of rows uses the ad comparator.
     */
    override fun compareTo(other: InfluenzaPatientList): Int {
        return Comparators.ad.compare(this, other)
    }

    object Comparators {
        /**
         * Uppercasing in the Turkish locale before collating maps both 'ali' and 'Ali' to 'ALİ',
         * so they compare equal and sort before 'ZEYNEP'.
         */
        @JvmField
        val ad: Comparator<InfluenzaPatientList> = Comparator { o1, o2 ->
            val o1Patient: String = if (o1.patient != null && !TextUtils.isEmpty(o1.patient!!.firstName)) o1.patient!!.firstName?:"" else ""
            val o2Patient: String = if (o2.patient != null && !TextUtils.isEmpty(o2.patient!!.firstName)) o2.patient!!.firstName?:"" else ""
            // A Collator is fetched for every comparison, and a null patient, null name and empty
            // name all become the same empty string and compare equal.
            Collator.getInstance(locale).compare(
                o1Patient.uppercase(locale),
                o2Patient.uppercase(locale)
            )
        }

        @JvmField
        val adDesc: Comparator<InfluenzaPatientList> = Comparator { o1, o2 ->
            val o1Patient: String = if (o1.patient != null && !TextUtils.isEmpty(o1.patient!!.firstName)) o1.patient!!.firstName?:"" else ""
            val o2Patient: String = if (o2.patient != null && !TextUtils.isEmpty(o2.patient!!.firstName)) o2.patient!!.firstName?:"" else ""
            // Arguments are swapped relative to ad, which reverses the order.
            Collator.getInstance(locale).compare(
                o2Patient.uppercase(locale),
                o1Patient.uppercase(locale)
            )
        }

        @JvmField
        val soyad: Comparator<InfluenzaPatientList> = Comparator { o1, o2 ->
            val o1Patient: String = if (o1.patient != null && !TextUtils.isEmpty(o1.patient!!.lastName)) o1.patient!!.lastName?:"" else ""
            val o2Patient: String = if (o2.patient != null && !TextUtils.isEmpty(o2.patient!!.lastName)) o2.patient!!.lastName?:"" else ""
            Collator.getInstance(locale).compare(
                o1Patient.uppercase(locale),
                o2Patient.uppercase(locale)
            )
        }

        /**
         * Safe calls replace the explicit checks used in soyad but give the same result: a null
         * patient or last name compares as an empty string, in reverse order.
         */
        @JvmField
        val soyadDesc: Comparator<InfluenzaPatientList> = Comparator { o1, o2 ->
            Collator.getInstance(locale).compare(
                o2.patient?.lastName?.uppercase(locale) ?: "",
                o1.patient?.lastName?.uppercase(locale) ?: ""
            )
        }

        /**
         * Dates are parsed with DateFormat.General; a missing or unparsable date sorts before every
         * dated row, and such rows are equal among themselves.
         */
        @JvmField
        val birthdate: Comparator<InfluenzaPatientList> = Comparator { o1, o2 ->
            val o1Patient: Date? = if (o1.patient != null && !TextUtils.isEmpty(o1.patient!!.birthDate) && null != DateUtil.date(o1.patient!!.birthDate?:"", DateFormat.General)) DateUtil.date(o1.patient!!.birthDate?:"", DateFormat.General) else null
            // A valid birth date is parsed twice for each side, once for the null test and once
            // for the value.
            val o2Patient: Date? = if (o2.patient != null && !TextUtils.isEmpty(o2.patient!!.birthDate) && null != DateUtil.date(o2.patient!!.birthDate?:"", DateFormat.General)) DateUtil.date(o2.patient!!.birthDate?:"", DateFormat.General) else null
            compareValues(o1Patient, o2Patient)
        }

        @JvmField
        val birthdateDesc: Comparator<InfluenzaPatientList> = Comparator { o1, o2 ->
            val o1Patient: Date? = if (o1.patient != null && !TextUtils.isEmpty(o1.patient!!.birthDate) && null != DateUtil.date(o1.patient!!.birthDate?:"", DateFormat.General)) DateUtil.date(o1.patient!!.birthDate?:"", DateFormat.General) else null
            val o2Patient: Date? = if (o2.patient != null && !TextUtils.isEmpty(o2.patient!!.birthDate) && null != DateUtil.date(o2.patient!!.birthDate?:"", DateFormat.General)) DateUtil.date(o2.patient!!.birthDate?:"", DateFormat.General) else null
            // Swapping the arguments puts rows without a parsable birth date after all dated rows.
            compareValues(o2Patient, o1Patient)
        }

        @JvmField
        val family: Comparator<InfluenzaPatientList> = Comparator { o1, o2 ->
            val o1Family: String = if (o1.family != null && !TextUtils.isEmpty(o1.family!!.familyDefinition)) o1.family!!.familyDefinition?:"" else ""
            // Rows with no Family object or an empty familyDefinition compare equal to each other
            // as empty strings.
            val o2Family: String = if (o2.family != null && !TextUtils.isEmpty(o2.family!!.familyDefinition)) o2.family!!.familyDefinition?:"" else ""
            Collator.getInstance(locale).compare(
                o1Family.uppercase(locale),
                o2Family.uppercase(locale)
            )
        }

        @JvmField
        val familyDesc: Comparator<InfluenzaPatientList> = Comparator { o1, o2 ->
            val o1Family: String = if (o1.family != null && !TextUtils.isEmpty(o1.family!!.familyDefinition)) o1.family!!.familyDefinition?:"" else ""
            val o2Family: String = if (o2.family != null && !TextUtils.isEmpty(o2.family!!.familyDefinition)) o2.family!!.familyDefinition?:"" else ""
            Collator.getInstance(locale).compare(
                o2Family.uppercase(locale),
                o1Family.uppercase(locale)
            )
        }

        /**
         * The comparator lambdas read this only when they run, after the object is initialized, so
         * declaring it below them is fine.
         */
        private val locale = Util.localeTR
    }
}
