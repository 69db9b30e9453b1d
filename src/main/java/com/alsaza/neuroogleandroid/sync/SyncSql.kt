/*
 * Copies records from the user's SQL Server database into the app's local SQLite store, reporting
 * progress and outcome through an ISqlSync delegate. run first calls settings, which finds or
 * opens the PC connection, stores it in the shared connection field, and checks that the active
 * user's tc appears in the USERS table. Only after that does run execute one group of steps chosen
 * by SyncType. Each step creates a Statement, runs the SQL built by query and its query* helper,
 * maps rows into model objects and hands the list to a DataAccessor writer. It returns a Result
 * whose failure message stops the group, and after a group succeeds run stamps that group's sync
 * date locally and on User.active.
 */
package com.alsaza.neuroogleandroid.sync

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Address
import com.alsaza.neuroogleandroid.model.localpc.Appointment
import com.alsaza.neuroogleandroid.model.localpc.Contact
import com.alsaza.neuroogleandroid.model.localpc.Diagnosis
import com.alsaza.neuroogleandroid.model.localpc.Drug
import com.alsaza.neuroogleandroid.model.localpc.Examination
import com.alsaza.neuroogleandroid.model.localpc.Family
import com.alsaza.neuroogleandroid.model.localpc.FamilyIndividual
import com.alsaza.neuroogleandroid.model.localpc.Note
import com.alsaza.neuroogleandroid.model.localpc.Operation
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.localpc.SqlSettings
import com.alsaza.neuroogleandroid.model.localpc.Stock
import com.alsaza.neuroogleandroid.model.localpc.SyncResult
import com.alsaza.neuroogleandroid.utility.MsSqlUtil
import com.alsaza.neuroogleandroid.utility.enums.ConnectionType

import java.lang.ref.WeakReference
import java.sql.Connection
import java.sql.DriverManager
import java.sql.ResultSet
import java.sql.SQLException
import java.sql.Statement
import java.util.ArrayList
import java.util.Date

/**
 * Runs one sync pass per run call. sync picks which group of tables is copied. forcePatients makes
 * the patient step download every patient even when the local and server counts agree, and it also
 * switches that step's first progress label.
 */
class SyncSql(context: Context, private val delegate: ISqlSync, private val sync: SyncType, private val forcePatients: Boolean) :
    Runnable {
    /**
     * Written by settings and read by run afterwards. It holds the PC connection that run passes
     * to every step, except an operation step that gets a kiosk connection. It stays null until
     * settings succeeds.
     */
    private var connection: Connection? = null
    /**
     * Held weakly so this runnable does not keep the Context alive. Every method dereferences it
     * with !!, so the Context must still be reachable for as long as run executes.
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)

    /**
     * Fires onPreSqlSync as soon as the object is constructed, on the constructing thread, before
     * run is ever called.
     */
    init {
        delegate.onPreSqlSync()
    }

    /**
     * Drives one pass. Progress goes through onProgressSqlSync, and each path that returns
     * normally ends with exactly one onPostSqlSync call: false with the failing step's message, or
     * true with the success string. Steps within a group run in order and the first failure
     * returns at once, so later steps and the sync-date update are skipped.
     */
    override fun run() {
        var connection: Connection?
        val context: Context = weakContext.get()!!
        val processName: String = context.getString(R.string.neuroogle_ahbs_sync)
        var warnMsg: String = context.getString(R.string.checking_settings)
        delegate.onProgressSqlSync(processName, warnMsg)
        // settings must run first: it fills the connection field and performs the user and
        // security checks. A failure here ends the pass before any data is read.
        val result: Result = settings(context, delegate)
        if (!result.success) {
            delegate.onPostSqlSync(false, processName, result.message)
            return
        }
        // Read only after settings has succeeded, so the field is non-null here and the !! in each
        // branch holds.
        connection = this.connection
        warnMsg = context.getString(R.string.accessing_to_database)
        delegate.onProgressSqlSync(processName, warnMsg)
        // Every sync-date update below is written for this user and mirrored onto this same
        // object.
        val ahMe: User = User.active!!
        // Each branch ends by writing its own sync date. Only the patient branch runs several
        // steps, in the order patient, address, contact, examination, stock, note.
        when (sync) {
            SyncType.Patient -> {
                // The patient step may skip its download when counts match, yet the address,
                // contact, examination, stock and note steps still run in full every time.
                var result: Result = patient(connection!!)
                if (!result.success) {
                    delegate.onPostSqlSync(false, processName, result.message)
                    return
                }
                result = address(connection)
                if (!result.success) {
                    delegate.onPostSqlSync(false, processName, result.message)
                    return
                }
                result = contact(connection)
                if (!result.success) {
                    delegate.onPostSqlSync(false, processName, result.message)
                    return
                }
                result = examination(connection)
                if (!result.success) {
                    delegate.onPostSqlSync(false, processName, result.message)
                    return
                }
                result = stock(connection)
                if (!result.success) {
                    delegate.onPostSqlSync(false, processName, result.message)
                    return
                }
                result = note(connection)
                if (!result.success) {
                    delegate.onPostSqlSync(false, processName, result.message)
                    return
                }
                // The patient sync date is taken only after all six steps succeed. The in-memory
                // user is updated only when the local write reports true, so the two values stay
                // equal.
                val syncDate: Date = Date()
                var syncDateUpdated = false
                // use closes the writer after the block, even when the update throws.
                DataAccessor(context, DbMode.Write).use { writer ->
                    syncDateUpdated = writer.updatePatientSync(ahMe, syncDate)
                }
                if (syncDateUpdated) ahMe.patientSyncDate = syncDate
                Log.d(TAG, "run: Type.PATIENT: syncDateUpdated: $syncDateUpdated")
                Log.d(TAG, "run: Type.PATIENT: syncDate: " + DateUtil.date(syncDate, DateFormat.General))
            }
            // Families are written before their member links. A failure in family stops the pass
            // before familyIndividual runs.
            SyncType.Family -> {
                var result: Result = family(connection!!)
                if (!result.success) {
                    delegate.onPostSqlSync(false, processName, result.message)
                    return
                }
                result = familyIndividual(connection)
                if (!result.success) {
                    delegate.onPostSqlSync(false, processName, result.message)
                    return
                }
                val syncDate: Date = Date()
                var syncDateUpdated = false
                DataAccessor(context, DbMode.Write).use { writer ->
                    syncDateUpdated = writer.updateFamilySync(ahMe, syncDate)
                }
                if (syncDateUpdated) ahMe.familySyncDate = syncDate
                Log.d(TAG, "run: Type.FAMILY: syncDateUpdated: $syncDateUpdated")
                Log.d(TAG, "run: Type.FAMILY: syncDate: " + DateUtil.date(syncDate, DateFormat.General))
            }
            // Single-step group: appointment rows, then the appointment sync date.
            SyncType.Appointment -> {
                val result: Result = appointment(connection!!)
                if (!result.success) {
                    delegate.onPostSqlSync(false, processName, result.message)
                    return
                }
                val syncDate: Date = Date()
                var syncDateUpdated = false
                DataAccessor(context, DbMode.Write).use { writer ->
                    syncDateUpdated = writer.updateAppointmentSync(ahMe, syncDate)
                }
                if (syncDateUpdated) ahMe.appointmentSyncDate = syncDate
                Log.d(TAG, "run: Type.APPOINTMENT: syncDateUpdated: $syncDateUpdated")
                Log.d(TAG, "run: Type.APPOINTMENT: syncDate: " + DateUtil.date(syncDate, DateFormat.General))
            }
            // Operation rows can come from a separate kiosk database when the user has useKiosk
            // set. Otherwise the PC connection from settings is used.
            SyncType.Operation -> {
                var operationsConnection: Connection? = this.connection
                if (ahMe.useKiosk) {
                    try {
                        operationsConnection = MsSqlUtil.connection(ConnectionType.Kiosk, ahMe)
                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                        Log.e(TAG, "run: exception: ", e)
                    } catch (e: SQLException) {
                        e.printStackTrace()
                        Log.e(TAG, "run: exception: ", e)
                    }
                    // This variable is null here when MsSqlUtil.connection returned null. When
                    // that call threw, the variable still holds the PC connection assigned before
                    // the try, so both cases end on a usable fallback.
                    if (operationsConnection == null) operationsConnection = this.connection
                }
                // Rows are read from whichever connection was chosen above, but the result is
                // always recorded as the user's operation sync date.
                val result: Result = operation(operationsConnection!!)
                if (!result.success) {
                    delegate.onPostSqlSync(false, processName, result.message)
                    return
                }
                val syncDate: Date = Date()
                var syncDateUpdated = false
                DataAccessor(context, DbMode.Write).use { writer ->
                    syncDateUpdated = writer.updateOperationSync(ahMe, syncDate)
                }
                if (syncDateUpdated) ahMe.operationSyncDate = syncDate
                Log.d(TAG, "run: Type.OPERATION: syncDateUpdated: $syncDateUpdated")
                Log.d(TAG, "run: Type.OPERATION: syncDate: " + DateUtil.date(syncDate, DateFormat.General))
            }
            else -> {}
        }
        // Also reached by SyncType values that have no branch above; they report success without
        // copying anything.
        warnMsg = context.getString(R.string.sync_successful)
        delegate.onPostSqlSync(true, processName, warnMsg)
    }

    /**
     * Downloads the full patient list only when needed. It compares the server's patient count for
     * the user's ahCode with the local patient count. It fetches all rows when forcePatients is
     * set, when the local table is empty, or when the two counts differ; otherwise it returns
     * success without touching the local store.
     */
    private fun patient(connection: Connection): Result {
        val context: Context = weakContext.get()!!
        val processName: String = context.getString(R.string.patient_sync)
        // With forcePatients the count check is still performed, but its outcome cannot skip the
        // download, so the first label announces a transfer instead of a check.
        var warnMsg: String = context.getString(if (forcePatients) R.string.transfer_beginning else R.string.checking_changes)
        delegate.onProgressSqlSync(processName, warnMsg)
        val statementResult: StatementResult = statement(connection)
        if (!statementResult.result.success) return statementResult.result
        val statement: Statement = statementResult.getStatement()!!
        val user: User = User.active!!
        // Only the count is fetched first, so the much larger patient query can be avoided when
        // nothing appears to have changed.
        val query: String = ("""
            select 
            count(*) PatientCount 
            from Hasta 
            where AileHekimi = ${user.ahCode}
        """.trimIndent())
        var resultSet: ResultSet
        try {
            resultSet = statement.executeQuery(query)
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "patient: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                ${context.getString(R.string.couldntGetPatientCountInfo)}
                Hata mesajı: ${e.message}
                
                Hata adımı: $processName
                """.trimIndent()
            return Result(false, warnMsg)
        }
        var oldPatientCount = 0
        // The local count is read through its own short-lived reader, which use closes right after
        // the call.
        DataAccessor(context, DbMode.Read).use { reader -> oldPatientCount = reader.getPatientCount() }
        // Stays -1 when the count query returns no row. That can never equal a local count, so
        // this case forces a full download.
        var neuroogleAhbsPatientCount = -1
        try {
            if (resultSet.next()) neuroogleAhbsPatientCount = resultSet.getInt("PatientCount")
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "patient: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                ${context.getString(R.string.couldntReadPatientCountInfo)}
                Hata mesajı: ${e.message}
                
                Hata adımı: $processName
                """.trimIndent()
            return Result(false, warnMsg)
        }
        // Example: local 120 and server 120 with forcePatients false skips the download. Local 120
        // and server 121, or local 0, downloads every patient again.
        if (forcePatients || oldPatientCount == 0 || oldPatientCount != neuroogleAhbsPatientCount) {
            if (!forcePatients) {
                warnMsg = context.getString(R.string.changeFound)
                delegate.onProgressSqlSync(processName, warnMsg)
            }
            warnMsg = context.getString(R.string.getting_records)
            delegate.onProgressSqlSync(processName, warnMsg)
            // The full list comes from queryPatient, and syncPatients receives the whole list, not
            // only the rows that changed.
            val patientQuery: String = query(Query.Patient)
            try {
                resultSet = statement.executeQuery(patientQuery)
            } catch (e: SQLException) {
                e.printStackTrace()
                Log.e(TAG, "patient: exception: ", e)
                warnMsg = """
                    ${context.getString(R.string.error_occured)}
                    Hata mesajı: ${e.message}
                    
                    Hata adımı: $processName
                    """.trimIndent()
                return Result(false, warnMsg)
            }
            delegate.onProgressSqlSync(processName, warnMsg)
            var patients: ArrayList<Patient> = ArrayList()
            try {
                while (resultSet.next()) {
                    val patient: Patient = Patient()
                    patient.tc = resultSet.getString("id")
                    patient.firstName = resultSet.getString("firstName")
                    patient.lastName = resultSet.getString("lastName")
                    patient.birthDate = resultSet.getString("birthDate")
                    patient.fatherName = resultSet.getString("fatherName")
                    patient.motherName = resultSet.getString("motherName")
                    patient.gender = resultSet.getString("gender")
                    patient.maritalStatus = resultSet.getString("maritalStatus")
                    patient.bloodType = resultSet.getString("bloodType")
                    patient.socialInsurance =
                        resultSet.getString("socialInsurance")
                    patient.educationStatus =
                        resultSet.getString("educationalStatus")
                    patient.profession = resultSet.getString("profession")
                    patient.disability = resultSet.getString("disability")
                    patient.email = resultSet.getString("email")
                    patient.homeAddress = resultSet.getString("homeAddress")
                    patient.homePhone = resultSet.getString("homePhone")
                    patient.workPhone = resultSet.getString("workPhone")
                    patient.cellPhone = resultSet.getString("cellPhone")
                    patient.custodianPhone =
                        resultSet.getString("custodianPhone")
                    patient.motherId = resultSet.getString("motherId")
                    patient.motherFullName =
                        resultSet.getString("motherFullName")
                    patient.spouseId = resultSet.getString("spouseId")
                    patient.spouseFullName =
                        resultSet.getString("spouseFullName")
                    patient.physicianAssignmentDate =
                        resultSet.getString("physicianAssigmentDate")
                    patient.specialCase = resultSet.getString("specialCase")
                    // The SQL yields '1' or '0' for this column and getInt parses it, so only a
                    // value of 1 sets isPregnant.
                    patient.isPregnant =
                        resultSet.getInt("isPregnant") == 1
                    patients.add(patient)
                }
            } catch (e: SQLException) {
                e.printStackTrace()
                Log.e(TAG, "patient: exception: ", e)
                warnMsg = """
                    ${context.getString(R.string.error_occured)}
                    Hata mesajı: ${e.message}
                    
                    Hata adımı: $processName
                    """.trimIndent()
                return Result(false, warnMsg)
            }
            warnMsg = context.getString(R.string.transfering_records)
            delegate.onProgressSqlSync(processName, warnMsg)
            var result: SyncResult? = null
            // The patient write and, when not forced, an immediate patient sync-date update share
            // one writer. run writes the patient sync date again once the remaining steps have
            // succeeded.
            DataAccessor(context, DbMode.Write).use { writer ->
                result = writer.syncPatients(patients)
                if (!forcePatients) {
                    val syncDate: Date = Date()
                    if (writer.updatePatientSync(User.active!!, syncDate)) User.active!!
                        .patientSyncDate = syncDate
                }
            }
            Log.d(TAG, "patient: sync result: $result")
        }
        // Also returned on the skip path, so callers cannot tell a skipped download from a
        // completed one.
        return Result(true, context.getString(R.string.patient_sync_success))
    }

    /**
     * Copies every row of HASTA_ADRES into the local store through syncAddresses; the query has no
     * ahCode filter. Statement or query failures return the Result built by statement or
     * resultSet. Row-reading failures return a message naming this step.
     */
    private fun address(connection: Connection): Result {
        val context: Context = weakContext.get()!!
        val processName: String = context.getString(R.string.address_sync)
        var warnMsg: String = context.getString(R.string.transfer_beginning)
        delegate.onProgressSqlSync(processName, warnMsg)
        val statementResult: StatementResult = statement(connection)
        if (!statementResult.result.success) return statementResult.result
        val statement: Statement = statementResult.getStatement()!!
        val query: String = query(Query.Address)
        val resultSetResult: ResultSetResult = resultSet(statement, query)
        if (!resultSetResult.result.success) return resultSetResult.result
        val resultSet: ResultSet = resultSetResult.getResultSet()!!
        warnMsg = context.getString(R.string.getting_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var addresses: ArrayList<Address> = ArrayList()
        try {
            while (resultSet.next()) {
                val address: Address = Address()
                address.patientId = resultSet.getString("patientId")
                address.addressType = resultSet.getString("addressType")
                address.addressLevel = resultSet.getString("addressLevel")
                address.provinceText = resultSet.getString("provinceText")
                address.districtText = resultSet.getString("districtText")
                address.neighborhoodText =
                    resultSet.getString("neighborhoodText")
                address.burgText = resultSet.getString("burgText")
                address.villageText = resultSet.getString("villageText")
                address.csbmText = resultSet.getString("csbmText")
                address.outerDoor = resultSet.getString("outerDoor")
                address.interiorDoor = resultSet.getString("interiorDoor")
                address.explanation = resultSet.getString("explanation")
                addresses.add(address)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "address: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                Hata mesajı: ${e.message}
                
                Hata adımı: $processName
                """.trimIndent()
            return Result(false, warnMsg)
        }
        warnMsg = context.getString(R.string.transfering_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var result: SyncResult? = null
        // The SyncResult from the writer is only logged. The step's outcome depends solely on the
        // reading phase above.
        DataAccessor(context, DbMode.Write).use { writer -> result = writer.syncAddresses(addresses) }
        Log.d(TAG, "address: sync result: $result")
        // Success carries an empty message. run uses a step's message only on failure, so this
        // text is never shown.
        return Result(true, "")
    }

    /**
     * Same shape as address. It reads every Birey_Iletisim row with looked-up type, subtype and
     * relationship names, then passes the list to syncContacts.
     */
    private fun contact(connection: Connection): Result {
        val context: Context = weakContext.get()!!
        val processName: String = context.getString(R.string.communication_sync)
        var warnMsg: String = context.getString(R.string.transfer_beginning)
        delegate.onProgressSqlSync(processName, warnMsg)
        val statementResult: StatementResult = statement(connection)
        if (!statementResult.result.success) return statementResult.result
        val statement: Statement = statementResult.getStatement()!!
        val query: String = query(Query.Contact)
        val resultSetResult: ResultSetResult = resultSet(statement, query)
        if (!resultSetResult.result.success) return resultSetResult.result
        val resultSet: ResultSet = resultSetResult.getResultSet()!!
        warnMsg = context.getString(R.string.getting_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var contacts: ArrayList<Contact> = ArrayList()
        try {
            while (resultSet.next()) {
                val contact: Contact = Contact()
                contact.patientId = resultSet.getString("patientId")
                contact.type = resultSet.getString("type")
                contact.subType = resultSet.getString("subType")
                contact.typeName = resultSet.getString("typeName")
                contact.subTypeName = resultSet.getString("subTypeName")
                contact.value = resultSet.getString("value")
                contact.explanation = resultSet.getString("explanation")
                contact.relationship = resultSet.getString("relationship")
                contacts.add(contact)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "contact: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                Hata mesajı: ${e.message}
                
                Hata adımı: $processName
                """.trimIndent()
            return Result(false, warnMsg)
        }
        warnMsg = context.getString(R.string.transfering_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var result: SyncResult? = null
        DataAccessor(context, DbMode.Write).use { writer -> result = writer.syncContacts(contacts) }
        Log.d(TAG, "contact: sync result: $result")
        return Result(true, "")
    }

    /**
     * Runs the multi-statement batch from queryExamination on one Statement and walks its result
     * sets in order, filling three lists: examinations, diagnoses and drugs. Any reading error
     * returns a failed Result at once. Only after all sets are read are the non-empty lists
     * written locally, one sync call per list.
     */
    private fun examination(connection: Connection): Result {
        val context: Context = weakContext.get()!!
        // A var because the label follows the set being read or written, so progress and error
        // messages name the current part.
        var processName: String = context.getString(R.string.last_five_examination_sync)
        var warnMsg: String = context.getString(R.string.transfer_beginning)
        delegate.onProgressSqlSync(processName, warnMsg)
        val statementResult: StatementResult = statement(connection)
        if (!statementResult.result.success) return statementResult.result
        val statement: Statement = statementResult.getStatement()!!
        val query: String = query(Query.Examination)
        var hasResults: Boolean
        val examinations: ArrayList<Examination> = ArrayList()
        val diagnoses: ArrayList<Diagnosis> = ArrayList()
        val drugs: ArrayList<Drug> = ArrayList()
        var setIndex: Int
        try {
            warnMsg = context.getString(R.string.getting_records)
            // The value returned by execute is only logged. hasResults is then overwritten by
            // getMoreResults, so reading starts at the batch's second result, and setIndex 1
            // treats that one as the examination rows.
            Log.d(TAG, "run: after statement execute -> hasResults " + statement.execute(query).also { hasResults = it })
            Log.d(TAG, "run: after statement getMoreResults -> hasResults " + statement.getMoreResults().also { hasResults = it })
            // Values 1, 2 and 3 select the examination, diagnosis and drug mapping below; the
            // index advances once per result set.
            setIndex = 1
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "address: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                Hata mesajı: ${e.message}
                
                Hata adımı: $processName
                """.trimIndent()
            return Result(false, warnMsg)
        }
        // The batch yields examinations, diagnoses and drugs as consecutive result sets
        while (hasResults) {
            // A fresh ResultSet on each pass. Under JDBC rules, the getMoreResults call at the
            // bottom closes the previous one.
            val resultSet: ResultSet
            try {
                resultSet = statement.resultSet
            } catch (e: SQLException) {
                e.printStackTrace()
                Log.e(TAG, "address: exception: ", e)
                warnMsg = """
                    ${context.getString(R.string.error_occured)}
                    Hata mesajı: ${e.message}
                    
                    Hata adımı: $processName
                    """.trimIndent()
                return Result(false, warnMsg)
            }
            try {
                while (resultSet.next()) {
                    // Rows of any set past the third match no branch, so they are read but
                    // dropped.
                    if (setIndex == 1) {
                        val examination: Examination = Examination()
                        examination.patientId = resultSet.getString("patientId")
                        examination.acceptance = resultSet.getString("acceptance")
                        examination.order = resultSet.getString("acceptanceOrder")
                        examination.protocolNo = resultSet.getString("protocolNo")
                        examination.date = resultSet.getString("date")
                        // The flag column is compared as a string, so only the exact text 1 gives
                        // true. Null or any other value gives false.
                        examination.sentToMsvs = "1" == resultSet.getString("sentToMsvs")
                        examinations.add(examination)
                    } else if (setIndex == 2) {
                        val diagnosis: Diagnosis = Diagnosis()
                        diagnosis.patientId = resultSet.getString("patientId")
                        diagnosis.acceptance = resultSet.getString("acceptance")
                        diagnosis.order = resultSet.getString("acceptanceOrder")
                        diagnosis.icd = resultSet.getString("icd")
                        diagnosis.mainDiagnosis = "1" == resultSet.getString("mainDiagnosis")
                        diagnosis.name = resultSet.getString("diagnosisName")
                        diagnoses.add(diagnosis)
                    } else if (setIndex == 3) {
                        val drug: Drug = Drug()
                        drug.patientId = resultSet.getString("patientId")
                        drug.acceptance = resultSet.getString("acceptance")
                        drug.order = resultSet.getString("acceptanceOrder")
                        drug.piece = resultSet.getString("drugPiece")
                        drug.usage = resultSet.getString("usage")
                        drug.period = resultSet.getString("period")
                        drug.periodUnit = resultSet.getString("periodUnit")
                        drug.usagePiece = resultSet.getString("usagePiece")
                        drug.name = resultSet.getString("drugName")
                        drugs.add(drug)
                    }
                }
            } catch (e: SQLException) {
                e.printStackTrace()
                Log.e(TAG, "address: exception: ", e)
                warnMsg = """
                    ${context.getString(R.string.error_occured)}
                    Hata mesajı: ${e.message}
                    
                    Hata adımı: $processName
                    """.trimIndent()
                return Result(false, warnMsg)
            }
            try {
                // Per JDBC, getMoreResults returns false both when the batch is exhausted and when
                // the next result is an update count rather than rows, so either case ends the
                // loop.
                hasResults = statement.getMoreResults()
                // Example: after the examination set, setIndex becomes 2 and the label switches to
                // diagnosis. After diagnoses it becomes 3 for drugs. The label changes only on
                // entering sets 2 and 3.
                if (++setIndex == 2) {
                    processName = context.getString(R.string.diagnosis_sync)
                    delegate.onProgressSqlSync(processName, warnMsg)
                } else if (setIndex == 3) {
                    processName = context.getString(R.string.recipe_sync)
                    delegate.onProgressSqlSync(processName, warnMsg)
                }
            } catch (e: SQLException) {
                e.printStackTrace()
                Log.e(TAG, "address: exception: ", e)
                warnMsg = """
                    ${context.getString(R.string.error_occured)}
                    Hata mesajı: ${e.message}
                    
                    Hata adımı: $processName
                    """.trimIndent()
                return Result(false, warnMsg)
            }
        }
        // The whole write phase sits in one try: any exception from the writer is logged, and the
        // method still returns success.
        try {
            var result: SyncResult? = null
            // Each list is checked on its own, so no sync call is made for a set that returned no
            // rows, while the other lists are still written.
            DataAccessor(context, DbMode.Write).use { writer -> if (!examinations.isNullOrEmpty()) {
                processName = context.getString(R.string.last_five_examination_sync)
                warnMsg = context.getString(R.string.transfering_records)
                delegate.onProgressSqlSync(processName, warnMsg)
                result = examinations?.let { writer.syncExaminations(it) }
                Log.d(TAG, "examination: sync result: $result")
            }
                if (!diagnoses.isNullOrEmpty()) {
                    processName = context.getString(R.string.diagnosis_sync)
                    warnMsg = context.getString(R.string.transfering_records)
                    delegate.onProgressSqlSync(processName, warnMsg)
                    result = diagnoses?.let { writer. syncDiagnoses(it) }
                    Log.d(TAG, "examination: sync result: $result")
                }
                if (!drugs.isNullOrEmpty()) {
                    processName = context.getString(R.string.recipe_sync)
                    warnMsg = context.getString(R.string.transfering_records)
                    delegate.onProgressSqlSync(processName, warnMsg)
                    result = drugs?.let { writer.syncDrugs(it) }
                    Log.d(TAG, "examination: sync result: $result")
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e(TAG, "examination: exception: ", e)
        }
        // Success is reported even when no rows were read or the write phase threw.
        return Result(true, "")
    }

    /**
     * Reads every stock movement whose HastaId is not 0 and passes the list to syncStocks. The
     * movement column already arrives as one of two text labels built in the SQL.
     */
    private fun stock(connection: Connection): Result {
        val context: Context = weakContext.get()!!
        val processName: String = context.getString(R.string.stock_sync)
        var warnMsg: String = context.getString(R.string.transfer_beginning)
        delegate.onProgressSqlSync(processName, warnMsg)
        val statementResult: StatementResult = statement(connection)
        if (!statementResult.result.success) return statementResult.result
        val statement: Statement = statementResult.getStatement()!!
        val query: String = query(Query.Stock)
        val resultSetResult: ResultSetResult = resultSet(statement, query)
        if (!resultSetResult.result.success) return resultSetResult.result
        val resultSet: ResultSet = resultSetResult.getResultSet()!!
        warnMsg = context.getString(R.string.getting_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var stocks: ArrayList<Stock> = ArrayList()
        try {
            while (resultSet.next()) {
                val stock: Stock = Stock()
                stock.stockName = resultSet.getString("stockName")
                stock.date = resultSet.getString("date")
                stock.movement = resultSet.getString("movement")
                stock.amount = resultSet.getString("amount")
                stock.patientId = resultSet.getString("patientId")
                stock.outputSource = resultSet.getString("outputSource")
                stock.explanation = resultSet.getString("explanation")
                stock.expirationDate = resultSet.getString("expirationDate")
                stocks.add(stock)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "stock: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                Hata mesajı: ${e.message}
                
                Hata adımı: $processName
                """.trimIndent()
            return Result(false, warnMsg)
        }
        warnMsg = context.getString(R.string.transfering_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var result: SyncResult? = null
        DataAccessor(context, DbMode.Write).use { writer -> result = writer.syncStocks(stocks) }
        Log.d(TAG, "stock: sync result: $result")
        return Result(true, "")
    }

    /**
     * Reads Hasta_Deger rows with Tur 1, marks each one as synced, and writes them with syncNotes.
     * It then stamps the note sync date in the same writer.
     */
    private fun note(connection: Connection): Result {
        val context: Context = weakContext.get()!!
        val processName: String = context.getString(R.string.note_sync)
        var warnMsg: String = context.getString(R.string.transfer_beginning)
        delegate.onProgressSqlSync(processName, warnMsg)
        val statementResult: StatementResult = statement(connection)
        if (!statementResult.result.success) return statementResult.result
        val statement: Statement = statementResult.getStatement()!!
        val query: String = query(Query.Note)
        val resultSetResult: ResultSetResult = resultSet(statement, query)
        if (!resultSetResult.result.success) return resultSetResult.result
        val resultSet: ResultSet = resultSetResult.getResultSet()!!
        warnMsg = context.getString(R.string.getting_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var notes: ArrayList<Note> = ArrayList()
        try {
            while (resultSet.next()) {
                val note: Note = Note()
                note.patientId = resultSet.getString("patientId")
                note.id = resultSet.getString("id")
                note.value = resultSet.getString("value")
                note.date = resultSet.getString("date")
                // Rows that come from the server are flagged synced before they reach the local
                // store.
                note.synced = true
                notes.add(note)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "note: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                Hata mesajı: ${e.message}
                
                Hata adımı: $processName
                """.trimIndent()
            return Result(false, warnMsg)
        }
        warnMsg = context.getString(R.string.transfering_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var result: SyncResult? = null
        var syncDateUpdated = false
        // The note sync date is written whatever syncNotes returned. Unlike the group dates in
        // run, it is not copied onto the in-memory user.
        DataAccessor(context, DbMode.Write).use { writer ->
            result = writer.syncNotes(notes)
            val syncDate: Date = Date()
            val user: User = User.active!!
            syncDateUpdated = writer.updateNoteSync(user, syncDate)
        }
        Log.d(TAG, "note: sync result: $result")
        Log.d(TAG, "appointment: sync date updated: $syncDateUpdated")
        return Result(true, "")
    }

    /**
     * Reads RANDEVU rows with their type name and writes them through syncAppointments. Each row
     * is flagged synced, and an appointment whose type has no PARAMS match never reaches this loop
     * because of the inner join.
     */
    private fun appointment(connection: Connection): Result {
        val context: Context = weakContext.get()!!
        val processName: String = context.getString(R.string.appointment_sync)
        var warnMsg: String = context.getString(R.string.transfer_beginning)
        delegate.onProgressSqlSync(processName, warnMsg)
        val statementResult: StatementResult = statement(connection)
        if (!statementResult.result.success) return statementResult.result
        val statement: Statement = statementResult.getStatement()!!
        val query: String = query(Query.Appointment)
        val resultSetResult: ResultSetResult = resultSet(statement, query)
        if (!resultSetResult.result.success) return resultSetResult.result
        val resultSet: ResultSet = resultSetResult.getResultSet()!!
        warnMsg = context.getString(R.string.getting_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var appointments: ArrayList<Appointment> = ArrayList()
        try {
            while (resultSet.next()) {
                val appointment: Appointment = Appointment()
                appointment.id = resultSet.getString("id")
                appointment.date = resultSet.getString("date")
                appointment.time = resultSet.getString("time")
                appointment.type = resultSet.getString("type")
                appointment.patientId = resultSet.getString("patientId")
                appointment.note = resultSet.getString("note")
                appointment.familyPhysicianCode = resultSet.getString("familyPhysicianCode")
                appointment.typeName = resultSet.getString("typeName")
                appointment.synced = true
                appointments.add(appointment)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "appointment: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                Hata mesajı: ${e.message}
                
                Hata adımı: $processName
                """.trimIndent()
            return Result(false, warnMsg)
        }
        warnMsg = context.getString(R.string.transfering_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var result: SyncResult? = null
        DataAccessor(context, DbMode.Write).use { writer -> result = writer.syncAppointments(appointments) }
        Log.d(TAG, "appointment: sync result: $result")
        return Result(true, "")
    }

    /**
     * Reads today's operation rows for the user and computes each patient's age in whole years
     * before writing them through syncOperations. The connection passed in may be the kiosk one
     * chosen in run.
     */
    private fun operation(connection: Connection): Result {
        val context: Context = weakContext.get()!!
        val processName: String = context.getString(R.string.operation_sync)
        var warnMsg: String = context.getString(R.string.transfer_beginning)
        delegate.onProgressSqlSync(processName, warnMsg)
        val statementResult: StatementResult = statement(connection)
        if (!statementResult.result.success) return statementResult.result
        val statement: Statement = statementResult.getStatement()!!
        val query: String = query(Query.Operation)
        val resultSetResult: ResultSetResult = resultSet(statement, query)
        if (!resultSetResult.result.success) return resultSetResult.result
        val resultSet: ResultSet = resultSetResult.getResultSet()!!
        warnMsg = context.getString(R.string.getting_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var operations: ArrayList<Operation> = ArrayList()
        try {
            while (resultSet.next()) {
                // May be NULL in the database; a missing birth date is treated below like one that
                // does not parse.
                val patientBirthDate = resultSet.getString("patientBirthDate")
                val operation: Operation = Operation()
                operation.patientId = resultSet.getString("patientId")
                operation.patientFullName = resultSet.getString("patientFullName")
                operation.patientBirthDate = patientBirthDate
                operation.appointment = resultSet.getString("patientHasAppointment")
                operation.operationDate = resultSet.getString("operationDate")
                val currentDate: Date = Date()
                // When DateUtil returns null, or the column itself is null, birthDate falls back
                // to now, so the age comes out 0.
                val birthDate: Date = patientBirthDate?.let { DateUtil.date(it, DateFormat.General) } ?: Date()
                // Age is counted in whole 365-day years, truncated. Example: a gap of 10,000 days
                // is 864,000,000,000 ms, and dividing by 31,536,000,000 ms gives 27.
                val patientAge: Int = ((currentDate.time - birthDate.time) / (1000L * 60 * 60 * 24 * 365)).toInt()
                operation.patientAge = patientAge.toString()
                operations.add(operation)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "operation: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                Hata mesajı: ${e.message}
                
                Hata adımı: $processName
                """.trimIndent()
            return Result(false, warnMsg)
        }
        warnMsg = context.getString(R.string.transfering_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var result: SyncResult? = null
        DataAccessor(context, DbMode.Write).use { writer -> result = writer.syncOperations(operations) }
        Log.d(TAG, "operation: sync result: $result")
        return Result(true, "")
    }

    /**
     * Reads every Aile row that has at least one member who is a patient of this ahCode, and
     * writes them through syncFamilies.
     */
    private fun family(connection: Connection): Result {
        val context: Context = weakContext.get()!!
        val processName: String = context.getString(R.string.family_sync)
        var warnMsg: String = context.getString(R.string.transfer_beginning)
        delegate.onProgressSqlSync(processName, warnMsg)
        val statementResult: StatementResult = statement(connection)
        if (!statementResult.result.success) return statementResult.result
        val statement: Statement = statementResult.getStatement()!!
        val query: String = query(Query.Family)
        val resultSetResult: ResultSetResult = resultSet(statement, query)
        if (!resultSetResult.result.success) return resultSetResult.result
        val resultSet: ResultSet = resultSetResult.getResultSet()!!
        warnMsg = context.getString(R.string.getting_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var families: ArrayList<Family> = ArrayList()
        try {
            while (resultSet.next()) {
                val family: Family = Family()
                family.familyId = resultSet.getString("familyId")
                family.homeOpenAddress = resultSet.getString("homeOpenAddress")
                family.familyDefinition = resultSet.getString("familyDefinition")
                family.phone = resultSet.getString("phone")
                family.income = resultSet.getString("income")
                family.educationalStatus = resultSet.getString("educationalStatus")
                family.medicalNotes = resultSet.getString("medicalNotes")
                family.other = resultSet.getString("other")
                family.waterType = resultSet.getString("waterType")
                family.wcType = resultSet.getString("wcType")
                family.heating = resultSet.getString("heating")
                families.add(family)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "family: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                Hata mesajı: ${e.message}
                
                Hata adımı: $processName
                """.trimIndent()
            return Result(false, warnMsg)
        }
        warnMsg = context.getString(R.string.transfering_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var result: SyncResult? = null
        DataAccessor(context, DbMode.Write).use { writer -> result = writer.syncFamilies(families) }
        Log.d(TAG, "family: sync result: $result")
        return Result(true, "")
    }

    /**
     * Reads the family membership rows (family id, individual id, head flag) for this ahCode's
     * patients and writes them through syncFamilyIndividuals. run calls it only after family has
     * succeeded.
     */
    private fun familyIndividual(connection: Connection): Result {
        val context: Context = weakContext.get()!!
        val processName: String = context.getString(R.string.family_individual_sync)
        var warnMsg: String = context.getString(R.string.transfer_beginning)
        delegate.onProgressSqlSync(processName, warnMsg)
        val statementResult: StatementResult = statement(connection)
        if (!statementResult.result.success) return statementResult.result
        val statement: Statement = statementResult.getStatement()!!
        val query: String = query(Query.FamilyIndividual)
        val resultSetResult: ResultSetResult = resultSet(statement, query)
        if (!resultSetResult.result.success) return resultSetResult.result
        val resultSet: ResultSet = resultSetResult.getResultSet()!!
        warnMsg = context.getString(R.string.getting_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var familyIndividuals: ArrayList<FamilyIndividual> = ArrayList()
        try {
            while (resultSet.next()) {
                val familyIndividual: FamilyIndividual = FamilyIndividual()
                familyIndividual.familyId = (resultSet.getString("familyId"))
                familyIndividual.individualId = (resultSet.getString("individualId"))
                familyIndividual.familyHead = (resultSet.getString("familyHead"))
                familyIndividuals.add(familyIndividual)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "familyIndividual: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                Hata mesajı: ${e.message}
                
                Hata adımı: $processName
                """.trimIndent()
            return Result(false, warnMsg)
        }
        warnMsg = context.getString(R.string.transfering_records)
        delegate.onProgressSqlSync(processName, warnMsg)
        var result: SyncResult? = null
        DataAccessor(context, DbMode.Write).use { writer -> result = writer.syncFamilyIndividuals(familyIndividuals) }
        Log.d(TAG, "familyIndividual: sync result: $result")
        return Result(true, "")
    }

    /**
     * Maps a Query value to the SQL text from its builder and logs both the type and the full SQL.
     * A value with no branch yields an empty string.
     */
    private fun query(type: Query): String {
        val query = StringBuilder()
        when (type) {
            Query.Patient -> query.append(queryPatient())
            Query.Address -> query.append(queryAddress())
            Query.Contact -> query.append(queryContact())
            Query.Note -> query.append(queryNote())
            Query.Stock -> query.append(queryStock())
            Query.Examination -> query.append(queryExamination())
            Query.Family -> query.append(queryFamily())
            Query.FamilyIndividual -> query.append(queryFamilyIndividual())
            Query.Operation -> query.append(queryOperation())
            Query.Appointment -> query.append(queryAppointment())
            else -> {}
        }
        Log.d(TAG, "query: type:\n$type")
        Log.d(TAG, "query:\n$query")
        return query.toString()
    }

    /**
     * Builds the full patient select for this ahCode, skipping Id 0. Each coded attribute is
     * resolved through its own left join on SKRS_GENEL with a fixed SistemKodu, and isnull inserts
     * a placeholder label when no lookup row matches, so no patient is lost to a missing code.
     * Mother and spouse names come from self-joins on Hasta that ignore Id 0.
     */
    private fun queryPatient(): String {
        val user: User = User.active!!
        // isPregnant is '1' when the patient has a GEBE_KART_BILGISI row whose SonAdetTarihi has
        // no matching GEBELIK_SONUC row for the same patient, and '0' otherwise. Every alias
        // matches a column name that patient() reads.
        return ("""
            select h.Id id,
            h.Ad firstName,
            h.Soyad lastName,
            h.DogumTarihi birthDate,
            h.BabaAd fatherName,
            h.AnaAd motherName,
            isnull(sgCinsiyet.ALAN_ADI, 'Bilinmiyor?') gender,
            isnull(sgMedeni.ALAN_ADI, 'Bilinmiyor?') maritalStatus,
            isnull(sgKan.ALAN_ADI, 'Bilinmiyor?') bloodType,
            isnull(sgSosyal.ALAN_ADI, 'Bilinmiyor?') socialInsurance,
            isnull(sgOgrenim.ALAN_ADI, 'Bilinmiyor?') educationalStatus,
            isnull(sgMeslek.ALAN_ADI, 'Bilinmiyor?') profession,
            isnull(sgOzur.ALAN_ADI, 'Bilinmiyor?') disability,
            h.EPosta email,
            h.EvAdres_Acik homeAddress,
            h.Telefon_Ev homePhone,
            h.Telefon_Is workPhone,
            h.Telefon_Cep cellPhone,
            h.Telefon_VeliYakin custodianPhone,
            h.AnneTcKimlikNo motherId,
            isnull(hAnne.Ad + ' ' + hAnne.Soyad, '') motherFullName,
            h.EsTcKimlikNo spouseId,
            isnull(hEs.Ad + ' ' + hEs.Soyad, '') spouseFullName,
            h.AileHekimi_AtamaTarihi physicianAssigmentDate,
            pOzel.Ad specialCase,
            isnull((
                select top 1 '1' 
                from GEBE_KART_BILGISI gkb 
                where gkb.HastaId = h.Id and gkb.SonAdetTarihi not in(
                    select SonAdetTarihi 
                    from GEBELIK_SONUC gs 
                    where gs.HastaId = gkb.HastaId and gs.SonAdetTarihi = gkb.SonAdetTarihi
                )),'0'
            ) isPregnant 
            from Hasta h 
            left join SKRS_GENEL sgCinsiyet on sgCinsiyet.KODU = h.Cinsiyet and sgCinsiyet.SistemKodu = '784d0f4f-0603-4425-937f-1a3941fc3a1f' 
            left join SKRS_GENEL sgMedeni on sgMedeni.KODU = h.MedeniHal and sgMedeni.SistemKodu = '600a900d-974b-48a3-bf2a-a8fc4752f57c' 
            left join SKRS_GENEL sgKan on sgKan.KODU = h.KanGurubu and sgKan.SistemKodu = 'a3d6e943-5d85-4c75-ac72-709115974fb7' 
            left join SKRS_GENEL sgSosyal on sgSosyal.KODU = h.SosyalGuvence and sgSosyal.SistemKodu = '530da738-2be0-4adc-a7c1-aca18c66a3f8' 
            left join SKRS_GENEL sgOgrenim on sgOgrenim.KODU = h.OgrenimDurum and sgOgrenim.SistemKodu = '3cdc2ba0-03de-46f4-8ace-684c94712349' 
            left join SKRS_GENEL sgMeslek on sgMeslek.KODU = h.Meslek and sgMeslek.SistemKodu = 'c3eaf407-b302-5fdd-e043-14031b0a2484' 
            left join SKRS_GENEL sgOzur on sgOzur.KODU = h.Ozurluluk and sgOzur.SistemKodu = '199cf767-f649-4c99-8b14-8c988515093f' 
            left join Hasta hAnne on hAnne.Id = h.AnneTcKimlikNo and hAnne.Id <> 0 
            left join Hasta hEs on hEs.Id = h.EsTcKimlikNo and hEs.Id <> 0 
            left join PARAMS pOzel on pOzel.Id = h.OzelDurum and pOzel.UstId = '24' 
            where h.Id <> 0 and h.AileHekimi = ${user.ahCode}
            """.trimIndent())
    }

    /**
     * Reads all of Birey_Iletisim with no row filter. subTypeName looks up AltTurId under one
     * SistemKodu when Tur is '1' and under BDY_e_iletisim for any other Tur. typeName and
     * relationship come from single-value subqueries on SKRS_GENEL.
     */
    private fun queryContact(): String {
        return ("""select bi.HastaId patientId,
bi.Tur type,
bi.AltTurId subType,
(
    select SG.ALAN_ADI 
    from SKRS_GENEL sg 
    where sg.SistemKodu = 'BDY_iletisim' and sg.KODU = bi.Tur
) typeName,
case bi.Tur 
    when '1' then (
        select sg.ALAN_ADI 
        from SKRS_GENEL sg 
        where sg.SistemKodu = 'e387c902-9062-4406-85ef-63e085754f9e' and bi.AltTurId = sg.KODU
    ) else (
        select sg.ALAN_ADI 
        from SKRS_GENEL sg 
        where sg.SistemKodu = 'BDY_e_iletisim' and bi.AltTurId = SG.KODU
    ) 
end subTypeName,
bi.Deger value,
bi.Aciklama explanation,
(
    select ALAN_ADI 
    from SKRS_GENEL sg 
    where sg.SistemKodu = 'BDY_Yakinlik' and bi.YakinlikDerecesi = sg.KODU
) relationship  
from Birey_Iletisim bi""")
    }

    /**
     * Selects the HASTA_ADRES columns under the aliases that address() reads, with no row filter.
     */
    private fun queryAddress(): String {
        return ("""select HastaID patientId,
AdresTuru addressType,
ADRESSeviye addressLevel,
IlText provinceText,
IlceText districtText,
MahalleText neighborhoodText,
BucakText burgText,
KoyText villageText,
CSBMText csbmText,
DisKapi outerDoor,
IcKapi interiorDoor,
Aciklama explanation 
from HASTA_ADRES""")
    }

    /**
     * Only rows with Tur = 1 are returned. The Tur column is selected, but note() does not read
     * it.
     */
    private fun queryNote(): String {
        return ("""select HastaId patientId,
Id id,
DegerString value,
Tarih date,
Tur 
from Hasta_Deger 
where Tur = 1""")
    }

    /**
     * The stock and output-source names come from correlated subqueries, so a missing STOK or
     * PARAMS row gives null rather than dropping the movement. Hareket 1 becomes the first label
     * and any other value the second.
     */
    private fun queryStock(): String {
        return ("""select (select s.Ad from STOK s where sh.StokID = s.ID) stockName,
sh.Tarih date,
case sh.Hareket when 1 then 'Giriş' else 'Çıkış' end movement,
sh.Miktar amount,
sh.HastaId patientId,
(select p.Ad from PARAMS p where sh.CikisKaynagi = p.Id) outputSource,
sh.Aciklama explanation,
sh.Miad expirationDate 
from STOK_HAREKET sh where sh.HastaId <> 0""")
    }

    /**
     * Builds a batch that runs as one execute. It drops #MUAYENE if present, then fills it with
     * each patient's five most recent V_ALLISLEM_ESK rows, using row_number partitioned by HastaId
     * with the newest IslemTarih first. Next it returns examinations, then diagnoses and drugs
     * joined to #MUAYENE on HastaId and Kabul, and finally drops the table. Example: a patient
     * with seven matching rows keeps RowNo 1 to 5.
     */
    private fun queryExamination(): String {
        // Both values come from ahCode: one filters Hasta.AileHekimi and the other
        // V_ALLISLEM_ESK.AH.
        val ahKod: String = User.active!!.ahCode.toString()
        val ah = User.active!!.ahCode
        // The three selects must stay in this order, because examination() maps result sets 1, 2
        // and 3 positionally; reordering them would read the wrong columns into each model.
        return ("""if object_id('tempdb.dbo.#MUAYENE', 'U') is not null 
begin
drop table #MUAYENE; 
end; 
with TOPTEN as ( 
select row_number() over (partition by HastaId order by IslemTarih desc) RowNo, 
HastaId, 
Kabul, 
Sira, 
ProtokolNo, 
IslemTarih, 
v.SenttoMsvs 
from V_ALLISLEM_ESK v 
inner join Hasta h on v.HastaId = h.Id and h.AileHekimi = $ahKod 
where v.Bolum = 1 and v.AH = $ah
) 
select * 
into #MUAYENE 
from TOPTEN 
where RowNo <= 5 
order by HastaId asc, IslemTarih desc; 
select HastaId patientId, 
Kabul acceptance, 
Sira acceptanceOrder, 
ProtokolNo protocolNo, 
IslemTarih date, 
SenttoMsvs sentToMsvs 
from #MUAYENE; 
select t.HastaId patientId, 
t.Kabul acceptance, 
t.Sira acceptanceOrder, 
t.ICD icd, 
t.Is_AnaTani mainDiagnosis, 
t.TANI_AD diagnosisName 
from V_TANILAR_ALL_ESK t, #MUAYENE m 
where t.HastaId = m.HastaId and t.Kabul = m.Kabul 
order by t.HastaId asc; 
select r.HastaId patientId, 
r.Kabul acceptance, 
r.Sira acceptanceOrder, 
r.IlacAdedi drugPiece, 
r.KullanimSekli usage, 
r.Periyod period, 
r.PeriyodBirim periodUnit, 
r.KullanimAdedi usagePiece, 
r.ILAC_ADI drugName 
from V_RECETE_ALL_ESK r, #MUAYENE m 
where r.HastaId = m.HastaId and r.Kabul = m.Kabul 
order by r.HastaId ASC; 
if object_id('tempdb.dbo.#MUAYENE', 'U') is not null 
begin 
drop table #MUAYENE; 
end;""")
    }

    /**
     * Families are limited through an IN subquery on Aile_Fert joined to Hasta, so a family
     * appears once even when several of its members belong to this ahCode.
     */
    private fun queryFamily(): String {
        val user: User = User.active!!
        return ("""
            select 
            AileId familyId,
            EvAdresAcik homeOpenAddress,
            AileTanim familyDefinition,
            Telefon phone,
            GelirDuzeyi income,
            EgitimDuzeyi educationalStatus,
            TibbiNotlar medicalNotes,
            Diger other,
            SuCesidi waterType,
            HelaTipi wcType,
            Isinma heating 
            from Aile a 
            where a.AileId in
            (
                select af.AileId 
                from Aile_Fert af 
                inner join Hasta h on h.Id = af.FertID and h.AileHekimi = ${user.ahCode}
            )
            """.trimIndent())
    }

    /**
     * One row per family member whose patient belongs to this ahCode. It uses the same Aile_Fert
     * and Hasta link as queryFamily, so the two result sets line up.
     */
    private fun queryFamilyIndividual(): String {
        val user: User = User.active!!
        return ("""
            select af.AileID familyId,
            af.FertID individualId,
            af.AileReisi familyHead 
            from Aile_Fert af 
            inner join Hasta h on af.FertId = h.Id 
            where h.AileHekimi = ${user.ahCode}
            """.trimIndent())
    }

    /**
     * Returns appointments for every AH value; the AH column is carried into familyPhysicianCode
     * rather than filtered here. Type names resolve through PARAMS entries with UstId '7'.
     */
    private fun queryAppointment(): String {
        return ("""select r.ID id,
r.Tarih date,
r.Saat time,
r.Tur type,
r.HastaId patientId,
r.Notlar note,
r.AH familyPhysicianCode,
p.Ad typeName 
from RANDEVU r 
inner join PARAMS p on p.UstId = '7' and r.Tur = p.Id""")
    }

    /**
     * Limits rows to this ahCode, Bolum 1, Durum 0 and an IslemTarih on the server's current date.
     * Convert style 112 reduces both sides to yyyymmdd, so the time of day is ignored.
     * patientHasAppointment is one of two literal labels, depending on whether MHRS_RANDEVU has a
     * row for the patient on the same day. Rows come newest first.
     */
    private fun queryOperation(): String {
        val user: User = User.active!!
        return ("""
            select h.Id patientId,
            h.Ad + ' ' + h.Soyad patientFullName,
            h.DogumTarihi patientBirthDate,
            i.IslemTarih operationDate,
            isnull((
                select cast ('Evet' as varchar(5))  
                from MHRS_RANDEVU mr 
                where mr.HastaTC = i.HastaId and convert(varchar, mr.RANDEVUTARIHI, 112) = convert(varchar, i.IslemTarih, 112)) , 'Hayır'
            ) patientHasAppointment 
            from ISLEM i 
            inner join Hasta h on i.HastaId = h.Id 
            where i.AH = ${user.ahCode} and i.Bolum = 1 and i.Durum = 0 and convert(varchar, i.IslemTarih, 112) = convert(varchar, getdate(), 112) 
            order by i.IslemTarih desc
            """.trimIndent())
    }

    /**
     * Checks everything a sync needs and leaves an open PC connection in the connection field. It
     * requires an active user, PC SQL settings, a reachable server, and a USERS row whose
     * AileHekimiMernisNo equals the user's tc. Each failed check returns its own localized
     * message. delegate is optional, so the checks can run without progress reports.
     */
    private fun settings(context: Context, delegate: ISqlSync? = null): Result {
        val processName: String = context.getString(R.string.neuroogle_ahbs_sync)
        var warnMsg: String = context.getString(R.string.checking_user)
        delegate?.onProgressSqlSync(processName, warnMsg)
        if (!User.activeUserExistsToastWarnIfNot(context)) return Result(
            false,
            """
                ${context.getString(R.string.error_occured)}
                ${context.getString(R.string.userNotFound)}
                """.trimIndent()
        )
        val ahMe: User = User.active!!
        warnMsg = context.getString(R.string.checking_connection)
        delegate?.onProgressSqlSync(processName, warnMsg)
        // Only pcSql is required at this point; kiosk settings are not checked here.
        if (ahMe.pcSql == null) return Result(
            false,
            """
                ${context.getString(R.string.error_occured)}
                ${context.getString(R.string.local_pc_connection_settings_not_found)}
                """.trimIndent()
        )
        // Reuses the user's cached PC connection when it is open, and replaces a closed or missing
        // one through connection(). Any SQLException in this block leaves the field null, which
        // the next check turns into a failure.
        try {
            connection = ahMe.getActiveConnection(ConnectionType.Pc)
            if (connection != null) {
                if (connection!!.isClosed) {
                    connection = connection(ConnectionType.Pc)
                }
            } else {
                connection = connection(ConnectionType.Pc)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "settings: exception: ", e)
            connection = null
        }
        if (connection == null) return Result(
            false,
            """
                ${context.getString(R.string.error_occured)}
                ${context.getString(R.string.connection_not_established)}
                """.trimIndent()
        )
        warnMsg = context.getString(R.string.executing_security_control)
        delegate?.onProgressSqlSync(processName, warnMsg)
        // Stays false unless the query returns a true MEVCUT, so a missing row and a failed query
        // both end the check as failed.
        var exists = false
        try {
            // The batch sets a bit variable to 1 only when USERS has a row for this tc, and then
            // selects it as the single column MEVCUT, so one row comes back whenever the batch
            // runs.
            val resultSet: ResultSet = connection!!.createStatement().executeQuery(("""
                declare @tc bigint set @tc = ${ahMe.tc};
                declare @mevcut bit set @mevcut = 0;
                if exists(select * from USERS where AileHekimiMernisNo = @tc) 
                begin;
                set @mevcut = 1;
                end;
                select @mevcut as MEVCUT;
            """.trimIndent()))
            Log.d(TAG, "run: security check executed")
            if (resultSet.next()) exists = resultSet.getBoolean("MEVCUT") else exists = false
            if (!exists) {
                warnMsg = context.getString(R.string.information_security_warning)
                Log.d(TAG, "run: security invalid")
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "run: exception: ", e)
            warnMsg = """
                ${context.getString(R.string.error_occured)}
                ${context.getString(R.string.security_control_not_executed)}
                
                ${context.getString(R.string.error)}
                ${e.message}
                """.trimIndent()
        }
        // warnMsg here holds the security warning when the row is missing, or the error text when
        // the query threw.
        if (!exists) return Result(false, warnMsg)
        Log.d(TAG, "run: security valid")
        return Result(true, "")
    }

    /**
     * Returns the user's cached connection of this type if it is open. Otherwise it opens a new
     * jTDS connection from pcSql, or from kioskSql for Kiosk, and caches it on the user. An
     * exception while opening yields null.
     */
    private fun connection(type: ConnectionType): Connection? {
        val ahMe: User = User.active!!
        val connection: Connection? = ahMe.getActiveConnection(type)
        if (connection != null) {
            try {
                if (!connection.isClosed) return connection
            } catch (e: SQLException) {
                e.printStackTrace()
                Log.e(TAG, "connection: exception: ", e)
            }
        }
        var sql: SqlSettings? = ahMe.pcSql
        // The !! on the chosen settings means the Kiosk path needs kioskSql to be set.
        if (type === ConnectionType.Kiosk) sql = ahMe.kioskSql
        val host: String? = sql!!.host
        val port: String? = sql.port
        val instance: String? = sql.instance
        val database: String? = sql.database
        val userName: String? = sql.username
        val password: String? = sql.password
        // Any missing host, port, instance or database leaves the string null. Username and
        // password may still be null and are passed on as given.
        val connectionString: String? = if (host == null || port == null || instance == null || database == null) null
            else MsSqlUtil.connectionString(host, port, instance, database)
        // Starts as the cached connection, so when no connection string can be built, that cached
        // value is returned unchanged, whether it is null or closed.
        var established: Connection? = connection
        if (!TextUtils.isEmpty(connectionString)) {
            try {
                // Loads the jTDS driver class so that DriverManager can serve the connection
                // string built by MsSqlUtil.
                Class.forName("net.sourceforge.jtds.jdbc.Driver")
                established = DriverManager.getConnection(connectionString, userName, password)
                // Caching the new connection on the user lets a later connection() or
                // getActiveConnection call reuse it while it stays open.
                ahMe.setActiveConnection(type, established)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "connection: exception: ", e)
                established = null
            }
        }
        return established
    }

    /**
     * Wraps createStatement. On success the Result is successful with an empty message; on
     * SQLException it carries a localized message and the statement is null. Callers check
     * result.success before calling getStatement()!!.
     */
    private fun statement(connection: Connection): StatementResult {
        var statement: Statement? = null
        var result = Result(true, "")
        try {
            statement = connection.createStatement()
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "statement: exception: ", e)
            val context: Context = weakContext.get()!!
            result = Result(
                false,
                """
                ${context.getString(R.string.error_occured)}
                ${context.getString(R.string.sql_statement_not_created)}
                
                ${context.getString(R.string.error)}
                ${e.message}
                """.trimIndent()
            )
        }
        val statementResult = StatementResult(result, statement)
        // Logging sits in its own try so that a failure while rendering the wrapper as text cannot
        // change the returned value.
        try {
            Log.d(TAG, "statement: statement result: $statementResult")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "statement: exception: ", e)
        }
        return statementResult
    }

    /**
     * Same pattern as statement, applied to executeQuery: a failed query gives a failed Result and
     * a null ResultSet, which callers test before using getResultSet()!!.
     */
    private fun resultSet(statement: Statement, query: String): ResultSetResult {
        var resultSet: ResultSet? = null
        var result = Result(true, "")
        try {
            resultSet = statement.executeQuery(query)
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "resultSet: exception: ", e)
            val context: Context = weakContext.get()!!
            result = Result(
                false,
                """
                ${context.getString(R.string.error_occured)}
                ${context.getString(R.string.sql_resultSet_not_created)}
                
                ${context.getString(R.string.error)}
                ${e.message}
                """.trimIndent()
            )
        }
        val resultSetResult = ResultSetResult(result, resultSet)
        try {
            Log.d(TAG, "resultSet: result set result: $resultSetResult")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "resultSet: exception: ", e)
        }
        return resultSetResult
    }

    /**
     * TAG is the log tag used by every Log call in this class.
     */
    companion object {
        private const val TAG = "SyncSql"
    }
}
