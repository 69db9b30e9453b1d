/*
 * Fetches the specific-watch list for one unit code, fills each entry with details from the local
 * database, and tracks daily progress counts between runs. The init block restores the previous
 * State from preferences. call() runs the GET through the base task and fills current with done,
 * required and total counts. It may post a notification when those counts differ from the restored
 * state, then saves current as the new last state. parse() produces a response even when the body
 * does not map onto the response type.
 */
package com.alsaza.neuroogleandroid.task.uss.specificwatch

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.date.getBirthDateAge
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchListResponse
import com.alsaza.neuroogleandroid.task.uss.BaseUssServisGetTask
import com.alsaza.neuroogleandroid.utility.NotificationUtil
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.google.gson.JsonParser
import java.util.ArrayList
import java.util.Date

/**
 * Özellikli izlem listesi
 */
class SpecificWatchListTask(
    appCode: String,
    username: String,
    password: String,
    unitCode: String,
    private val context: Context? = null,
    private val notify: Boolean = false
) : BaseUssServisGetTask<SpecificWatchListResponse>(appCode, username, password) {

    /**
     * Snapshot of progress: watches done and required today, total list size, and the day the
     * snapshot was taken. It is converted to JSON through Util and kept in preferences between
     * runs.
     */
    class State {
        var done = 0
        var required = 0
        var total = 0
        var date : Date? = Date()
        fun reset() {
            done = 0
            required = 0
            total = 0
            date = Date()
        }
        /**
         * True when any count differs from the given state, or when this object's own date (not
         * the argument's) is null or not today. For example, done 3 against 2 with equal other
         * counts returns true.
         */
        fun differentFrom(state: State) : Boolean {
            return done != state.done
            || required != state.required
            || total != state.total
            || date?.let { date ->
                !DateUtils.isToday(date.time)
            } ?: true
        }
        /**
         * Copies field by field; the date reference is shared with the source instead of a new
         * Date being made.
         */
        fun copyValuesFrom(state: State) {
            done = state.done
            required = state.required
            total = state.total
            date = state.date
        }
    }

    /**
     * Counts built up during call() and compared against last before being saved.
     */
    private val current = State()
    /**
     * Replaced in init by the stored snapshot when preferences hold a non-empty string, and
     * overwritten with current at the end of call().
     */
    private var last : State? = State()

    /**
     * The unit code goes into the query string. Without a context no stored state is read and last
     * stays a zero State.
     */
    init {
        urlString = "OzellikliIzlem/GetOzellikliIzlemListesi?KurumKodu=${unitCode}"
        context?.let { ctx ->
            (PrefsUtil.instance(ctx)?.get(PrefsKey.SpecificWatchListLastState) as String?)?.takeIf { str ->
                !TextUtils.isEmpty(str)
            }?.let {
                last = Util.fromJson(it, State::class.java)
            }
        }
    }

    /**
     * Only a successful, non-empty response updates the counts and may notify. The state is saved
     * to preferences either way, provided a context was given.
     */
    override fun call(): SpecificWatchListResponse {
        val response = super.call()
        if (response.success() && response.notEmptyArray()) {
            // Hasta detaylarını güncelle
            context?.let { ctx ->
                try {
                    // A database failure is logged and the counts already set are kept; use closes
                    // the accessor afterwards.
                    DataAccessor(ctx, DbMode.Read).use { db->
                        var specificWatchList : ArrayList<SpecificWatchList> = response.sonuc!!.toList().let {
                            ArrayList(it)
                        }
                        // done comes from one database query over the whole list.
                        current.done = db.watchDoneCountToday(specificWatchList)
                        val temp = Patient()
                        specificWatchList.forEach { watch ->
                            watch?.let {
                                // Only entries assigned for today add to required, and only these
                                // get watchedToday looked up by their identity number.
                                if (watch.dateAssignedWatchToday()) {
                                    current.required++
                                    watch.watchedToday = db.watchedToday(watch.tcKimlikNo!!)
                                }
                                // One Patient object is reused as the lookup key for every entry;
                                // only its tc changes per iteration.
                                temp.tc = watch.tcKimlikNo
                                db.getFamilyOfPatient(temp)?.let { family ->
                                    watch.setFamily(family.familyDefinition)
                                }
                                // The birth date is parsed with the general format and stored on
                                // the entry as an age. A date that does not parse leaves the entry
                                // unchanged.
                                db.getPatient(temp.tc!!)?.let { patient ->
                                    patient.birthDate?.let { birthDate ->
                                        DateUtil.date(birthDate, DateFormat.General)?.let { date ->
                                            watch.setBirthdate(date.getBirthDateAge())
                                        }
                                    }
                                }
                            }
                        }
                        current.total = specificWatchList.size
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "call: exception: ", ex)
                }
            }
            // total is set again from the response, so it is filled even without a context or
            // after the database block failed.
            current.total = response.sonuc!!.size
            notification()
        }
        // last is null when the stored JSON mapped to nothing. A fresh State is created so the
        // copy below has a target.
        if (last == null) {
            last = State()
        }
        last?.copyValuesFrom(current)
        // This JSON is what the next instance's init restores as last.
        val json = Util.toJson(last!!)
        context?.let {
            PrefsUtil.instance(it).save(PrefsKey.SpecificWatchListLastState, json)
        }
        return response
    }

    private fun notification() {
        // Notifies only when enabled and the counts or day changed. For example, last 2/5/10 and
        // current 3/5/10 gives a text built from done, required and total using Util.localeTR.
        if (notify && current.differentFrom(last!!)) {
            context?.let { context ->
                val content = String.format(Util.localeTR,
                    context.getString(R.string.notification_content_for_specific_watch_list),
                    current.done, current.required, current.total)
                NotificationUtil.notificationSpecificWatch(context, content)
            }
        }
    }

    /**
     * When mapping fails, falls back to a response whose mesaj is the raw body and then tries to
     * read durum and mesaj straight from the JSON object. rawResponse always holds the body.
     */
    override fun parse(json: String): SpecificWatchListResponse {
        var response = Util.fromJson(json, SpecificWatchListResponse::class.java)
        val parseBuLunamadi = response == null
        if (response == null) {
            response = SpecificWatchListResponse().also {
                it.mesaj = json
            }
        }
        response?.rawResponse = json
        if (parseBuLunamadi) {
            // The do-while(false) only gives the catch a block to break out of. A missing field or
            // a non-object body is logged, and whatever was already set is kept.
            do {
                try {
                    val jsonObj = JsonParser.parseString(json).asJsonObject
                    response?.durum = jsonObj.get("durum").asString
                    response?.mesaj = jsonObj.get("mesaj").asString
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "parse: exception: ", ex)
                    break
                }
            } while (false)
        }
        return response!!
    }

    companion object {
        private const val TAG = "SpecificWatchListTask"
    }

}
