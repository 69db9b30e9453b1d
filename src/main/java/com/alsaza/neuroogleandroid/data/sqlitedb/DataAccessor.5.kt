package com.alsaza.neuroogleandroid.data.sqlitedb

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.util.Log
import com.alsaza.neuroogleandroid.model.localpc.Address
import com.alsaza.neuroogleandroid.model.localpc.Appointment
import com.alsaza.neuroogleandroid.model.localpc.Note
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.localpc.Stock
import com.alsaza.neuroogleandroid.model.localpc.SyncResult
import java.io.Closeable

class DataAccessor : Closeable {
    companion object {
        private var database: SQLiteDatabase? = null
    }

    @Synchronized
    fun getAppointments(all: Boolean, dateDesc: Boolean, greaterAndEqualToday: Boolean): ArrayList<Appointment> {
        val hlp = DatabaseHelper.Appointment
        val columns = hlp.columns
        // Always-true seed lets each optional filter be appended with a leading "and" regardless
        // of which ones apply.
        var whereCondition = " 1 = 1 "
        if (!all) {
            whereCondition += " and synced = 0"
        }
        if (greaterAndEqualToday) {
            // Compares only the calendar day of the stored date against the device's local
            // midnight, so appointments earlier today are still included.
            whereCondition += " and date(date) >= date('now', 'localtime', 'start of day')"
        }

        // Time is the secondary key, so appointments on the same date are ordered by time in the
        // same direction as the date.
        val orderByClause = "date ${if (dateDesc) "desc" else "asc" }, \ntime ${if (dateDesc) "desc" else "asc" }"

        val appointments = ArrayList<Appointment>()
        // The filter is built from fixed fragments only, so no arguments are bound; whereArgs
        // stays null.
        database!!.query("appointment", columns, whereCondition, null, null, null, orderByClause, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val appointment = Appointment()
                appointment.id = cursor.getString(hlp.indexOf("id"))
                appointment.date = cursor.getString(hlp.indexOf("date"))
                appointment.time = cursor.getString(hlp.indexOf("time"))
                appointment.type = cursor.getString(hlp.indexOf("type"))
                appointment.patientId = cursor.getString(hlp.indexOf("patientId"))
                appointment.note = cursor.getString(hlp.indexOf("note"))
                appointment.familyPhysicianCode = cursor.getString(hlp.indexOf("familyPhysicianCode"))
                appointment.typeName = cursor.getString(hlp.indexOf("typeName"))
                // Any stored value other than 1, including 0 or null read as 0, maps to not
                // synced.
                appointment.synced = cursor.getInt(hlp.indexOf("synced")) == 1
                appointment.fullName = ""

                // A patient lookup runs per row while the cursor is still open; fullName stays
                // empty when patientId is null or no patient matches.
                appointment.patientId?.let {
                    val patient = getPatient(it)
                    patient?.let {
                        appointment.fullName = patient.fullname
                    }
                }

                appointments.add(appointment)
            }
        }

        return appointments
    }

    @Synchronized
    fun getPatientAppointments(patient: Patient): ArrayList<Appointment> {
        val hlp = DatabaseHelper.Appointment
        val columns = hlp.columns
        val whereCondition = "patientId = ?"
        // The patient's tc value is matched as text against patientId.
        val whereArgs = arrayOf(patient.tc.toString())
        val orderByClause = "date desc, \ntime desc"

        val appointments = ArrayList<Appointment>()
        database!!.query("appointment", columns, whereCondition, whereArgs, null, null, orderByClause, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val appointment = Appointment()
                appointment.id = cursor.getString(hlp.indexOf("id"))
                appointment.date = cursor.getString(hlp.indexOf("date"))
                appointment.time = cursor.getString(hlp.indexOf("time"))
                appointment.type = cursor.getString(hlp.indexOf("type"))
                appointment.patientId = cursor.getString(hlp.indexOf("patientId"))
                appointment.note = cursor.getString(hlp.indexOf("note"))
                appointment.familyPhysicianCode = cursor.getString(hlp.indexOf("familyPhysicianCode"))
                appointment.typeName = cursor.getString(hlp.indexOf("typeName"))
                appointment.synced = cursor.getInt(hlp.indexOf("synced")) == 1
                appointments.add(appointment)
            }
        }

        return appointments
    }

    @Synchronized
    fun markAppointmentAsAddedToCalendar(appointment: Appointment): Boolean{
        val hlp = DatabaseHelper.Appointment
        val values = ContentValues()
        values.put("addedToCalendar", 1)

        // All four fields must match for a row to be marked; if any of them is null the bound
        // comparison cannot match and false is returned.
        val clause = "id = ? \nand date = ? \nand time = ? \nand patientId = ?"
        val args = arrayOf(appointment.id, appointment.date, appointment.time, appointment.patientId)

        // Returns true only when at least one row was updated.
        val result = database!!.update("appointment", values, clause, args)
        if(result > 0) return true

        return false
    }

    @Synchronized
    fun syncNotes(list: ArrayList<Note>, handler: Handler? = null): SyncResult {
        val hlp = DatabaseHelper.Note
        // An empty list leaves existing rows untouched, so a sync that brings back nothing does
        // not wipe local data.
        if(list.isNotEmpty()) {
            // Previously synced notes are replaced; unsynced local notes are kept
            database!!.delete("note", "synced = 1", null)
            handler?.let{
                sendMessage(it, "Not bilgileri aktarılıyor...")
            }
        }
        var insertedCount = 0
        var faultCount = 0

        // One ContentValues is reused and cleared per row so fields from the previous item never
        // leak into the next insert.
        val values = ContentValues()
        try {
            // Inserts are batched in one transaction; any exception skips
            // setTransactionSuccessful, so endTransaction rolls back every insert in the batch.
            database!!.beginTransaction()
            list.forEach {
                values.clear()
                values.put("patientId", it.patientId)
                values.put("id", it.id)
                values.put("value", it.value)
                values.put("date", it.date)
                values.put("synced", 1)

                val ret = database!!.insert("note", null, values)
                // insert returns -1 on failure without throwing, so such rows are counted as
                // faults and the batch still commits.
                if (ret > -1) insertedCount++ else faultCount++
            }
            database!!.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DataAccessor", "syncNotes: exception: ", e)
            handler?.let { sendError(it, e) }
        }finally{
            database!!.endTransaction()
        }

        // The returned counts reflect attempted inserts even when the transaction was rolled back
        // after an exception.
        return SyncResult(insertedCount, 0, faultCount)
    }

    @Synchronized
    fun saveNote(note: Note): Boolean {
        val hlp = DatabaseHelper.Note
        val values = ContentValues()
        values.put("patientId", note.patientId)
        values.put("id", note.id)
        values.put("value", note.value)
        values.put("date", note.date)
        // Locally created notes are stored as unsynced so a later syncNotes, which only deletes
        // synced rows, keeps them.
        values.put("synced", 0)

        val ret = database!!.insert("note", null, values)
        // Success requires a row id above 0, while the sync methods accept any id above -1.
        return ret > 0
    }

    @Synchronized
    fun deleteNote(note: Note): Boolean {
        val hlp = DatabaseHelper.Note
        // A note is identified by patient, id and date together; the count of deleted rows decides
        // the result.
        val whereClause = """
            patientId = ? 
            and id = ? 
            and date = ?
        """.trimIndent()
        val args = arrayOf(note.patientId, note.id, note.date)

        val result = database!!.delete("note", whereClause, args)
        return result > 0
    }

    @Synchronized
    fun getPatientNotes(patient: Patient): ArrayList<Note> {
        val hlp = DatabaseHelper.Note
        val columns = hlp.columns
        val whereCondition = "patientId = ?"
        val whereArgs = arrayOf(patient.tc.toString())
        val orderByClause = "date desc"

        val notes = ArrayList<Note>()
        database!!.query("note", columns, whereCondition, whereArgs, null, null, orderByClause, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val note = Note()

                note.patientId = cursor.getString(hlp.indexOf("patientId"))
                note.id = cursor.getString(hlp.indexOf("id"))
                note.value = cursor.getString(hlp.indexOf("value"))
                note.date = cursor.getString(hlp.indexOf("date"))
                note.synced = cursor.getInt(hlp.indexOf("synced")) == 1
                notes.add(note)
            }
        }

        return notes
    }

    @Synchronized
    fun syncAddresses(list: ArrayList<Address>, handler: Handler? = null): SyncResult {
        var insertedCount = 0
        var faultCount = 0
        val hlp = DatabaseHelper.Address
        if(list.isNotEmpty()) {
            // Unlike notes, the whole address table is replaced, so any local-only addresses are
            // lost on a non-empty sync.
            database!!.delete("address", null, null)
            handler?.let{
                sendMessage(it, "Adres bilgileri aktarılıyor...")
            }
        }

        val values = ContentValues()
        try {
            database!!.beginTransaction()
            list.forEach {

                values.clear()
                values.put("patientId", it.patientId)
                values.put("addressType", it.addressType)
                values.put("addressLevel", it.addressLevel)
                values.put("provinceText", it.provinceText)
                values.put("districtText", it.districtText)
                values.put("neighborhoodText", it.neighborhoodText)
                values.put("burgText", it.burgText)
                values.put("villageText", it.villageText)
                values.put("csbmText", it.csbmText)
                values.put("outerDoor", it.outerDoor)
                values.put("interiorDoor", it.interiorDoor)
                values.put("explanation", it.explanation)

                val ret = database!!.insert("address", null, values)
                if (ret > -1) insertedCount++ else faultCount++
            }
            database!!.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DataAccessor", "syncAddresses: exception: ", e)
            handler?.let { sendError(it, e) }
        }finally{
            database!!.endTransaction()
        }

        return SyncResult(insertedCount, 0, faultCount)
    }

    @Synchronized
    fun getPatientAddresses(patient: Patient): ArrayList<Address> {
        val hlp = DatabaseHelper.Address
        val columns = hlp.columns
        val whereCondition = "patientId = ?"
        val whereArgs = arrayOf(patient.tc.toString())
        val addresses = ArrayList<Address>()
        // No ordering is requested, so addresses come back in whatever order SQLite returns them.
        database!!.query("address", columns, whereCondition, whereArgs, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val address = Address()
                address.patientId = cursor.getString(hlp.indexOf("patientId"))
                address.addressType = cursor.getString(hlp.indexOf("addressType"))
                address.addressLevel = cursor.getString(hlp.indexOf("addressLevel"))
                address.provinceText = cursor.getString(hlp.indexOf("provinceText"))
                address.districtText = cursor.getString(hlp.indexOf("districtText"))
                address.neighborhoodText = cursor.getString(hlp.indexOf("neighborhoodText"))
                address.burgText = cursor.getString(hlp.indexOf("burgText"))
                address.villageText = cursor.getString(hlp.indexOf("villageText"))
                address.csbmText = cursor.getString(hlp.indexOf("csbmText"))
                address.outerDoor = cursor.getString(hlp.indexOf("outerDoor"))
                address.interiorDoor = cursor.getString(hlp.indexOf("interiorDoor"))
                address.explanation = cursor.getString(hlp.indexOf("explanation"))

                addresses.add(address)
            }
        }

        return addresses
    }

    @Synchronized
    fun syncStocks(list: ArrayList<Stock>, handler: Handler? = null): SyncResult {
        var insertedCount = 0
        var faultCount = 0
        val hlp = DatabaseHelper.Stock
        if(list.isNotEmpty()) {
            // The whole stock table is cleared before reinserting; this delete is not rolled back
            // if the inserts fail.
            database!!.delete("stock", null, null)
            handler?.let{
                sendMessage(it, "Stok bilgileri aktarılıyor...")
            }
        }

        val values = ContentValues()
        try {
            database!!.beginTransaction()
            list.forEach {
                values.clear()
                values.put("stockName", it.stockName)
                values.put("date", it.date)
                values.put("movement", it.movement)
                values.put("amount", it.amount)
                values.put("patientId", it.patientId)
                values.put("outputSource", it.outputSource)
                values.put("explanation", it.explanation)
                values.put("expirationDate", it.expirationDate)

                val ret = database!!.insert("stock", null, values)
                if (ret > -1) insertedCount++ else faultCount++
            }
            database!!.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DataAccessor", "syncStocks: exception: ", e)
            handler?.let { sendError(it, e) }
        }finally{
            database!!.endTransaction()
        }

        return SyncResult(insertedCount, 0, faultCount)
    }
}
