/*
 * Looks up physician details for one person, by TC identity number, from the USS GET service and
 * returns them as a PhysicianQueryResponse. rawResponse always holds the reply text. When typed
 * mapping yields nothing, a fresh response is built whose mesaj defaults to the raw reply. durum
 * and mesaj are then read from the JSON by hand where possible.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.util.Log
import com.alsaza.neuroogleandroid.model.uss.physicianquery.PhysicianQueryResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class PhysicianQueryTask(
    appCode: String,
    username: String,
    password: String,
    individualId: String,
) :
    BaseUssServisGetTask<PhysicianQueryResponse>(
        appCode, username, password
    ) {

    companion object {
        private const val TAG = "PhysicianQueryTask"
    }


    init {
        urlString = "genel/GetHastaHekimBirimBilgisi?tcKimlikNo=$individualId"
    }


    override fun parse(json: String): PhysicianQueryResponse {
        var model = Util.fromJson(json, PhysicianQueryResponse::class.java)

        // This must be taken before the fallback assignment, since model cannot be null
        // afterwards.
        val needToDealNonModel = model == null

        if (model == null) {
            model = PhysicianQueryResponse()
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
                // A reply that is not a JSON object, or one lacking text durum or mesaj, is only
                // logged; earlier assignments stay in place.
                e.printStackTrace()
                Log.e(TAG, "parse: exception: ", e)
            }
        }

        return model
    }

}
