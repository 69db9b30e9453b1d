package com.alsaza.neuroogleandroid.data.sqlitedb

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.localpc.SqlSettings
import com.alsaza.neuroogleandroid.model.localpc.SyncResult
import java.io.Closeable
import java.util.Date

class DataAccessor : Closeable {

    companion object {
        private var database: SQLiteDatabase? = null
    }

    @Synchronized
    fun selectPcSql(user: User): SqlSettings? {
        if (!checkSetActiveUser())
            return null
        val columns = arrayOf("pcHostAddress", "pcPortNumber", "pcSqlInstance", "pcDatabaseName",
            "pcSqlUsername", "pcSqlPassword")
        val clause = "tc = ?"
        var sqlSettings: SqlSettings? = null
        // user.tc is passed as a bound argument inside a string template. A null tc therefore
        // matches the literal text "null".
        val c = database!!.query("user", columns, clause, arrayOf("${user.tc}"), null, null, null, null)
        c?.use {
            if (it.moveToFirst()) {
                val settings = SqlSettings()
                // columns.indexOf gives the cursor index because the query projects exactly these
                // columns, in this order. Reordering the array keeps the reads consistent, but
                // renaming an entry requires matching it here.
                settings.host = it.getString(columns.indexOf("pcHostAddress"))
                settings.port = it.getString(columns.indexOf("pcPortNumber"))
                settings.instance = it.getString(columns.indexOf("pcSqlInstance"))
                settings.database = it.getString(columns.indexOf("pcDatabaseName"))
                settings.username = it.getString(columns.indexOf("pcSqlUsername"))
                settings.password = it.getString(columns.indexOf("pcSqlPassword"))
                sqlSettings = settings
            }
        }
        return sqlSettings
    }

    @Synchronized
    fun updatePcSql(user: User, sql: SqlSettings): Boolean {
        val values = ContentValues()
        values.put("pcHostAddress", sql.host)
        values.put("pcPortNumber", sql.port)
        values.put("pcSqlInstance", sql.instance)
        values.put("pcDatabaseName", sql.database)
        values.put("pcSqlUsername", sql.username)
        values.put("pcSqlPassword", sql.password)

        val where = "tc = ?"

        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))

        return result > 0
    }

    @Synchronized
    fun updateKioskSql(user: User, sql: SqlSettings): Boolean {
        val values = ContentValues()
        values.put("kioskHostAddress", sql.host)
        values.put("kioskPortNumber", sql.port)
        values.put("kioskSqlInstance", sql.instance)
        values.put("kioskDatabaseName", sql.database)
        values.put("kioskSqlUsername", sql.username)
        values.put("kioskSqlPassword", sql.password)

        val where = "tc = ?"

        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))

        return result > 0
    }

    @Synchronized
    fun updateUseKiosk(user: User, use: Boolean): Boolean {
        val values = ContentValues()
        // Flags are stored as 1 for true and 0 for false.
        values.put("useKIOSK", if (use) 1 else 0)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    fun updateOperationNotify(user: User, open: Boolean): Boolean {
        val values = ContentValues()
        values.put("operationNotify", if (open) 1 else 0)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    fun updateOperationNotifyPeriod(user: User, milliSeconds: Int): Boolean {
        val values = ContentValues()
        // Stored as given, in milliseconds. No range is checked here.
        values.put("operationNotifyPeriod", milliSeconds)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    fun updateHasLicense(user: User, licensed: Boolean): Boolean {
        val values = ContentValues()
        values.put("hasLicense", if (licensed) 1 else 0)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    fun updateBackgroundWorkingTimeBegin(user: User, time: String?): Boolean {
        val values = ContentValues()
        values.put("backgroundWorkingTimeBegin", time)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    fun updateBackgroundWorkingTimeEnd(user: User, time: String?): Boolean {
        val values = ContentValues()
        values.put("backgroundWorkingTimeEnd", time)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    fun updatePatientSync(user: User, date: Date): Boolean {
        // Sync timestamps are stored as text in DateFormat.General. Any reader must parse that
        // same format.
        val dateString = DateUtil.date(date, DateFormat.General)
        val values = ContentValues()
        values.put("patientSyncDate", dateString)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    fun updateFamilySync(user: User, date: Date): Boolean {
        val dateString = DateUtil.date(date, DateFormat.General)
        val values = ContentValues()
        values.put("familySyncDate", dateString)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    fun updateAppointmentSync(user: User, date: Date): Boolean {
        val dateString = DateUtil.date(date, DateFormat.General)
        val values = ContentValues()
        values.put("appointmentSyncDate", dateString)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    fun updateOperationSync(user: User, date: Date): Boolean {
        val dateString = DateUtil.date(date, DateFormat.General)
        val values = ContentValues()
        values.put("operationSyncDate", dateString)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    fun updateNoteSync(user: User, date: Date): Boolean {
        val dateString = DateUtil.date(date, DateFormat.General)
        val values = ContentValues()
        values.put("noteSyncDate", dateString)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    private fun makeOtherUsersPassive(user: User): Boolean {
        val values = ContentValues()
        values.put("loggedIn", "0")
        val where = "tc != ?"

        // With a single stored user there is nobody else to log out
        return if (getUserCount() > 1)
            database!!.update("user", values, where, arrayOf("${user.tc}")) > 0
        else
            true
    }

    @Synchronized
    fun makeUserActive(user: User): Boolean {
        val values = ContentValues()
        values.put("loggedIn", "1")
        val where = "tc = ?"
        Log.d("DataAccessor", "makeUserActive: makeOtherUsersPassive: ${makeOtherUsersPassive(user)}")
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    @Synchronized
    fun syncPatients(list: ArrayList<Patient>, handler : Handler? = null) : SyncResult {
        var success = 0
        var pass = 0
        var fail = 0
        // The stored patients are replaced as a whole
        if (list.isNotEmpty()) {
            database!!.delete("patient", null, null)
            handler?.let {
                sendMessage(handler, "Hasta bilgileri aktarılıyor...")
            }
        }
        try {
            // One ContentValues is reused for every row. It is cleared at the top of each pass so
            // no field carries over from the previous patient.
            val values = ContentValues()
            // Every insert shares one transaction. It commits only if the loop finishes and
            // setTransactionSuccessful is reached.
            database!!.beginTransaction()
            for (patient in list) {
                values.clear()
                values.put("id", patient.tc)
                values.put("firstName", patient.firstName)
                values.put("lastName", patient.lastName)
                values.put("birthDate", patient.birthDate)
                values.put("fatherName", patient.fatherName)
                values.put("motherName", patient.motherName)
                values.put("gender", patient.gender)
                values.put("maritalStatus", patient.maritalStatus)
                values.put("bloodType", patient.bloodType)
                values.put("socialInsurance", patient.socialInsurance)
                values.put("educationalStatus", patient.educationStatus)
                values.put("profession", patient.profession)
                values.put("disability", patient.disability)
                values.put("email", patient.email)
                values.put("homeAddress", patient.homeAddress)
                values.put("homePhone", patient.homePhone)
                values.put("workPhone", patient.workPhone)
                values.put("cellPhone", patient.cellPhone)
                values.put("custodianPhone", patient.custodianPhone)
                values.put("motherId", patient.motherId)
                values.put("motherFullName", patient.motherFullName)
                values.put("spouseId", patient.spouseId)
                values.put("spouseFullName", patient.spouseFullName)
                values.put("physicianAssigmentDate", patient.physicianAssignmentDate)
                values.put("specialCase", patient.specialCase)
                // Stored as 1/0. getPatients reads it back as true only for exactly 1.
                values.put("isPregnant", if (patient.isPregnant) 1 else 0)

                // insert returns -1 on failure instead of throwing, so a rejected row is counted
                // in fail and the loop carries on.
                val patientId = database!!.insert("patient", null, values)
                if (patientId > -1) {
                    success++
                } else {
                    fail++
                }
            }
            database!!.setTransactionSuccessful()
        } catch (ex : Exception) {
            ex.printStackTrace()
            Log.e("DataAccessor", "syncPatients: exception: ", ex)
            handler?.let {
                sendError(handler, ex)
            }
        } finally {
            database!!.endTransaction()
        }
        return SyncResult(success, pass, fail)
    }

    @Synchronized
    fun getPatientCount(): Int {
        var count = 0
        val c = database!!.rawQuery("select count(*) \n" +
                "from patient", null)
        c?.use {
            if (it.moveToFirst()) {
                count = it.getInt(0)
            }
        }
        return count
    }

    @Synchronized
    fun getPatients(alphaASC: Boolean): ArrayList<Patient> {
        val columns = DatabaseHelper.Patient.getColumns()
        val patients = ArrayList<Patient>()
        // With a null orderBy, SQLite returns rows in no guaranteed order.
        var orderBy: String? = null
        if (alphaASC) {
            orderBy = "firstName asc, \n" +
                    "lastName asc"
        }
        val db = database
        // With no open database, this returns an empty list instead of throwing.
        if (db == null)
            return patients
        val c = db.query(
            "patient",
            columns,
            null,
            null,
            null,
            null,
            orderBy,
            null)
        c?.use {
            // moveToNext starts before the first row, so every row is visited. Column positions
            // come from DatabaseHelper.Patient.indexOf, which must match the order of
            // getColumns().
            while (it.moveToNext()) {
                val patient = Patient()
                patient.tc = it.getString(DatabaseHelper.Patient.indexOf("id"))
                patient.firstName = it.getString(DatabaseHelper.Patient.indexOf("firstName"))
                patient.lastName = it.getString(DatabaseHelper.Patient.indexOf("lastName"))
                patient.birthDate = it.getString(DatabaseHelper.Patient.indexOf("birthDate"))
                patient.fatherName = it.getString(DatabaseHelper.Patient.indexOf("fatherName"))
                patient.motherName = it.getString(DatabaseHelper.Patient.indexOf("motherName"))
                patient.gender = it.getString(DatabaseHelper.Patient.indexOf("gender"))
                patient.maritalStatus = it.getString(DatabaseHelper.Patient.indexOf("maritalStatus"))
                patient.bloodType = it.getString(DatabaseHelper.Patient.indexOf("bloodType"))
                patient.socialInsurance = it.getString(DatabaseHelper.Patient.indexOf("socialInsurance"))
                patient.educationStatus = it.getString(DatabaseHelper.Patient.indexOf("educationalStatus"))
                patient.profession = it.getString(DatabaseHelper.Patient.indexOf("profession"))
                patient.disability = it.getString(DatabaseHelper.Patient.indexOf("disability"))
                patient.email = it.getString(DatabaseHelper.Patient.indexOf("email"))
                patient.homeAddress = it.getString(DatabaseHelper.Patient.indexOf("homeAddress"))
                patient.homePhone = it.getString(DatabaseHelper.Patient.indexOf("homePhone"))
                patient.workPhone = it.getString(DatabaseHelper.Patient.indexOf("workPhone"))
                patient.cellPhone = it.getString(DatabaseHelper.Patient.indexOf("cellPhone"))
                patient.custodianPhone = it.getString(DatabaseHelper.Patient.indexOf("custodianPhone"))
                patient.motherId = it.getString(DatabaseHelper.Patient.indexOf("motherId"))
                patient.motherFullName = it.getString(DatabaseHelper.Patient.indexOf("motherFullName"))
                patient.spouseId = it.getString(DatabaseHelper.Patient.indexOf("spouseId"))
                patient.spouseFullName = it.getString(DatabaseHelper.Patient.indexOf("spouseFullName"))
                // The column name is spelled "physicianAssigmentDate", as in syncPatients. Both
                // places must keep the same spelling.
                patient.physicianAssignmentDate = it.getString(DatabaseHelper.Patient.indexOf("physicianAssigmentDate"))
                patient.specialCase = it.getString(DatabaseHelper.Patient.indexOf("specialCase"))
                patient.isPregnant = it.getInt(DatabaseHelper.Patient.indexOf("isPregnant")) == 1
                patients.add(patient)
            }
        }
        return patients
    }
}
