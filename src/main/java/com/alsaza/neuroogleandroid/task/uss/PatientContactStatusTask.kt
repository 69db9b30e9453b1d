/*
 * Asks the USS service for the contact status of one patient as seen by a given physician, both
 * given by identity number in the query string. The reply is mapped into a
 * PatientContactStatusResponse. rawResponse always receives the reply text. When typed mapping
 * yields nothing, a fresh response is built and durum and mesaj are read from the JSON by hand.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.util.Log
import com.alsaza.neuroogleandroid.model.uss.patientcontactstatus.PatientContactStatusResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class PatientContactStatusTask(
    appCode: String,
    username: String,
    password: String,
    individualId: String,
    physicianId: String,
) :
    BaseUssServisGetTask<PatientContactStatusResponse>(
        appCode, username, password
    ) {

    companion object {
      private const val TAG = "PatientContactStatusTask"
    }


    init {
        urlString =
            "OzellikliIzlem/GetHastaTemasDurumu?TcKimlikNo=" + individualId + "&HekimKimlikNo=" + physicianId
    }

    override fun parse(json: String): PatientContactStatusResponse {
        var model = Util.fromJson(json, PatientContactStatusResponse::class.java)

        // This is read now because model is never null after the next block, so the flag is the
        // only trace of a failed mapping.
        val needToDealNonModel = model == null

        if (model == null) {
            model = PatientContactStatusResponse()
            // The raw reply becomes the default message and survives if extraction below throws.
            model.mesaj = json
        }

        model.rawResponse = json

        if (needToDealNonModel) {
            try {
                val element =
                    JsonParser.parseString(json).getAsJsonObject()
                val jobj = element.getAsJsonObject()

                run {
                    val elm = jobj.get("durum")
                    val v = elm.asString
                    model.durum = v
                }

                run {
                    val elm = jobj.get("mesaj")
                    val v = elm.asString
                    model.mesaj = v
                }

            } catch (e: Exception) {
                // Extraction fails on non-JSON text, a non-object root, or a missing or non-text
                // key. The failure is logged, not rethrown, and any field set before it stays set.
                e.printStackTrace()
                Log.e(TAG, "parse: exception: ", e)
            }
        }

        return model
    }

}
