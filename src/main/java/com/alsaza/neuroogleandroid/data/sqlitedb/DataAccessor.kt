/*
 * Keeps one SQLite connection for the app's local store and maps its tables to model objects. The
 * tables hold the user row with its settings and sync timestamps, the patient, contact, family,
 * operation, examination and announcement data handed in as lists, and locally made appointments,
 * notes, protocols, watches and drafts. The connection lives in the companion, so every
 * DataAccessor shares it; instance(context) builds the first one in write mode. Each sync method
 * clears its table (or only its synced rows), inserts the new list inside a transaction, reports
 * through an optional Handler via sendMessage and sendError, and returns a SyncResult of inserted
 * and failed rows. Readers rebuild objects by column position from DatabaseHelper's table
 * descriptors, and most methods are @Synchronized on the instance.
 */
package com.alsaza.neuroogleandroid.data.sqlitedb

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.mobileprotocol.MobileProtocol
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Address
import com.alsaza.neuroogleandroid.model.localpc.Appointment
import com.alsaza.neuroogleandroid.model.localpc.Contact
import com.alsaza.neuroogleandroid.model.localpc.Diagnosis
import com.alsaza.neuroogleandroid.model.localpc.Drug
import com.alsaza.neuroogleandroid.model.localpc.Examination
import com.alsaza.neuroogleandroid.model.localpc.Family
import com.alsaza.neuroogleandroid.model.localpc.FamilyIndividual
import com.alsaza.neuroogleandroid.model.localpc.MobileStats
import com.alsaza.neuroogleandroid.model.localpc.Note
import com.alsaza.neuroogleandroid.model.localpc.Operation
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.localpc.SqlSettings
import com.alsaza.neuroogleandroid.model.localpc.Stock
import com.alsaza.neuroogleandroid.model.localpc.SyncResult
import com.alsaza.neuroogleandroid.model.neuroogle.Announcement
import com.alsaza.neuroogleandroid.model.sqlitedb.SpecificWatchDraft
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchStats
import com.alsaza.neuroogleandroid.utility.Util
import java.io.Closeable
import java.util.Date
import java.util.Locale

/**
 * The Context and DbMode are used only to build a DatabaseHelper and open a database. The opened
 * SQLiteDatabase goes into the companion, not the instance, so constructing a second DataAccessor
 * closes and replaces the handle that all existing instances read through database!!.
 */
@Suppress("RemoveRedundantQualifierName")
class DataAccessor(context: Context, mode: DbMode) : Closeable {
    companion object {
        private const val TAG = "DataAccessor"
        /**
         * The one connection shared by every instance. close() closes it but never sets it back to
         * null, so a call made after close() reaches a closed database rather than a null one.
         */
        private var database: SQLiteDatabase? = null

        /**
         * Cached accessor returned by instance(context); it is set once and never cleared, so
         * later calls get the same object even after close().
         */
        private var instance: DataAccessor? = null

        /**
         * Double-checked creation: the unsynchronized read serves the common case, and the second
         * read inside the lock stops two threads that both saw null from each building an
         * accessor. The object built here uses the private one-argument constructor and so always
         * opens in DbMode.Write.
         */
        fun instance(context: Context): DataAccessor =
            instance ?: synchronized(this) {
                instance ?: DataAccessor(context).also {
                    instance = it
                }
            }
    }

    // Folded in from the private one-argument constructor that instance(context) uses.
    private constructor(context: Context) : this(context, DbMode.Write)

    /**
     * Locale used by sendError to format its message text.
     */
    private val locale: Locale = Util.localeTR
    /**
     * Helper that opened the current connection; close() closes it after the database.
     */
    private var helper: DatabaseHelper? = null

    /**
     * Runs in this order: close the previous shared connection, make a new helper, then open a
     * database from it. When close() runs here this.helper is still null, so only the companion
     * database from an earlier instance is affected, not a helper.
     */
    init {
        close()
        this.helper = DatabaseHelper(context)
        // DbMode.Read asks the helper for a readable database and DbMode.Write for a writable one;
        // the write methods below assume a writable handle.
        database = when (mode) {
            DbMode.Read -> this.helper?.readableDatabase
            DbMode.Write -> this.helper?.writableDatabase
        }
    }

    /**
     * Closes the shared connection and this instance's helper. Because the database is held in the
     * companion, closing any instance closes the handle for all of them.
     */
    @Synchronized
    override fun close() {
        // The isOpen check keeps a second close() call, or the init call on an already closed
        // handle, from closing twice.
        database?.let {
            if (it.isOpen) {
                database?.close()
            }
        }

        // Runs even when the database was null or already closed; on the first construction helper
        // is still null and this does nothing.
        helper?.close()
    }

    /**
     * Inserts a new user row marked as logged in. SQLiteDatabase.insert returns -1 when the insert
     * fails, so the result is true only when a row id came back; settings and sync columns not put
     * here take the table's defaults.
     */
    @Synchronized
    fun addUser(user: User): Boolean {
        val values = ContentValues().apply {
            put("firstName", user.firstname)
            put("lastName", user.lastname)
            put("tc", user.tc)
            put("unitCode", user.unitCode)
            put("familyPhysicianCode", user.ahCode)
            put("password", user.password)
            put("loggedIn", 1)
        }

        return database!!.insert("user", null, values) > -1
    }

    /**
     * Removes every user row and reports success. A table that is already empty counts as success.
     */
    @Synchronized
    fun deleteUsers(): Boolean {
        // Counts the rows first so the delete result can be judged against it.
        val selectQuery = "select count(*) \nfrom user"
        val dbCursor = database!!.rawQuery(selectQuery, null)
        var userCount = 0

        if (dbCursor != null) {
            dbCursor.use { cursor ->
                if (cursor.moveToFirst()) {
                    userCount = cursor.getInt(0)
                }
            }
        }

        // The where text "1" is true for every row, so delete removes all users and returns how
        // many it removed; without the count check an empty table would give 0 and report false.
        if (userCount > 0)
            return database!!.delete("user", "1", null) > 0
        else
            return true
    }

    /**
     * Reads every user row into a User, including both SQL settings blocks, the background flags
     * and the parsed sync dates. No order is given to the query, so row order is whatever SQLite
     * returns; setActiveUser and updateUser both take the first element of this list.
     */
    @Synchronized
    private fun getUsers(): ArrayList<User> {
        val db = DatabaseHelper.User
        val fields = db.columns
        val items = ArrayList<User>()
        // Passing DatabaseHelper.User.columns as the projection makes cursor positions follow that
        // array, which is why db.indexOf(name) below gives the right column for each getString or
        // getInt.
        val cursor: Cursor? = database!!.query("user", fields, null, null, null, null, null, null)

        cursor?.let {
            cursor.use { csr ->
                while (csr.moveToNext()) {
                    val user = User()
                    var strUserDate: String?

                    user.id = csr.getInt(db.indexOf("id"))
                    user.firstname = csr.getString(db.indexOf("firstName"))
                    user.lastname = csr.getString(db.indexOf("lastName"))
                    user.unitCode = csr.getString(db.indexOf("unitCode"))
                    user.ahCode = csr.getString(db.indexOf("familyPhysicianCode"))

                    user.tc = csr.getString(db.indexOf("tc"))
                    user.password = csr.getString(db.indexOf("password"))

                    // Each stored sync date is text in DateFormat.General; a null or empty value
                    // leaves the matching User date unset instead of handing DateUtil an empty
                    // string.
                    strUserDate = csr.getString(db.indexOf("kdsSyncDate"))
                    if(!TextUtils.isEmpty(strUserDate))
                        user.kdsSyncDate = DateUtil.date(strUserDate!!, DateFormat.General)

                    user.kdsPeriod = csr.getString(db.indexOf("kdsPeriod"))
                    user.kdsMessage = csr.getString(db.indexOf("kdsMessage"))

                    strUserDate = csr.getString(db.indexOf("pcSyncDate"))
                    if(!TextUtils.isEmpty(strUserDate))
                        user.pcSyncDate = DateUtil.date(strUserDate!!, DateFormat.General)

                    strUserDate = csr.getString(db.indexOf("kioskSyncDate"))
                    if(!TextUtils.isEmpty(strUserDate))
                        user.kioskSyncDate = DateUtil.date(strUserDate!!, DateFormat.General)

                    // The pcSql and kioskSql blocks are rebuilt as fresh SqlSettings objects from
                    // six columns each, so a User read here always has both objects, even when
                    // every column is null.
                    user.pcSql = SqlSettings().apply {
                        host = csr.getString(db.indexOf("pcHostAddress"))
                        port = csr.getString(db.indexOf("pcPortNumber"))
                        instance = csr.getString(db.indexOf("pcSqlInstance"))
                        database = csr.getString(db.indexOf("pcDatabaseName"))
                        username = csr.getString(db.indexOf("pcSqlUsername"))
                        password = csr.getString(db.indexOf("pcSqlPassword"))
                    }

                    user.kioskSql = SqlSettings().apply {
                        host = csr.getString(db.indexOf("kioskHostAddress"))
                        port = csr.getString(db.indexOf("kioskPortNumber"))
                        instance = csr.getString(db.indexOf("kioskSqlInstance"))
                        database = csr.getString(db.indexOf("kioskDatabaseName"))
                        username = csr.getString(db.indexOf("kioskSqlUsername"))
                        password = csr.getString(db.indexOf("kioskSqlPassword"))
                    }

                    // Flags stored as text or integers are compared with 1, so any stored value
                    // other than 1 reads as false.
                    user.useKiosk = csr.getString(db.indexOf("useKIOSK")).toInt() == 1
                    user.operationNotify = csr.getString(db.indexOf("operationNotify")).toInt() == 1
                    user.operationNotifyPeriod = csr.getInt(db.indexOf("operationNotifyPeriod"))

                    user.logged = csr.getString(db.indexOf("loggedIn")).toInt() == 1 //is user logged in app

                    strUserDate = csr.getString(db.indexOf("patientSyncDate"))
                    if(!TextUtils.isEmpty(strUserDate))
                        user.patientSyncDate = DateUtil.date(strUserDate!!, DateFormat.General)

                    strUserDate = csr.getString(db.indexOf("familySyncDate"))
                    if(!TextUtils.isEmpty(strUserDate))
                        user.familySyncDate = DateUtil.date(strUserDate!!, DateFormat.General)

                    strUserDate = csr.getString(db.indexOf("appointmentSyncDate"))
                    if(!TextUtils.isEmpty(strUserDate))
                        user.appointmentSyncDate = DateUtil.date(strUserDate!!, DateFormat.General)

                    strUserDate = csr.getString(db.indexOf("operationSyncDate"))
                    if(!TextUtils.isEmpty(strUserDate))
                        user.operationSyncDate = DateUtil.date(strUserDate!!, DateFormat.General)

                    strUserDate = csr.getString(db.indexOf("noteSyncDate"))
                    if(!TextUtils.isEmpty(strUserDate))
                        user.noteSyncDate = DateUtil.date(strUserDate!!, DateFormat.General)

                    // Licence and background switches are stored as 0 or 1 integers; the same
                    // 1-is-true rule applies.
                    user.setLicensed(csr.getInt(db.indexOf("hasLicense")) == 1)
                    user.backgroundLicense = csr.getInt(db.indexOf("backgroundLicense")) == 1
                    user.backgroundAnnouncement = csr.getInt(db.indexOf("backgroundAnnouncement")) == 1
                    user.backgroundKds = csr.getInt(db.indexOf("backgroundKds")) == 1
                    user.backgroundSpecificWatch = csr.getInt(db.indexOf("backgroundSpecificWatch")) == 1
                    user.backgroundMhrs = csr.getInt(db.indexOf("backgroundMhrs")) == 1

                    user.authenticateUser = csr.getInt(db.indexOf("authenticateUser")) == 1
                    user.internalBrowser = csr.getInt(db.indexOf("internalBrowser")) == 1

                    // Working time bounds are passed through as stored text; this method does not
                    // parse them.
                    user.backgroundTimeBegin = csr.getString(db.indexOf("backgroundWorkingTimeBegin"))
                    user.backgroundTimeEnd = csr.getString(db.indexOf("backgroundWorkingTimeEnd"))

                    items.add(user)
                }
            }
        }

        return items
    }

    /**
     * Returns true at once when a user is already cached in User.active; only otherwise does it
     * read the table through setActiveUser.
     */
    @Synchronized
    fun checkSetActiveUser(): Boolean {
        return if(User.active != null) true else setActiveUser()
    }

    /**
     * Loads all users and caches the first one as the active user. The result tells whether any
     * user is cached afterwards.
     */
    @Synchronized
    fun setActiveUser(): Boolean {
        val data = getUsers()
        // When the table is empty User.active keeps whatever it held before, so the method can
        // still return true after the rows were deleted.
        if (!data.isEmpty()) {
            User.active = data[0]
        }

        return User.active != null
    }

    /**
     * Same count query as deleteUsers; makeOtherUsersPassive uses it to skip the update when one
     * user or none is stored.
     */
    @Synchronized
    private fun getUserCount(): Int {
        val selectQuery = "select count(*) \nfrom user"
        val dbCursor = database!!.rawQuery(selectQuery, null)
        var userCount = 0

        if (dbCursor != null) {
            dbCursor.use { csr ->
                if (csr.moveToFirst()) {
                    userCount = csr.getInt(0)
                }
            }
        }

        return userCount
    }

    /**
     * Writes the given user's fields over the first stored user row, found through getUsers. Empty
     * text fields and null dates are left out of the ContentValues, and update changes only the
     * columns present, so those columns keep their stored values instead of being cleared.
     */
    @Synchronized
    fun updateUser(user: User): Boolean {
        // The passed User object is changed in place before anything is written, so after this
        // call both the caller's object and the stored backgroundLicense column are set to true.
        user.backgroundLicense = true

        val values = ContentValues().apply {
            put("firstName", user.firstname)
            put("lastName", user.lastname)
            put("unitCode", user.unitCode)
            put("familyPhysicianCode", user.ahCode)
            put("tc", user.tc)
            put("password", user.password)
            // Marks the row as logged in on every update, whatever the caller's object says.
            put("loggedIn", "1")

            // Each sync date is written only when set, formatted with DateFormat.General so
            // getUsers can parse it back with the same format.
            user.kdsSyncDate?.let { put("kdsSyncDate", DateUtil.date(it, DateFormat.General)) }
            if(!TextUtils.isEmpty(user.kdsPeriod))
                put("kdsPeriod", user.kdsPeriod)
            if(!TextUtils.isEmpty(user.kdsMessage))
                put("kdsMessage", user.kdsMessage)
            user.pcSyncDate?.let { put("pcSyncDate", DateUtil.date(it, DateFormat.General)) }
            user.kioskSyncDate?.let { put("kioskSyncDate", DateUtil.date(it, DateFormat.General)) }
            user.patientSyncDate?.let { put("patientSyncDate", DateUtil.date(it, DateFormat.General)) }
            user.familySyncDate?.let { put("familySyncDate", DateUtil.date(it, DateFormat.General)) }
            user.appointmentSyncDate?.let { put("appointmentSyncDate", DateUtil.date(it, DateFormat.General)) }
            user.operationSyncDate?.let { put("operationSyncDate", DateUtil.date(it, DateFormat.General)) }
            user.noteSyncDate?.let { put("noteSyncDate", DateUtil.date(it, DateFormat.General)) }

            // Only non-empty SQL settings are copied; a blank host, for example, leaves the stored
            // host untouched rather than blanking it. updatePcSql and updateKioskSql, by contrast,
            // write every field.
            user.pcSql?.let {
                if (!TextUtils.isEmpty(it.host))
                    put("pcHostAddress", it.host)
                if (!TextUtils.isEmpty(it.port))
                    put("pcPortNumber", it.port)
                if (!TextUtils.isEmpty(it.instance))
                    put("pcSqlInstance", it.instance)
                if (!TextUtils.isEmpty(it.database))
                    put("pcDatabaseName", it.database)
                if (!TextUtils.isEmpty(it.username))
                    put("pcSqlUsername", it.username)
                if (!TextUtils.isEmpty(it.password))
                    put("pcSqlPassword", it.password)
            }
            user.kioskSql?.let {
                if (!TextUtils.isEmpty(it.host))
                    put("kioskHostAddress", it.host)
                if (!TextUtils.isEmpty(it.port))
                    put("kioskPortNumber", it.port)
                if (!TextUtils.isEmpty(it.instance))
                    put("kioskSqlInstance", it.instance)
                if (!TextUtils.isEmpty(it.database))
                    put("kioskDatabaseName", it.database)
                if (!TextUtils.isEmpty(it.username))
                    put("kioskSqlUsername", it.username)
                if (!TextUtils.isEmpty(it.password))
                    put("kioskSqlPassword", it.password)
            }

            // The Boolean is put as a Boolean, while the other flags below are converted to 1 or 0
            // by hand.
            put("useKIOSK", user.useKiosk)
            put("operationNotify", if(user.operationNotify) 1 else 0)
            put("operationNotifyPeriod", user.operationNotifyPeriod)

            put("hasLicense", if(user.isLicensed()) 1 else 0)
            put("backgroundLicense", if(user.backgroundLicense) 1 else 0)
            put("backgroundAnnouncement", if(user.backgroundAnnouncement) 1 else 0)
            put("backgroundKds", if(user.backgroundKds) 1 else 0)
            put("backgroundSpecificWatch", if(user.backgroundSpecificWatch) 1 else 0)
            put("backgroundMhrs", if(user.backgroundMhrs) 1 else 0)

            put("authenticateUser", if(user.authenticateUser) 1 else 0)
            put("internalBrowser", if(user.internalBrowser) 1 else 0)
        }

        // With stored users the update is limited to the first one's id. With none the clause
        // stays null, which matches every row of an empty table, so the method returns false.
        var whereClause: String? = null
        val users = getUsers()
        if (users.size > 0) {
            val currentUser = users[0]
            whereClause = "id = " + currentUser.id
        }

        return database!!.update("user", values, whereClause, null) > 0
    }

    /**
     * Stores the KDS sync time as DateFormat.General text on the row whose tc equals the user's,
     * and reports whether a row changed.
     */
    @Synchronized
    fun updateKdsSync(user: User, date: Date): Boolean {
        val strKdsSyncDate = DateUtil.date(date, DateFormat.General)
        val values = ContentValues().apply {
            put("kdsSyncDate", strKdsSyncDate)
        }
        // a missing tc matches no row
        val tc = user.tc ?: return false
        val whereClause = "tc = ?"
        return database!!.update("user", values, whereClause, arrayOf(tc)) > 0
    }

    /**
     * Stores the KDS period text on the user's row, matched by tc; returns false when tc is null
     * or no row matches.
     */
    @Synchronized
    fun updateKdsPeriod(user: User, period: String): Boolean {
        val values = ContentValues().apply {
            put("kdsPeriod", period)
        }
        // a missing tc matches no row
        val tc = user.tc ?: return false
        val whereClause = "tc = ?"
        return database!!.update("user", values, whereClause, arrayOf(tc)) > 0
    }

    /**
     * Reads the six PC SQL columns of the row matching the user's tc. It returns null when no
     * active user can be set at all or when no row matches; the first matching row wins if there
     * are several.
     */
    @Synchronized
    fun selectPcSql(user: User): SqlSettings? {
        if (!checkSetActiveUser())
            return null
        val columns = arrayOf("pcHostAddress", "pcPortNumber", "pcSqlInstance", "pcDatabaseName",
            "pcSqlUsername", "pcSqlPassword")
        val clause = "tc = ?"
        var sqlSettings: SqlSettings? = null
        // The tc is placed in a template string, so a null tc is sent as the text "null".
        val c = database!!.query("user", columns, clause, arrayOf("${user.tc}"), null, null, null, null)
        c?.use {
            if (it.moveToFirst()) {
                val settings = SqlSettings()
                // columns is both the projection and the lookup list, so columns.indexOf gives
                // each field's cursor position; reordering the array keeps the mapping right only
                // if both uses stay the same array.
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

    /**
     * Overwrites all six PC SQL columns of the row matching the user's tc, nulls and empty strings
     * included, and reports whether a row changed.
     */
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

    /**
     * Kiosk counterpart of updatePcSql: all six kiosk columns are replaced as given, matched by
     * tc.
     */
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

    /**
     * Flag setters below share one shape: a single column is set, a Boolean becomes 1 or 0, the
     * row is chosen by tc, and true means at least one row was changed.
     */
    @Synchronized
    fun updateUseKiosk(user: User, use: Boolean): Boolean {
        val values = ContentValues()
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

    /**
     * The period is stored exactly as passed; no unit conversion is done here.
     */
    @Synchronized
    fun updateOperationNotifyPeriod(user: User, milliSeconds: Int): Boolean {
        val values = ContentValues()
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

    /**
     * A null time writes SQL NULL into the column, clearing the stored begin time.
     */
    @Synchronized
    fun updateBackgroundWorkingTimeBegin(user: User, time: String?): Boolean {
        val values = ContentValues()
        values.put("backgroundWorkingTimeBegin", time)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    /**
     * Same as the begin-time setter, for the end of the background working window.
     */
    @Synchronized
    fun updateBackgroundWorkingTimeEnd(user: User, time: String?): Boolean {
        val values = ContentValues()
        values.put("backgroundWorkingTimeEnd", time)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    /**
     * Sync-date setters below each format the date with DateFormat.General, the format getUsers
     * parses, and store it in one column of the row matching the user's tc.
     */
    @Synchronized
    fun updatePatientSync(user: User, date: Date): Boolean {
        val dateString = DateUtil.date(date, DateFormat.General)
        val values = ContentValues()
        values.put("patientSyncDate", dateString)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    /**
     * Family counterpart of updatePatientSync, writing familySyncDate.
     */
    @Synchronized
    fun updateFamilySync(user: User, date: Date): Boolean {
        val dateString = DateUtil.date(date, DateFormat.General)
        val values = ContentValues()
        values.put("familySyncDate", dateString)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    /**
     * Appointment counterpart of updatePatientSync, writing appointmentSyncDate.
     */
    @Synchronized
    fun updateAppointmentSync(user: User, date: Date): Boolean {
        val dateString = DateUtil.date(date, DateFormat.General)
        val values = ContentValues()
        values.put("appointmentSyncDate", dateString)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    /**
     * Operation counterpart of updatePatientSync, writing operationSyncDate.
     */
    @Synchronized
    fun updateOperationSync(user: User, date: Date): Boolean {
        val dateString = DateUtil.date(date, DateFormat.General)
        val values = ContentValues()
        values.put("operationSyncDate", dateString)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    /**
     * Note counterpart of updatePatientSync, writing noteSyncDate.
     */
    @Synchronized
    fun updateNoteSync(user: User, date: Date): Boolean {
        val dateString = DateUtil.date(date, DateFormat.General)
        val values = ContentValues()
        values.put("noteSyncDate", dateString)
        val where = "tc = ?"
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    /**
     * Sets loggedIn to "0" on every row whose tc differs from the given user's. It returns true
     * with one or no stored users; otherwise it is true only when at least one other row was
     * changed.
     */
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

    /**
     * Logs every other user out, then marks this user's row as logged in; the result reflects only
     * the second update.
     */
    @Synchronized
    fun makeUserActive(user: User): Boolean {
        val values = ContentValues()
        values.put("loggedIn", "1")
        val where = "tc = ?"
        // makeOtherUsersPassive runs while the log text is built, before Log.d is entered, so it
        // happens on every call; removing or moving this log line must keep that call.
        Log.d("DataAccessor", "makeUserActive: makeOtherUsersPassive: ${makeOtherUsersPassive(user)}")
        val result = database!!.update("user", values, where, arrayOf("${user.tc}"))
        return result > 0
    }

    /**
     * Replaces the stored patients with the given list and returns how many inserts succeeded and
     * failed; pass stays 0. An empty list skips the delete, so the old patients stay, and inserts
     * nothing.
     */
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
            val values = ContentValues()
            // Inserts go into one transaction; they are kept only if setTransactionSuccessful is
            // reached before endTransaction.
            database!!.beginTransaction()
            for (patient in list) {
                // The same ContentValues object is reused for each row and cleared first so no
                // field from the previous patient leaks into the next.
                values.clear()
                // The patient's tc is stored as the row id; getPatient and the other per-patient
                // lookups search on this value.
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
                values.put("isPregnant", if (patient.isPregnant) 1 else 0)

                // insert returns -1 instead of throwing for a failed row, so a failed row only
                // raises the fail count and the loop goes on.
                val patientId = database!!.insert("patient", null, values)
                if (patientId > -1) {
                    success++
                } else {
                    fail++
                }
            }
            // Reached only when the loop did not throw; without it endTransaction would roll back
            // every insert.
            database!!.setTransactionSuccessful()
        } catch (ex : Exception) {
            ex.printStackTrace()
            Log.e("DataAccessor", "syncPatients: exception: ", ex)
            handler?.let {
                sendError(handler, ex)
            }
        } finally {
            // Always ends the transaction, committing or rolling back depending on whether it was
            // marked successful.
            database!!.endTransaction()
        }
        return SyncResult(success, pass, fail)
    }

    /**
     * Returns the number of patient rows, or 0 when the cursor has no first row.
     */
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

    /**
     * Reads every stored patient. With alphaASC the rows are ordered by first name, then last
     * name; without it no order is given and rows come in SQLite's order.
     */
    @Synchronized
    fun getPatients(alphaASC: Boolean): ArrayList<Patient> {
        val columns = DatabaseHelper.Patient.columns
        val patients = ArrayList<Patient>()
        var orderBy: String? = null
        if (alphaASC) {
            orderBy = "firstName asc, \n" +
                    "lastName asc"
        }
        // Returns the empty list when no database has been opened, instead of failing on a null
        // handle.
        val db = database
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
            // columns.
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
                patient.physicianAssignmentDate = it.getString(DatabaseHelper.Patient.indexOf("physicianAssigmentDate"))
                patient.specialCase = it.getString(DatabaseHelper.Patient.indexOf("specialCase"))
                patient.isPregnant = it.getInt(DatabaseHelper.Patient.indexOf("isPregnant")) == 1
                patients.add(patient)
            }
        }
        return patients
    }

// Queries and updates for patients, contacts, families and mobile statistics
// on the local SQLite database.

    @Synchronized
    fun updatePcSyncDate(user: User, date: Date): Boolean {
        // Stores the PC sync time on the user's row, matched by tc, as DateFormat.General text; a
        // null tc becomes "null" and matches no real row.
        var execute = false
        with(DatabaseHelper.User) {
            val d = DateUtil.date(date, DateFormat.General)
            val values = ContentValues()
            values.put("pcSyncDate", d)
            val where = "tc = ?"
            execute = database!!.update("user", values, where, arrayOf(user.tc.toString())) > 0
        }
        return execute
    }

    /**
     * Finds one patient by id, the tc value syncPatients stored there. It returns null when no row
     * matches or when the database is null; with several matches only the first row is read.
     */
    @Synchronized
    fun getPatient(tcId: String): Patient? = with(DatabaseHelper.Patient) {
        val select = columns
        val where = "id = ?"
        // use closes the cursor on every path, and the value of the block, the patient or null,
        // becomes the function's result.
        return database?.query("patient", select, where, arrayOf(tcId), null, null, null, null)?.use {
            if (it.moveToFirst()) {
                val patient = Patient().apply {
                    tc = it.getString(indexOf("id"))
                    firstName = it.getString(indexOf("firstName"))
                    lastName = it.getString(indexOf("lastName"))
                    birthDate = it.getString(indexOf("birthDate"))
                    fatherName = it.getString(indexOf("fatherName"))
                    motherName = it.getString(indexOf("motherName"))
                    gender = it.getString(indexOf("gender"))
                    maritalStatus = it.getString(indexOf("maritalStatus"))
                    bloodType = it.getString(indexOf("bloodType"))
                    socialInsurance = it.getString(indexOf("socialInsurance"))
                    educationStatus = it.getString(indexOf("educationalStatus"))
                    profession = it.getString(indexOf("profession"))
                    disability = it.getString(indexOf("disability"))
                    email = it.getString(indexOf("email"))
                    homeAddress = it.getString(indexOf("homeAddress"))
                    homePhone = it.getString(indexOf("homePhone"))
                    workPhone = it.getString(indexOf("workPhone"))
                    cellPhone = it.getString(indexOf("cellPhone"))
                    custodianPhone = it.getString(indexOf("custodianPhone"))
                    motherId = it.getString(indexOf("motherId"))
                    motherFullName = it.getString(indexOf("motherFullName"))
                    spouseId = it.getString(indexOf("spouseId"))
                    spouseFullName = it.getString(indexOf("spouseFullName"))
                    physicianAssignmentDate = it.getString(indexOf("physicianAssigmentDate"))
                    specialCase = it.getString(indexOf("specialCase"))
                    isPregnant = it.getInt(indexOf("isPregnant")) == 1
                }
                patient
            } else null
        }
    }

    /**
     * Fills MobileStats with the total patient count and six group counts computed by SQL from
     * each birthDate and the gender and isPregnant columns.
     */
    @Synchronized
    fun getMobileStats(): MobileStats = with(DatabaseHelper.Patient) {
        val result = MobileStats()
        // The total comes from a separate query; the rest come from one row of six subqueries read
        // by position.
        result.certain = getPatientCount()

        // Ages are day counts, local today minus birthDate. Babies are under 365 days, children
        // 365 to 1890 days inclusive, fertiles are matching women between 5475 and 17885 days
        // (15×365 and 49×365), elders over 23725 days (65×365). A birthDate julianday cannot read
        // gives NULL and falls into no age group.
        val query =
            """select 
(
    select count(*) 
    from patient 
    where (julianday('now', 'localtime') - julianday(birthDate)) < 365 
) babies,
(
    select count(*) 
    from patient 
    where (julianday('now', 'localtime') - julianday(birthDate)) between 365 and 1890 
) children,
(
    select count(*) 
    from patient 
    where gender like '%kadın%'
) women,
(
    select count(*) 
    from patient 
    where gender like '%kadın%' 
        and (julianday('now', 'localtime') - julianday(birthDate)) between (365 * 15) and (365 * 49)
) fertiles,
(
    select count(*) 
    from patient 
    where (julianday('now', 'localtime') - julianday(birthDate)) > (365 * 65) 
) elders,
(
    select count(*) 
    from patient 
    where isPregnant = 1 
) pregnants"""

        // The six values are read in the order the subqueries appear; adding or moving a subquery
        // needs the indexes below changed to match.
        return database!!.rawQuery(query, null).use {
            if (it.moveToFirst()) {
                result.baby = it.getInt(0)
                result.child = it.getInt(1)
                result.woman = it.getInt(2)
                result.fertile = it.getInt(3)
                result.old = it.getInt(4)
                result.pregnant = it.getInt(5)
            }
            result
        }
    }

    /**
     * Replaces all contacts with the given list inside one transaction and counts inserted and
     * failed rows. Unlike the other sync methods, an exception here is only logged and is not
     * passed to the Handler.
     */
    @Synchronized
    fun syncContacts(list: ArrayList<Contact>, handler: Handler? = null): SyncResult =
        with(DatabaseHelper.Contact) {
            if (list.isNotEmpty()) {
                database!!.delete("contact", null, null)
                if (handler != null) sendMessage(handler, "İletişim bilgileri aktarılıyor...")
            }
            var insertedCount = 0
            var failedCount = 0
            try {
                val values = ContentValues()
                database!!.beginTransaction()
                for (item in list) {
                    values.clear()
                    values.put("patientId", item.patientId)
                    values.put("type", item.type)
                    values.put("subType", item.subType)
                    values.put("typeName", item.typeName)
                    values.put("subTypeName", item.subTypeName)
                    values.put("value", item.value)
                    values.put("explanation", item.explanation)
                    values.put("relationship", item.relationship)

                    // A failed insert returns -1 and is counted as a failure; the loop continues.
                    val insertAffectedId = database!!.insert("contact", null, values)
                    if (insertAffectedId > -1) insertedCount++
                    else failedCount++
                }
                database!!.setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("DataAccessor", "syncContacts: exception: ", e)
            } finally {
                database!!.endTransaction()
            }
            SyncResult(insertedCount, 0, failedCount)
        }

    /**
     * Appends contacts inside one transaction without deleting existing ones and without counting
     * results; a row that fails to insert is skipped silently.
     */
    @Synchronized
    fun insertContacts(list: ArrayList<Contact>) {
        with(DatabaseHelper.Contact) {
            try {
                val values = ContentValues()
                database!!.beginTransaction()
                for (item in list) {
                    values.clear()
                    values.put("patientId", item.patientId)
                    values.put("type", item.type)
                    values.put("subType", item.subType)
                    values.put("typeName", item.typeName)
                    values.put("subTypeName", item.subTypeName)
                    values.put("value", item.value)
                    values.put("explanation", item.explanation)
                    values.put("relationship", item.relationship)

                    database!!.insert("contact", null, values)
                }
                database!!.setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("DataAccessor", "insertContacts: exception: ", e)
            } finally {
                database!!.endTransaction()
            }
        }
    }

    /**
     * Returns the contacts whose patientId equals the patient's tc, ordered by type and then
     * subType. The sort is on the stored column values, so text values sort by character order.
     */
    @Synchronized
    fun getContactsOfPatient(patient: Patient): ArrayList<Contact> =
        with(DatabaseHelper.Contact) {
            val columns = columns
            val where = "patientId = ?"

            val result = ArrayList<Contact>()
            // The tc is converted with toString, so a null tc is sent as "null".
            database!!.query(
                "contact", columns, where, arrayOf(patient.tc.toString()),
                null, null, "type asc, \nsubType asc"
            )
                .use {
                    while (it.moveToNext()) {
                        val contact = Contact().apply {
                            patientId = it.getString(indexOf("patientId"))
                            type = it.getString(indexOf("type"))
                            subType = it.getString(indexOf("subType"))
                            typeName = it.getString(indexOf("typeName"))
                            subTypeName = it.getString(indexOf("subTypeName"))
                            value = it.getString(indexOf("value"))
                            explanation = it.getString(indexOf("explanation"))
                            relationship = it.getString(indexOf("relationship"))
                        }
                        result.add(contact)
                    }
                }
            result
        }

    /**
     * Deletes contact rows whose eight stored columns all equal the item's values; two identical
     * rows are both removed. A column stored as SQL NULL never equals a bound value, so such rows
     * are not matched.
     */
    @Synchronized
    fun deleteContact(item: Contact): Boolean = with(DatabaseHelper.Contact) {
        val where = """
            patientId = ? 
            and type = ? 
            and subType = ? 
            and typeName = ? 
            and subTypeName = ? 
            and value = ? 
            and relationship = ? 
            and explanation = ?
        """.trimIndent()

        // Missing values are matched as the text "null"
        val whereArgs = arrayOf(
            item.patientId.toString(),
            item.type.toString(),
            item.subType.toString(),
            item.typeName.toString(),
            item.subTypeName.toString(),
            item.value.toString(),
            item.relationship.toString(),
            item.explanation.toString()
        )

        // True when at least one contact row was deleted.
        return database!!.delete("contact", where, whereArgs) > 0
    }

    /**
     * Counts family rows, returning 0 if the cursor yields no row.
     */
    @Synchronized
    fun getFamilyCount(): Int = database!!.rawQuery("select count(*) from family", null)
        .use {
            if (it.moveToFirst()) it.getInt(0)
            else 0
        }

    /**
     * Counts familyIndividual links for one family. count(individualId) skips rows whose
     * individualId is NULL.
     */
    @Synchronized
    fun getFamilyMembersCount(family: Family): Int = with(DatabaseHelper.FamilyIndividual) {
        val query =
            """
            select count(individualId)  
            from familyIndividual 
            where familyId = ?
        """.trimIndent()

        return database!!.rawQuery(query, arrayOf(family.familyId.toString())).use {
            if (it.moveToFirst()) it.getInt(0)
            else 0
        }
    }

    /**
     * Replaces all families with the given list in one transaction; the same delete-first,
     * count-inserts pattern as syncPatients applies.
     */
    @Synchronized
    fun syncFamilies(list: ArrayList<Family>, handler: Handler? = null): SyncResult =
        with(DatabaseHelper.Family) {
            if (list.isNotEmpty()) {
                database!!.delete("family", null, null)
                if (handler != null) sendMessage(handler, "Aile bilgileri aktarılıyor...")
            }
            var insertedCount = 0
            var failedCount = 0
            try {
                val values = ContentValues()
                database!!.beginTransaction()
                for (family in list) {
                    values.clear()
                    values.put("familyId", family.familyId)
                    values.put("homeOpenAddress", family.homeOpenAddress)
                    values.put("familyDefinition", family.familyDefinition)
                    values.put("phone", family.phone)
                    values.put("income", family.income)
                    values.put("educationalStatus", family.educationalStatus)
                    values.put("medicalNotes", family.medicalNotes)
                    values.put("other", family.other)
                    values.put("waterType", family.waterType)
                    values.put("wcType", family.wcType)
                    values.put("heating", family.heating)

                    val insertAffectedId = database!!.insert("family", null, values)
                    if (insertAffectedId > -1) insertedCount++
                    else failedCount++
                }
                database!!.setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("DataAccessor", "syncFamilies: exception: ", e)
                if (handler != null) sendError(handler, e)
            } finally {
                database!!.endTransaction()
            }
            SyncResult(insertedCount, 0, failedCount)
        }

    /**
     * Returns every family row; a null database yields the empty list because of the safe call on
     * query.
     */
    @Synchronized
    fun getFamilies(): ArrayList<Family> = with(DatabaseHelper.Family) {
        val columns = columns

        val result = ArrayList<Family>()
        database?.query("family", columns, null, null, null, null, null, null)
            ?.use {
                while (it.moveToNext()) {
                    val family = Family().apply {
                        familyId = it.getString(indexOf("familyId"))
                        homeOpenAddress = it.getString(indexOf("homeOpenAddress"))
                        familyDefinition = it.getString(indexOf("familyDefinition"))
                        phone = it.getString(indexOf("phone"))
                        income = it.getString(indexOf("income"))
                        educationalStatus = it.getString(indexOf("educationalStatus"))
                        medicalNotes = it.getString(indexOf("medicalNotes"))
                        other = it.getString(indexOf("other"))
                        waterType = it.getString(indexOf("waterType"))
                        wcType = it.getString(indexOf("wcType"))
                        heating = it.getString(indexOf("heating"))
                    }
                    result.add(family)
                }
            }
        result
    }

    /**
     * Looks up the patient's family id through familyIndividual, then reads that family row.
     * Returns null when the id is -1 or below or when no family row has that id.
     */
    @Synchronized
    fun getFamilyOfPatient(patient: Patient): Family? {
        var family: Family? = null

        val familyId = getFamilyIdOfPatient(patient)
        if (familyId <= -1)
            return null

        val familyTable = DatabaseHelper.Family

        // The id is an Int from getFamilyIdOfPatient, placed straight into the where text.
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

        val query = """
            select max(familyId) fId 
            from familyIndividual 
            where individualId = ?
        """.trimIndent()

        // The patient's tc is matched against individualId; a null tc is sent as "null".
        database!!.rawQuery(query, arrayOf("${patient.tc}"))?.use {
            if (it.moveToFirst()) {
                familyId = it.getInt(0)
            }
        }

        return familyId
    }

    /**
     * Collects the individual ids linked to the family, then loads each as a Patient with
     * getPatient. Ids with no patient row are skipped, so the result can be shorter than
     * getFamilyMembersCount.
     */
    @Synchronized
    fun getFamilyMembers(family: Family): ArrayList<Patient> {
        val FamilyIndividual = DatabaseHelper.FamilyIndividual

        val query = """
            select individualId 
            from familyIndividual 
            where familyId = ?
        """.trimIndent()

        // Ids are gathered first and the cursor closed before any getPatient call opens its own
        // query.
        val result = ArrayList<String>()

        database!!.rawQuery(query, arrayOf("${family.familyId}"))?.use {
            while (it.moveToNext()) {
                result.add(it.getString(0))
            }
        }

        val familyMembers: ArrayList<Patient> = arrayListOf()

        for (id in result) {
            val patient = getPatient(id) ?: continue

            familyMembers.add(patient)
        }

        return familyMembers
    }

    /**
     * Replaces all family-to-individual links with the given list in one transaction. An exception
     * is logged but, unlike syncFamilies, not sent to the Handler.
     */
    @Synchronized
    fun syncFamilyIndividuals(list: ArrayList<FamilyIndividual>, handler: Handler? = null): SyncResult {
        val FamilyIndividual = DatabaseHelper.FamilyIndividual

        var success = 0
        var fail = 0

        if (list.isNotEmpty()) {
            database!!.delete("familyIndividual", null, null)

            handler?.let {
                sendMessage(handler, "Aile-Birey bilgileri aktarılıyor...")
            }
        }

        val contentValues = ContentValues()

        // apply makes the transaction calls and insert below act on the shared database.
        database!!.apply {
            try {
                beginTransaction()

                for (familyIndividual in list) {
                    contentValues.clear()

                    contentValues.put("familyId", familyIndividual.familyId)
                    contentValues.put("individualId", familyIndividual.individualId)
                    contentValues.put("familyHead", familyIndividual.familyHead)

                    if (insert("familyIndividual", null, contentValues) > -1)
                        success++
                    else
                        fail++
                }

                setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()

                Log.e("DataAccessor", "syncFamilyIndividuals: exception: ", e)
            } finally {
                endTransaction()
            }
        }

        return SyncResult(success, 0, fail)
    }

    /**
     * Replaces all operations with the given list in one transaction and returns inserted and
     * failed counts; an exception is also reported to the Handler.
     */
    @Synchronized
    fun syncOperations(list: ArrayList<Operation>, handler: Handler? = null): SyncResult {
        val Operation = DatabaseHelper.Operation

        var success = 0
        var fail = 0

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
                    // The model's appointment field is stored in the patientHasAppointment column
                    // and read back from it by getOperations.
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

    /**
     * Returns today's operations, newest first, each with whether the patient is stored locally
     * and an age string. The SQL keeps only rows whose operationDate falls on today in local time;
     * the loop then checks each date again with DateUtils.isToday and drops rows whose date
     * DateUtil cannot parse.
     */
    @Synchronized
    fun getOperations(): ArrayList<Operation> {
        val operationTable = DatabaseHelper.Operation

        val operations: ArrayList<Operation> = arrayListOf()

        // The range is from the start of today inclusive to the start of tomorrow exclusive, both
        // in local time, so an operation dated at midnight tonight belongs to tomorrow.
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
                // A nested getPatient query runs for each row while this cursor is open; "Evet" is
                // shown when the patient exists locally, "Hayır" when not.
                val patient = operation.patientId?.let { patientId -> getPatient(patientId) }
                operation.registered = if (patient != null)
                                                "Evet"
                                       else
                                                "Hayır"

                operation.patientBirthDate = it.getString(operationTable.indexOf("patientBirthDate"))
                operation.operationDate = it.getString(operationTable.indexOf("operationDate"))
                operation.appointment = it.getString(operationTable.indexOf("patientHasAppointment"))

                // Age in whole years, counting 365-day years
                val birthDate = operation.patientBirthDate?.let { DateUtil.date(it, DateFormat.General) }
                // Milliseconds since birth divided by one 365-day year, truncated. A birth 3650
                // days ago gives 3650/365 = 10; 3649 days gives 9.
                val patientAge: Long = if (birthDate == null)
                                            0
                                       else
                                            ((Date().time - birthDate.time) / (1000L * 60 * 60 * 24 * 365)).toInt().toLong()

                // Both an unknown birth date and an age under one year give 0, and either is shown
                // as an empty string.
                operation.patientAge = if (patientAge == 0L) "" else patientAge.toString()

                // Rows already passed by the SQL filter are checked again against the device's
                // today; only rows that pass both are returned.
                val operationDate = DateUtil.date(operation.operationDate!!, DateFormat.General)
                if (operationDate != null) {
                    if (DateUtils.isToday(operationDate.time)) {
                        operations.add(operation)
                    }
                }
            }
        }

        return operations
    }

    /**
     * Counts today's operations with the same local-time window as getOperations; it does not
     * repeat that method's DateUtil parse, so rows getOperations drops can still be counted here.
     */
    @Synchronized
    fun getOperationCount(): Int {
        val Operation = DatabaseHelper.Operation

        var count = 0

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

    /**
     * Inserts a locally made appointment with synced = 0 and a new id one above the current
     * highest. Returns true when insert gave a row id.
     */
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

        // With ids 1, 2 and 7 stored, the new id is 8; an empty table gives 0, as the comment
        // above notes.
        contentValues.put("id", id)
        contentValues.put("date", appointment.date)
        contentValues.put("time", appointment.time)
        contentValues.put("type", appointment.type)
        contentValues.put("patientId", appointment.patientId)
        contentValues.put("note", appointment.note)
        contentValues.put("familyPhysicianCode", appointment.familyPhysicianCode)
        contentValues.put("typeName", appointment.typeName)
        // synced 0 marks the row as local, so syncAppointments will not delete it and
        // getAppointments(all = false) returns it.
        contentValues.put("synced", 0)

        return database!!.insert("appointment", null, contentValues) > -1
    }

    /**
     * Deletes the appointment row matching id, patient, date and time together; each value goes
     * through a template, so nulls are sent as "null".
     */
    @Synchronized
    fun deleteAppointment(appointment: Appointment): Boolean {
        val Appointment = DatabaseHelper.Appointment

        val id = appointment.id
        val patientId = appointment.patientId
        val date = appointment.date
        val time = appointment.time

        val whereClause = """
            id = ? 
            and patientId = ? 
            and date = ? 
            and time = ? 
        """.trimIndent()

        return database!!.delete("appointment", whereClause, arrayOf("$id", "$patientId", "$date", "$time")) > 0
    }

    /**
     * Replaces only the synced appointments with the given list, keeping local ones saved by
     * saveAppointment. Counts inserted and failed rows; an exception goes to the Handler as well.
     */
    @Synchronized
    fun syncAppointments(list: ArrayList<Appointment>, handler: Handler? = null): SyncResult {
        val Appointment = DatabaseHelper.Appointment

        var success = 0
        var fail = 0

        if (list.isNotEmpty()) {
            // Only rows with synced = 1 are removed; unsynced rows stay, and an incoming row with
            // the same key as one of them may fail its insert and be counted as failed.
            val whereClause = "synced = 1"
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

                    contentValues.put("id", appointment.id)
                    contentValues.put("date", appointment.date)
                    contentValues.put("time", appointment.time)
                    contentValues.put("type", appointment.type)
                    contentValues.put("patientId", appointment.patientId)
                    contentValues.put("note", appointment.note)
                    contentValues.put("familyPhysicianCode", appointment.familyPhysicianCode)
                    contentValues.put("typeName", appointment.typeName)
                    // Each row keeps the synced flag of the incoming object rather than being
                    // forced to 1.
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

    /**
     * Returns stored appointments filtered and ordered by the three flags. all = false keeps only
     * unsynced rows; greaterAndEqualToday keeps rows dated from the start of local today. Each
     * appointment gets the patient's full name when that patient is stored locally.
     */
    @Synchronized
    fun getAppointments(all: Boolean, dateDesc: Boolean, greaterAndEqualToday: Boolean): ArrayList<Appointment> {
        val hlp = DatabaseHelper.Appointment
        val columns = hlp.columns
        // " 1 = 1 " is always true, so each optional filter can be appended with " and ..."
        // whether or not an earlier one was added; with all = true and no date filter every row
        // comes back.
        var whereCondition = " 1 = 1 "
        if (!all) {
            whereCondition += " and synced = 0"
        }
        if (greaterAndEqualToday) {
            whereCondition += " and date(date) >= date('now', 'localtime', 'start of day')"
        }

        // dateDesc flips both keys together: true gives "date desc, time desc", false gives "date
        // asc, time asc".
        val orderByClause = "date ${if (dateDesc) "desc" else "asc" }, \ntime ${if (dateDesc) "desc" else "asc" }"

        val appointments = ArrayList<Appointment>()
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
                appointment.synced = cursor.getInt(hlp.indexOf("synced")) == 1
                // fullName starts empty and stays empty when the patient id is null or no patient
                // row has that id.
                appointment.fullName = ""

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

    /**
     * Returns one patient's appointments, newest date and time first. Unlike getAppointments, it
     * leaves fullName unset.
     */
    @Synchronized
    fun getPatientAppointments(patient: Patient): ArrayList<Appointment> {
        val hlp = DatabaseHelper.Appointment
        val columns = hlp.columns
        val whereCondition = "patientId = ?"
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

    /**
     * Sets addedToCalendar to 1 on the appointment matching id, date, time and patient; true when
     * a row changed.
     */
    @Synchronized
    fun markAppointmentAsAddedToCalendar(appointment: Appointment): Boolean{
        val hlp = DatabaseHelper.Appointment
        val values = ContentValues()
        values.put("addedToCalendar", 1)

        val clause = "id = ? \nand date = ? \nand time = ? \nand patientId = ?"
        val args = arrayOf(appointment.id, appointment.date, appointment.time, appointment.patientId)

        val result = database!!.update("appointment", values, clause, args)
        if(result > 0) return true

        return false
    }

    /**
     * Replaces the synced notes with the given list, keeping unsynced local ones. Every incoming
     * note is stored with synced = 1 whatever its own flag says.
     */
    @Synchronized
    fun syncNotes(list: ArrayList<Note>, handler: Handler? = null): SyncResult {
        val hlp = DatabaseHelper.Note
        if(list.isNotEmpty()) {
            // Previously synced notes are replaced; unsynced local notes are kept
            database!!.delete("note", "synced = 1", null)
            handler?.let{
                sendMessage(it, "Not bilgileri aktarılıyor...")
            }
        }
        var insertedCount = 0
        var faultCount = 0

        val values = ContentValues()
        try {
            database!!.beginTransaction()
            list.forEach {
                values.clear()
                values.put("patientId", it.patientId)
                values.put("id", it.id)
                values.put("value", it.value)
                values.put("date", it.date)
                // Storing 1 here is what lets the next syncNotes delete these rows again.
                values.put("synced", 1)

                val ret = database!!.insert("note", null, values)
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

        return SyncResult(insertedCount, 0, faultCount)
    }

    /**
     * Stores a local note with synced = 0, so syncNotes keeps it. The result is true only for a
     * row id above 0.
     */
    @Synchronized
    fun saveNote(note: Note): Boolean {
        val hlp = DatabaseHelper.Note
        val values = ContentValues()
        values.put("patientId", note.patientId)
        values.put("id", note.id)
        values.put("value", note.value)
        values.put("date", note.date)
        values.put("synced", 0)

        val ret = database!!.insert("note", null, values)
        return ret > 0
    }

    /**
     * Deletes note rows matching patient, id and date together; true when at least one row was
     * deleted.
     */
    @Synchronized
    fun deleteNote(note: Note): Boolean {
        val hlp = DatabaseHelper.Note
        val whereClause = """
            patientId = ? 
            and id = ? 
            and date = ?
        """.trimIndent()
        val args = arrayOf(note.patientId, note.id, note.date)

        val result = database!!.delete("note", whereClause, args)
        return result > 0
    }

    /**
     * Returns one patient's notes, latest date first; dates are compared as stored values.
     */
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

    /**
     * Replaces all addresses with the given list in one transaction; same counting and Handler
     * reporting as the other sync methods.
     */
    @Synchronized
    fun syncAddresses(list: ArrayList<Address>, handler: Handler? = null): SyncResult {
        var insertedCount = 0
        var faultCount = 0
        val hlp = DatabaseHelper.Address
        if(list.isNotEmpty()) {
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
        // The seven-argument query overload is used, so no limit applies.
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

    /**
     * Replaces all stock rows with the given list in one transaction, counting inserted and failed
     * rows.
     */
    @Synchronized
    fun syncStocks(list: ArrayList<Stock>, handler: Handler? = null): SyncResult {
        var insertedCount = 0
        var faultCount = 0
        val hlp = DatabaseHelper.Stock
        if(list.isNotEmpty()) {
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

// This part of the class DataAccessor holds the functions that read and synchronise
// stocks, examinations, diagnoses, drugs and announcements in the local database.
// Members used here but declared elsewhere in the class:
//   private fun sendMessage(handler: Handler, message: String)
//   private fun sendError(handler: Handler, e: Exception)

    @Synchronized
    fun getPatientStocks(patient: Patient): ArrayList<Stock> {
        // Returns the stock movements whose patientId equals the patient's tc; no order is
        // requested.
        val s = DatabaseHelper.Stock
        val columnNames = s.columns
        val selection = "patientId = ?"
        val stocks = ArrayList<Stock>()
        // a patient without an id matches no rows
        val selectionArgs = arrayOf((patient.tc ?: return stocks).toString())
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

    /**
     * Replaces all examinations with the given list in one transaction. Rows whose insert returns
     * -1 are counted in updated, which goes into the third SyncResult slot, the one other sync
     * methods use for failures.
     */
    @Synchronized
    fun syncExaminations(examinations: ArrayList<Examination>, handler: Handler? = null): SyncResult {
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
                c.clear()
                c.put("patientId", examination.patientId)
                c.put("acceptance", examination.acceptance)
                c.put("acceptanceOrder", examination.order)
                c.put("protocolNo", examination.protocolNo)
                c.put("date", examination.date)
                c.put("sentToMsvs", if (examination.sentToMsvs) 1 else 0)
                // insert gives -1 for a row it could not store; that row is counted and the loop
                // goes on.
                if (database!!.insert("examination", null, c) > -1) inserted++ else updated++
            }
            database!!.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("DataAccessor", "syncExaminations: exception: ", e)
            if (handler != null) {
                sendError(handler, e)
            }
        } finally {
            database!!.endTransaction()
        }
        return SyncResult(inserted, 0, updated)
    }

    /**
     * Returns one patient's examinations, latest date first; a null tc returns the empty list
     * before any query runs.
     */
    @Synchronized
    fun getPatientExaminations(patient: Patient): ArrayList<Examination> {
        val e = DatabaseHelper.Examination
        val columnNames = e.columns
        val selection = "patientId = ?"
        val examinations = ArrayList<Examination>()
        // a patient without an id matches no rows
        val selectionArgs = arrayOf((patient.tc ?: return examinations).toString())
        database!!.query("examination", columnNames, selection, selectionArgs, null, null, "date desc", null)?.use {
            with(it) {
                while (moveToNext()) {
                    val tempExamination = Examination()
                    tempExamination.patientId = getString(e.indexOf("patientId"))
                    tempExamination.acceptance = getString(e.indexOf("acceptance"))
                    tempExamination.order = getString(e.indexOf("acceptanceOrder"))
                    tempExamination.protocolNo = getString(e.indexOf("protocolNo"))
                    tempExamination.date = getString(e.indexOf("date"))
                    tempExamination.sentToMsvs = getInt(e.indexOf("sentToMsvs")) == 1
                    examinations.add(tempExamination)
                }
            }
        }
        return examinations
    }

    /**
     * Replaces all diagnoses with the given list in one transaction; rows whose insert returns -1
     * are counted in updated, the third SyncResult slot.
     */
    @Synchronized
    fun syncDiagnoses(diagnoses: ArrayList<Diagnosis>, handler: Handler? = null): SyncResult {
        val d = DatabaseHelper.Diagnosis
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

    /**
     * Returns the diagnoses tied to one examination, matched on patient, acceptance and acceptance
     * order together.
     */
    @Synchronized
    fun getExaminationDiagnoses(examination: Examination): ArrayList<Diagnosis> {
        val d = DatabaseHelper.Diagnosis
        val columnNames = d.columns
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
                    // mainDiagnosis is stored as an integer, and only 1 reads as true.
                    tempDiagnosis.mainDiagnosis = getInt(d.indexOf("mainDiagnosis")) == 1
                    tempDiagnosis.name = getString(d.indexOf("diagnosisName"))
                    diagnoses.add(tempDiagnosis)
                }
            }
        }
        return diagnoses
    }

    /**
     * Replaces all drugs with the given list in one transaction; rows whose insert returns -1 are
     * counted in updated, the third SyncResult slot.
     */
    @Synchronized
    fun syncDrugs(drugs: ArrayList<Drug>, handler: Handler? = null): SyncResult {
        val d = DatabaseHelper.Drug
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

    /**
     * Returns the drugs tied to one examination, matched on the same three keys as
     * getExaminationDiagnoses.
     */
    @Synchronized
    fun getExaminationDrugs(examination: Examination): ArrayList<Drug> {
        val d = DatabaseHelper.Drug
        val columnNames = d.columns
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

    /**
     * Adds announcements without deleting existing ones, so stored rows and their seen flags stay.
     * Rows whose insert returns -1 are counted in updated, the third SyncResult slot.
     */
    @Synchronized
    fun syncAnnouncements(announcements: ArrayList<Announcement>, handler: Handler? = null): SyncResult {
        val a = DatabaseHelper.Announcement
        // The progress message is sent only when there is something to add and a Handler was
        // given.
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

// Database operations for announcements, mobile protocols and specific watches.

    @Synchronized
    fun getAnnouncements(): java.util.ArrayList<Announcement> {
        // Returns every stored announcement, ordered by id descending; seen is stored as an
        // integer and only 1 reads as true.
        with(DatabaseHelper.Announcement) {
            val columns = columns
            val announcements = java.util.ArrayList<Announcement>()
            val cursor = database!!.query("announcement",
                columns,
                null,
                null,
                null,
                null,
                "id DESC");
            cursor?.use {
                while(cursor.moveToNext()) {
                    val announcement = Announcement()
                    announcement.id = cursor.getString(indexOf("id"))
                    announcement.type = cursor.getString(indexOf("type"))
                    announcement.header = cursor.getString(indexOf("header"))
                    announcement.text = cursor.getString(indexOf("text"))
                    announcement.link = cursor.getString(indexOf("link"))
                    announcement.cityCode = cursor.getString(indexOf("cityCode"))
                    announcement.familyPhysicianCode = cursor.getString(indexOf("familyPhysicianCode"))
                    announcement.specific = cursor.getString(indexOf("specific"))
                    announcement.importanceLevel = cursor.getString(indexOf("importanceLevel"))
                    announcement.showDialog = cursor.getString(indexOf("showDialog"))
                    announcement.seen = cursor.getInt(indexOf("seen")) == 1
                    announcements.add(announcement)
                }
            }
            return announcements
        }
    }

    /**
     * Returns the highest stored announcement id, or 0 for an empty table because ifnull replaces
     * the NULL that max gives then.
     */
    @Synchronized
    fun getMaxAnnouncementId(): Int {
        with(DatabaseHelper.Announcement) {
            val query = """
                select ifnull(max(id), 0) 
                from announcement
            """.trimIndent()
            val cursor = database!!.rawQuery(query, null)
            cursor?.use {
                if(cursor.moveToFirst()) {
                    return cursor.getInt(0)
                } else {
                    return 0
                }
            } ?: return 0
        }
    }

    /**
     * Sets the seen flag of the announcement with this id; true when a row changed.
     */
    @Synchronized
    fun markAnnouncement(announcement: Announcement, seen: Boolean): Boolean {
        with(DatabaseHelper.Announcement) {
            val values = ContentValues().apply {
                put("seen", if(seen) 1 else 0)
            }
            val whereClause = "id = ?"
            val affectedRows = database!!.update("announcement",
                values,
                whereClause,
                arrayOf(announcement.id.toString()))

            return affectedRows > 0
        }
    }

    /**
     * Sets the seen flag on every announcement; returns false for an empty table because no row
     * changed.
     */
    @Synchronized
    fun markAllAnnouncements(seen: Boolean): Boolean {
        with(DatabaseHelper.Announcement) {
            val values = ContentValues().apply {
                put("seen", if(seen) 1 else 0)
            }
            val affectedRows = database!!.update("announcement",
                values,
                null,
                null)

            return affectedRows > 0
        }
    }

    /**
     * Deletes every announcement; false when the table was already empty.
     */
    @Synchronized
    fun deleteAnnouncements(): Boolean {
        with(DatabaseHelper.Announcement) {
            val affectedRows = database!!.delete("announcement", null, null)

            return affectedRows > 0
        }
    }

    /**
     * Deletes the announcement with this id; a null id is sent as "null".
     */
    @Synchronized
    fun deleteAnnouncement(announcement: Announcement): Boolean {
        with(DatabaseHelper.Announcement) {
            val whereClause = "id = ?"
            val affectedRows = database!!.delete("announcement", whereClause, arrayOf(announcement.id.toString()))

            return affectedRows > 0
        }
    }

    /**
     * Inserts a mobile protocol row; synced and syncDate are not put, so they start with the
     * table's defaults until syncMobileProtocol sets them.
     */
    @Synchronized
    fun addMobileProtocol(protocol: MobileProtocol): Boolean {
        with(DatabaseHelper.MobileProtocol) {
            val values = ContentValues().apply {
                put("patientId", protocol.patientId)
                put("patientFullName", protocol.patientFullName)
                put("protocolNo", protocol.protocolNo)
                put("operationDate", protocol.operationDate)
            }
            val rowId = database!!.insert("mobile_protocol", null, values)

            // insert returns -1 on failure, so any other row id means success.
            return rowId != -1L
        }
    }

    /**
     * Returns mobile protocols, all of them or only unsynced ones. Rows are ordered by synced and
     * then by operationDate, so with all = true the unsynced (0) rows come first.
     */
    @Synchronized
    fun getMobileProtocols(all: Boolean): ArrayList<MobileProtocol> {
        with(DatabaseHelper.MobileProtocol) {
            val columns = columns
            val whereClause = if(all) null else "synced = 0"
            val mobileProtocols = ArrayList<MobileProtocol>()
            val cursor = database!!.query("mobile_protocol",
                columns,
                whereClause,
                null,
                null,
                null,
                "synced, \noperationDate")
            cursor?.use {
                while(cursor.moveToNext()) {
                    var mobileProtocol = MobileProtocol()
                    mobileProtocol.patientId = cursor.getString(indexOf("patientId"))
                    mobileProtocol.patientFullName = cursor.getString(indexOf("patientFullName"))
                    mobileProtocol.protocolNo = cursor.getString(indexOf("protocolNo"))
                    mobileProtocol.operationDate = cursor.getString(indexOf("operationDate"))
                    mobileProtocol.synced = cursor.getInt(indexOf("synced"))
                    mobileProtocol.syncDate = cursor.getString(indexOf("syncDate"))
                    mobileProtocols.add(mobileProtocol)
                }
            }
            return mobileProtocols
        }
    }

    /**
     * Writes the synced flag and the protocol's syncDate onto the row matching patient, protocol
     * number and operation date.
     */
    @Synchronized
    fun syncMobileProtocol(protocol: MobileProtocol, synced: Boolean): Boolean {
        with(DatabaseHelper.MobileProtocol) {
            val values = ContentValues().apply {
                put("synced", if(synced) 1 else 0)
                put("syncDate", protocol.syncDate)
            }
            val whereClause = """
            patientId = ? 
            and protocolNo = ? 
            and operationDate = ?
        """.trimIndent()
            val whereArgs = arrayOf(protocol.patientId.toString(),
                protocol.protocolNo.toString(),
                protocol.operationDate.toString())
            val affectedRows = database!!.update("mobile_protocol", values, whereClause, whereArgs)

            return affectedRows > 0
        }
    }

    /**
     * Deletes by patient and protocol number only, so every row sharing those two values is
     * removed whatever its operation date.
     */
    @Synchronized
    fun deleteMobileProtocol(protocol: MobileProtocol): Boolean {
        with(DatabaseHelper.MobileProtocol) {
            val whereClause = """
            patientId = ? 
            and protocolNo = ?
        """.trimIndent()
            val whereArgs = arrayOf(protocol.patientId.toString(), protocol.protocolNo.toString())
            val affectedRows = database!!.delete("mobile_protocol", whereClause, whereArgs)

            return affectedRows > 0
        }
    }

    /**
     * Deletes every mobile protocol row; false when none existed.
     */
    @Synchronized
    fun deleteAllMobileProtocols(): Boolean {
        with(DatabaseHelper.MobileProtocol) {
            val affectedRows = database!!.delete("mobile_protocol", null, null)

            return affectedRows > 0
        }
    }

    /**
     * Inserts a watch row. With addIfNotExists it first loads every stored watch and returns
     * false, inserting nothing, when one already has the same hastaId, the same kacinciIzlem and
     * the same trimmed izlemZamani.
     */
    @Synchronized
    fun addSpecificWatch(watch: SpecificWatchDao, addIfNotExists: Boolean): Boolean {
        if(addIfNotExists) {
            val watches = getSpecificWatches(true)
            watches.forEach {
                // Watch times are compared without their last three characters
                val _substringIzlemZamani = it.izlemZamani!!.substring(0, it.izlemZamani!!.length - 3)
                val _substringSpecificWatch_izlemZamani = watch.izlemZamani!!.substring(0, watch.izlemZamani!!.length - 3)

                // With the trim, stored "…10:15:05" and new "…10:15:40" both become "…10:15" and
                // count as the same watch.
                if(it.hastaId == watch.hastaId
                    && it.kacinciIzlem == watch.kacinciIzlem 
                    && _substringIzlemZamani.contentEquals(_substringSpecificWatch_izlemZamani)) 
                {
                    Log.d("DataAccessor", "addSpecificWatch: watch already exists")
                    return false
                }
            }
        }
        
        // All watch fields are copied as they are, except surecBitir, which is stored as 1 or 0.
        with(DatabaseHelper.SpecificWatch) {
            val values = ContentValues().apply {
                put("kayitZamani", watch.kayitZamani)
                put("hastaId", watch.hastaId)
                put("hastaAdSoyad", watch.hastaAdSoyad)
                put("bildirimTarihi", watch.bildirimTarihi)
                put("temasliTipi", watch.temasliTipi)
                put("listeyeDahilmi", watch.listeyeDahilmi)
                put("izlemIslemTuru", watch.izlemIslemTuru)
                put("kacinciIzlem", watch.kacinciIzlem)
                put("izlemZamani", watch.izlemZamani)
                put("telefon", watch.telefon)
                put("izlemYapilmaDurumu", watch.izlemYapilmaDurumu)
                put("izlemYapilmamaNedeniKodu", watch.izlemYapilmamaNedeniKodu)
                put("izlemYapilmamaNedeni", watch.izlemYapilmamaNedeni)
                put("izlemNotu", watch.izlemNotu)
                put("semptomGelismeDurumu", watch.semptomGelismeDurumu)
                put("ates38_6Ustumu", watch.ates38_6Ustumu)
                put("vucutIsisi", watch.vucutIsisi)
                put("oksurukVarmi", watch.oksurukVarmi)
                put("nefesDarligiVarmi", watch.nefesDarligiVarmi)
                put("numuneAlindimi", watch.numuneAlindimi)
                put("numuneAlinmamaNedeni", watch.numuneAlinmamaNedeni)
                put("semptomAciklamasi", watch.semptomAciklamasi)
                put("enabizGonderildi", watch.eNabizGonderildi)
                put("eNabizGonderimZamani", watch.eNabizGonderimZamani)
                put("sysTakipNo", watch.sysTakipNo)
                put("syncedWithNeuroogle", watch.syncedWithNeuroogle)
                put("syncDateWithNeuroogle", watch.syncDateWithNeuroogle)
                put("surecBitir", if(watch.surecBitir) 1 else 0)
                put("basAgrisiVarmi", watch.basAgrisiVarmi)
                put("kasAgrisiVarmi", watch.kasAgrisiVarmi)
                put("tatKokuKaybiVarmi", watch.tatKokuKaybiVarmi)
                put("ishalVarmi", watch.ishalVarmi)
            }
            val rowId = database!!.insert("specific_watch", null, values)

            return rowId != -1L
        }
    }

    /**
     * Overwrites every column of the watch matched by hastaId, kacinciIzlem and the exact
     * izlemZamani. The untrimmed time is compared here, so a row addSpecificWatch treated as a
     * duplicate may not match.
     */
    @Synchronized
    fun updateSpecificWatch(watch: SpecificWatchDao): Boolean {
        with(DatabaseHelper.SpecificWatch) {
            val values = ContentValues().apply {
                put("kayitZamani", watch.kayitZamani)
                put("hastaId", watch.hastaId)
                put("hastaAdSoyad", watch.hastaAdSoyad)
                put("bildirimTarihi", watch.bildirimTarihi)
                put("temasliTipi", watch.temasliTipi)
                put("listeyeDahilmi", watch.listeyeDahilmi)
                put("izlemIslemTuru", watch.izlemIslemTuru)
                put("kacinciIzlem", watch.kacinciIzlem)
                put("izlemZamani", watch.izlemZamani)
                put("telefon", watch.telefon)
                put("izlemYapilmaDurumu", watch.izlemYapilmaDurumu)
                put("izlemYapilmamaNedeniKodu", watch.izlemYapilmamaNedeniKodu)
                put("izlemYapilmamaNedeni", watch.izlemYapilmamaNedeni)
                put("izlemNotu", watch.izlemNotu)
                put("semptomGelismeDurumu", watch.semptomGelismeDurumu)
                put("ates38_6Ustumu", watch.ates38_6Ustumu)
                put("vucutIsisi", watch.vucutIsisi)
                put("oksurukVarmi", watch.oksurukVarmi)
                put("nefesDarligiVarmi", watch.nefesDarligiVarmi)
                put("numuneAlindimi", watch.numuneAlindimi)
                put("numuneAlinmamaNedeni", watch.numuneAlinmamaNedeni)
                put("semptomAciklamasi", watch.semptomAciklamasi)
                put("enabizGonderildi", watch.eNabizGonderildi)
                put("eNabizGonderimZamani", watch.eNabizGonderimZamani)
                put("sysTakipNo", watch.sysTakipNo)
                put("syncedWithNeuroogle", watch.syncedWithNeuroogle)
                put("syncDateWithNeuroogle", watch.syncDateWithNeuroogle)
                put("surecBitir", if(watch.surecBitir) 1 else 0)
                put("basAgrisiVarmi", watch.basAgrisiVarmi)
                put("kasAgrisiVarmi", watch.kasAgrisiVarmi)
                put("tatKokuKaybiVarmi", watch.tatKokuKaybiVarmi)
                put("ishalVarmi", watch.ishalVarmi)
            }
            val whereClause = """
            hastaId = ? 
            and kacinciIzlem = ? 
            and izlemZamani = ?
        """.trimIndent()
            val whereArgs = arrayOf(watch.hastaId.toString(),
                watch.kacinciIzlem.toString(),
                watch.izlemZamani.toString())
            val affectedRows = database!!.update("specific_watch",
                values,
                whereClause,
                whereArgs)

            return affectedRows > 0
        }
    }

    /**
     * Deletes the watch rows matching hastaId, kacinciIzlem and the exact izlemZamani; true when
     * at least one row was deleted.
     */
    @Synchronized
    fun deleteSpecificWatch(watch: SpecificWatchDao): Boolean {
        with(DatabaseHelper.SpecificWatch) {
            val whereClause = """
            hastaId = ? 
            and kacinciIzlem = ? 
            and izlemZamani = ?
        """.trimIndent()
            val whereArgs = arrayOf(watch.hastaId.toString(),
                watch.kacinciIzlem.toString(),
                watch.izlemZamani.toString())
            val affectedRows = database!!.delete("specific_watch", whereClause, whereArgs)

            return affectedRows > 0
        }
    }

    /**
     * Deletes every watch already synced, where syncedWithNeuroogle equals '1'; unsynced watches
     * stay.
     */
    @Synchronized
    fun deleteSyncedSpecificWatchesAll(): Boolean {
        with(DatabaseHelper.SpecificWatch) {
            val whereClause = "syncedWithNeuroogle = '1'"
            val affectedRows = database!!.delete("specific_watch", whereClause, null)

            return affectedRows > 0
        }
    }

    /**
     * Deletes synced watches whose izlemZamani sorts before the given date in DateFormat.General
     * text. The test compares text, so it follows character order of the stored values.
     */
    @Synchronized
    fun deleteSyncedSpecificWatchesBefore(date: Date): Boolean {
        with(DatabaseHelper.SpecificWatch) {
            val whereClause = """
                syncedWithNeuroogle = '1' 
                and izlemZamani < '${DateUtil.date(date, DateFormat.General)}'
            """.trimIndent()
            val affectedRows = database!!.delete("specific_watch", whereClause, null)

            return affectedRows > 0
        }
    }

    /**
     * Deletes watches of any sync state whose izlemZamani sorts before the given date in
     * DateFormat.General text.
     */
    @Synchronized
    fun deleteSpecificWatchesAllBefore(date: Date): Boolean {
        with(DatabaseHelper.SpecificWatch) {
            val whereClause = "izlemZamani < '${DateUtil.date(date, DateFormat.General)}'"
            val affectedRows = database!!.delete("specific_watch", whereClause, null)

            return affectedRows > 0
        }
    }

    /**
     * Deletes every watch row; false when the table was already empty.
     */
    @Synchronized
    fun deleteSpecificWatchesAll(): Boolean {
        with(DatabaseHelper.SpecificWatch) {
            val affectedRows = database!!.delete("specific_watch", null, null)

            return affectedRows > 0
        }
    }

    /**
     * Counts the synced watches that deleteSyncedSpecificWatchesBefore would remove for the same
     * date, using the same condition.
     */
    @Synchronized
    fun countOfSyncedSpecificWatchesBefore(date: Date): Int {
        with(DatabaseHelper.SpecificWatch) {
            val query = """
                select count(*) 
                from specific_watch 
                where syncedWithNeuroogle = '1' 
                    and izlemZamani < '${DateUtil.date(date, DateFormat.General)}'
            """.trimIndent()
            val cursor = database!!.rawQuery(query, null)
            val count: Int
            cursor!!.use {
                count = if(cursor.moveToNext()) cursor.getInt(0) else 0
            }
            Log.d("DataAccessor", "countOfSyncedSpecificWatchesBeforeDate: count: $count")
            return count
        }
    }

    data class VILLAGE(val code: String, val townCode: String, val districtCode: String, val provinceCode: String, val name: String)
    data class TOWN(val code: String, val districtCode: String, val provinceCode: String, val name: String)
    data class DISTRICT(val code: String, val provinceCode: String, val name: String)
    data class PROVINCE(val code: String, val name: String)

    /**
     * Counts the watches that deleteSpecificWatchesAllBefore would remove for the same date, using
     * the same condition.
     */
    @Synchronized
    fun countOfSpecificWatchesAllBefore(date: Date): Int {
        val sql = """
            select count(*) 
            from specific_watch 
            where izlemZamani < '${DateUtil.date(date, DateFormat.General)}'
        """.trimIndent()

        var count = 0

        database!!.rawQuery(sql, null)?.use {
            if (it.moveToNext()) count = it.getInt(0)
        }

        Log.d(TAG, "countOfSpecificWatchesAllBefore: count: ${count}")

        return count
    }

    /****
     *
     * How many specific watches have synced
     *
     * ***/
    @Synchronized
    fun getCountOfSyncedSpecificWatchesAll(): Int {
        // Table and column names come from DatabaseHelper.SpecificWatch, so renaming a column
        // there also changes this query.
        val tableName =
            DatabaseHelper.SpecificWatch.tableName

        val sqlQuery = "select count(*) \n" +
                "from $tableName \n" +
                "where ${DatabaseHelper.SpecificWatch.syncedWithNeuroogle} = '1'"

        var count = 0

        database!!.rawQuery(sqlQuery, null).use {
            if (it.moveToNext()) {
                count = it.getInt(0)
            }
        }

        Log.d(TAG, "countOfSyncedSpecificWatches: count: $count")

        return count
    }

    /*
    * How many specific watches
    * */
    @Synchronized
    fun getCountOfSpecificWatchesAll(): Int {
        // Counts every watch row regardless of sync state.
        val tableName =
            DatabaseHelper.SpecificWatch.tableName

        val sqlQuery = "select count(*) \n" +
                "from $tableName "

        var count = 0

        database!!.rawQuery(sqlQuery, null)?.use {
            if (it.moveToNext()) {
                count = it.getInt(0)
            }
        }

        Log.d(TAG, "countOfSpecificWatchesAll: count: $count")

        return count
    }

    /**
     * Loads every watch and keeps those whose hastaId equals tc, comparing in memory rather than
     * in SQL. Rows keep the izlemZamani-then-kayitZamani order of getSpecificWatches.
     */
    @Synchronized
    fun getSpecificWatchesOfPerson(tc: String): ArrayList<SpecificWatchDao> {
        val items = getSpecificWatches(true)

        val filtered = items.filter{ item ->
            item.hastaId contentEquals tc
        }

        val watches = ArrayList<SpecificWatchDao>().apply {
            addAll(filtered)
        }

        Log.d(TAG, "getSpecificWatchesOfPerson: tc: $tc, size: ${watches.size}")

        return watches
    }

    /**
     * Reads watches ordered by izlemZamani and then kayitZamani. all = false keeps only rows whose
     * syncedWithNeuroogle is 0.
     */
    @Synchronized
    fun getSpecificWatches(all: Boolean): ArrayList<SpecificWatchDao> {
        val tableName = DatabaseHelper.SpecificWatch.tableName
        val columns = DatabaseHelper.SpecificWatch.columns
        val selection = if (all) {
            null
        }
        else {
            "${DatabaseHelper.SpecificWatch.syncedWithNeuroogle} = 0"
        }
        val selectionArgs = null
        val groupBy = null
        val having = null
        val orderBy = "${DatabaseHelper.SpecificWatch.izlemZamani}, \n" +
                "${DatabaseHelper.SpecificWatch.kayitZamani}"

        val watches = ArrayList<SpecificWatchDao>()

        database!!.query(
                tableName,
                columns,
                selection,
                selectionArgs,
                groupBy,
                having,
                orderBy)?.use {
            while (it.moveToNext()) {

                // Each field is read at the position its column name has in
                // DatabaseHelper.SpecificWatch.columns, the same array passed as the projection.
                val watch = SpecificWatchDao().also { sw ->
                    sw.kayitZamani = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.kayitZamani))
                    sw.hastaId = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.hastaId))
                    sw.hastaAdSoyad = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.hastaAdSoyad))
                    sw.bildirimTarihi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.bildirimTarihi))
                    sw.temasliTipi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.temasliTipi))
                    sw.listeyeDahilmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.listeyeDahilmi))
                    sw.izlemIslemTuru = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.izlemIslemTuru))
                    sw.kacinciIzlem = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.kacinciIzlem))
                    sw.izlemZamani = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.izlemZamani))
                    sw.telefon = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.telefon))
                    sw.izlemYapilmaDurumu = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.izlemYapilmaDurumu))
                    sw.izlemYapilmamaNedeniKodu = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.izlemYapilmamaNedeniKodu))
                    sw.izlemYapilmamaNedeni = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.izlemYapilmamaNedeni))
                    sw.izlemNotu = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.izlemNotu))
                    sw.semptomGelismeDurumu = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.semptomGelismeDurumu))
                    sw.ates38_6Ustumu = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.ates38_6Ustumu))
                    sw.vucutIsisi = it.getDouble(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.vucutIsisi))
                    sw.oksurukVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.oksurukVarmi))
                    sw.nefesDarligiVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.nefesDarligiVarmi))
                    sw.numuneAlindimi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.numuneAlindimi))
                    sw.numuneAlinmamaNedeni = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.numuneAlinmamaNedeni))
                    sw.semptomAciklamasi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.semptomAciklamasi))
                    sw.eNabizGonderildi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.eNabizGonderildi))
                    sw.eNabizGonderimZamani = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.eNabizGonderimZamani))
                    sw.sysTakipNo = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.sysTakipNo))
                    // syncedWithNeuroogle and surecBitir are integer flags where only 1 reads as
                    // true; vucutIsisi is read as a Double.
                    sw.syncedWithNeuroogle = it.getInt(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.syncedWithNeuroogle)) == 1
                    sw.syncDateWithNeuroogle = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.syncDateWithNeuroogle))
                    sw.surecBitir = it.getInt(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.surecBitir)) == 1
                    sw.basAgrisiVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.basAgrisiVarmi))
                    sw.kasAgrisiVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.kasAgrisiVarmi))
                    sw.tatKokuKaybiVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.tatKokuKaybiVarmi))
                    sw.ishalVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.ishalVarmi))
                }

                watches.add(watch)
            }
        }

        return watches
    }

    /**
     * Sets the synced flag and sync date of the watch matched by kayitZamani, hastaId and
     * izlemZamani. This key differs from the hastaId, kacinciIzlem, izlemZamani key used by
     * updateSpecificWatch and deleteSpecificWatch.
     */
    @Synchronized
    fun syncSpecificWatch(watch: SpecificWatchDao, synced: Boolean): Boolean {
        val tableName =
            DatabaseHelper.SpecificWatch.tableName
        val values = ContentValues().also {
            it.put(DatabaseHelper.SpecificWatch.syncedWithNeuroogle, if (synced) 1 else 0)
            // toString turns a null sync date into the text "null", which is then stored.
            it.put(DatabaseHelper.SpecificWatch.syncDateWithNeuroogle, watch.syncDateWithNeuroogle.toString())
        }
        val whereClause = """
            ${DatabaseHelper.SpecificWatch.kayitZamani} = ?
            and ${DatabaseHelper.SpecificWatch.hastaId} = ? 
            and ${DatabaseHelper.SpecificWatch.izlemZamani} = ?
        """.trimIndent()
        val whereArgs = arrayOf(
            watch.kayitZamani.toString(),
            watch.hastaId.toString(),
            watch.izlemZamani.toString()
        )

        var affectedRows = database!!.update(tableName, values, whereClause, whereArgs)
        return affectedRows > 0
    }

    /**
     * Goes through the person's watches in time order and returns true at the first one dated
     * today. With checkUssSentStatus it also requires uss() on that watch to be true; an
     * izlemZamani DateUtil cannot parse is never today.
     */
    @Synchronized
    fun watchedToday(tc: String, checkUssSentStatus: Boolean = true): Boolean {
        val watches = getSpecificWatchesOfPerson(tc)
        if (watches.isNotEmpty()) {
            watches.forEach { watch ->

                val date = DateUtil.date(watch.izlemZamani!!, DateFormat.General)

                val isToday = date?.let { DateUtils.isToday(it.time) } ?: false

                val ussSent = watch.uss()

                if (checkUssSentStatus) {
                    if (isToday && ussSent) {
                        return true
                    }
                }
                else if (isToday) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Counts how many of the listed people have at least one watch whose izlemZamani contains
     * today's date in DateFormat.GeneralDate text; a person with several such watches counts once.
     */
    @Synchronized
    fun watchDoneCountToday(list: ArrayList<SpecificWatchList>): Int {
        val tableName =
            DatabaseHelper.SpecificWatch.tableName

        // Identity numbers go in as bound arguments; a null tcKimlikNo becomes "null".
        val identityNumbers = list.map { item -> item.tcKimlikNo.toString() }

        // One placeholder per id, so a list of three gives "?,?,?" and the args array lines up
        // with them.
        val placeholders = identityNumbers.joinToString(",") { "?" }

        val today = DateUtil.date(Date(), DateFormat.GeneralDate)

        // like '%today%' matches the date text anywhere in izlemZamani, not just at its start.
        val sqlQuery = """
            select count(distinct hastaId) 
            from $tableName 
            where hastaId in($placeholders) 
                and izlemZamani like '%$today%'
        """.trimIndent()

        Log.d(TAG, "watchDoneCountToday: sql: $sqlQuery")

        var count = 0

        database!!.rawQuery(sqlQuery, identityNumbers.toTypedArray())?.use {
            if (it.moveToNext()) {
                count = it.getInt(0)
            }
        }

        Log.d(TAG, "watchDoneCountToday: count: $count")

        return count
    }

    /**
     * Returns each distinct hastaId having a watch whose izlemZamani contains today's date text,
     * in no requested order.
     */
    @Synchronized
    fun getWatchedTodayTCList(): ArrayList<String> {
        val tableName =
            DatabaseHelper.SpecificWatch.tableName

        val watches = ArrayList<String>()

        val today = DateUtil.date(Date(), DateFormat.GeneralDate)

        val sqlQuery = """
                select distinct hastaId 
                from $tableName 
                where izlemZamani like '%$today%'
            """.trimIndent()

        database!!.rawQuery(sqlQuery, null).use {
            while (it.moveToNext()) {
                val tc = it.getString(0)
                Log.d(TAG, "watchedTodayTCList: tc: $tc")

                watches.add(tc)
            }
        }

        return watches
    }

    /**
     * Counts watches per month of izlemZamani, oldest month first. The year is the first four
     * characters and the month characters six and seven, so a value shaped YYYY-MM-… falls into
     * its month.
     */
    @Synchronized
    fun getSpecificWatchStats(): ArrayList<SpecificWatchStats> {
        val tableName =
            DatabaseHelper.SpecificWatch.tableName

        val stats = ArrayList<SpecificWatchStats>()

        // The group keys are the four-character year and the seven-character year-month; since the
        // second already holds the first, each group is one month.
        val sqlQuery = "select \n" +
                "cast(substr(${DatabaseHelper.SpecificWatch.izlemZamani}, 1, 4) as int) 'year',\n" +
                "cast(substr(${DatabaseHelper.SpecificWatch.izlemZamani}, 6, 2) as int) 'month',\n" +
                "count(*) 'count' \n" +
                "from $tableName \n" +
                "group by substr(${DatabaseHelper.SpecificWatch.izlemZamani}, 1, 4), substr(${DatabaseHelper.SpecificWatch.izlemZamani}, 1, 7) \n" +
                "order by substr(${DatabaseHelper.SpecificWatch.izlemZamani}, 1, 7)"

        database!!.rawQuery(sqlQuery, null).use {
            while (it.moveToNext()) {
                val stat = SpecificWatchStats().also { s ->
                    s.year = it.getInt(0)
                    s.month = it.getInt(1)
                    s.count = it.getInt(2)
                }

                stats.add(stat)
            }
        }

        return stats
    }

    /***
     *
     * SPECIFIC WATCH DRAFT
     *
     * ***/

    @Synchronized
    fun addSpecificWatchDraft(item: SpecificWatchDraft): Boolean {
        // Stores a draft as name, date formatted with DateFormat.General, and the draft's JSON
        // text; true when insert gave a row id.
        val tableName =
            DatabaseHelper.SpecificWatchDraft.tableName

        val date = DateUtil.date(item.date, DateFormat.General)

        val values = ContentValues().also {
            it.put(DatabaseHelper.SpecificWatchDraft.name, item.name)
            it.put(DatabaseHelper.SpecificWatchDraft.date, date)
            it.put(DatabaseHelper.SpecificWatchDraft.json, item.json)
        }

        val newRowId = database!!.insert(tableName, null, values)

        return newRowId != -1L
    }

    /**
     * Deletes the draft whose id column equals item.id, with the id written straight into the
     * where text.
     */
    @Synchronized
    fun deleteSpecificWatchDraft(item: SpecificWatchDraft): Boolean {
        val tableName =
            DatabaseHelper.SpecificWatchDraft.tableName

        val whereClause =
            "${DatabaseHelper.SpecificWatchDraft.id} = ${item.id}"

        val affectedRows = database!!.delete(tableName, whereClause, null)

        return affectedRows > 0
    }

    /**
     * Returns drafts ordered by name and, within a name, newest date first. Each object is rebuilt
     * from its JSON column, and then its id, name and date are set from their own columns, so
     * those columns win over any values in the JSON.
     */
    @Synchronized
    fun getSpecificWatchDrafts(): ArrayList<SpecificWatchDraft> {
        val tableName =
            DatabaseHelper.SpecificWatchDraft.tableName
        val columns = DatabaseHelper.SpecificWatchDraft.columns
        val selection = null
        val selectionArgs = null
        val groupBy = null
        val having = null
        val orderBy = "${DatabaseHelper.SpecificWatchDraft.name},\n" +
                "${DatabaseHelper.SpecificWatchDraft.date} DESC"

        val items = ArrayList<SpecificWatchDraft>()

        database!!.query(
            tableName,
            columns,
            selection,
            selectionArgs,
            groupBy,
            having,
            orderBy)?.use {
                while (it.moveToNext()) {
                    val json = it.getString(DatabaseHelper.SpecificWatchDraft.indexOf(DatabaseHelper.SpecificWatchDraft.json))

                    // A row whose JSON yields null from Util.fromJson is skipped and not returned.
                    val item = Util.fromJson(json, SpecificWatchDraft::class.java) ?: continue

                    item.id = it.getInt(DatabaseHelper.SpecificWatchDraft.indexOf(DatabaseHelper.SpecificWatchDraft.id))
                    item.name = it.getString(DatabaseHelper.SpecificWatchDraft.indexOf(DatabaseHelper.SpecificWatchDraft.name))

                    val dateString = it.getString(DatabaseHelper.SpecificWatchDraft.indexOf(DatabaseHelper.SpecificWatchDraft.date))
                    val date = DateUtil.date(dateString, DateFormat.General)
                    // When the stored date text cannot be parsed the item keeps the date it got
                    // from the JSON.
                    if (date != null) item.date = date

                    items.add(item)
                }
        }

        return items
    }

    /**
     * Sends a progress Message whose Bundle holds "status" = "continue" and the message text; it
     * runs on the caller's thread and only queues the Message on the Handler.
     */
    @Synchronized
    private fun sendMessage(handler: Handler, message: String) {
        val bundle = Bundle().also {
            it.putString("status", "continue")
            it.putString("message", message)
        }
        // Message.obtain reuses a Message from the platform pool instead of allocating a new one.
        val msg: Message = Message.obtain().also {
            it.data = bundle
        }
        handler.sendMessage(msg)
    }

    @Synchronized
    private fun sendCounter(handler: Handler, counter: Int) {
        val message = String.format(locale, "%d. kayıt senkronize ediliyor", counter)

        sendMessage(handler, message)
    }

    /**
     * Sends the exception's message, prefixed by "Hata mesajı:" and formatted with the class
     * locale, in a Bundle that has no "status" entry, unlike sendMessage. A null exception message
     * is formatted as "null".
     */
    @Synchronized
    private fun sendError(handler: Handler, e: Exception) {
        val message = String.format(locale, "Hata mesajı:\n%s", e.message)

        val bundle = Bundle().also {
            it.putString("message", message)
        }
        val msg: Message = Message.obtain().also {
            it.data = bundle
        }
        handler.sendMessage(msg)
    }

}
