/*
 * Fetches an appointment list, first making sure the bearer token kept in the companion `token`
 * field is present and unexpired, and logging in again when it isn't. If login fails or yields no
 * token, an error response is returned and the appointment service is never called. After a fetch,
 * the appointment count is compared with the previous state, which `init` loads from preferences
 * as JSON, to decide whether to post a notification. That state is then overwritten and saved.
 * Because `token` lives in the companion object, one login serves every later instance until the
 * JWT expires.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsInstituteAppointmentsRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsLoginRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsMessage
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsInstituteAppointmentsResponse
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.success
import com.alsaza.neuroogleandroid.utility.NotificationUtil
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import com.alsaza.neuroogleandroid.utility.extensions.jwt.isAlreadyExpired
import com.alsaza.neuroogleandroid.utility.jwt.java.JWT
import java.util.Date
import java.util.concurrent.Callable

class MhrsTask(
    context: Context,
    requestLogin: MhrsLoginRequest,
    requestAppointment: MhrsInstituteAppointmentsRequest,
    notify: Boolean = false
) : Callable<MhrsInstituteAppointmentsResponse> {
    private val context: Context
    private val requestLogin: MhrsLoginRequest
    private val requestAppointment: MhrsInstituteAppointmentsRequest
    /**
     * Returned only on the error paths; a successful call returns the appointment task's own
     * response instead.
     */
    private val response = MhrsInstituteAppointmentsResponse()
    private val notify: Boolean
    /**
     * One shared message object: `mesaj` is overwritten before each add, so it carries the text of
     * the latest failure.
     */
    private val error = MhrsMessage("-1", "\u0130\u015flem ger\u00e7ekle\u015ftirilemedi!")
    private val current = State()
    /**
     * Replaced in init when a saved state parses; otherwise starts with count 0 and the
     * construction time.
     */
    private var last = State()

    override fun call(): MhrsInstituteAppointmentsResponse {
        current.reset()
        // Fresh list per call, so errors from an earlier call on the same instance are not carried
        // over.
        response.errors = ArrayList()
        // A null or empty token forces login. Otherwise the JWT is parsed for expiry, and if
        // parsing throws, the flag stays false and the stored token is used as is.
        var needsNewToken = TextUtils.isEmpty(token)
        try {
            if (!needsNewToken) {
                val tokenAsJwt = JWT(token!!)
                needsNewToken = tokenAsJwt.isAlreadyExpired()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "call: exception: ", e)
        }
        if (needsNewToken) {
            val loginResponse = MhrsLoginTask(requestLogin).call()
            // The token is replaced only when both checks pass. Even then `data?.jwt` may be null,
            // which the empty check below catches.
            if (loginResponse.success() && loginResponse.hasData()) {
                token = loginResponse.data?.jwt
            } else {
                error.mesaj =
                    """
                    İşlem için gerekli Token bilgisi geçerli değil!
                    
                    Dönen Yanıt:
                    ${loginResponse.rawResponse}
                """.trimIndent()
                response.errors?.add(error)
                return response
            }
        }
        if (TextUtils.isEmpty(token)) {
            error.mesaj = "\u0130\u015flem i\u00e7in gerekli Token bilgisi al\u0131namad\u0131!"
            response.errors!!.add(error)
            return response
        }
        val apmResponse = MhrsInstituteAppointmentsTask(token!!, requestAppointment).call()
        // Null data counts as 0 appointments.
        current.count = apmResponse.data?.size ?: 0
        // Must run before `copyValuesFrom`; after copying, current and last would hold the same
        // count and no change could be seen.
        notification()
        last.copyValuesFrom(current)
        val json = Util.toJson(last)
        // Persisted so that the next instance's init compares against this run.
        PrefsUtil.instance(context).save(PrefsKey.MhrsAppointmentListLastState, json)
        return apmResponse
    }

    private fun notification() {
        Log.d(TAG, "notification: current: " + Util.toJson(current))
        Log.d(TAG, "notification: last: " + Util.toJson(last))
        // Example: the stored last count is 3 and the current count is 4, so counts differ and a
        // notification is posted when `notify` is true. With a current count of 3, it depends only
        // on the date test in `differentFrom`.
        if (notify && current.differentFrom(last)) {
            val textFormat =
                context.getString(R.string.mhrs_appointment_in_two_weeks_with_placeholder)
            val textArgs: Array<Any> = arrayOf(current.count)
            val text = String.format(Util.localeTR, textFormat, *textArgs)
            NotificationUtil.notificationMHRS(context, text)
        }
    }

    class State {
        var count = 0
        var date: Date? = Date()
        fun reset() {
            count = 0
            date = Date()
        }

        fun copyValuesFrom(state: State) {
            count = state.count
            date = state.date
        }

        /**
         * Only the receiver's date is tested, and only for being non-null and today; the
         * argument's date is never compared.
         */
        fun differentFrom(state: State): Boolean {
            return count != state.count
                    || date == null || !DateUtils.isToday(date!!.time)
        }
    }

    companion object {
        private const val TAG = "MhrsTaskK"
        /**
         * Shared by all instances, and reachable from Java as a static member.
         */
        @JvmStatic
        var token: String? = null
    }

    init {
        this.context = context
        this.requestLogin = requestLogin
        this.requestAppointment = requestAppointment
        this.notify = notify
        val json =
            PrefsUtil.instance(context).get(PrefsKey.MhrsAppointmentListLastState) as String?
        if (json != null && !TextUtils.isEmpty(json)) {
            val last = Util.fromJson(json, State::class.java)
            if (last != null) {
                this.last = last
            }
        }
    }
}
