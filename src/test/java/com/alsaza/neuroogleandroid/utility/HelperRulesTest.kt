/*
 * Checks the shared date and HTML-escaping helpers through the model properties and Util functions
 * that call them, using fixed inputs and exact expected strings. A date goes in as a string parsed
 * with one pattern and comes out in another, and a string not in the expected pattern is shown
 * empty rather than causing a failure. Week is mutable: assigning its date moves start and end
 * with it.
 */
package com.alsaza.neuroogleandroid.utility

import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsInstituteAppointments
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.baslangicTarihiRep
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.bitisTarihiRep
import com.alsaza.neuroogleandroid.model.uss.patientcontactstatus.PatientContactStatus
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.date.Week
import com.renmeno.neuroogle.utils.extension.date.friday
import com.renmeno.neuroogle.utils.extension.date.weekRep
import com.renmeno.neuroogle.utils.helper.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the shared date and HTML helpers, through the app's callers. */
@RunWith(RobolectricTestRunner::class)
class HelperRulesTest {

    @Test
    fun serviceTimesAreParsedByTheirPatternAndShownInTurkish() {
        val contact = PatientContactStatus().apply {
            temasRiskiBaslamaZamani = "2021-01-05T14:30:00"
            temasRiskiBitisZamani = "05.01.2021"
        }
        // The USS pattern has a T between date and time; the output uses a Turkish month
        // abbreviation and keeps the seconds.
        assertEquals("05 Oca 2021 14:30:00", contact.beginDateRep())
        // Not in the USS pattern: shown empty
        assertEquals("", contact.endDateRep())

        val appointment = MhrsInstituteAppointments().apply {
            // MHRS times are the reverse case: the space-separated form parses, and the T form
            // does not.
            baslangicZamani = "2026-12-14 09:10:00"
            bitisZamani = "2026-12-14T09:20:00"
        }
        // Shown as hour and minute first, then day.month.year.
        assertEquals("09:10 14.12.2026", appointment.baslangicTarihiRep)
        assertEquals("", appointment.bitisTarihiRep)
    }

    @Test
    fun weekOfADateRunsFromMondayMidnightToSundayNight() {
        val wednesday = DateUtil.date("2026-12-09 15:20:00", DateFormat.General)!!
        val week = Week(wednesday)
        // A Wednesday maps back two days to Monday at 00:00:00 and forward to Sunday at 23:59:59;
        // friday is midnight on that week's Friday.
        assertEquals("2026-12-07 00:00:00", DateUtil.date(week.start, DateFormat.General))
        assertEquals("2026-12-13 23:59:59", DateUtil.date(week.end, DateFormat.General))
        assertEquals("2026-12-11 00:00:00", DateUtil.date(week.friday, DateFormat.General))
        assertEquals("07.12.2026 - 13.12.2026", wednesday.weekRep)

        // Reassigning date on the same Week recomputes start and end; a day at the start of a year
        // falls in a week that began in the previous year.
        week.date = DateUtil.date("2027-01-01 08:00:00", DateFormat.General)!!
        assertEquals("2026-12-28 00:00:00", DateUtil.date(week.start, DateFormat.General))
        assertEquals("2027-01-03 23:59:59", DateUtil.date(week.end, DateFormat.General))
    }

    @Test
    fun sysMessageIsEscapedForTheSoapInputAndDecodedBack() {
        val message = "<AD value=\"Ayşe & Ali'nin\" />"
        val encoded = Util.encodeHtml(message)
        // Each of <, >, ", & and ' becomes its entity, while non-ASCII letters such as ş pass
        // through unchanged.
        assertEquals("&lt;AD value=&quot;Ayşe &amp; Ali&#39;nin&quot; /&gt;", encoded)
        assertEquals(message, Util.decodeHtml(encoded))
        // Decimal and hexadecimal numeric references both decode; &nbsp; and an &amp lacking its
        // semicolon are left as they are.
        assertEquals("ç ç &nbsp; &amp", Util.decodeHtml("&#231; &#xE7; &nbsp; &amp"))
    }
}
