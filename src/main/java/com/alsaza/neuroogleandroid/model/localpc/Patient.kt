/*
 * Patient record that can be serialized, sorted and classified by age. baby, child and old count
 * whole days since birthDate, which is parsed with the General pattern. The extensions getAge and
 * isAgeBetween work in calendar years from getBirthdate instead. The natural order is by
 * upper-cased full name, collated in Util.localeTR. Comparators also supplies field orderings, and
 * several of them require non-null fields.
 */
package com.alsaza.neuroogleandroid.model.localpc

import android.text.TextUtils
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.date.getBirthDateAge
import com.renmeno.neuroogle.utils.extension.string.splitViaPattern
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.utility.Util
import java.io.Serializable
import java.text.Collator
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Patient : Comparable<Patient>, Serializable {
    var tc: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var homeAddress: String? = null
    var fatherName: String? = null
    var gender: String? = null
    var maritalStatus: String? = null
    var bloodType: String? = null
    var birthDate: String? = null
    var isPregnant: Boolean = false
    var educationStatus: String? = null
    var profession: String? = null
    var workPhone: String? = null
    var homePhone: String? = null
    var cellPhone: String? = null
    var disability: String? = null
    var spouseId: String? = null
    var spouseFullName: String? = null
    var socialInsurance: String? = null

    var physicianAssignmentDate: String? = null
    var specialCase: String? = null
    var custodianPhone: String? = null
    var motherName: String? = null
    var motherId: String? = null

    var motherFullName: String? = null
    var email: String? = null

    /**
     * Joins first and last name with one space; a null part appears as the text "null".
     */
    val fullname: String
        get() = firstName + " " + lastName

    /**
     * True only when the age in days is known and below 365; -1 from an unparseable date is
     * excluded.
     */
    fun baby(): Boolean {
        val dayAge = daysInAge()
        return dayAge != -1 && dayAge < 365
    }

    /**
     * Inclusive range of 366 to 1890 days; -1 and 365 both fall outside it.
     */
    fun child(): Boolean {
        val dayAge = daysInAge()
        return dayAge in 366..1890
    }

    /**
     * More than 23725 days; the -1 returned for an unknown date never qualifies.
     */
    fun old(): Boolean {
        val dayAge = daysInAge()
        return dayAge > 23725 //65 * 365
    }

    // Whole days since birth, or -1 if the birth date cannot be parsed
    private fun daysInAge(): Int {
        // A null birthDate returns -1, the same as one that cannot be parsed.
        val nowCal = Calendar.getInstance()
        val birthdateCal = Calendar.getInstance()
        val birthdate = DateUtil.date(
            this.birthDate ?: return -1, DateFormat.General
        ) ?: return -1
        birthdateCal.time = birthdate
        val differenceMillis = nowCal.timeInMillis - birthdateCal.timeInMillis
        // Integer division by 86,400,000 truncates, so an age of 1.9 days counts as 1.
        return (differenceMillis / (1000 * 60 * 60 * 24)).toInt()
    }

    /**
     * The natural order uses the ascending fullName comparator, so sorting patients orders them by
     * name.
     */
    override fun compareTo(other: Patient): Int {
        return Comparators.fullName.compare(this, other)
    }

    companion object{
        const val KEY = "Patient"
    }
    object Comparators {
        private val locale: Locale = Util.localeTR

        /**
         * Both names are upper-cased in Util.localeTR before collating, so letter case does not
         * change the order. A new Collator is built for each comparison.
         */
        val fullName: Comparator<Patient>
            get() = Comparator { o1, o2 ->
                val collator = Collator.getInstance(locale)
                collator.compare(
                    o1.fullname.uppercase(locale),
                    o2.fullname.uppercase(locale)
                )
            }
        val fullNameDesc: Comparator<Patient>
            get() = Comparator { o1, o2 ->
                val collator = Collator.getInstance(locale)
                collator.compare(
                    o2.fullname.uppercase(locale),
                    o1.fullname.uppercase(locale)
                )
            }
        /**
         * Compares the raw birthDate strings, not parsed dates; if either value is null, !! throws
         * NullPointerException.
         */
        val birthDate: Comparator<Patient>
            get() = Comparator { o1, o2 -> o1.birthDate!!.compareTo(o2.birthDate!!) }
        val birthDateDesc: Comparator<Patient>
            get() = Comparator { o1, o2 -> o2.birthDate!!.compareTo(o1.birthDate!!) }

        /**
         * These are mutable properties rather than getters. Each compares its string field
         * directly and throws if either side is null.
         */
        var gender: Comparator<Patient> =
            Comparator { o1, o2 -> o1.gender!!.compareTo(o2.gender!!) }
        var genderDesc: Comparator<Patient> =
            Comparator { o1, o2 -> o2.gender!!.compareTo(o1.gender!!) }
        var maritalStatus: Comparator<Patient> =
            Comparator { o1, o2 -> o1.maritalStatus!!.compareTo(o2.maritalStatus!!) }
        var maritalStatusDesc: Comparator<Patient> =
            Comparator { o1, o2 -> o2.maritalStatus!!.compareTo(o1.maritalStatus!!) }
        var bloodType: Comparator<Patient> =
            Comparator { o1, o2 -> o1.bloodType!!.compareTo(o2.bloodType!!) }
        var bloodTypeDesc: Comparator<Patient> =
            Comparator { o1, o2 -> o2.bloodType!!.compareTo(o1.bloodType!!) }
    }
}

/**
 * A null or empty birthDate gives DateUtil.getDefaultDate1901(). Otherwise the General parse must
 * succeed, because a null result makes !! throw.
 */
fun Patient.getBirthdate(): Date{
    val strBirthdate = birthDate

    val pattern = DateFormat.General

    if (strBirthdate.isNullOrEmpty())
        return DateUtil.getDefaultDate1901()

    return DateUtil.date(strBirthdate, pattern)!!
}

fun Patient.getAge(): Int{
    val birthdate = getBirthdate()
    val calBirthdate = Calendar.getInstance()
    calBirthdate.time = birthdate

    val calNow = Calendar.getInstance()

    // Takes the year difference, minus one if today's day-of-year is before the birth day-of-year.
    // Example: born on day 200 and checked 24 years later on day 150 gives 23.
    var age = calNow.get(Calendar.YEAR) - calBirthdate.get(Calendar.YEAR)
    if (calNow.get(Calendar.DAY_OF_YEAR) < calBirthdate.get(Calendar.DAY_OF_YEAR))
        age--

    return age
}
/**
 * Parses with GeneralDate rather than General, and returns an empty string for a null, empty or
 * unparseable date.
 */
fun Patient.getBirthdateRep(): String{
    if (TextUtils.isEmpty(birthDate))
        return ""

    val birthDate = DateUtil.date(this.birthDate!!, DateFormat.GeneralDate)
    return (if (birthDate != null) birthDate.getBirthDateAge() else "")
}

/**
 * Uses the first digits-dash-digits run in the trimmed text, so "18-65 years" tests 18 to 65. No
 * match returns false, and a number too large for Int makes toInt throw.
 */
fun Patient.isAgeBetween(ageRange: String):Boolean{
    val regex = Regex("([0-9]+)-([0-9]+)")
    var result = false;

    regex.find(ageRange.trim())?.let { r ->
        val v = r.value.splitViaPattern("-")

        if (v.size == 2)
            result = isAgeBetween(v[0].toInt(), v[1].toInt())
    }

    return result
}

/**
 * The bounds may come in either order and are inclusive: (65, 18) becomes a = 18, b = 65, and an
 * age of 65 passes.
 */
fun Patient.isAgeBetween(age0: Int, age1: Int):Boolean{
    val a = if (age0 <= age1) age0 else age1
    val b = if (age0 <= age1) age1 else age0

    val age = getAge()
    return a <= age && age <= b
}
