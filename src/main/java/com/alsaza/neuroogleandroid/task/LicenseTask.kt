/*
 * Checks whether the active user holds a license by posting a SOAP request that describes the app
 * and device, then reports the outcome as the Boolean returned from call(). The device description
 * comes from Build, and a UUID kept in PrefsUtil serves as the device id. The uppercased response
 * is searched for a marker, and the result is stored as the last successful check date, in the
 * database through DataAccessor, and on User.active. If the connection reports an error, a success
 * within the last three days still returns true, and when notify is set an unlicensed user gets a
 * notification.
 */
package com.alsaza.neuroogleandroid.task

import android.content.Context
import android.os.Build
import android.util.Log
import com.renmeno.neuroogle.utils.extension.date.addDay
import com.renmeno.neuroogle.utils.extension.httpurlconnection.readTextOrErrorAndClose
import com.renmeno.neuroogle.utils.extension.network.isError
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.utility.NotificationUtil
import com.alsaza.neuroogleandroid.utility.PrefsUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.constants.AppConstant
import com.alsaza.neuroogleandroid.utility.enums.PrefsKey
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable

/**
 * call() returns the license result, and notify decides whether an unlicensed outcome shows a
 * notification.
 */
class LicenseTask(private val context: Context, private val notify: Boolean) : Callable<Boolean> {

    companion object {

        private const val TAG = "LicenseTask"

        private const val soapAction = "http://tempuri.org/IKontrolServis/KONTROL"
        private const val operationName = "KONTROL"
        private const val url = "http://203.0.113.10/LISANS_VCF_WS80/Kontrol_Servis.svc"
        private const val soapAddress = "http://203.0.113.10/LISANS_VCF_WS80/Kontrol_Servis.svc/mex"
        private const val wsdlTargetNamespace = "http://tempuri.org/"
        private const val namespace = "IKontrolServis/"
    }

    override fun call(): Boolean {

        // The return value is ignored; the request body and the database update below read
        // User.active, and a null user puts the text null into USERID and CKYS.
        User.activeUserExists(context)

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val apiLevelNumber = Build.VERSION.SDK_INT
        // Takes the name of the VERSION_CODES field found at position SDK_INT in the reflected
        // field array.
        val apiLevelName = Build.VERSION_CODES::class.java.fields[apiLevelNumber].name
        val deviceVersion = Build.VERSION.RELEASE
        var surum = ""
        // Joins name, release and level, for example a level of 33 with release 13 gives the name
        // followed by 13 33.
        val buildNumber = "$apiLevelName $deviceVersion $apiLevelNumber"
        var displayVersion = "$manufacturer $model"
        // Fallback device id when no stored UUID is available
        var deviceId = "$displayVersion $buildNumber"

        try {
            surum = context.getString(R.string.app_name) + "_Android_v2.2.1(c121)"

            val prefsUtil = PrefsUtil.instance(context)

            // A UUID is created only on the first run and reused afterwards; the second check
            // reads it back, so the Build-based id remains only when the UUID is still missing.
            if (!prefsUtil.has(PrefsKey.Uuid)) {
                val uuid = UUID.randomUUID().toString()
                prefsUtil.save(PrefsKey.Uuid, uuid)
            }
            if (prefsUtil.has(PrefsKey.Uuid)) {
                deviceId = prefsUtil.get(PrefsKey.Uuid) as String
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "call: exception: ", ex)
            // On failure surum holds the exception message, so that text is sent where the version
            // normally goes.
            surum = ex.message.toString()
        }

        val request: String = """
            <soapenv:Envelope xmlns:soapenv="http://schemas.xmlsoap.org/soap/envelope/" xmlns:tem="http://tempuri.org/">
                <soapenv:Header/>
                <soapenv:Body>
                    <tem:KONTROL>
                        <tem:USERID>${User.active?.tc}</tem:USERID>
                        <tem:CKYS>${User.active?.unitCode}</tem:CKYS>
                        <tem:surum>$surum</tem:surum>
                        <tem:CihazId>$deviceId</tem:CihazId>
                        <tem:os>Android</tem:os>
                        <tem:buildNumber>$buildNumber</tem:buildNumber>
                        <tem:displayversion>$displayVersion</tem:displayversion>
                        <tem:platform>${AppConstant.getBitVersion()}</tem:platform>
                    </tem:KONTROL>
                </soapenv:Body>
            </soapenv:Envelope>
        """.trimIndent()

        Log.d(TAG, "license: request: \n$request")

        try {
            var response = ""
            val connection = NetworkUtil.defaultConnection(soapAddress, false)

            connection.doOutput = true
            connection.doInput = true
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "text/xml;charset=UTF-8")
            connection.setRequestProperty("SOAPAction", soapAction)
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.setRequestProperty("Content-Length", request.length.toString())
            val outputStream: OutputStream = connection.outputStream
            // Both streams are closed once the body is written, before the response is read.
            outputStream.use {
                OutputStreamWriter(it).use {
                    it.write(request)
                    it.flush()
                }
            }

            try {
                response = connection.readTextOrErrorAndClose()
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "call: exception: ", ex)
                // A read failure makes the exception message the response, which lacks the marker
                // and so counts as unlicensed unless the grace check below applies.
                response = ex.message.toString()
            }

            Log.d(TAG, "call: response: \n$response")

            // Uppercasing with Util.localeTR lets the marker match however the reply cases it.
            response = response.uppercase(Util.localeTR)

            val now = Date()

            val prefsUtil = PrefsUtil.instance(context)

            // On a failed request, a check that succeeded within the last 3 days still counts
            if (connection.isError && prefsUtil.getLastSuccessfulLicenseCheckDate().addDay(3) > now) {
                return true
            }

            // Only a response containing this marker counts as licensed; any other text, including
            // an error body, counts as unlicensed.
            val isLicensed: Boolean = response.contains("BITIR>FALSE<")

            if (isLicensed) {
                // Only successes refresh the date that the grace check reads.
                prefsUtil.saveLastSuccessfulLicenseCheckDate(now)
            }

            try {
                val dbAccessor = DataAccessor(context, DbMode.Write)
                // use closes the accessor; an exception here is only logged, so the returned
                // result stays the same but User.active may keep its old flag.
                dbAccessor.use { dbAccessor ->
                    val updated = dbAccessor.updateHasLicense(User.active!!, isLicensed)
                    Log.d(TAG, "call: updated: $updated")
                    User.active?.setLicensed(isLicensed)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.d(TAG, "call: exception: ", ex)
            }

            // Reads the in-memory flag set above, which keeps its previous value if the database
            // step threw first.
            if (notify && !User.active!!.isLicensed()) {
                NotificationUtil.notificationUnlicensed(context)
            }

            return isLicensed
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "call: exception: ", ex)
        }

        // Reached only when the outer try throws, such as a failure opening the connection or
        // writing the body.
        return false
    }
}
