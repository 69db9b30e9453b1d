/*
 * Holds a physician-assignment lookup and renders it as shareable text. share starts with the
 * person, physician and ID lines, adds the unit's own share text when a unit exists, then adds the
 * assignment date when assignmentDate returns one.
 */
package com.alsaza.neuroogleandroid.model.uss.physicianquery

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil

import java.util.Date

class PhysicianQuery {
    @JvmField var birimBilgileri : PhysicianUnit? = null
    @JvmField var birimeAtanmaTarihi : String? = null
    @JvmField var hastaAdSoyad : String? = null
    @JvmField var hekimAdSoyad : String? = null
    @JvmField var hekimTc : String? = null

    /**
     * A missing date text returns null at once and never reaches DateUtil, so this call needs no
     * precondition.
     */
    fun assignmentDate(): Date? {
        val text = birimeAtanmaTarihi ?: return null
        return DateUtil.date(text, DateFormat.USS)
    }

    fun share(): String {
        // trimIndent drops the blank first and last lines and the five-space indent, so the text
        // starts at "Birey:" and the blank line in the middle becomes a trailing newline, e.g.
        // "Birey: A\nHekim: B\nHekim T.C.: C\n".
        var physicianInfo = ("\n" +
                "     Birey: " + hastaAdSoyad +
                "\n     Hekim: " + hekimAdSoyad +
                "\n     Hekim T.C.: " + hekimTc + "\n" +
                "     " + "\n" +
                "     ").trimIndent()

        // The unit block is added only when a unit is present, and its lines come from
        // PhysicianUnit.share.
        if (birimBilgileri != null) {
            physicianInfo += ("\n" +
                    "     " + birimBilgileri!!.share() + "\n" +
                    "     " + "\n" +
                    "     ").trimIndent()
        }

        // The assignment date is appended only when present and parseable; success in the response type
        // checks neither.
        val date = assignmentDate()
        if (date != null) {
            physicianInfo += "Atanma Tarihi: " +  DateUtil.date(date, DateFormat.SpecificWatchFull)
        }
        return physicianInfo
    }
}
