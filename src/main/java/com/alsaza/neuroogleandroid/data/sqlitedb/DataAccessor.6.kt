package com.alsaza.neuroogleandroid.data.sqlitedb

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.util.Log
import com.alsaza.neuroogleandroid.model.localpc.Diagnosis
import com.alsaza.neuroogleandroid.model.localpc.Drug
import com.alsaza.neuroogleandroid.model.localpc.Examination
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.localpc.Stock
import com.alsaza.neuroogleandroid.model.localpc.SyncResult
import com.alsaza.neuroogleandroid.model.neuroogle.Announcement
import java.io.Closeable

// This part of the class DataAccessor holds the functions that read and synchronise
// stocks, examinations, diagnoses, drugs and announcements in the local database.
// Members used here but declared elsewhere in the class:
//   private fun sendMessage(handler: Handler, message: String)
//   private fun sendError(handler: Handler, e: Exception)
class DataAccessor : Closeable {

    companion object {
        private var database: SQLiteDatabase? = null
    }

    @Synchronized
    fun getPatientStocks(patient: Patient): ArrayList<Stock> {
        // Every column is read at the position s.indexOf gives within s.columns. This works
        // because s.columns is also the projection passed to query, so the two must keep the same
        // order.
        val s = DatabaseHelper.Stock
        val columnNames = s.columns
        val selection = "patientId = ?"
        val stocks = ArrayList<Stock>()
        // a patient without an id matches no rows
        val selectionArgs = arrayOf((patient.tc ?: return stocks).toString())
        // use closes the cursor even if reading a row throws.
        database!!.query("stock", columnNames, selection, selectionArgs, null, null, null)?.use {
            with(it) {
                while (moveToNext()) {
                    val tempStock = Stock()
                    tempStock.stockName = getString(s.indexOf("stockName"))
                    tempStock.date = getString(s.indexOf("date"))
                    tempStock.movement = getString(s.indexOf("movement"))
                    tempStock.amount = getString(s.indexOf("amount"))
                    tempStock.patientId = getString(s.indexOf("patientId"))
                    tempStock.outputSource = getString(s.indexOf("outputSource"))
                    tempStock.explanation = getString(s.indexOf("explanation"))
                    tempStock.expirationDate = getString(s.indexOf("expirationDate"))
                    stocks.add(tempStock)
                }
            }
        }
        return stocks
    }

    @Synchronized
    fun syncExaminations(examinations: ArrayList<Examination>, handler: Handler? = null): SyncResult {
        // The delete runs before beginTransaction, so it is committed on its own and stays in
        // effect even when the inserts below roll back. An empty list skips the delete and leaves
        // the existing rows untouched.
        val e = DatabaseHelper.Examination
        if (examinations.isNotEmpty()) {
            //mevcut kayıtlar temizleniyor.
            database!!.delete("examination", null, null)
            if (handler != null) {
                sendMessage(handler, "Muayene bilgileri aktarılıyor...")
            }
        }
        val c = ContentValues()
        var updated = 0
        var inserted = 0
        try {
            database!!.beginTransaction()
            for (examination in examinations) {
                // The one ContentValues is reused for every row. Clearing it first keeps keys from
                // an earlier row out of this insert.
                c.clear()
                c.put("patientId", examination.patientId)
                c.put("acceptance", examination.acceptance)
                c.put("acceptanceOrder", examination.order)
                c.put("protocolNo", examination.protocolNo)
                c.put("date", examination.date)
                c.put("sentToMsvs", if (examination.sentToMsvs) 1 else 0)
                // SQLiteDatabase.insert returns -1 when the row is not written. Such rows are
                // counted in updated, so updated here means failed inserts, not changed rows.
                if (database!!.insert("examination", null, c) > -1) inserted++ else updated++
            }
            // Without this call endTransaction rolls back every insert made in the loop. After an
            // exception the counts returned still include rows that were rolled back.
            database!!.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DataAccessor", "syncExaminations: exception: ", e)
            if (handler != null) {
                sendError(handler, e)
            }
        } finally {
            // This ends the transaction on every path, including after an exception, so the
            // connection is never left inside an open transaction.
            database!!.endTransaction()
        }
        // Nothing is counted in the middle field, so it is always 0 here.
        return SyncResult(inserted, 0, updated)
    }


    @Synchronized
    fun getPatientExaminations(patient: Patient): ArrayList<Examination> {
        val e = DatabaseHelper.Examination
        val columnNames = e.columns
        val selection = "patientId = ?"
        val examinations = ArrayList<Examination>()
        // a patient without an id matches no rows
        val selectionArgs = arrayOf((patient.tc ?: return examinations).toString())
        // Rows come back newest first only if the stored date strings sort in the same order as
        // the dates they hold, because ordering is by text.
        database!!.query("examination", columnNames, selection, selectionArgs, null, null, "date desc", null)?.use {
            with(it) {
                while (moveToNext()) {
                    val tempExamination = Examination()
                    tempExamination.patientId = getString(e.indexOf("patientId"))
                    tempExamination.acceptance = getString(e.indexOf("acceptance"))
                    tempExamination.order = getString(e.indexOf("acceptanceOrder"))
                    tempExamination.protocolNo = getString(e.indexOf("protocolNo"))
                    tempExamination.date = getString(e.indexOf("date"))
                    // Only a stored 1 reads as true. Null, 0 or any other value reads as false.
                    tempExamination.sentToMsvs = getInt(e.indexOf("sentToMsvs")) == 1
                    examinations.add(tempExamination)
                }
            }
        }
        return examinations
    }

    @Synchronized
    fun syncDiagnoses(diagnoses: ArrayList<Diagnosis>, handler: Handler? = null): SyncResult {
        val d = DatabaseHelper.Diagnosis
        // The same rule as for examinations applies: the delete runs outside the transaction, and
        // an empty list leaves the old diagnoses in place.
        if (diagnoses.isNotEmpty()) {
            //mevcut kayıtlar temizleniyor.
            database!!.delete("diagnosis", null, null)
            if (handler != null) {
                sendMessage(handler, "Tanı bilgileri aktarılıyor...")
            }
        }
        val c = ContentValues()
        var updated = 0
        var inserted = 0
        try {
            database!!.beginTransaction()
            for (diagnosis in diagnoses) {
                c.clear()
                c.put("patientId", diagnosis.patientId)
                c.put("acceptance", diagnosis.acceptance)
                c.put("acceptanceOrder", diagnosis.order)
                c.put("icd", diagnosis.icd)
                c.put("mainDiagnosis", diagnosis.mainDiagnosis)
                c.put("diagnosisName", diagnosis.name)
                // A -1 result means the row was not inserted, and it is counted in updated.
                if (database!!.insert("diagnosis", null, c) > -1) inserted++ else updated++
            }
            database!!.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DataAccessor", "syncDiagnoses: exception: ", e)
            if (handler != null) {
                sendError(handler, e)
            }
        } finally {
            database!!.endTransaction()
        }
        return SyncResult(inserted, 0, updated)
    }

    @Synchronized
    fun getExaminationDiagnoses(examination: Examination): ArrayList<Diagnosis> {
        val d = DatabaseHelper.Diagnosis
        val columnNames = d.columns
        // A diagnosis belongs to one examination through all three keys together, patientId,
        // acceptance and acceptanceOrder. The examination's order field is stored as
        // acceptanceOrder.
        val selection = "patientId = ? \nand acceptance = ? \nand acceptanceOrder = ? "
        val selectionArgs = arrayOf(
                examination.patientId,
                examination.acceptance,
                examination.order
        )
        val diagnoses = ArrayList<Diagnosis>()
        database!!.query("diagnosis", columnNames, selection, selectionArgs, null, null, null, null)?.use {
            with(it) {
                while (moveToNext()) {
                    val tempDiagnosis = Diagnosis()
                    tempDiagnosis.patientId = getString(d.indexOf("patientId"))
                    tempDiagnosis.acceptance = getString(d.indexOf("acceptance"))
                    tempDiagnosis.order = getString(d.indexOf("acceptanceOrder"))
                    tempDiagnosis.icd = getString(d.indexOf("icd"))
                    // Only a stored 1 reads as true.
                    tempDiagnosis.mainDiagnosis = getInt(d.indexOf("mainDiagnosis")) == 1
                    tempDiagnosis.name = getString(d.indexOf("diagnosisName"))
                    diagnoses.add(tempDiagnosis)
                }
            }
        }
        return diagnoses
    }

    @Synchronized
    fun syncDrugs(drugs: ArrayList<Drug>, handler: Handler? = null): SyncResult {
        val d = DatabaseHelper.Drug
        // The same rule as for examinations applies: the old drug rows are removed outside the
        // transaction and only when the new list is non-empty.
        if (drugs.isNotEmpty()) {
            //mevcut kayıtlar temizleniyor.
            database!!.delete("drug", null, null)
            if (handler != null) {
                sendMessage(handler, "İlaç bilgileri aktarılıyor...")
            }
        }
        val c = ContentValues()
        var updated = 0
        var inserted = 0
        try {
            database!!.beginTransaction()
            for (drug in drugs) {
                c.clear()
                c.put("patientId", drug.patientId)
                c.put("acceptance", drug.acceptance)
                c.put("acceptanceOrder", drug.order)
                c.put("drugPiece", drug.piece)
                c.put("usage", drug.usage)
                c.put("period", drug.period)
                c.put("periodUnit", drug.periodUnit)
                c.put("usagePiece", drug.usagePiece)
                c.put("drugName", drug.name)
                // A -1 result means the row was not inserted, and it is counted in updated.
                if (database!!.insert("drug", null, c) > -1) inserted++ else updated++
            }
            database!!.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DataAccessor", "syncDrugs: exception: ", e)
            if (handler != null) {
                sendError(handler, e)
            }
        } finally {
            database!!.endTransaction()
        }
        return SyncResult(inserted, 0, updated)
    }

    @Synchronized
    fun getExaminationDrugs(examination: Examination): ArrayList<Drug> {
        val d = DatabaseHelper.Drug
        val columnNames = d.columns
        // Drugs are matched to an examination by the same three keys as diagnoses.
        val selection = "patientId = ? \nand acceptance = ? \nand acceptanceOrder = ?"
        val selectionArgs = arrayOf(
                examination.patientId,
                examination.acceptance,
                examination.order
        )
        val drugs = ArrayList<Drug>()
        database!!.query("drug", columnNames, selection, selectionArgs, null, null, null, null)?.use {
            with(it) {
                while (moveToNext()) {
                    val tempDrug = Drug()
                    tempDrug.patientId = getString(d.indexOf("patientId"))
                    tempDrug.acceptance = getString(d.indexOf("acceptance"))
                    tempDrug.order = getString(d.indexOf("acceptanceOrder"))
                    tempDrug.piece = getString(d.indexOf("drugPiece"))
                    tempDrug.usage = getString(d.indexOf("usage"))
                    tempDrug.period = getString(d.indexOf("period"))
                    tempDrug.periodUnit = getString(d.indexOf("periodUnit"))
                    tempDrug.usagePiece = getString(d.indexOf("usagePiece"))
                    tempDrug.name = getString(d.indexOf("drugName"))
                    drugs.add(tempDrug)
                }
            }
        }
        return drugs
    }

    @Synchronized
    fun syncAnnouncements(announcements: ArrayList<Announcement>, handler: Handler? = null): SyncResult {
        val a = DatabaseHelper.Announcement
        // Unlike the other sync methods, this one never deletes existing announcements. New rows
        // are added next to the ones already stored.
        if(announcements.isNotEmpty() && handler != null) {
            sendMessage(handler, "Duyuru bilgileri aktarılıyor...")
        }
        val c = ContentValues()
        var updated = 0
        var inserted = 0
        try {
            database!!.beginTransaction()
            for (announcement in announcements) {
                c.clear()
                c.put("id", announcement.id)
                c.put("type", announcement.type)
                c.put("header", announcement.header)
                c.put("text", announcement.text)
                c.put("link", announcement.link)
                c.put("cityCode", announcement.cityCode)
                c.put("familyPhysicianCode", announcement.familyPhysicianCode)
                c.put("specific", announcement.specific)
                c.put("importanceLevel", announcement.importanceLevel)
                c.put("showDialog", announcement.showDialog)
                c.put("seen", announcement.seen)
                // Rows that insert rejects, returning -1, are counted in updated and leave any
                // stored announcement unchanged.
                if (database!!.insert("announcement", null, c) > -1) inserted++ else updated++
            }
            database!!.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DataAccessor", "syncAnnouncements: exception: ", e)
            if (handler != null) {
                sendError(handler, e)
            }
        } finally {
            database!!.endTransaction()
        }
        return SyncResult(inserted, 0, updated)
    }
}
