/*
 * Fetches the positive-performance disease list for one unit and enriches it from the local
 * database before returning it. After the base class fetches and parses, call looks up each
 * entry's patient by identity number in a read-only session. It copies that number and patient
 * onto every chronic program of the entry, orders the programs by disease code, and finally orders
 * the entries by patient name. parse uses the same null fallback as the sibling tasks, keeping the
 * raw text in rawResponse.
 */
package com.alsaza.neuroogleandroid.task.uss

import android.content.Context
import android.util.Log
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram.DiseaseInformationListPositivePerformanceResponse
import com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram.diseaseType
import com.alsaza.neuroogleandroid.utility.Util
import com.google.gson.JsonParser

class DiseaseInformationListPositivePerformanceTask(
    val context: Context,
    appCode: String,
    username: String,
    password: String,
    unitCode: String,
): BaseUssServisGetTask<DiseaseInformationListPositivePerformanceResponse>(
    appCode = appCode,
    username = username,
    password = password
) {
    init {
        urlString = "tarama/GetHastalikBilgileriListesiPozitifPerformans?birimId=$unitCode"
    }

    override fun call(): DiseaseInformationListPositivePerformanceResponse {
        val response = super.call()
        val list = response.sonuc
        if (list != null) {
            // use closes the read session once every entry is enriched; the sort that follows
            // works only on in-memory data.
            DataAccessor(context, DbMode.Read).use { dataAccessor ->
                list.forEach {
                    val tcKimlikNo = it.tcKimlikNo
                    if (tcKimlikNo != null) {
                        it.patient = dataAccessor.getPatient(tcKimlikNo)
                        val programs = it.kronikHastalikProgrami
                        if (programs != null) {
                            programs.forEach {program ->
                                program.tcKimlikNo = tcKimlikNo
                                program.patient = it.patient
                            }
                        }
                    }
                    val programs = it.kronikHastalikProgrami
                    if (programs != null && programs.size > 1) {
                        // sortBy is stable and places programs whose diseaseType or kod is null
                        // ahead of the rest.
                        programs.sortBy { program -> program.diseaseType?.kod }
                    }
                }
            }

            if (list.size > 1) {
                list.sortBy {
                    // Entries with a matched local patient sort by full name and the rest by their
                    // identity number, all in one combined ordering in which a null key sorts
                    // first.
                    if (it.patient != null) it.patient!!.fullname else it.tcKimlikNo
                }
            }
        }
        return response
    }

    override fun parse(json: String): DiseaseInformationListPositivePerformanceResponse {
        var response = Util.fromJson(json, DiseaseInformationListPositivePerformanceResponse::class.java)
        val constructorFlag = response == null
        if (response == null){
            response = DiseaseInformationListPositivePerformanceResponse()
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

    companion object{
        private const val TAG: String = "DiseaseInformationListPositivePerformanceTask"
    }
}
