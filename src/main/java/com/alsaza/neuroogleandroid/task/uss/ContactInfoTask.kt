/*
 * Fetches a patient's contact details and, when a Context is supplied, copies the phone numbers
 * into the local database before returning the response. call leaves the fetch and parsing to the
 * GET base class. save then walks the MHRS and e-Nabız phone lists of a successful response and
 * labels each entry. It turns the entries that have a number into Contact rows for this
 * individualId and inserts them in one write session. Database errors are logged and swallowed, so
 * a failed insert does not stop the response from being returned.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.alsaza.neuroogleandroid.data.neuroogle.BdyIletisim
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.localpc.Contact
import com.alsaza.neuroogleandroid.model.uss.contactinfo.ContactInfoPhone
import com.alsaza.neuroogleandroid.model.uss.contactinfo.ContactInfoResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class ContactInfoTask(
    appCode: String,
    username: String,
    password: String,
    individualId: String,
    private val context: Context? = null
): BaseUssServisGetTask<ContactInfoResponse>(
    appCode = appCode,
    username = username,
    password = password
) {

    /**
     * Kept so save can tag every stored Contact with the patient it came from.
     */
    private val individualId = individualId

    init {
        urlString = "hasta/GetHastaIletisimBilgileri?tcKimlikNo=$individualId"
    }

    /**
     * Without a Context the task only fetches and nothing is written.
     */
    override fun call(): ContactInfoResponse {
        val response = super.call()
        if (context != null) {
            save(response, context)
        }
        return response
    }

    /**
     * Uses the same fallback as the other tasks: if deserialization gives null, mesaj holds the
     * raw text, and durum and mesaj are read from the JSON object when it has them.
     */
    override fun parse(json: String): ContactInfoResponse {
        var response = Util.fromJson(json, ContactInfoResponse::class.java)
        val constructorFlag = response == null
        if (response == null){
            response = ContactInfoResponse()
            response.mesaj = json
        }

        response.rawResponse = json

        if (constructorFlag) {
            try {
                val jsonObj = JsonParser.parseString(json).asJsonObject
                response.durum = jsonObj["durum"].asString
                response.mesaj = jsonObj["mesaj"].asString
            }
            catch (e: Exception){
                e.printStackTrace()
                Log.e(TAG, "parse: exception: ", e)
            }
        }
        return response;
    }

    private fun save(response: ContactInfoResponse?, context: Context) {
        val contacts = ArrayList<Contact>()
        val onlinePhones = ArrayList<ContactInfoPhone>()
        if (response != null && response.success()) {
            response.sonuc?.mhrs?.forEach {
                // Writes the label back onto the response item itself, so the caller sees it too;
                // a type value of X becomes "X (MHRS)".
                it.explanation = it.ussType.value + " (MHRS)";
                if (!TextUtils.isEmpty(it.telefonNumarasi)) onlinePhones.add(it)
            }
            response.sonuc?.enabiz?.forEach {
                it.explanation = it.ussType.value + " (E-Nabız)";
                if (!TextUtils.isEmpty(it.telefonNumarasi)) onlinePhones.add(it)
            }
        }
        // An unsuccessful response, or one without any numbered phone, leaves the database
        // untouched.
        if (onlinePhones.any()) {
            onlinePhones.forEach {
                val contact = Contact().apply {
                    patientId = individualId
                    type = BdyIletisim.Telefon.kodu.toString()
                    subType = it.skrsType.kodu.toString()
                    typeName = BdyIletisim.Telefon.adi
                    subTypeName = it.skrsType.adi
                    value = it.telefonNumarasi
                    relationship = it.neuroogleType.adi
                    explanation = it.explanation

                }
                contacts.add(contact)
            }
            if (contacts.any()) {
                try {
                    DataAccessor(context, DbMode.Write).use {
                        it.insertContacts(contacts)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "save: exception: ", e)
                }
            }
        }
    }

    companion object{
        private const val TAG: String = "ContactInfoTask"
    }
}
