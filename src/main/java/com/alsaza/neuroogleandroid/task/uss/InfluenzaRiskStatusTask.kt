/*
 * Queries the influenza risk information of one person, by TC identity number, from the USS GET
 * service and returns it as an InfluenzaRiskStatusResponse. If typed mapping yields nothing, it
 * reads durum and mesaj from the raw JSON instead.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.util.Log
import com.alsaza.neuroogleandroid.model.uss.influenzariskstatus.InfluenzaRiskStatusResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class InfluenzaRiskStatusTask(
    appCode: String,
    username: String,
    password: String,
    individualId: String,
) :
    BaseUssServisGetTask<InfluenzaRiskStatusResponse>(
        appCode, username, password
    ) {

    companion object {
        private const val TAG = "InfluenzaRiskStatusTask"
    }


    init {
        urlString = "EnabizInfluenza/GetInfluenzaBilgisi?tcKimlikNo=$individualId"
    }

    override fun parse(json: String): InfluenzaRiskStatusResponse {
        var model = Util.fromJson(json, InfluenzaRiskStatusResponse::class.java)

        // Unlike the sibling tasks, this one sets rawResponse only on this fallback path. A model
        // built by Util.fromJson is returned as it was built.
        if (model == null) {
            model = InfluenzaRiskStatusResponse()
            model.rawResponse = json
            // The raw text is the default message and is kept if the JSON extraction below throws.
            model.mesaj = json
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
                // A non-object reply, or a missing or non-text durum or mesaj, is logged and
                // ignored. Whatever was set before the failure remains.
                e.printStackTrace()
                Log.e(TAG, "parse: exception: ", e)
            }
        }

        return model
    }

}
