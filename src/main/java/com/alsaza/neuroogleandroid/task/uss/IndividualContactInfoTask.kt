/*
 * Collects a person's contact information from two sources and merges the outcome into one
 * IndividualContactInfoTaskResponse. call() first runs ContactInfoTask against the USS service. It
 * then gets an MHRS JWT: it reuses the shared MhrsTask.token unless that token has expired, and
 * otherwise logs in with requestLogin and stores the new token there. With that token it runs
 * MhrsCitizenPhoneTask. Each sub-task's call() runs in turn on the thread that calls call(). The
 * result counts as a success when either source succeeds; otherwise failure messages go into
 * errors.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.alsaza.neuroogleandroid.model.uss.IndividualContactInfoTaskResponse
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsCitizenPhoneRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsLoginRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsCitizenPhoneResponse
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.getMessages
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.success
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsCitizenPhoneTask
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsLoginTask
import com.alsaza.neuroogleandroid.task.uss.mhrs.MhrsTask
import com.alsaza.neuroogleandroid.utility.extensions.jwt.isAlreadyExpired
import com.alsaza.neuroogleandroid.utility.jwt.java.JWT
import java.util.concurrent.Callable

/**
 * context is only handed on to the sub-tasks and may be null.
 */
class IndividualContactInfoTask(
    private val individualId: String,
    private val requestLogin: MhrsLoginRequest,
    private val requestCitizenPhone: MhrsCitizenPhoneRequest,
    private val context: Context? = null,
) : Callable<IndividualContactInfoTaskResponse> {

    companion object {
        private const val TAG = "IndividualContactInfoTask"
    }

    override fun call(): IndividualContactInfoTaskResponse {
        // The response starts as a failure, and errors is created non-null here, so the null
        // checks before each add below always pass.
        val response = IndividualContactInfoTaskResponse()
        response.success = false
        response.errors = ArrayList()

        // A USS success alone is enough for overall success. When both sources fail, the USS
        // message is preferred over the MHRS one.
        val uss = ContactInfoTask(
            requestLogin.uygulamaKodu,
            requestLogin.kullaniciAdi.toString(),
            requestLogin.parola,
            individualId,
            context
        ).call()

        run {
            var mis: MhrsCitizenPhoneResponse? = null

            // The token is shared across tasks, so a valid token saved by an earlier run avoids a
            // new login.
            var mhrsToken: String? = MhrsTask.token
            if (!TextUtils.isEmpty(mhrsToken)) {
                try {
                    val jwt = JWT(mhrsToken!!)
                    val expired = jwt.isAlreadyExpired()
                    // An expired token is dropped, the shared copy too, so a new one is fetched
                    // below.
                    if (expired) {
                        MhrsTask.token = null
                        mhrsToken = null
                    }
                } catch (e: Exception) {
                    // A token the JWT class cannot decode is only logged. It is not cleared and is
                    // still sent to MhrsCitizenPhoneTask below.
                    e.printStackTrace()
                    Log.e(TAG, "call: exception: ", e)
                }
            }
            if (TextUtils.isEmpty(mhrsToken)) {
                // Login happens only when no usable token is held. If login fails, mhrsToken stays
                // empty, the phone lookup is skipped and mis stays null.
                val login = MhrsLoginTask(requestLogin).call()
                if (login.success()) {
                    mhrsToken = login.data?.jwt.toString()
                    MhrsTask.token = mhrsToken
                }
            }

            if (!TextUtils.isEmpty(mhrsToken)) {
                mis = MhrsCitizenPhoneTask(
                    mhrsToken!!,
                    requestCitizenPhone,
                    context
                ).call()
                // A failed MHRS reply that has a message is recorded even when the USS lookup
                // succeeds, so a successful response can still carry errors.
                if (!mis.success() && !TextUtils.isEmpty(mis.getMessages())) {
                    if (response.errors != null) {
                        response.errors!!.add(mis.getMessages())
                    }
                }
            }

            // Example: USS fails with message "X" and MHRS succeeds, so success is true. If both
            // fail and USS gave "X", then "X" is added after any MHRS message recorded above.
            if (uss.success() || (mis != null && mis.success())) {
                response.success = true
            } else if (uss.message() != null && !TextUtils.isEmpty(uss.message())) {
                if (response.errors != null) {
                    response.errors!!.add(uss.message()!!.toString())
                }
            } else if (mis != null && !mis.success()) {
                if (!TextUtils.isEmpty(mis.getMessages())) {
                    if (response.errors != null) {
                        response.errors!!.add(mis.getMessages())
                    }
                }
            }
        }
        return response
    }
}
