/*
 * Downloads six performance reports through separate report tasks, stores each raw JSON response
 * as a private file, and later rebuilds typed reports and summary figures from those files. call()
 * runs the tasks in the fixed order General, Pregnant, Postpartum, Baby, Vaccine, Child and stops
 * at the first failure. On full success it records the sync time and period on the active user,
 * and in every case it asks the widget to refresh. The read side (getKdsPerformance, the reportX
 * methods and generalReports) never contacts the network and only reads the cached files. Its
 * results therefore reflect whatever the latest successful writes left in filesDir. The only state
 * these paths share is those files, named by KdsReportFile and accessed solely through writeJson
 * and readJson.
 */
package com.alsaza.neuroogleandroid.task.uss.sina

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.renmeno.neuroogle.utils.extension.any.TAG
import com.renmeno.neuroogle.utils.extension.stream.readTextAndClose
import com.renmeno.neuroogle.utils.extension.string.isNotEmptyAndNotEqualsToNull
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.uss.kds.PerformanceReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.KdsPerformance
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.BabyVaccineReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.BabyWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.ChildWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.GeneralReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.PostpartumWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.PregnantWatchReport
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.asiGereken
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.asiYapilan
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.dummy
import com.alsaza.neuroogleandroid.model.uss.sina.kds.report.isDone
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.BabyVaccineReportResponse
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.BabyWatchReportResponse
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.ChildWatchReportResponse
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.GeneralReportResponse
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.KdsResponse
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.PostpartumWatchReportResponse
import com.alsaza.neuroogleandroid.model.uss.sina.kds.response.PregnantWatchReportResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.widget.KdsWidgetProvider
import java.io.File
import java.io.FileInputStream
import java.util.Date
import java.util.concurrent.Callable

/**
 * Every constructor argument except context is nullable with a default, so an instance built with
 * only a context can still use the file-reading methods. call() force-unwraps all six other
 * arguments and throws NullPointerException if any is missing.
 */
internal class KdsTask(
    private val context: Context,
    private val appCode: String? = null,
    private val username: String? = null,
    private val password: String? = null,
    private val unitCode: String? = null,
    private val year: Int? = null,
    private val month: Int? = null
) : Callable<KdsResponse> {
    /**
     * Maps each report kind to its file name in context.filesDir. The writer in call() and every
     * reader resolve the same file through this enum, so renaming an entry orphans the data
     * already saved under the old name.
     */
    enum class KdsReportFile(val filename: String) {
        General("kds_report_general.json"),
        Pregnant("kds_report_pregnant_watch.json"),
        Postpartum("kds_report_postpartum_watch.json"),
        Baby("kds_report_baby_watch.json"),
        Vaccine("kds_report_baby_vaccine.json"),
        Child("kds_report_child_watch.json"),
    }

    /**
     * The returned result is true only if all six tasks succeed. The message holds the error for
     * the first failing report, because each later stage is guarded by response.result and is
     * skipped. Files written by earlier stages stay on disk after a later failure, so the cache
     * can mix new and old periods.
     */
    override fun call(): KdsResponse {
        val response = KdsResponse()
        response.result = true

        val call = GeneralReportTask(
            context, appCode!!, username!!, password!!, unitCode!!, year!!, month!!
        ).call()
        if (!call.success()) {
            response.result = false
            response.message = context.getString(R.string.error_on_getting_general_performance)
        } else {
            // The return value of writeJson is ignored, so a failed write does not change
            // response.result.
            writeJson(context, KdsReportFile.General, "${call.rawResponse}")
        }

        if (response.result) {
            val call = PregnantWatchReportTask(
                context, appCode!!, username!!, password!!, unitCode!!, year!!, month!!
            ).call()
            if (!call.success()) {
                response.result = false
                response.message = context.getString(R.string.error_on_getting_pregnant_performance)
            } else {
                writeJson(context, KdsReportFile.Pregnant, "${call.rawResponse}")
            }
        }

        if (response.result) {
            val call = PostpartumWatchReportTask(
                context, appCode!!, username!!, password!!, unitCode!!, year!!, month!!
            ).call()
            if (!call.success()) {
                response.result = false
                response.message = context.getString(R.string.error_on_getting_postpartum_performance)
            } else {
                writeJson(context, KdsReportFile.Postpartum, "${call.rawResponse}")
            }
        }

        if (response.result) {
            val call = BabyWatchReportTask(
                context, appCode!!, username!!, password!!, unitCode!!, year!!, month!!
            ).call()
            if (!call.success()) {
                response.result = false
                response.message = context.getString(R.string.error_on_getting_baby_performance)
            } else {
                writeJson(context, KdsReportFile.Baby, "${call.rawResponse}")
            }
        }

        if (response.result) {
            val call = BabyVaccineReportTask(
                context, appCode!!, username!!, password!!, unitCode!!, year!!, month!!
            ).call()
            if (!call.success()) {
                response.result = false
                response.message = context.getString(R.string.error_on_getting_vaccine_performance)
            } else {
                writeJson(context, KdsReportFile.Vaccine, "${call.rawResponse}")
            }
        }

        if (response.result) {
            val call = ChildWatchReportTask(
                context, appCode!!, username!!, password!!, unitCode!!, year!!, month!!
            ).call()
            if (!call.success()) {
                response.result = false
                response.message = context.getString(R.string.error_on_getting_child_performance)
            } else {
                writeJson(context, KdsReportFile.Child, "${call.rawResponse}")
            }
        }

        if (response.result) {
            // The user update runs only when every report succeeded and a user is active. Any
            // exception here is logged and swallowed, so it never turns a successful result into a
            // failure.
            User.active?.let {
                try {
                    DataAccessor(context, DbMode.Write).use { accessor ->
                        val now = Date()
                        val sync = accessor.updateKdsSync(it, now)
                        Log.d(TAG, "call: updateKdsSync: $sync")
                        // The in-memory user is changed only when the database update reports
                        // success, which keeps the object in line with the stored row.
                        if (sync) it.kdsSyncDate = now
                        // month is 1-based and indexes R.array.months as month - 1. For example,
                        // month 3 picks the third entry, followed by a space and the year, and
                        // month 0 throws an index exception.
                        val kdsPeriodActivity =
                            context.resources.getStringArray(R.array.months)[month!! - 1] + " $year"
                        val period = accessor.updateKdsPeriod(it, kdsPeriodActivity)
                        Log.d(TAG, "call: updateKdsPeriod: $period")
                        if (period) it.kdsPeriod = kdsPeriodActivity
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "call: exception: ", e)
                }
            }
        }

        // The broadcast goes out whether or not the downloads succeeded.
        kdsWidgetBroadcast()

        return response
    }

    /**
     * Builds the result from the cached files only. The general report is required: a missing file
     * or a response that fails notEmptyArray() marks failure. For the other five, a missing file
     * is tolerated, and failure is flagged only when a parsed response fails success(). If several
     * reports fail, each overwrites message, so the last failing one in this order wins, unlike
     * call(), where the first one wins.
     */
    fun getKdsPerformance(): KdsPerformance {
        val performance = KdsPerformance()
        performance.success = true

        val reportGeneral = readJson(context, KdsReportFile.General)?.let {
            Util.fromJson(it, GeneralReportResponse::class.java)
        }
        if (reportGeneral != null && reportGeneral.notEmptyArray()) {
            // Only the first element of the general data array is used.
            performance.reportGeneral = reportGeneral.data!![0]
        } else {
            performance.success = false
            performance.message = context.getString(R.string.error_on_getting_general_performance)
        }

        val pregnantResponse = readJson(context, KdsReportFile.Pregnant)?.let {
            Util.fromJson(it, PregnantWatchReportResponse::class.java)
        }
        if (pregnantResponse != null && pregnantResponse.notEmptyArray()) {
            performance.reportPregnant = ArrayList(pregnantResponse.data!!.toList())
        } else if (pregnantResponse != null && !pregnantResponse.success()) {
            performance.success = false
            performance.message = context.getString(R.string.error_on_getting_pregnant_performance)
        }

        val postpartumResponse = readJson(context, KdsReportFile.Postpartum)?.let {
            Util.fromJson(it, PostpartumWatchReportResponse::class.java)
        }
        if (postpartumResponse != null && postpartumResponse.notEmptyArray()) {
            performance.reportPostpartum = ArrayList(postpartumResponse.data!!.toList())
        } else if (postpartumResponse != null && !postpartumResponse.success()) {
            performance.success = false
            performance.message = context.getString(R.string.error_on_getting_postpartum_performance)
        }

        val babyResponse = readJson(context, KdsReportFile.Baby)?.let {
            Util.fromJson(it, BabyWatchReportResponse::class.java)
        }
        if (babyResponse != null && babyResponse.notEmptyArray()) {
            performance.reportBaby = ArrayList(babyResponse.data!!.toList())
        } else if (babyResponse != null && !babyResponse.success()) {
            performance.success = false
            performance.message = context.getString(R.string.error_on_getting_baby_performance)
        }

        val vaccineResponse = readJson(context, KdsReportFile.Vaccine)?.let {
            Util.fromJson(it, BabyVaccineReportResponse::class.java)
        }
        if (vaccineResponse != null && vaccineResponse.notEmptyArray()) {
            performance.reportVaccine = ArrayList(vaccineResponse.data!!.toList())
        } else if (vaccineResponse != null && !vaccineResponse.success()) {
            performance.success = false
            performance.message = context.getString(R.string.error_on_getting_vaccine_performance)
        }

        val childResponse = readJson(context, KdsReportFile.Child)
        val childWatchReportResponse = childResponse?.let { Util.fromJson(it, ChildWatchReportResponse::class.java) }
        if (childWatchReportResponse != null && childWatchReportResponse.notEmptyArray()) {
            performance.reportChild = ArrayList(childWatchReportResponse.data!!.toList())
        } else if (childWatchReportResponse != null && !childWatchReportResponse.success()) {
            performance.success = false
            performance.message = context.getString(R.string.error_on_getting_child_performance)
        }

        return performance
    }

    /**
     * Used by the reportX methods so that a missing file yields null quietly, without going
     * through readJson, which would log an exception.
     */
    private fun checkJson(file: KdsReportFile) =
        File(context.filesDir, file.filename).exists()

    /**
     * Returns the first general record from the cache. If the file is absent or unusable and the
     * active user passes isLicensedDummy(), it returns a GeneralReport filled by dummy() instead.
     * Otherwise it returns null.
     */
    fun reportGeneral(): GeneralReport? {
        var result: GeneralReport? = null

        if (checkJson(KdsReportFile.General)) {
            val general = readJson(context, KdsReportFile.General)?.let {
                Util.fromJson(it, GeneralReportResponse::class.java)
            }
            if (general != null && general.notEmptyArray()) result = general.data!![0]
        }

        if (result == null) {
            User.active?.let {
                if (it.isLicensedDummy()) {
                    result = GeneralReport().also { report ->
                        report.dummy()
                    }
                }
            }
        }

        return result
    }

    /**
     * This method and the four after it share one pattern. They return null when the file is
     * missing, cannot be read, or fails notEmptyArray(). Otherwise they return a new ArrayList
     * copied from the data array. Unlike reportGeneral, they have no dummy fallback.
     */
    fun reportPregnant(): ArrayList<PregnantWatchReport>? {
        var result: ArrayList<PregnantWatchReport>? = null

        if (checkJson(KdsReportFile.Pregnant)) {
            val pregnant = readJson(context, KdsReportFile.Pregnant)?.let {
                Util.fromJson(it, PregnantWatchReportResponse::class.java)
            }
            if (pregnant != null && pregnant.notEmptyArray()) result = ArrayList(pregnant.data?.toList()!!)
        }

        return result
    }

    fun reportPostpartum(): ArrayList<PostpartumWatchReport>? {
        var result: ArrayList<PostpartumWatchReport>? = null

        if (checkJson(KdsReportFile.Postpartum)) {
            val pregnant = readJson(context, KdsReportFile.Postpartum)?.let {
                Util.fromJson(it, PostpartumWatchReportResponse::class.java)
            }
            if (pregnant != null && pregnant.notEmptyArray()) result = ArrayList(pregnant.data?.toList()!!)
        }

        return result
    }

    fun reportBaby(): ArrayList<BabyWatchReport>? {
        var result: ArrayList<BabyWatchReport>? = null

        if (checkJson(KdsReportFile.Baby)) {
            val pregnant = readJson(context, KdsReportFile.Baby)?.let {
                Util.fromJson(it, BabyWatchReportResponse::class.java)
            }
            if (pregnant != null && pregnant.notEmptyArray()) result = ArrayList(pregnant.data?.toList()!!)
        }

        return result
    }

    fun reportVaccine(): ArrayList<BabyVaccineReport>? {
        var result: ArrayList<BabyVaccineReport>? = null

        if (checkJson(KdsReportFile.Vaccine)) {
            val pregnant = readJson(context, KdsReportFile.Vaccine)?.let {
                Util.fromJson(it, BabyVaccineReportResponse::class.java)
            }
            if (pregnant != null && pregnant.notEmptyArray()) result = ArrayList(pregnant.data?.toList()!!)
        }

        return result
    }

    fun reportChild(): ArrayList<ChildWatchReport>? {
        var result: ArrayList<ChildWatchReport>? = null

        if (checkJson(KdsReportFile.Child)) {
            val pregnant = readJson(context, KdsReportFile.Child)?.let {
                Util.fromJson(it, ChildWatchReportResponse::class.java)
            }
            if (pregnant != null && pregnant.notEmptyArray()) result = ArrayList(pregnant.data?.toList()!!)
        }

        return result
    }

    /**
     * Produces five required/done pairs in the order baby, child, vaccine, pregnant, postpartum,
     * or null when no general report is available. Pregnant, baby and child counts come from the
     * general report's fields. Postpartum is computed from the postpartum file's records, and
     * vaccine from asiGereken and asiYapilan.
     */
    fun generalReports(): ArrayList<PerformanceReport>? {
        val labelBaby = context.getString(R.string.baby_watch_performance_abbr)
        val labelChild = context.getString(R.string.child_watch_performance_abbr)
        val labelVaccine = context.getString(R.string.vaccine_watch_performance_abbr)
        val labelPregnant = context.getString(R.string.pregnant_watch_performance_abbr)
        val labelPostpartum = context.getString(R.string.postpartum_watch_performance_abbr)

        // reportGeneral() is called before the demo check, so it runs even when the demo figures
        // below are returned.
        val report = reportGeneral()

        // Demo licences show fixed placeholder figures
        User.active?.let {
            if (it.isLicensedDummy()) {
                return arrayListOf(
                    PerformanceReport(labelBaby, "10", "10"),
                    PerformanceReport(labelChild, "10", "10"),
                    PerformanceReport(labelVaccine, "10", "10"),
                    PerformanceReport(labelPregnant, "10", "10"),
                    PerformanceReport(labelPostpartum, "10", "10")
                )
            }
        }

        if (report != null) {
            // Interpolating a null field yields the text "null". Any text that fails
            // isNotEmptyAndNotEqualsToNull() is shown as "0".
            val pregnantGereken = "${report.gebeIzlemGereken}"
            val pregnantYapilan = "${report.gebeIzlemYapilan}"
            val pregnant = PerformanceReport(
                labelPregnant,
                if (pregnantGereken.isNotEmptyAndNotEqualsToNull()) pregnantGereken else "0",
                if (pregnantYapilan.isNotEmptyAndNotEqualsToNull()) pregnantYapilan else "0"
            )

            val postpartumReports = reportPostpartum()
            // Required is the number of postpartum records and done is the number passing
            // isDone(). For example, 3 records with 2 done give "3" and "2". If the postpartum
            // file is missing, both interpolate as "null" and fall back to "0".
            val postpartumGereken = "${postpartumReports?.size}"
            val postpartumYapilan = "${postpartumReports?.filter { r -> r.isDone() }?.size}"
            val postpartum = PerformanceReport(
                labelPostpartum,
                if (postpartumGereken.isNotEmptyAndNotEqualsToNull()) postpartumGereken else "0",
                if (postpartumYapilan.isNotEmptyAndNotEqualsToNull()) postpartumYapilan else "0"
            )

            val babyGereken = "${report.bebekIzlemGereken}"
            val babyYapilan = "${report.bebekIzlemYapilan}"
            val baby = PerformanceReport(
                labelBaby,
                if (babyGereken.isNotEmptyAndNotEqualsToNull()) babyGereken else "0",
                if (babyYapilan.isNotEmptyAndNotEqualsToNull()) babyYapilan else "0"
            )

            // An exception from asiGereken or asiYapilan is logged and both values stay 0. If
            // asiGereken succeeds and asiYapilan throws, required keeps its value while done is 0.
            // The Int texts are never empty, so the "0" fallback here only mirrors the other
            // blocks.
            val vaccine = run {
                var gereken = 0
                var yapilan = 0
                try {
                    gereken = report.asiGereken
                    yapilan = report.asiYapilan
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "generalReports: exception: ", e)
                }
                val gerekenText = "$gereken"
                val yapilanText = "$yapilan"
                PerformanceReport(
                    labelVaccine,
                    if (gerekenText.isNotEmptyAndNotEqualsToNull()) gerekenText else "0",
                    if (yapilanText.isNotEmptyAndNotEqualsToNull()) yapilanText else "0"
                )
            }

            val childGereken = "${report.cocukIzlemGereken}"
            val childYapilan = "${report.cocukIzlemYapilan}"
            val child = PerformanceReport(
                labelChild,
                if (childGereken.isNotEmptyAndNotEqualsToNull()) childGereken else "0",
                if (childYapilan.isNotEmptyAndNotEqualsToNull()) childYapilan else "0"
            )

            return arrayListOf(baby, child, vaccine, pregnant, postpartum)
        } else {
            return null
        }
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE intent to KdsWidgetProvider carrying every widget
     * id currently bound to that provider. This lets each placed widget redraw from the newly
     * cached data. If no widgets are placed, the id array is empty.
     */
    private fun kdsWidgetBroadcast() {
        val intent = Intent(context, KdsWidgetProvider::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val name = ComponentName(context, KdsWidgetProvider::class.java)
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(name)
        )
        context.sendBroadcast(intent)
    }

    /**
     * Returns true only when the new content is written. If writing throws, it returns false even
     * when the earlier content is restored.
     */
    private fun writeJson(context: Context, file: KdsReportFile, json: String): Boolean {
        // The old content is read before opening the output, because openFileOutput in
        // MODE_PRIVATE truncates the existing file. Without this copy, a failed write would leave
        // the file empty or partial.
        val previous = readJson(context, file)
        try {
            context.openFileOutput(file.filename, Context.MODE_PRIVATE).use {
                it.write(json.toByteArray())
                it.flush()
                it.close()
                Log.d(TAG, "writeJson: $file written successfully")
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "writeJson: $file exception: ", e)
        }
        // Restore the earlier content when the new one could not be written
        if (!TextUtils.isEmpty(previous)) {
            try {
                context.openFileOutput(file.filename, Context.MODE_PRIVATE).use {
                    it.write(previous!!.toByteArray())
                    it.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "writeJson: $file exception: ", e)
            }
        }
        return false
    }

    /**
     * Returns the whole file as text, or null on any exception, including a missing file. Callers
     * treat null as "no cached report".
     */
    private fun readJson(context: Context, file: KdsReportFile): String? {
        var previous: String? = null
        try {
            val fis = FileInputStream(File(context.filesDir, file.filename))
            previous = fis.readTextAndClose()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "readWatch: exception: ", e)
        }
        return previous
    }
}
