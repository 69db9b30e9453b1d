/*
 * Requests an e-Nabız access token for one patient and physician pair from the USS GET service and
 * returns the reply as an ENabizShowResponse. At construction, init sets the inherited urlString
 * to the GetToken path, with both identity numbers as query values. parse always stores the reply
 * text in rawResponse. If typed mapping yields nothing, parse builds an empty response and reads
 * durum and mesaj from the JSON by hand.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.util.Log
import com.alsaza.neuroogleandroid.model.uss.ENabizShowResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class ENabizShowTask(
    appCode: String,
    username: String,
    password: String,
    individualId: String,
    physicianId: String,
) :
    BaseUssServisGetTask<ENabizShowResponse>(
        appCode, username, password
    ) {
    init {
        urlString =
            "EnabizDoktorErisim/GetToken?HastaTc=$individualId&HekimTc=$physicianId"
    }

    override fun parse(json: String): ENabizShowResponse {
        var model = Util.fromJson(json, ENabizShowResponse::class.java)

        // This flag must be read before the fallback below, because model is never null after it
        // and the flag is the only record that typed mapping failed.
        val needToDealNonModel = model == null

        if (model == null) {
            model = ENabizShowResponse()
            // mesaj starts as the whole raw reply, so it still holds that text if the manual
            // extraction below throws.
            model.mesaj = json
        }

        model.rawResponse = json

        if (needToDealNonModel) {
            // These failures are logged and swallowed: a non-JSON reply, a non-object root, a
            // missing key (get returns null, so asString throws) or a non-text value. Fields set
            // before the failure stay set, so durum can be filled while mesaj is still the raw
            // reply.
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
                e.printStackTrace()
                Log.e(TAG, "parse: exception: ", e)
            }
        }

        return model
    }

    companion object {
        private const val TAG = "ENabizShowTask"
    }
}
