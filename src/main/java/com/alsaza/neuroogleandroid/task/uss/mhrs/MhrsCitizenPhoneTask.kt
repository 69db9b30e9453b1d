/*
 * Queries the phone numbers of the citizen named in a MhrsCitizenPhoneRequest. It sends a
 * token-authenticated POST to "genel/telefon-sorgula", using the request's toJson output as the
 * body. When a Context is given, call() also copies each returned number into the local database
 * as a Contact of that patient before returning the response. Without a Context, the task only
 * fetches.
 */
package com.alsaza.neuroogleandroid.task.uss.mhrs

import android.content.Context
import android.util.Log

import com.alsaza.neuroogleandroid.data.neuroogle.BdyIletisim
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.data.uss.skrs.PhoneType
import com.alsaza.neuroogleandroid.model.localpc.Contact
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsCitizenPhone
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.MhrsCitizenPhoneRequest
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.getMhrsType
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.getNeuroogleType
import com.alsaza.neuroogleandroid.model.uss.mhrs.dto.toJson
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.MhrsCitizenPhoneResponse
import com.alsaza.neuroogleandroid.model.uss.mhrs.response.success
import com.alsaza.neuroogleandroid.task.uss.mhrs.base.BaseMhrsRestPostTokenizedTask
import com.alsaza.neuroogleandroid.utility.Util

class MhrsCitizenPhoneTask(
    token: String,
    private val request: MhrsCitizenPhoneRequest,
    private val context: Context? = null
) : BaseMhrsRestPostTokenizedTask<MhrsCitizenPhoneResponse>(token, request.toJson()) {

    companion object {
        private const val TAG = "MhrsCitizenPhoneTask"
    }

    init {
        this.urlString = "genel/telefon-sorgula"
    }

    /**
     * The response is returned whether or not saving succeeds, because save catches its own
     * exceptions.
     */
    override fun call(): MhrsCitizenPhoneResponse {
        val response = super.call()

        context?.let {
            save(response, it)
        }

        return response
    }

    override fun parse(json: String): MhrsCitizenPhoneResponse {

        var reponse =
            Util.fromJson(json, MhrsCitizenPhoneResponse::class.java) ?: MhrsCitizenPhoneResponse()

        reponse.rawResponse = json;

        return reponse;
    }

    /**
     * Nothing is written unless the response reports success() and carries a non-null, non-empty
     * data list.
     */
    private fun save(response: MhrsCitizenPhoneResponse?, context: Context) {
        val mhrsPhoneList = ArrayList<MhrsCitizenPhone>()
        if (response != null && response.success()) {
            response.data?.let { mhrsPhoneList.addAll(it) }
        }

        if (mhrsPhoneList.isEmpty()) return

        val contacts = ArrayList<Contact>()
        // Each number becomes one contact, always typed as Telefon with subtype CepTelefonu. The
        // relationship comes from getNeuroogleType, and the explanation is getMhrsType().text
        // followed by " (MHRS)". For example, two returned numbers give two contacts with the same
        // patientId.
        mhrsPhoneList.forEach { phone ->
            val contact = Contact()
            contact.patientId = request.tcKimlikNo.toString()
            contact.type = BdyIletisim.Telefon.kodu.toString()
            contact.subType = PhoneType.CepTelefonu.kodu.toString()
            contact.typeName = BdyIletisim.Telefon.adi
            contact.subTypeName = PhoneType.CepTelefonu.adi
            contact.value = phone.telefonNumarasi.toString()
            contact.relationship = phone.getNeuroogleType().adi
            contact.explanation = "${phone.getMhrsType().text} (MHRS)"
            contacts.add(contact)
        }

        if (contacts.isEmpty()) {
            return
        }

        try {
            // use closes the accessor after the insert. Any exception, including one thrown while
            // opening the accessor, is logged and not rethrown.
            DataAccessor(context, DbMode.Write).use { accessor ->
                accessor.insertContacts(contacts)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "save: exception: ", e)
        }
    }
}
