package com.alsaza.neuroogleandroid.data.sqlitedb

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.text.format.DateUtils
import android.util.Log

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.model.localpc.Appointment
import com.alsaza.neuroogleandroid.model.localpc.Family
import com.alsaza.neuroogleandroid.model.localpc.FamilyIndividual
import com.alsaza.neuroogleandroid.model.localpc.Operation
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.localpc.SyncResult

import java.io.Closeable
import java.util.Date

class DataAccessor : Closeable {
    companion object {
        private var database: SQLiteDatabase? = null
    }

    @Synchronized
    fun getFamilyOfPatient(patient: Patient): Family? {
        var family: Family? = null

        val familyId = getFamilyIdOfPatient(patient)
        // -1 is the "no family" value from getFamilyIdOfPatient.
        if (familyId <= -1)
            return null

        val familyTable = DatabaseHelper.Family

        val query = database!!.query(
                "family",
                familyTable.columns,
                "familyId = ${familyId}",
                null,
                null,
                null,
                null,
                null
            )

        // Only the first matching row is mapped. With no row, null is returned.
        query?.use {
            if (it.moveToFirst()) {
                family = Family()

                family!!.familyId = it.getString(familyTable.indexOf("familyId"))
                family!!.homeOpenAddress = it.getString(familyTable.indexOf("homeOpenAddress"))
                family!!.familyDefinition = it.getString(familyTable.indexOf("familyDefinition"))
                family!!.phone = it.getString(familyTable.indexOf("phone"))
                family!!.income = it.getString(familyTable.indexOf("income"))
                family!!.educationalStatus = it.getString(familyTable.indexOf("educationalStatus"))
                family!!.medicalNotes = it.getString(familyTable.indexOf("medicalNotes"))
                family!!.other = it.getString(familyTable.indexOf("other"))
                family!!.waterType = it.getString(familyTable.indexOf("waterType"))
                family!!.wcType = it.getString(familyTable.indexOf("wcType"))
                family!!.heating = it.getString(familyTable.indexOf("heating"))
            }
        }

        return family
    }

    private fun getFamilyIdOfPatient(patient: Patient): Int {
        var familyId = -1
        val FamilyIndividual = DatabaseHelper.FamilyIndividual

        // An aggregate query always returns exactly one row. When the patient has no
        // familyIndividual row, max() is NULL and getInt reads it as 0, so -1 survives only if the
        // row cannot be read.
        val query = """
            select max(familyId) fId 
            from familyIndividual 
            where individualId = ?
        """.trimIndent()

        database!!.rawQuery(query, arrayOf("${patient.tc}"))?.use {
            if (it.moveToFirst()) {
                familyId = it.getInt(0)
            }
        }

        return familyId
    }

    @Synchronized
    fun getFamilyMembers(family: Family): ArrayList<Patient> {
        val FamilyIndividual = DatabaseHelper.FamilyIndividual

        val query = """
            select individualId 
            from familyIndividual 
            where familyId = ?
        """.trimIndent()

        val result = ArrayList<String>()

        database!!.rawQuery(query, arrayOf("${family.familyId}"))?.use {
            while (it.moveToNext()) {
                result.add(it.getString(0))
            }
        }

        val familyMembers: ArrayList<Patient> = arrayListOf()

        // Ids with no matching patient record are skipped, so the result can be shorter than the
        // familyIndividual rows.
        for (id in result) {
            val patient = getPatient(id) ?: continue

            familyMembers.add(patient)
        }

        return familyMembers
    }

    @Synchronized
    fun syncFamilyIndividuals(list: ArrayList<FamilyIndividual>, handler: Handler? = null): SyncResult {
        val FamilyIndividual = DatabaseHelper.FamilyIndividual

        var success = 0
        var fail = 0

        // An empty list leaves the table as it is. Otherwise every existing row is replaced by the
        // list.
        if (list.isNotEmpty()) {
            // This delete runs before beginTransaction, so it is not undone if the inserts below
            // roll back.
            database!!.delete("familyIndividual", null, null)

            handler?.let {
                sendMessage(handler, "Aile-Birey bilgileri aktarılıyor...")
            }
        }

        val contentValues = ContentValues()

        database!!.apply {
            try {
                beginTransaction()

                for (familyIndividual in list) {
                    // One ContentValues is reused, so it must be cleared before each row, or keys
                    // from the previous row would carry over.
                    contentValues.clear()

                    contentValues.put("familyId", familyIndividual.familyId)
                    contentValues.put("individualId", familyIndividual.individualId)
                    contentValues.put("familyHead", familyIndividual.familyHead)

                    if (insert("familyIndividual", null, contentValues) > -1)
                        success++
                    else
                        fail++
                }

                // Reached only if no insert threw. A failed insert that returns -1 is counted in
                // fail and does not stop the batch.
                setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()

                Log.e("DataAccessor", "syncFamilyIndividuals: exception: ", e)
            } finally {
                endTransaction()
            }
        }

        // The counts reflect attempted inserts even when an exception rolled the transaction back.
        return SyncResult(success, 0, fail)
    }

    @Synchronized
    fun syncOperations(list: ArrayList<Operation>, handler: Handler? = null): SyncResult {
        val Operation = DatabaseHelper.Operation

        var success = 0
        var fail = 0

        // A non-empty list replaces the whole table outside the transaction, as in
        // syncFamilyIndividuals.
        if (list.isNotEmpty()) {
            database!!.delete("operation", null, null)

            handler?.let {
                sendMessage(handler, "\u0130\u015flem bilgileri aktarılıyor...")
            }
        }

        val contentValues = ContentValues()

        database!!.apply {
            try {
                beginTransaction()

                for (operation in list) {
                    contentValues.clear()

                    contentValues.put("patientId", operation.patientId)
                    contentValues.put("patientFullName", operation.patientFullName)
                    contentValues.put("patientBirthDate", operation.patientBirthDate)
                    contentValues.put("operationDate", operation.operationDate)
                    contentValues.put("patientHasAppointment", operation.appointment)

                    if (insert("operation", null, contentValues) > -1)
                        success++
                    else
                        fail++
                }

                setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()

                Log.e("DataAccessor", "syncOperations: exception: ", e)

                handler?.let {
                    sendError(handler, e)
                }
            } finally {
                endTransaction()
            }
        }

        return SyncResult(success, 0, fail)
    }

    @Synchronized
    fun getOperations(): ArrayList<Operation> {
        val operationTable = DatabaseHelper.Operation

        val operations: ArrayList<Operation> = arrayListOf()

        // The SQL window is today in local time, from start of day up to, but not including, the
        // next start of day.
        val query = database!!.query(
            "operation",
            operationTable.columns,
            """
                date(operationDate) >= date('now', 'localtime', 'start of day') 
                and date(operationDate) < date('now', 'localtime', '1 day', 'start of day')
            """.trimIndent(),
            null,
            null,
            null,
            "operationDate DESC",
            null
        )

        query?.use {
            while (it.moveToNext()) {
                val operation = Operation()

                operation.patientId = it.getString(operationTable.indexOf("patientId"))
                operation.patientFullName = it.getString(operationTable.indexOf("patientFullName"))
                // "Evet"/"Hayır" records whether the operation's patientId resolves to a local
                // patient. A null patientId counts as not registered.
                val patient = operation.patientId?.let { patientId -> getPatient(patientId) }
                operation.registered = if (patient != null)
                                                "Evet"
                                       else
                                                "Hayır"

                operation.patientBirthDate = it.getString(operationTable.indexOf("patientBirthDate"))
                operation.operationDate = it.getString(operationTable.indexOf("operationDate"))
                operation.appointment = it.getString(operationTable.indexOf("patientHasAppointment"))

                // Age in whole years, counting 365-day years
                val birthDate = DateUtil.date(operation.patientBirthDate!!, DateFormat.General)
                // An unparseable birth date gives age 0.
                val patientAge: Long = if (birthDate == null)
                                            0
                                       else
                                            ((Date().time - birthDate.time) / (1000L * 60 * 60 * 24 * 365)).toInt().toLong()

                // Age 0 is shown blank. This covers both an unparseable birth date and a patient
                // under one year old.
                operation.patientAge = if (patientAge == 0L) "" else patientAge.toString()

                val operationDate = DateUtil.date(operation.operationDate!!, DateFormat.General)
                // Rows whose date fails to parse are dropped, and isToday re-checks the SQL window
                // against the parsed date.
                if (operationDate != null) {
                    if (DateUtils.isToday(operationDate.time)) {
                        operations.add(operation)
                    }
                }
            }
        }

        return operations
    }

    @Synchronized
    fun getOperationCount(): Int {
        val Operation = DatabaseHelper.Operation

        var count = 0

        // This uses the same window as getOperations' SQL but skips its date-parsing filter, so
        // the count can exceed that list's size.
        val query = """
            select count(*) TOTAL 
            from operation 
            where date(operationDate) >= date('now', 'localtime', 'start of day') 
                and date(operationDate) < date('now', 'localtime', '1 day', 'start of day')
        """.trimIndent()

        database!!.rawQuery(query, null)?.use {
            if (it.moveToNext()) {
                count = it.getInt(0)
            }
        }

        return count
    }

    @Synchronized
    fun saveAppointment(appointment: Appointment): Boolean {
        val Appointment = DatabaseHelper.Appointment

        var id = -1

        // Next free id; an empty table yields NULL, read as 0
        database!!.rawQuery("""
            select max(id) + 1 ID 
            from appointment
        """.trimIndent(), null)?.use {
            if (it.moveToFirst()) {
                id = it.getInt(0)
            }
        }

        val contentValues = ContentValues()

        // A non-empty table gives one past the highest id, so the new row never reuses an existing
        // id.
        contentValues.put("id", id)
        contentValues.put("date", appointment.date)
        contentValues.put("time", appointment.time)
        contentValues.put("type", appointment.type)
        contentValues.put("patientId", appointment.patientId)
        contentValues.put("note", appointment.note)
        contentValues.put("familyPhysicianCode", appointment.familyPhysicianCode)
        contentValues.put("typeName", appointment.typeName)
        // synced = 0 marks a locally made appointment. syncAppointments deletes only synced = 1
        // rows, so this row survives a sync.
        contentValues.put("synced", 0)

        return database!!.insert("appointment", null, contentValues) > -1
    }

    @Synchronized
    fun deleteAppointment(appointment: Appointment): Boolean {
        val Appointment = DatabaseHelper.Appointment

        val id = appointment.id
        val patientId = appointment.patientId
        val date = appointment.date
        val time = appointment.time

        // A row is removed only if all four fields match. Returns true only when at least one row
        // was deleted.
        val whereClause = """
            id = ? 
            and patientId = ? 
            and date = ? 
            and time = ? 
        """.trimIndent()

        return database!!.delete("appointment", whereClause, arrayOf("$id", "$patientId", "$date", "$time")) > 0
    }

    @Synchronized
    fun syncAppointments(list: ArrayList<Appointment>, handler: Handler? = null): SyncResult {
        val Appointment = DatabaseHelper.Appointment

        var success = 0
        var fail = 0

        // Only rows from an earlier sync (synced = 1) are cleared. Local unsynced appointments
        // stay, and an empty list deletes nothing.
        if (list.isNotEmpty()) {
            val whereClause = "synced = 1"
            // This runs outside the transaction, so the delete stays even if the inserts roll
            // back.
            database!!.delete("appointment", whereClause, null)

            handler?.let {
                sendMessage(handler, "Randevu bilgileri aktarılıyor...")
            }
        }

        val contentValues = ContentValues()

        database!!.apply {
            try {
                beginTransaction()

                for (appointment in list) {
                    contentValues.clear()

                    // The incoming id is written as given. If it matches a kept local row's id,
                    // that insert may return -1 and counts as a failure.
                    contentValues.put("id", appointment.id)
                    contentValues.put("date", appointment.date)
                    contentValues.put("time", appointment.time)
                    contentValues.put("type", appointment.type)
                    contentValues.put("patientId", appointment.patientId)
                    contentValues.put("note", appointment.note)
                    contentValues.put("familyPhysicianCode", appointment.familyPhysicianCode)
                    contentValues.put("typeName", appointment.typeName)
                    contentValues.put("synced", if (appointment.synced) 1 else 0)

                    if (insert("appointment", null, contentValues) > -1)
                        success++
                    else
                        fail++
                }

                setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()

                Log.e("DataAccessor", "syncAppointments: exception: ", e)

                handler?.let {
                    sendError(handler, e)
                }
            } finally {
                endTransaction()
            }
        }

        return SyncResult(success, 0, fail)
    }

}
