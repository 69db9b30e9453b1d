/*
 * Fetches the influenza records of one institution, by unit code, from the USS GET service and
 * maps them into an InfluenzaPatientListResponse. A record is matched against local SQLite patient
 * data only when all of these hold: mapping works, the reply reports success, the result list is
 * not empty and a Context was given. The matched patient and family are then attached to that
 * record. When mapping fails, durum and mesaj are read from the raw JSON by hand instead.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.uss.influenzapatientlist.InfluenzaPatientListResponse
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class InfluenzaPatientListTask(
    appCode: String,
    username: String,
    password: String,
    unitCode: String,
    private val context: Context? = null,
) :
    BaseUssServisGetTask<InfluenzaPatientListResponse>(
        appCode, username, password
    ) {

    companion object {
        private const val TAG = "InfluenzaPatientListTask"
    }


    init {
        urlString = "EnabizInfluenza/GetKurumInfluenzaBilgisi?KurumKodu=$unitCode"
    }

    override fun parse(json: String): InfluenzaPatientListResponse {
        var model = Util.fromJson(json, InfluenzaPatientListResponse::class.java)

        // This is captured before model is replaced, since afterwards it is the only record that
        // typed mapping failed.
        val needToDealNonModel = model == null

        if (model == null) {
            model = InfluenzaPatientListResponse()
            model.mesaj = json
        }

        else {
            // Without a Context no database can be opened, so the records are returned without
            // local patient data.
            if (model.success() && model.notEmptyArray() && context != null) {
                info(model, context)
            }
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
                // Extraction errors are only logged, and mesaj then keeps the raw reply text.
                e.printStackTrace()
                Log.e(TAG, "parse: exception: ", e)
            }
        }

        return model
    }

    /**
     * Fills in item.patient and item.family from the local database for each record that has a TC
     * identity number. The accessor is opened read-only, and use closes it even when a lookup
     * throws. Any exception, including a null item, stops the loop and is logged. Records before
     * the failing one keep their data; the rest stay as they came.
     */
    private fun info(response: InfluenzaPatientListResponse, context: Context) {

        try {
            val db = DataAccessor(context, DbMode.Read)
            db.use { db ->
                val list = response.sonuc
                list!!.forEach { item ->
                    if (!TextUtils.isEmpty(item!!.tcKimlikNo)) {
                        val p = db.getPatient(item.tcKimlikNo!!)
                        // patient is assigned even when no local match exists, so it is null for
                        // unknown numbers. family is looked up only for a patient that was found.
                        item.patient = p
                        if (p != null) {
                            item.family = db.getFamilyOfPatient(p)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "parse: exception: ", e)
        }
    }
}
