/*
 * Fetches new announcements for the active user and stores them. It reads the highest announcement
 * id held in the local database and asks a SOAP service for the rows after it. The rows go into
 * the list, which is written back through DataAccessor. Optionally a notification is shown, and a
 * completion broadcast is sent. The steps in call must stay in this order: fetch fills the shared
 * list field, and only then are storage and notification allowed to read it.
 */
package com.alsaza.neuroogleandroid.task

import android.content.Context
import android.content.Intent
import android.util.Log

import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.enums.Broadcast
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.neuroogle.Announcement
import com.alsaza.neuroogleandroid.utility.NotificationUtil
import com.renmeno.neuroogle.utils.helper.NetworkUtil

import java.util.concurrent.Callable

import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE

class AnnouncementTask(
    private val context: Context,
    private val notify: Boolean
) : Callable<Void?> {
    companion object {
        private const val TAG = "AnnouncementTask"
        private const val url = "http://203.0.113.10/DuyuruService80/Duyuru.svc"
        private const val wsdlTargetNamespace: String = "http://tempuri.org/"
        private const val namespace = "IDuyuru/"
        private const val soapAction: String = "http://tempuri.org/IDuyuru/GetData"
        private const val operationName: String = "GetData"
        private const val soapAddress = url
    }

    /**
     * This stays null until fetch reaches a NewDataSet node. Each such fetch replaces it with a
     * new list.
     */
    private var list: ArrayList<Announcement>? = null

    override fun call(): Void? {
        // This is called before User.active is read, and its return value is ignored.
        User.activeUserExists(context)
        // A null active user passes this check. Only a user who is present but unlicensed ends the
        // task here, and in that case no completion broadcast is sent.
        if (User.active != null && !User.active!!.isLicensed()) {
            android.util.Log.d(TAG, "call: not licensed user")
            return null
        }
        // A value of -1 means the stored maximum could not be read. It comes either from the
        // accessor or from the catch below, and it ends the task before any fetch or broadcast.
        var maxId = -1
        try {
            DataAccessor(context, DbMode.Read).use { accessor ->
                maxId = accessor.getMaxAnnouncementId()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            maxId = -1
        }
        Log.d(TAG, "call: max announcement id: $maxId")
        if (maxId == -1) return null
        fetch(maxId)
        // The list is null when fetch failed or the response lacked a nested level, and empty when
        // NewDataSet had no rows. Both cases skip storage and notification.
        if (null != list && list!!.isNotEmpty()) {
            try {
                DataAccessor(context, DbMode.Write).use { accessor ->
                    accessor.syncAnnouncements(list!!, null)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                android.util.Log.d(TAG, "call: exception: ", e)
            }
            if (notify)
                NotificationUtil.notificationAnnouncement(context, list!!)
        }
        // This is sent whenever the maximum id was read, even if no announcement arrived.
        context.sendBroadcast(Intent(Broadcast.AnnouncementCompleted.value))
        return null
    }

    /**
     * Sends the user's tc and the maximum id as a SOAP 1.1 request. It then walks the response
     * through GetDataResult, DS, diffgram and NewDataSet, mapping each row to an Announcement. A
     * missing level leaves list untouched.
     */
    private fun fetch(maxId: Int) {
        val request = SoapObject(wsdlTargetNamespace, operationName)
        request.addProperty("TCKNO", User.active?.tc)
        request.addProperty("Id", maxId)
        val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        envelope.dotNet = true
        envelope.setOutputSoapObject(request)
        Log.d(TAG, "fetch: request inner text: " + request.innerText)
        Log.d(TAG, "fetch: request: $request")
        val transport = HttpTransportSE(NetworkUtil.remote(soapAddress))
        try {
            transport.call(soapAction, envelope)
            // A body that is not a SoapObject throws ClassCastException here, which is logged by
            // the catch below.
            val response = envelope.bodyIn as SoapObject
            Log.d(TAG, "fetch: response: $response")
            if (response.hasProperty("GetDataResult")) {
                val result = response.getProperty("GetDataResult") as SoapObject
                if (result.hasProperty("DS")) {
                    val ds = result.getProperty("DS") as SoapObject
                    if (ds.hasProperty("diffgram")) {
                        val diffgram = ds.getProperty("diffgram") as SoapObject
                        if (diffgram.hasProperty("NewDataSet")) {
                            val dataSet = diffgram.getProperty("NewDataSet") as SoapObject
                            list = ArrayList()
                            // Each child of NewDataSet is one row. A child that is not a
                            // SoapObject throws and ends the loop, but the rows added before it
                            // stay in the list.
                            for (i in 0 until dataSet.propertyCount) {
                                val announcement = dataSet.getProperty(i) as SoapObject
                                val model = Announcement()
                                model.id = announcement.getPrimitivePropertyAsString("ID")
                                model.type = announcement.getPrimitivePropertyAsString("Tur")
                                model.header = announcement.getPrimitivePropertyAsString("Baslik")
                                model.text = announcement.getPrimitivePropertyAsString("Metin")
                                model.link = announcement.getPrimitivePropertyAsString("Link")
                                model.cityCode = announcement.getPrimitivePropertyAsString("CityCode")
                                model.familyPhysicianCode = announcement.getPrimitivePropertyAsString("AhCode")
                                model.specific = announcement.getPrimitivePropertyAsString("Specific")
                                model.importanceLevel = announcement.getPrimitivePropertyAsString("Onemderece")
                                model.showDialog = announcement.getPrimitivePropertyAsString("ShowDialog")
                                list?.add(model)
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e(TAG, "fetch: exception: ", e)
        }
    }
}
