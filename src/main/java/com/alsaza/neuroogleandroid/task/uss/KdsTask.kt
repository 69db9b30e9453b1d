/*
 * Fetches a user's monthly performance reports from a remote SOAP reporting service, caches each
 * report as a local file, and parses cached or fresh XML into model objects. call() runs a fixed
 * sequence: log on for a session ID, request the General, Vaccine, Baby, Child and Pregnant
 * reports in that order, log off, record the sync date and period in the database, then ask the
 * widget to update. Each network step tries HTTPS first and repeats over HTTP when that attempt
 * yields nothing usable. The first failing report stops the later ones. The shared kdsResponse
 * collects the outcome, message, last raw reply and any fault, while the report* methods and
 * generalReports read only the files written by writeWatch.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.renmeno.neuroogle.utils.extension.httpurlconnection.readTextOrErrorAndClose
import com.renmeno.neuroogle.utils.extension.httpurlconnection.writeTextAndClose
import com.renmeno.neuroogle.utils.extension.stream.readTextAndClose
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.kds.BabyWatchPerformance
import com.alsaza.neuroogleandroid.model.uss.kds.ChildWatchPerformance
import com.alsaza.neuroogleandroid.model.uss.kds.GeneralWatchPerformance
import com.alsaza.neuroogleandroid.model.uss.kds.KdsException
import com.alsaza.neuroogleandroid.model.uss.kds.KdsPerformance
import com.alsaza.neuroogleandroid.model.uss.kds.KdsResponse
import com.alsaza.neuroogleandroid.model.uss.kds.PerformanceReport
import com.alsaza.neuroogleandroid.model.uss.kds.PregnantWatchPerformance
import com.alsaza.neuroogleandroid.model.uss.kds.VaccinePerformance
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.widget.KdsWidgetProvider
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * This class is the KDS task.
 * It posts SOAP requests to the KDS service over HTTPS, falling back to HTTP.
 */
class KdsTask constructor(private val context: Context, private val year: Int? = null, private val month: Int? = null) : Callable<KdsResponse> {

    /**
     * One result object shared by every step of call(). logon, logoff and getReport each overwrite
     * serviceResponse, so after call() it holds the body of the last request made, normally the
     * logoff reply.
     */
    private val kdsResponse = KdsResponse()

    /**
     * Six-digit period key sent as the filter value of every report query. For year 1234 and month
     * 5, the "%04d%02d" pattern yields "123405". It is built once at construction, so year and
     * month must both be given when this instance is meant to run call().
     */
    private val queryPeriod: String = String.format(Util.localeTR,"%04d%02d",year,month)

    /**
     * Performs blocking network, file and database work, so it must run off the main thread. Each
     * region is guarded by result: once a step fails, the later report regions are skipped, while
     * logoff, the dummy-user override and the widget broadcast still run. The returned object is
     * the same kdsResponse instance on every call.
     */
    override fun call(): KdsResponse {

        // Tracks whether every step so far succeeded. It gates each following report region and
        // the success message at the end.
        var result: Boolean
        var sessionID: String
        // Holds the raw text of the most recent report request. This text is what gets written to
        // the cache file once its parse succeeds.
        var content: String? = null

        //region 01. Session

        Log.d(TAG, "call: Session establishing via HTTPS.")
        // logon returns an empty string rather than throwing on any failure, so emptiness is the
        // only signal checked before retrying over HTTP.
        sessionID = logon(true)
        if (TextUtils.isEmpty(sessionID)) {
            Log.d(TAG, "call: Session not established via HTTPS!")
            Log.d(TAG, "call: Session establishing via HTTP.")
            sessionID = logon(false)
            if (TextUtils.isEmpty(sessionID)) {
                Log.d(TAG, "call: Session not established via HTTP!")
                // Only the message is set here and kdsResponse.result keeps its current value.
                // logon may already have stored a parsed fault in kdsResponse.exception.
                kdsResponse.message = context.getString(R.string.error_on_session_establishing)
            }
        }

        result = !TextUtils.isEmpty(sessionID)

        // endregion
        // region 02. general watch

        if (result) {
            Log.d(TAG, "call: General Watch report via HTTPS.")
            // A null parse result, not an empty string, triggers the HTTP retry. getReport returns
            // an exception message instead of throwing when a request fails, so the parser is what
            // rejects such text.
            content = getReport(queryPeriod, sessionID, KdsPerformance.General, true)
            var general: GeneralWatchPerformance? = parseGeneral(content)
            if (general == null) {
                Log.d(TAG, "call: General Watch report via HTTP.")
                content = getReport(queryPeriod, sessionID, KdsPerformance.General, false)
                general = parseGeneral(content)
            }
            // An empty body still parses into a blank, non-null GeneralWatchPerformance, because
            // parseGeneral creates its result before reading. The isEmpty test is what rejects
            // that case.
            if (TextUtils.isEmpty(content) || general == null) {
                result = false
                kdsResponse.result = false
                kdsResponse.message = context.getString(R.string.error_on_getting_general_performance)
                Log.d(TAG, "call: General Watch xml is null.")
            } else {
                // writeWatch caches the unescaped XML text, not the parsed object, so the report*
                // methods reparse the file later. A failed write is only logged and does not
                // change result.
                Log.d(TAG, "call: General Watch written: " + writeWatch(context, content, KdsPerformance.General))
            }
        }

        // endregion
        // region 03. vaccine watch

        if (result) {
            Log.d(TAG, "call: Baby Vaccine Watch report via HTTPS.")
            content = getReport(queryPeriod, sessionID, KdsPerformance.Vaccine, true)
            // parseVaccine returns an empty list, not null, for well-formed input without rows, so
            // such a response is accepted over HTTPS with no HTTP retry.
            var vaccine = parseVaccine(content)
            if (vaccine == null) {
                Log.d(TAG, "call: Baby Vaccine Watch report via HTTP.")
                content = getReport(queryPeriod, sessionID, KdsPerformance.Vaccine, false)
                vaccine = parseVaccine(content)
            }
            // Same acceptance rule as the general region: the raw text must be non-empty and its
            // parse must have produced a list.
            if (TextUtils.isEmpty(content) || vaccine == null) {
                result = false
                kdsResponse.result = false
                kdsResponse.message = context.getString(R.string.error_on_getting_vaccine_performance)
                Log.d(TAG, "call: Baby Vaccine Watch content is null.")
            } else {
                Log.d(TAG, "call: Baby Vaccine Watch written: " + writeWatch(context, content, KdsPerformance.Vaccine))
            }
        }

        // endregion
        // region 04. baby watch

        if (result) {
            Log.d(TAG, "call: Baby Watch report via HTTPS.")
            // Reached only when logon, the general report and the vaccine report all succeeded.
            content = getReport(queryPeriod, sessionID, KdsPerformance.Baby, true)
            var baby = parseBaby(content)
            if (baby == null) {
                Log.d(TAG, "call: Baby Watch report via HTTP.")
                content = getReport(queryPeriod, sessionID, KdsPerformance.Baby, false)
                baby = parseBaby(content)
            }
            if (TextUtils.isEmpty(content) || baby == null) {
                result = false
                kdsResponse.result = false
                kdsResponse.message = context.getString(R.string.error_on_getting_baby_performance)
                Log.d(TAG, "call: Baby Watch content is null.")
            } else {
                Log.d(TAG, "call: Baby Watch written: " + writeWatch(context, content, KdsPerformance.Baby))
            }
        }

        // endregion
        // region 05. child watch

        if (result) {
            Log.d(TAG, "call: Child Watch report via HTTPS.")
            // The child report follows the same HTTPS-then-HTTP rule, and the HTTP text replaces
            // the HTTPS text before the checks below.
            content = getReport(queryPeriod, sessionID, KdsPerformance.Child, true)
            var child = parseChild(content)
            if (child == null) {
                Log.d(TAG, "call: Child Watch report via HTTP.")
                content = getReport(queryPeriod, sessionID, KdsPerformance.Child, false)
                child = parseChild(content)
            }
            if (TextUtils.isEmpty(content) || child == null) {
                result = false
                kdsResponse.result = false
                kdsResponse.message = context.getString(R.string.error_on_getting_child_performance)
                Log.d(TAG, "call: Child Watch content is null")
            } else {
                Log.d(TAG, "call: Child Watch written: " + writeWatch(context, content, KdsPerformance.Child))
            }
        }

        // endregion
        // region 06. pregnant watch

        if (result) {
            Log.d(TAG, "call: Pregnant Watch report via HTTPS.")
            // Last of the five reports. It runs only when every earlier region succeeded.
            content = getReport(queryPeriod, sessionID, KdsPerformance.Pregnant, true)
            var pregnant = parsePregnant(content)
            if (pregnant == null) {
                Log.d(TAG, "call: Pregnant Watch via HTTP.")
                content = getReport(queryPeriod, sessionID, KdsPerformance.Pregnant, false)
                pregnant = parsePregnant(content)
            }
            // Failure here sets only the local result, leaving kdsResponse.result and message as
            // they were, unless the dummy-user rule below overrides them.
            if (TextUtils.isEmpty(content) || pregnant == null) {
                result = false
            } else {
                Log.d(TAG, "call: Pregnant Watch written: " + writeWatch(context, content, KdsPerformance.Pregnant))
            }
        }

        // endregion
        // region 07. logoff

        Log.d(TAG, "call: logoff via HTTPS.")
        // Logoff is attempted whatever happened above, including when no session was established,
        // in which case an empty session ID is sent. HTTP is tried only when the HTTPS reply does
        // not contain "logoff".
        if (!logoff(sessionID, true)) {
            Log.d(TAG, "call: logoff via HTTP.")
            logoff(sessionID, false)
        }

        // endregion
        // region 08. update database stuff

        if (result) {
            // Reached only when logon and all five reports succeeded.
            kdsResponse.result = true
            kdsResponse.message = context.getString(R.string.up_to_date_data_got)
            Log.d(TAG, "call: Got up to date data.")
        }

        // A licensed dummy user is reported as successful even when a step failed, which also lets
        // the database update below run for that user.
        if (!result && User.active?.isLicensed() == true && User.active?.isDummy() == true) {
            kdsResponse.result = true
            kdsResponse.message = context.getString(R.string.up_to_date_data_got)
            Log.d(TAG, "call: Got up to date DUMMY data.")
        }

        // The whole database step sits in one try block. An exception from the accessor, the
        // string array lookup or month!! is logged and swallowed, and anything already stored
        // before it, such as the sync date, stays stored.
        if (kdsResponse.result) try {
            // Skipped entirely when no user is active, leaving the database unchanged.
            User.active?.apply {
                // The accessor is opened for writing and closed by use when the block ends,
                // including on exceptions.
                DataAccessor(context, DbMode.Write).use {
                    val date = Date()
                    // The active user's in-memory kdsSyncDate changes only when the database
                    // update reports success, keeping the object in step with the stored row.
                    val kdsSync: Boolean = it.updateKdsSync(this, date)
                    Log.d(TAG, "call: updateKdsSync: " + kdsSync)
                    if (kdsSync) {
                        kdsSyncDate = date
                    }
                    val months = context.resources.getStringArray(R.array.months)
                    // The months array is indexed from zero while month runs from 1. With month 5
                    // and year 1234, this takes element 4 and appends " 1234". A month outside
                    // 1..12 throws and is caught below.
                    val period = months[month!! - 1] + " " + year
                    val kdsPeriod: Boolean = it.updateKdsPeriod(this, period)
                    Log.d(TAG, "call: updateKdsPeriod: " + kdsPeriod)
                    if (kdsPeriod) {
                        this.kdsPeriod = period
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "call: exception: ", e)
        }

        // endregion
        // region 09. update widget

        kdsWidgetBroadcast()

        // endregion

        return kdsResponse
    }

    /**
     * This function gets the watch from the local file if it exists.
     * @return general watch
     */
    fun reportGeneral(): GeneralWatchPerformance? {
        // Reads only the cached file and never touches the network, so the result reflects the
        // last successful call() for whatever period that was.
        var result: GeneralWatchPerformance? = null
        if (checkWatch(KdsPerformance.General)) {
            result = parseGeneral(readWatch(context, KdsPerformance.General))
        }
        // For a licensed dummy user, a missing or unparsable cache is replaced by an object filled
        // by dummy(), so this method does not return null for such a user.
        if (result == null && User.active?.isLicensed() == true && User.active?.isDummy() == true) {
            result = GeneralWatchPerformance()
            result.dummy()
        }
        return result
    }
    /**
     * This function gets the watch from the local file if it exists.
     * @return vaccine watch
     */
    fun reportVaccine(): ArrayList<VaccinePerformance>? {
        // Returns null both when no cache file exists and when the cached text fails to parse. An
        // empty list means the file parsed but held no complete rows.
        return if (checkWatch(KdsPerformance.Vaccine)) {
            parseVaccine(readWatch(context, KdsPerformance.Vaccine))
        } else null
    }
    /**
     * This function gets the watch from the local file if it exists.
     * @return baby watch
     */
    fun reportBaby(): ArrayList<BabyWatchPerformance>? {
        // Same null and empty-list rules as reportVaccine, using the Baby cache file.
        return if (checkWatch(KdsPerformance.Baby)) {
            parseBaby(readWatch(context, KdsPerformance.Baby))
        } else null
    }
    /**
     * This function gets the watch from the local file if it exists.
     * @return child watch
     */
    fun reportChild(): ArrayList<ChildWatchPerformance>? {
        // Same null and empty-list rules as reportVaccine, using the Child cache file.
        return if (checkWatch(KdsPerformance.Child)) {
            parseChild(readWatch(context, KdsPerformance.Child))
        } else null
    }
    /**
     * This function gets the watch from the local file if it exists.
     * @return pregnant watch
     */
    fun reportPregnant(): ArrayList<PregnantWatchPerformance>? {
        // Same null and empty-list rules as reportVaccine, using the Pregnant cache file.
        return if (checkWatch(KdsPerformance.Pregnant)) {
            parsePregnant(readWatch(context, KdsPerformance.Pregnant))
        } else null
    }

    /**
     * This function gets the watches and returns the short report array
     * @return general performance reports
     */
    fun generalReports(): ArrayList<PerformanceReport?>? {

        // The four abbreviations label the summary rows, which are added in the order baby, child,
        // vaccine, pregnant.
        val baby = context.getString(R.string.baby_watch_performance_abbr)
        val child = context.getString(R.string.child_watch_performance_abbr)
        val vaccine = context.getString(R.string.vaccine_watch_performance_abbr)
        val pregnant = context.getString(R.string.pregnant_watch_performance_abbr)

        // Only the cached general report feeds this summary. The per-patient list reports are not
        // read here.
        val general = reportGeneral()

        // Placeholder rows with "10" for both counts, returned for a licensed dummy user when no
        // general report is available.
        if (general == null && User.active?.isLicensed() == true && User.active?.isDummy() == true) {
            return ArrayList<PerformanceReport?>().apply {
                add(PerformanceReport(baby, "10", "10"))
                add(PerformanceReport(child, "10", "10"))
                add(PerformanceReport(vaccine, "10", "10"))
                add(PerformanceReport(pregnant, "10", "10"))
            }
        }

        // Without a cached or dummy general report there is nothing to summarise, so the caller
        // gets null rather than an empty list.
        if (general == null) {
            return null
        }

        return ArrayList<PerformanceReport?>().apply {
            // Each PerformanceReport pairs the required count with the done count, taken as the
            // raw strings the parser stored.
            var cell = general.bebekIzlemGereken.value
            var activity = general.bebekIzlemYapilan.value
            // Trimming with it <= ' ' strips spaces and all control characters at both ends, such
            // as newlines and tabs around element text.
            add(PerformanceReport(baby, cell.trim { it <= ' ' }, activity.trim { it <= ' ' }))
            cell = general.cocukIzlemGereken.value
            activity = general.cocukIzlemYapilan.value
            add(PerformanceReport(child, cell.trim { it <= ' ' }, activity.trim { it <= ' ' }))
            // Vaccine totals default to 0 so that a failure in either getter still yields a row.
            // If getRequiredVaccine succeeds and getDoneVaccine throws, the row shows the real
            // required count and 0 done.
            var vacc = 0
            var vacy = 0
            try {
                vacc = general.getRequiredVaccine()
                vacy = general.getDoneVaccine()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "generalReports: exception: ", e)
            }
            add(PerformanceReport(vaccine, vacc.toString(), vacy.toString()))
            cell = general.gebeIzlemGereken.value
            activity = general.gebeIzlemYapilan.value
            add(PerformanceReport(pregnant, cell.trim { it <= ' ' }, activity.trim { it <= ' ' }))
        }
    }

    /**
     *
     * @param isHttps: flag
     * @return KDS SAW service session ID, at success. Returns empty string at failure
     */
    private fun logon(isHttps: Boolean): String {

        try {

            // The isHttps flag is passed to NetworkUtil.defaultConnection, which supplies the
            // connection for the session endpoint.
            val uConn = NetworkUtil.defaultConnection("https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?SoapImpl=nQSessionService", isHttps)

            // doOutput must be enabled before writing so the connection accepts a request body.
            // The SOAPAction header names the logon operation.
            uConn.doOutput = true
            uConn.doInput = true
            uConn.requestMethod = "POST"
            uConn.setRequestProperty("Content-Type", "text/xml;charset=utf-8")
            uConn.setRequestProperty("SOAPAction", "#logon")
            uConn.setRequestProperty("Host", "kds.sagliknet.saglik.gov.tr")
            uConn.setRequestProperty("Connection", "Keep-Alive")

            // the password is XML-escaped so that special characters cannot break the envelope
            val request = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:v6=\"urn://oracle.bi.webservices/v6\">\n<soapenv:Header/>\n<soapenv:Body>\n<v6:logon>\n<v6:name>" +
                    User.active!!.tc + "</v6:name>\n<v6:password>" + User.active!!.password?.let { TextUtils.htmlEncode(it) } +
                    "</v6:password>\n</v6:logon>\n</soapenv:Body>\n</soapenv:Envelope>\n"
            // The logged copy replaces the password element's contents with asterisks.
            // DOT_MATCHES_ALL lets the non-greedy match span line breaks inside the password.
            Log.d(TAG, "logon: request: " + request.replace(Regex("<v6:password>.*?</v6:password>", RegexOption.DOT_MATCHES_ALL), "<v6:password>***</v6:password>"))
            // The body is sent and its stream closed before the reply is read below.
            uConn.writeTextAndClose(request)

            // A read failure becomes the exception's message text, so the regex and fault parser
            // below always receive a string.
            val content = try {
                uConn.readTextOrErrorAndClose()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "logon: exception: ", e)
                e.message.toString()
            }

            // Overwritten by every later request, so this reply is kept only until the next call
            // to the service.
            kdsResponse.serviceResponse = content
            Log.d(TAG, "logon: response: " + kdsResponse.serviceResponse)

            try {
                uConn.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "logon: exception: ", e)
            }

            // The pattern needs a space and at least one attribute after the tag name. It captures
            // the shortest text up to the closing tag, so the first sessionID element wins.
            val sessionID = Pattern.compile("<sawsoap:sessionID .*?>(.*?)</sawsoap:sessionID>", Pattern.DOTALL)
            val matcher = sessionID.matcher(content)

            if (matcher.find()) {
                // The let returns the captured ID from logon. If the group were null, control
                // falls through to the empty-string return below.
                matcher.group(1)?.let { return it }
            } else {
                // With no session ID found, the body is treated as a SOAP fault and parsed into
                // kdsResponse.exception.
                exception(content)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "logon: exception: ", ex)
            // Connection or setup errors are recorded as a KdsException carrying only the message,
            // replacing any fault stored earlier.
            kdsResponse.exception = KdsException(ex.message)
        }
        // The empty string is the failure value that call() checks with TextUtils.isEmpty.
        return ""
    }

    /**
     *
     * @param sessionID: session ID
     * @param isHttps: flag
     * @return KDS SAW service logoff operation result
     */
    private fun logoff(sessionID: String, isHttps: Boolean): Boolean {

        try {

            // Unlike logon, this opens the connection directly from the address returned by
            // NetworkUtil.remote, and it sets no timeouts.
            val url = URL(NetworkUtil.remote("https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?SoapImpl=nQSessionService"))
            val uConn = if (isHttps) url.openConnection() as HttpsURLConnection else url.openConnection() as HttpURLConnection

            uConn.doOutput = true
            uConn.doInput = true
            uConn.requestMethod = "POST"
            uConn.setRequestProperty("Content-type", "text/xml; charset=utf-8")
            uConn.setRequestProperty("SOAPAction", "#logoff")
            uConn.setRequestProperty("Host", "kds.sagliknet.saglik.gov.tr")
            uConn.setRequestProperty("Connection", "Keep-Alive")

            // The session ID captured by logon goes into the body as is.
            val request = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:v6=\"urn://oracle.bi.webservices/v6\">\n<soapenv:Header/>\n<soapenv:Body>\n<v6:logoff>\n<v6:sessionID>" +
                    sessionID + "</v6:sessionID>\n</v6:logoff>\n</soapenv:Body>\n</soapenv:Envelope>\n"
            Log.d(TAG, "logoff: request: $request")
            uConn.writeTextAndClose(request)

            val content = try {
                uConn.readTextOrErrorAndClose()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "logoff: exception: ", e)
                e.message.toString()
            }

            kdsResponse.serviceResponse = content
            Log.d(TAG, "logoff: response: " + kdsResponse.serviceResponse)

            // Success is judged loosely: any reply containing the text "logoff" anywhere counts as
            // logged off.
            if (content.contains("logoff")) return true

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "logoff: exception: ", e)
        }

        // A false result makes call() retry over HTTP. Beyond that, call() ignores the return
        // value.
        return false
    }

    /**
     * This function calls Server with isHttps parameters to get the relevant report
     * @param sessionID: session ID
     * @param watch: the watch to be called out
     * @param isHttps: flag for the https request
     * @return report: xml string
     */
    private fun getReport(queryPeriod: String, sessionID: String, watch: KdsPerformance, isHttps: Boolean): String {
        // Every failure path returns a string rather than throwing, so callers rely on the parser
        // to reject non-report text.
        try {
            val url = URL(NetworkUtil.remote("https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?SoapImpl=xmlViewService"))
            val uConn = if (isHttps) url.openConnection() as HttpsURLConnection else url.openConnection() as HttpURLConnection

            uConn.doOutput = true
            uConn.doInput = true
            // Connect and read timeouts are 20000 ms each, so a stalled connect or read fails
            // after 20 seconds and lands in the SocketTimeoutException branch.
            uConn.connectTimeout = 20000
            uConn.readTimeout = 20000
            uConn.requestMethod = "POST"
            uConn.setRequestProperty("Content-Type", "text/xml;charset=utf-8")
            uConn.setRequestProperty("SOAPAction", "#executeXMLQuery")
            uConn.setRequestProperty("Host", "kds.sagliknet.saglik.gov.tr")
            uConn.setRequestProperty("Connection", "Keep-Alive")

            // The body embeds the user's tc, unit code and queryPeriod as the report's filters.
            val request = getRequest(queryPeriod, sessionID, watch)
            Log.d(TAG, "getReport: " + String.format("%s request: %s", watch, request))

            uConn.writeTextAndClose(request)
            val content = try {
                uConn.readTextOrErrorAndClose()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "getReport: exception: ", e)
                e.message.toString()
            }

            kdsResponse.serviceResponse = content
            Log.d(TAG, "getReport: " + String.format("%s response: %s", watch, content))

            // The report rows arrive as escaped markup inside the SOAP body. Turning &lt;, &gt;
            // and &quot; back into characters exposes them as elements the pull parser can read.
            // Other entities, such as &amp;, are left unchanged.
            val report = content
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")

            try {
                uConn.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "getReport: exception: ", e)
            }

            // The unescaped form is returned, and it is also what call() caches.
            return report

        } catch (se: SocketTimeoutException) {
            se.printStackTrace()
            Log.e(TAG, "getReport: exception: ", se)
            return se.message.toString()
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            Log.e(TAG, "getReport: exception: ", ioe)
            return ioe.message.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "getReport: exception: ", e)
            return e.message.toString()
        }
    }

    /**
     * This function prepares the request string
     * @param sessionID: session ID
     * @param watch: the watch to be called out
     * @return request string
     */
    private fun getRequest(queryPeriod: String, sessionID: String, watch: KdsPerformance): String {
        // Builds the executeXMLQuery envelope for one report. Between calls, only the report path,
        // column labels, user tc, unit code, period and session vary.
        var request: String
        val doctor: String
        val period: String
        // The General report uses different column labels for the doctor identity and the month
        // code than the four list reports. The labels are inserted verbatim into the filter
        // expressions.
        if (watch == KdsPerformance.General) {
            doctor = "Hekim Tc"
            period = "Zamanay Kodu"
        } else {
            doctor = "Hekim Kimlik Numarası"
            period = "Zaman Ay Kodu"
        }
        var reportName = ""
        var reportPrefix = ""
        // Each handled watch sets both the report name, which forms the path, and the prefix,
        // which qualifies the filter columns. A value not listed would leave both empty.
        when (watch) {
            KdsPerformance.General ->               {
                reportName = "Performans Genel Raporu"
                reportPrefix = "Perf Genel Rapor"
            }
            KdsPerformance.Vaccine ->               {
                reportName = "Performans Bebek Aşı Raporu"
                reportPrefix = "Perf Bebek Aşı Rapor"
            }
            KdsPerformance.Baby ->               {
                reportName = "Performans Bebek İzlem Rapor"
                reportPrefix = "Perf Bebek İzlem Rapor"
            }
            KdsPerformance.Child ->               {
                reportName = "Performans Çocuk İzlem Raporu"
                reportPrefix = "Perf Çocuk İzlem Rapor"
            }
            KdsPerformance.Pregnant ->               {
                reportName = "Performans Gebe İzlem Raporu"
                reportPrefix = "Perf Gebe İzlem Rapor"
            }
        }

        // The report is addressed by this folder path plus the name chosen above.
        val reportPath = "/shared/USS AHBS LİSTE RAPORLARI/$reportName"

        // The body carries three filters, each an equality comparison written as escaped markup
        // inside filterExpressions: prefix."doctor label" equals the user's tc, prefix."Birim
        // Kodu" equals unitCode, and prefix."period label" equals queryPeriod. Results are
        // requested as rowset with schema, at most 1000 rows per page. The MessageID is the same
        // fixed value on every request.
        request = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:a=\"http://www.w3.org/2005/08/addressing\">\n<s:Header>\n<a:Action s:mustUnderstand=\"1\">#executeXMLQuery</a:Action>\n<a:MessageID>urn:uuid:b46f0f6c-7d29-461d-b860-d48234b6fcc1</a:MessageID>\n<a:ReplyTo>\n<a:Address>http://www.w3.org/2005/08/addressing/anonymous</a:Address>\n</a:ReplyTo>\n<a:To s:mustUnderstand=\"1\">https://kds.sagliknet.saglik.gov.tr/analytics/saw.dll?SoapImpl=xmlViewService</a:To>\n</s:Header>\n<s:Body xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n<executeXMLQuery xmlns=\"urn://oracle.bi.webservices/v6\">\n<report>\n<reportPath>" +
                reportPath +
                "</reportPath>\n<reportXml/>\n</report>\n<outputFormat>SAWRowsetSchemaAndData</outputFormat>\n<executionOptions>\n<async>true</async>\n<maxRowsPerPage>1000</maxRowsPerPage>\n<refresh>true</refresh>\n<presentationInfo>true</presentationInfo>\n<type xsi:nil=\"true\"/>\n</executionOptions>\n<reportParams>\n<filterExpressions>&lt;sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"&gt; &lt;sawx:expr xsi:type=\"sawx:sqlExpression\"&gt;\"" +
                reportPrefix + "\".\"" + doctor + "\"&lt;/sawx:expr&gt; &lt;sawx:expr xsi:type=\"xsd:double\"&gt;" + User.active!!.tc +
                "&lt;/sawx:expr&gt;&lt;/sawx:expr&gt;</filterExpressions>\n<filterExpressions>&lt;sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"&gt; &lt;sawx:expr xsi:type=\"sawx:sqlExpression\"&gt;\"" +
                reportPrefix + "\".\"Birim Kodu\"&lt;/sawx:expr&gt; &lt;sawx:expr xsi:type=\"xsd:double\"&gt;" + User.active!!.unitCode +
                "&lt;/sawx:expr&gt;&lt;/sawx:expr&gt;</filterExpressions>\n<filterExpressions>&lt;sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\" xmlns:saw=\"com.siebel.analytics.web/report/v1.1\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"&gt; &lt;sawx:expr xsi:type=\"sawx:sqlExpression\"&gt;\"" +
                reportPrefix + "\".\"" + period + "\"&lt;/sawx:expr&gt; &lt;sawx:expr xsi:type=\"xsd:double\"&gt;" + queryPeriod +
                "&lt;/sawx:expr&gt;&lt;/sawx:expr&gt;</filterExpressions>\n</reportParams>\n<sessionID>" + sessionID +
                "</sessionID>\n</executeXMLQuery>\n</s:Body>\n</s:Envelope>"
        return request
    }

    /**
     *
     * @param content: the string the parse operation to be performed on
     */
    private fun exception(content: String) {
        // Parses a SOAP fault body into a KdsException. Every setup failure simply returns,
        // leaving kdsResponse.exception untouched.
        val factory = try {
            XmlPullParserFactory.newInstance().apply { isNamespaceAware = false }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            return
        }
        val parser = try {
            factory!!.newPullParser()
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            return
        }
        // StandardCharsets exists from API level 19. Older devices look up the charset by name
        // and, if that fails, fall back to the platform default encoding. The elvis return exits
        // when no stream could be made.
        val inputStream = if (Build.VERSION.SDK_INT >= 19) {
            try { ByteArrayInputStream(content.toByteArray(StandardCharsets.UTF_8)) }
            catch (ignored: Exception) { null }
        } else {
            var inputStream: InputStream? = null
            try {
                inputStream = ByteArrayInputStream(content.toByteArray(Charset.forName(utf8)))
            } catch (ignored: UnsupportedEncodingException) {
            }
            if (inputStream == null) try {
                inputStream = ByteArrayInputStream(content.toByteArray())
            } catch (ignore: Exception) {
            }
            inputStream
        } ?: return
        try {
            parser!!.setInput(inputStream, null)
        } catch (e: XmlPullParserException) {
            return
        }
        try {
            val fault = KdsException()
            // The value 1 is XmlPullParser.END_DOCUMENT, so this loop reads until the input ends.
            while (parser!!.next() != 1) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        val tag = parser.name
                        // Namespace awareness is off, so the tag must literally be named
                        // soap:Fault, prefix included. An element with another prefix is not
                        // recognised.
                        if (tag.equals("soap:Fault", ignoreCase = true)) {
                            // The inner loop also runs to the end of the document, so faultstring
                            // and faultcode elements anywhere after the Fault start are picked up,
                            // with the last of each winning.
                            while (parser.next() != 1) {
                                when (parser.eventType) {
                                    XmlPullParser.START_TAG -> {
                                        val tagName = parser.name
                                        val tagLower = tagName.lowercase(Locale.ROOT)
                                        var data: String
                                        // tagLower is already lower-cased, so the ignoreCase
                                        // comparison only repeats that normalisation.
                                        if (tagLower.equals("faultstring", ignoreCase = true)) {
                                            data = parser.nextText()
                                            fault.message = data
                                        }
                                        if (tagLower.equals("faultcode", ignoreCase = true)) {
                                            data = parser.nextText()
                                            fault.code = data
                                        }
                                    }
                                    XmlPullParser.END_TAG -> {}
                                    XmlPullParser.TEXT -> {}
                                }
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {}
                    XmlPullParser.TEXT -> {}
                }
            }
            // The fault is stored even when no Fault element was found, in which case its fields
            // keep KdsException's defaults. A parse exception skips this assignment.
            kdsResponse.exception = fault
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *
     * @param content: the string the parse operation to be performed on
     * @return general watch
     */
    private fun parseGeneral(content: String?): GeneralWatchPerformance? {
        // The result object is created before reading, so input without any row element still
        // returns a blank, non-null object.
        var result: GeneralWatchPerformance? = null
        val factory: XmlPullParserFactory?
        factory = try {
            XmlPullParserFactory.newInstance().apply { isNamespaceAware = false }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parseGeneral: exception: ", e)
            return null
        }
        val parser = try {
            factory!!.newPullParser()
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parseGeneral: exception: ", e)
            return null
        }
        // content must not be null: on API 19 and above, content!! throws outside any try block,
        // so a null argument propagates to the caller.
        val inputStream = if (Build.VERSION.SDK_INT >= 19) {
            ByteArrayInputStream(content!!.toByteArray(StandardCharsets.UTF_8))
        } else try {
            ByteArrayInputStream(content!!.toByteArray(Charset.forName(utf8)))
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "parseGeneral: exception: ", ex)
            return null
        }
        try {
            parser!!.setInput(inputStream, null)
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parseGeneral: exception: ", e)
            return null
        }
        try {
            result = GeneralWatchPerformance()
            // The outer loop scans to END_DOCUMENT (the value 1), looking for a row element.
            while (parser!!.next() != 1) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        val name = parser.name
                        if (name.equals("row", ignoreCase = true)) {
                            // Once a row starts, this inner loop runs to the end of the document
                            // and never breaks early. If several rows are present, each later
                            // ColumnN overwrites the same field, and the last row's values remain.
                            while (parser.next() != 1) {
                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                var key = parser.name
                                var value = ""
                                val lower = key.lowercase(Locale.ROOT)
                                // Only elements whose lower-cased name starts with "column" have
                                // their text read. nextText also moves the parser to that
                                // element's end tag.
                                if (lower.startsWith("column")) {
                                    value = parser.nextText()
                                }
                                // Empty count columns become "0", while Column27, Column28 and
                                // Column29, stored below as birimKodu, hekimTC and yilAy, stay
                                // empty. Other tags also get "0" but match no branch, so they are
                                // ignored. For example, an empty Column4 sets gebeIzlemYapilan to
                                // "0".
                                if (key != null &&
                                        !key.contentEquals("Column27") &&
                                        !key.contentEquals("Column28") &&
                                        !key.contentEquals("Column29") &&
                                        TextUtils.isEmpty(value)
                                ) {
                                    value = "0"
                                }
                                // Matching here is case-sensitive although the prefix test above
                                // is not, so a tag such as COLUMN4 is read but not stored. Each
                                // ColumnN is tied to one field by position, so reordered report
                                // columns would be mis-assigned without any error.
                                if (key != null) when (key) {
                                    "Column0" -> {
                                        key = value
                                        result.kkHastaSayisi.value=key
                                    }

                                    "Column1" -> {
                                        key = value
                                        result.ghHastaSayisi.value=key
                                    }

                                    "Column2" -> {
                                        key = value
                                        result.gebeSayisi.value=key
                                    }

                                    "Column3" -> {
                                        key = value
                                        result.gebeIzlemGereken.value=key
                                    }

                                    "Column4" -> {
                                        key = value
                                        result.gebeIzlemYapilan.value=key
                                    }

                                    "Column5" -> {
                                        key = value
                                        result.bebekSayisi.value=key
                                    }

                                    "Column6" -> {
                                        key = value
                                        result.bebekIzlemGereken.value=key
                                    }

                                    "Column7" -> {
                                        key = value
                                        result.bebekIzlemYapilan.value=key
                                    }

                                    "Column8" -> {
                                        key = value
                                        result.cocukSayisi.value=key
                                    }

                                    "Column9" -> {
                                        key = value
                                        result.cocukIzlemGereken.value=key
                                    }

                                    "Column10" -> {
                                        key = value
                                        result.cocukIzlemYapilan.value=key
                                    }

                                    "Column11" -> {
                                        key = value
                                        result.bcgGereken.value=key
                                    }

                                    "Column12" -> {
                                        key = value
                                        result.bcgYapilan.value=key
                                    }

                                    "Column13" -> {
                                        key = value
                                        result.suCicegiGereken.value=key
                                    }

                                    "Column14" -> {
                                        key = value
                                        result.suCicegiYapilan.value=key
                                    }

                                    "Column15" -> {
                                        key = value
                                        result.opaGereken.value=key
                                    }

                                    "Column16" -> {
                                        key = value
                                        result.opaYapilan.value=key
                                    }

                                    "Column17" -> {
                                        key = value
                                        result.kpaGereken.value=key
                                    }

                                    "Column18" -> {
                                        key = value
                                        result.kpaYapilan.value=key
                                    }

                                    "Column19" -> {
                                        key = value
                                        result.kkkGereken.value=key
                                    }

                                    "Column20" -> {
                                        key = value
                                        result.kkkYapilan.value=key
                                    }

                                    "Column21" -> {
                                        key = value
                                        result.hebGereken.value=key
                                    }

                                    "Column22" -> {
                                        key = value
                                        result.hebYapilan.value=key
                                    }

                                    "Column23" -> {
                                        key = value
                                        result.heaGereken.value=key
                                    }

                                    "Column24" -> {
                                        key = value
                                        result.heaYapilan.value=key
                                    }

                                    "Column25" -> {
                                        key = value
                                        result.dihGereken.value=key
                                    }

                                    "Column26" -> {
                                        key = value
                                        result.dihYapilan.value=key
                                    }

                                    "Column27" -> {
                                        key = value
                                        result.birimKodu.value=key
                                    }

                                    "Column28" -> {
                                        key = value
                                        result.hekimTC.value=key
                                    }

                                    "Column29" -> {
                                        key = value
                                        result.yilAy.value=key
                                    }

                                    "Column30" -> {
                                        // The last columns are not in field order: Column30 fills
                                        // daptIpaYapilan, while Column33 fills daptIpaGereken.
                                        key = value
                                        result.daptIpaYapilan.value=key
                                    }

                                    "Column31" -> {
                                        key = value
                                        result.tdGereken.value=key
                                    }

                                    "Column32" -> {
                                        key = value
                                        result.tdYapilan.value=key
                                    }

                                    "Column33" -> {
                                        key = value
                                        result.daptIpaGereken.value=key
                                    }
                                }
                            }
                        } // if

                    } // case

                    XmlPullParser.END_TAG -> {}
                    XmlPullParser.TEXT -> {}
                } // switch

            }
        } catch (e: Exception) { // try
            e.printStackTrace()
            Log.e(TAG, "parseGeneral: exception: ", e)
            // Any exception while reading discards the partly filled object. Callers then see
            // null, and call() retries or fails the region.
            result = null
        }
        return result
    }

    /**
     *
     * @param content: the string the parse operation to be performed on
     * @return vaccine watch
     */
    private fun parseVaccine(content: String?): ArrayList<VaccinePerformance>? {
        // Builds one VaccinePerformance per row, with the item added only when its Column9 is
        // read.
        val factory: XmlPullParserFactory?
        factory = try {
            XmlPullParserFactory.newInstance().apply { isNamespaceAware = false }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "parseVaccine: exception: ", e)
            return null
        }
        val parser = try {
            factory!!.newPullParser()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "parseVaccine: exception: ", e)
            return null
        }
        val inputStream = if (Build.VERSION.SDK_INT >= 19) {
            ByteArrayInputStream(content!!.toByteArray(StandardCharsets.UTF_8))
        } else try {
            ByteArrayInputStream(content!!.toByteArray(Charset.forName(utf8)))
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "parseVaccine: exception: ", ex)
            return null
        }
        try {
            parser!!.setInput(inputStream, null)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "parseVaccine: exception: ", e)
            return null
        }
        val result = ArrayList<VaccinePerformance>()
        try {
            // set when the last column of a row is read, cleared by the first column
            var rowDone = false
            // rowDone stops the inner loop after a row's last column, so the outer loop can find
            // the next row element and start a new item.
            while (parser!!.next() != 1) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        val name = parser.name
                        if (name.equals("row", ignoreCase = true)) {
                            val item = VaccinePerformance()
                            // If a row lacks Column9, this loop keeps going into the following
                            // row, whose columns overwrite the same item, so the two rows yield at
                            // most one entry.
                            while (parser.next() != 1) {
                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                val col = parser.name
                                var value = ""
                                // Unlike parseGeneral, the prefix test is case-sensitive, and
                                // empty values stay empty strings rather than becoming "0".
                                if (col.startsWith("Column")) {
                                    value = parser.nextText()
                                }
                                if (col != null) when (col) {
                                    "Column0" -> {
                                        val add = value
                                        item.asiDozu.value=add
                                        // Every row must begin with Column0. The flag is still
                                        // true from the previous row until this branch clears it,
                                        // so a row whose first tag is anything else is abandoned
                                        // after that tag.
                                        rowDone = false
                                    }

                                    "Column1" -> {
                                        val add = value
                                        item.hekimTC.value=add
                                    }

                                    "Column2" -> {
                                        val add = value
                                        item.hastaTC.value=add
                                    }

                                    "Column3" -> {
                                        val add = value
                                        item.birimKodu.value=add
                                    }

                                    "Column4" -> {
                                        val add = value
                                        item.hastaAdiSoyadi.value=add
                                    }

                                    "Column5" -> {
                                        val add = value
                                        item.yilAy.value=add
                                    }

                                    "Column6" -> {
                                        val add = value
                                        item.asiAdi.value=add
                                    }

                                    "Column7" -> {
                                        val add = value
                                        item.asiIlkTarih.value=add
                                    }

                                    "Column8" -> {
                                        val add = value
                                        item.asiYapilanTarih.value=add
                                    }

                                    "Column9" -> {
                                        val add = value
                                        item.asiSonTarih.value=add
                                        // The item is added only here, at the last column. With
                                        // two complete rows, the list ends with two items.
                                        result.add(item)
                                        rowDone = true
                                    }
                                }
                                if (rowDone) break
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {}
                    XmlPullParser.TEXT -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "parseVaccine: exception: ", e)
            // Any read error discards rows parsed so far and returns null.
            return null
        }
        return result
    }

    /**
     *
     * @param content: the string the parse operation to be performed on
     * @return baby watch
     */
    private fun parseBaby(content: String?): ArrayList<BabyWatchPerformance>? {
        // Same row scheme as parseVaccine: each row must begin with Column0 and is added when
        // Column7 (birimKodu) is read.
        val factory: XmlPullParserFactory?
        factory = try {
            XmlPullParserFactory.newInstance().apply { isNamespaceAware = false }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parseBaby: exception: ", e)
            return null
        }
        val parser = try {
            factory!!.newPullParser()
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parseBaby: exception: ", e)
            return null
        }
        val inputStream = if (Build.VERSION.SDK_INT >= 19) {
            ByteArrayInputStream(content!!.toByteArray(StandardCharsets.UTF_8))
        } else try {
            ByteArrayInputStream(content!!.toByteArray(Charset.forName(utf8)))
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "parseBaby: exception: ", ex)
            return null
        }
        try {
            parser!!.setInput(inputStream, null)
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parseBaby: exception: ", e)
            return null
        }
        val result = ArrayList<BabyWatchPerformance>()
        try {
            // set when the last column of a row is read, cleared by the first column
            var rowDone = false
            while (parser!!.next() != 1) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        val name = parser.name
                        if (name.equals("row", ignoreCase = true)) {
                            val item = BabyWatchPerformance()
                            while (parser.next() != 1) {
                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                val col = parser.name
                                var value = ""
                                if (col.startsWith("Column")) {
                                    value = parser.nextText()
                                }
                                if (col != null) when (col) {
                                    "Column0" -> {
                                        val add = value
                                        item.hastaTC.value=add
                                        rowDone = false
                                    }

                                    "Column1" -> {
                                        val add = value
                                        item.hastaAdiSoyadi.value=add
                                    }

                                    "Column2" -> {
                                        val add = value
                                        item.izlemIlkTarih.value=add
                                    }

                                    "Column3" -> {
                                        val add = value
                                        item.izlemYapilanTarih.value=add
                                    }

                                    "Column4" -> {
                                        val add = value
                                        item.izlemSonTarih.value=add
                                    }

                                    "Column5" -> {
                                        val add = value
                                        item.hekimTC.value=add
                                    }

                                    "Column6" -> {
                                        val add = value
                                        item.yilAy.value=add
                                    }

                                    "Column7" -> {
                                        val add = value
                                        item.birimKodu.value=add
                                        // A row missing this last column merges into the next
                                        // row's item instead of being added.
                                        result.add(item)
                                        rowDone = true
                                    }
                                }
                                if (rowDone) break
                            }
                        } // if

                    } // case

                    XmlPullParser.END_TAG -> {}
                    XmlPullParser.TEXT -> {}
                } // switch

            }
        } catch (e: Exception) { // try
            e.printStackTrace()
            Log.e(TAG, "parseBaby: exception: ", e)
            return null
        }
        return result
    }

    /**
     *
     * @param content: the string the parse operation to be performed on
     * @return child watch
     */
    private fun parseChild(content: String?): ArrayList<ChildWatchPerformance>? {
        // Same row scheme again. Here Column5 holds birimKodu and Column7 holds hekimTC, the
        // reverse of parseBaby.
        val factory: XmlPullParserFactory?
        factory = try {
            XmlPullParserFactory.newInstance().apply { isNamespaceAware = false }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parseChild: exception: ", e)
            return null
        }
        val parser = try {
            factory!!.newPullParser()
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parseChild: exception: ", e)
            return null
        }
        val inputStream = if (Build.VERSION.SDK_INT >= 19) {
            ByteArrayInputStream(content!!.toByteArray(StandardCharsets.UTF_8))
        } else try {
            ByteArrayInputStream(content!!.toByteArray(Charset.forName(utf8)))
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "parseChild: exception: ", ex)
            return null
        }
        try {
            parser!!.setInput(inputStream, null)
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parseChild: exception: ", e)
            return null
        }
        val result = ArrayList<ChildWatchPerformance>()
        try {
            // set when the last column of a row is read, cleared by the first column
            var rowDone = false
            while (parser!!.next() != 1) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        val name = parser.name
                        if (name.equals("row", ignoreCase = true)) {
                            val item = ChildWatchPerformance()
                            while (parser.next() != 1) {
                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                val col = parser.name
                                var value = ""
                                if (col.startsWith("Column")) {
                                    value = parser.nextText()
                                }
                                if (col != null) when (col) {
                                    "Column0" -> {
                                        val add = value
                                        item.hastaTC.value=add
                                        rowDone = false
                                    }

                                    "Column1" -> {
                                        val add = value
                                        item.hastaAdiSoyadi.value=add
                                    }

                                    "Column2" -> {
                                        val add = value
                                        item.izlemIlkTarih.value=add
                                    }

                                    "Column3" -> {
                                        val add = value
                                        item.izlemYapilanTarih.value=add
                                    }

                                    "Column4" -> {
                                        val add = value
                                        item.izlemSonTarih.value=add
                                    }

                                    "Column5" -> {
                                        val add = value
                                        item.birimKodu.value=add
                                    }

                                    "Column6" -> {
                                        val add = value
                                        item.yilAy.value=add
                                    }

                                    "Column7" -> {
                                        val add = value
                                        item.hekimTC.value=add
                                        // The item is added once hekimTC, the last of the eight
                                        // columns, is read.
                                        result.add(item)
                                        rowDone = true
                                    }
                                }
                                if (rowDone) break
                            }
                        } // if

                    } // case

                    XmlPullParser.END_TAG -> {}
                    XmlPullParser.TEXT -> {}
                } // switch

            }
        } catch (e: Exception) { // try
            e.printStackTrace()
            Log.e(TAG, "parseChild: exception: ", e)
            return null
        }
        return result
    }

    /**
     *
     * @param content: the string the parse operation to be performed on
     * @return pregnant watch
     */
    private fun parsePregnant(content: String?): ArrayList<PregnantWatchPerformance>? {
        // Pregnant rows have ten columns, Column0 to Column9. The item is added when Column9
        // (yilAy) is read, and Column0 holds gebeSonAdetTarihi.
        val factory: XmlPullParserFactory?
        factory = try {
            XmlPullParserFactory.newInstance().apply { isNamespaceAware = false }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parsePregnant: exception: ", e)
            return null
        }
        val parser = try {
            factory!!.newPullParser()
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parsePregnant: exception: ", e)
            return null
        }
        val inputStream = if (Build.VERSION.SDK_INT >= 19) {
            ByteArrayInputStream(content!!.toByteArray(StandardCharsets.UTF_8))
        } else try {
            ByteArrayInputStream(content!!.toByteArray(Charset.forName(utf8)))
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "parsePregnant: exception: ", ex)
            return null
        }
        try {
            parser!!.setInput(inputStream, null)
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Log.e(TAG, "parsePregnant: exception: ", e)
            return null
        }
        val result = ArrayList<PregnantWatchPerformance>()
        try {
            // set when the last column of a row is read, cleared by the first column
            var rowDone = false
            while (parser!!.next() != 1) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        val name = parser.name
                        if (name.equals("row", ignoreCase = true)) {
                            val item = PregnantWatchPerformance()
                            while (parser.next() != 1) {
                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                val col = parser.name
                                var value = ""
                                if (col.startsWith("Column")) {
                                    value = parser.nextText()
                                }
                                if (col != null) when (col) {
                                    "Column0" -> {
                                        val add = value
                                        item.gebeSonAdetTarihi.value=add
                                        rowDone = false
                                    }

                                    "Column1" -> {
                                        val add = value
                                        item.hastaTC.value=add
                                    }

                                    "Column2" -> {
                                        val add = value
                                        item.hastaAdiSoyadi.value=add
                                    }

                                    "Column3" -> {
                                        val add = value
                                        item.gebelikSonlanmaTarihi.value=add
                                    }

                                    "Column4" -> {
                                        val add = value
                                        item.izlemIlkTarih.value=add
                                    }

                                    "Column5" -> {
                                        val add = value
                                        item.izlemYapilanTarih.value=add
                                    }

                                    "Column6" -> {
                                        val add = value
                                        item.izlemSonTarih.value=add
                                    }

                                    "Column7" -> {
                                        val add = value
                                        item.birimKodu.value=add
                                    }

                                    "Column8" -> {
                                        val add = value
                                        item.hekimTC.value=add
                                    }

                                    "Column9" -> {
                                        val add = value
                                        item.yilAy.value=add
                                        result.add(item)
                                        rowDone = true
                                    }
                                }
                                if (rowDone) break
                            }
                        } // if

                    } // case

                    XmlPullParser.END_TAG -> {}
                    XmlPullParser.TEXT -> {}
                } // switch

            }
        } catch (e: Exception) { // try
            e.printStackTrace()
            Log.e(TAG, "parsePregnant: exception: ", e)
            return null
        }
        return result
    }

    /**
     * This function writes the watches to the local file
     * @param context Android activity context
     * @param content: the watch to be written
     * @param watch: the watch to be written
     * @return write operation result
     */
    private fun writeWatch(context: Context, content: String, watch: KdsPerformance): Boolean {
        // The current cached text is read first as a backup. If the new content cannot be written,
        // the backup is written back in place of whatever the failed attempt left. readWatch
        // returns null when no file exists yet, so there is then nothing to restore.
        val bkp = readWatch(context, watch)
        try {
            // MODE_PRIVATE replaces the file's contents and keeps it private to the app. The bytes
            // use the platform default charset, which is UTF-8 on Android.
            context.openFileOutput(watch.filename, Context.MODE_PRIVATE).use { fo ->
                fo.write(content.toByteArray())
                fo.flush()
                // The explicit close precedes use's own close. The return inside use still closes
                // the stream before writeWatch returns true.
                fo.close()
                Log.d(TAG, "writeWatch: " + watch + " written successfully")
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "writeWatch: " + watch + " exception: ", e)
        }
        // A null or empty backup means there is no earlier report to restore, so the file is left
        // as the failed write left it.
        if (bkp != null && !TextUtils.isEmpty(bkp)) {
            try {
                context.openFileOutput(watch.filename, Context.MODE_PRIVATE).use { fo ->
                    fo.write(bkp.toByteArray())
                    fo.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e(TAG, "writeWatch: " + watch + " exception: ", e)
            }
        }

        // false is returned whether or not the restore succeeded.
        return false
    }

    /**
     * This function checks whether the watch exists in the local file
     * @param watch: the watch to be checked
     * @return true: if exists
     */
    private fun checkWatch(watch: KdsPerformance): Boolean {
        // Only existence is checked, so an empty or unreadable file still counts. The parse step
        // decides whether the file is usable.
        val file = File(context.filesDir, watch.filename)
        return file.exists()
    }

    /**
     * This function reads the relevant watch into a string from the local file
     * @param context Android activity context
     * @param watch: the watch to be read in
     * @return report string xml
     */
    private fun readWatch(context: Context, watch: KdsPerformance): String? {
        // Returns null when the file is missing or cannot be read. The error is only logged.
        val file = File(context.filesDir, watch.filename)
        var report: String? = null
        try {
            report = FileInputStream(file).readTextAndClose()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "readWatch: exception: ", e)
        }
        return report
    }

    /**
     * Sends an update broadcast to KdsWidgetProvider carrying the IDs of all its placed widgets,
     * so the provider's update handling runs for each of them. call() sends it whether or not the
     * sync succeeded.
     */
    private fun kdsWidgetBroadcast() {
        val intent = Intent(context, KdsWidgetProvider::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids = ComponentName(context, KdsWidgetProvider::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(ids))
        context.sendBroadcast(intent)
    }

    /**
     * TAG labels every log line from this class. utf8 is the charset name used on devices below
     * API level 19.
     */
    companion object {

        private const val TAG = "KdsTask"
        private const val utf8 = "UTF-8"

    }
}
