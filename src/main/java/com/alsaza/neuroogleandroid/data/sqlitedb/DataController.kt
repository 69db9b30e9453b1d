/*
 * Keeps one shared SQLite connection in companion state (the helper, the database handle and an
 * opened flag) and groups table work into nested holders that all write through that handle:
 * UserOps for the user table, KdsOps and LocalOps for settings columns of the active user, and
 * PatientOps for the patient table. The constructor, reached through begin, must open the handle
 * before any operation runs, because every operation dereferences the database with !!; end closes
 * it again. Per-user updates find their row by matching the tc column against User.active, which
 * UserOps.active loads from the first stored row on demand. Patient syncing reports progress to a
 * Handler as Bundle messages.
 */
package com.alsaza.neuroogleandroid.data.sqlitedb

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.MobileStats
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.localpc.SqlSettings
import com.alsaza.neuroogleandroid.model.localpc.SyncResult
import com.alsaza.neuroogleandroid.utility.Util
import java.util.Date

/**
 * The private constructor reopens the shared connection: it closes any database and helper still
 * held from before, builds a fresh DatabaseHelper, then asks for a readable or writable handle
 * according to dbMode.
 */
class DataController private constructor(context: Context, dbMode: DbMode) {
    init {
        // Anything left open from a previous construction is released first, so at most one helper
        // and one database handle are held in the companion at a time.
        database?.also {
            if (it.isOpen) it.close()
        }

        helper?.also {
            it.close()
        }

        // Cleared before the attempt, so opened is true only if the requested handle was actually
        // obtained; a failed open leaves it false and logs the SQLiteException.
        opened = false
        helper = DatabaseHelper(context)

        // Only Read and Write obtain a database; any other DbMode leaves opened false and no new
        // handle is assigned.
        when(dbMode) {
            DbMode.Read -> {
                try {
                    database = helper!!.readableDatabase
                    opened = true
                }
                catch(e: SQLiteException) {
                    e.printStackTrace()
                    Log.e(TAG, "DataController: exception: ", e)
                }
            }
            DbMode.Write -> {
                try {
                    database = helper!!.writableDatabase
                    opened = true
                }
                catch(e: SQLiteException) {
                    e.printStackTrace()
                    Log.e(TAG, "DataController: exception: ", e)
                }
            }
            else -> {}
        }
    }

    /**
     * The companion holds all connection state, so every nested ops holder reads and writes the
     * same database field.
     */
    companion object {
        private const val TAG = "DataController"

        /**
         * Created once by begin and kept afterwards; end clears only the connection fields, not
         * this reference.
         */
        private var singleton: DataController? = null
        private var helper: DatabaseHelper? = null
        /**
         * Set by the constructor on a successful open and cleared by end; begin returns it to say
         * whether the database is usable.
         */
        private var opened: Boolean = false
        /**
         * Shared by every operation below, each of which uses it with !! and so throws if it has
         * not been opened.
         */
        private var database: SQLiteDatabase? = null
        /**
         * Locale used when formatting the progress and error text sent to a Handler.
         */
        private val locale = Util.localeTR

        /**
         * Builds the controller only while singleton is null; afterwards it skips construction and
         * simply reports the current opened flag.
         */
        @Synchronized
        private fun begin(context: Context, dbMode: DbMode): Boolean {
            if(singleton == null)
                singleton = DataController(context, dbMode)

            return opened
        }

        /**
         * Closes the handle only if it is still open, then the helper, and marks the connection
         * closed; the singleton reference is left in place.
         */
        @Synchronized
        fun end() {
            if(database != null && database!!.isOpen)
                database!!.close()

            if(helper != null)
                helper!!.close()

            opened = false
        }

        private fun isOpened() : Boolean {
            return opened
        }

        /**
         * Posts a progress message whose Bundle carries status "continue" and a text with the
         * running record number; syncPatientsList calls it once per record before inserting, so
         * the first message shows 1.
         */
        private fun sendCounter(handler: Handler, counter: Int) {
            val messageStr = String.format(locale, "%d. kayıt senkronize ediliyor", counter)
            val messageData = Bundle()

            // The receiving Handler reads these two keys; "status" distinguishes progress messages
            // from the error messages built by sendError, which set only "message".
            messageData.putString("status", "continue")
            messageData.putString("message", messageStr)

            // Message.obtain takes a message from the platform pool instead of allocating a new
            // one.
            val msg = Message.obtain()
            msg.data  = messageData
            handler.sendMessage(msg)
        }

        /**
         * Posts a message carrying only a "message" key with the exception text; no "status" key
         * is set, unlike sendCounter.
         */
        private fun sendError(handler: Handler, e: Exception) {
            val messageStr = String.format(locale, "Hata mesajı:\n%s", e.message)
            val messageData = Bundle()

            messageData.putString("message", messageStr)

            val msg = Message.obtain()
            msg.data  = messageData
            handler.sendMessage(msg)
        }
    }

    //<editor-fold desc="USER OPERATIONS ----> UserOps">
    object UserOps {
        private const val TAG = "UserOps"
        private const val TABLE = "user"

        /**
         * Inserts the user inside a transaction and reports success when insert returns a row id
         * above -1; on any exception the transaction ends without being marked successful, so
         * nothing is kept and false is returned.
         */
        @Synchronized
        fun add(user: User) : Boolean {
            val values = ContentValues()
            values.put("firstName", user.firstname)
            values.put("lastName", user.lastname)
            values.put("tc", user.tc)
            values.put("unitCode", user.unitCode)
            values.put("familyPhysicianCode", user.ahCode)
            values.put("password", user.password)
            // A freshly added user is stored as logged in.
            values.put("loggedIn", 1)

            // Starts at -1, the value insert returns on failure, so an exception before the insert
            // also yields false.
            var insertId: Long = -1

            // endTransaction in the finally block always runs, so the transaction is closed even
            // when insert throws.
            database!!.beginTransaction()

            try {
                insertId = database!!.insert(TABLE, null, values)
                database!!.setTransactionSuccessful()
            }
            catch(e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "add: exception: ", e)
            }
            finally {
                database!!.endTransaction()
            }

            // Example: a first insert into an empty table returns row id 1, giving true; a failed
            // insert returns -1, giving false.
            return insertId > -1
        }

        /**
         * Rewrites the identity, credential and login columns of the row whose id equals user.id,
         * and returns true only if at least one row changed.
         */
        @Synchronized
        fun update(user: User) : Boolean {
            val values = ContentValues()
            values.put("firstName", user.firstname)
            values.put("lastName", user.lastname)
            values.put("unitCode", user.unitCode)
            values.put("tc", user.tc)
            values.put("familyPhysicianCode", user.ahCode)
            values.put("password", user.password)
            // Written as the string "1" here, while add writes the integer 1.
            values.put("loggedIn", "1")

            // The sync date and period are written together and only when a sync date exists, so a
            // user without one keeps whatever values the row already had.
            if(user.kdsSyncDate != null) {
                values.put("kdsSyncDate", DateUtil.date(user.kdsSyncDate!!, DateFormat.General))
                values.put("kdsPeriod", user.kdsPeriod)
            }

            // The id is placed directly into the where text rather than passed as a bound
            // argument, unlike the tc-based updates below.
            val where = "id = ${user.id}"

            return database!!.update(TABLE, values, where, null) > 0
        }

        /**
         * The where clause "1" is true for every row, so all users are removed; the result is true
         * only if at least one row existed.
         */
        @Synchronized
        private fun deleteAll() : Boolean {
            return database!!.delete(TABLE, "1", null) > 0
        }

        /**
         * Reads every user row into User objects, including both nested SqlSettings groups;
         * returns null, not an empty list, when the table is empty or the query throws before the
         * first row.
         */
        @Synchronized
        fun get(): ArrayList<User>? {
            val projection: Array<String> = arrayOf(
                "id", "firstName", "lastName", "unitCode",
                "familyPhysicianCode", "tc", "password",
                "kdsSyncDate", "kdsPeriod", "kdsMessage",
                "pcSyncDate","kioskSyncDate", "operationSyncDate",
                "pcHostAddress", "pcPortNumber", "pcSqlInstance",
                "pcDatabaseName", "pcSqlUsername", "pcSqlPassword",
                "kioskHostAddress", "kioskPortNumber", "kioskSqlInstance",
                "kioskDatabaseName", "kioskSqlUsername", "kioskSqlPassword",
                "useKIOSK", "operationNotify", "operationNotifyPeriod",
                "loggedIn", "patientSyncDate", "familySyncDate",
                "appointmentSyncDate", "operationSyncDate", "noteSyncDate",
                "hasLicense")

            // Created only once a first row is found, which is why an empty table yields null.
            var users: ArrayList<User>? = null

            try {
                database!!.query(TABLE, projection, null, null, null, null, null, null)?.also {
                    // Cursor indices follow the projection order exactly, so adding or moving a
                    // column there means renumbering every getString and getInt below.
                    if(it.moveToFirst()) {
                        users = arrayListOf()
                        do {
                            val user = User()
                            user.id = it.getInt(0)
                            user.firstname = it.getString(1)
                            user.lastname = it.getString(2)
                            user.unitCode = it.getString(3)
                            user.ahCode = it.getString(4)
                            user.tc = it.getString(5)
                            user.password = it.getString(6)
                            user.kdsSyncDate = DateUtil.date(it.getString(7), DateFormat.General)
                            user.kdsPeriod = it.getString(8)
                            user.kdsMessage = it.getString(9)
                            user.pcSyncDate = DateUtil.date(it.getString(10), DateFormat.General)
                            user.kioskSyncDate = DateUtil.date(it.getString(11), DateFormat.General)
                            user.operationSyncDate = DateUtil.date(it.getString(12), DateFormat.General)

                            val pcSql = SqlSettings()
                            pcSql.host = it.getString(13)
                            pcSql.port = it.getString(14)
                            pcSql.instance = it.getString(15)
                            pcSql.database = it.getString(16)
                            pcSql.username = it.getString(17)
                            pcSql.password = it.getString(18)
                            user.pcSql = pcSql

                            val kioskSql = SqlSettings()
                            kioskSql.host = it.getString(19)
                            kioskSql.port = it.getString(20)
                            kioskSql.instance = it.getString(21)
                            kioskSql.database = it.getString(22)
                            kioskSql.username = it.getString(23)
                            kioskSql.password = it.getString(24)
                            user.kioskSql = kioskSql

                            // Flag columns are read as text and parsed to Int, with only the value
                            // 1 meaning true.
                            user.useKiosk = (it.getString(25).toInt() == 1)
                            user.operationNotify = (it.getString(26).toInt() == 1)
                            user.operationNotifyPeriod = it.getInt(27)
                            user.logged = (it.getString(28).toInt() == 1)
                            user.patientSyncDate = DateUtil.date(it.getString(29), DateFormat.General)
                            user.familySyncDate = DateUtil.date(it.getString(30), DateFormat.General)
                            user.appointmentSyncDate = DateUtil.date(it.getString(31), DateFormat.General)
                            // Index 32 names operationSyncDate a second time in the projection, so
                            // this reads the same column already assigned at index 12.
                            user.operationSyncDate = DateUtil.date(it.getString(32), DateFormat.General)
                            user.noteSyncDate = DateUtil.date(it.getString(33), DateFormat.General)
                            // hasLicense is read as an integer, where 1 means licensed and
                            // anything else means not.
                            user.setLicensed(it.getInt(34) == 1)

                            users!!.add(user)
                        }
                        while(it.moveToNext())
                    }
                    // Closes the cursor once every row has been read.
                    if(!it.isClosed)
                        it.close()
                }
            }
            catch(e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "get: exception: ", e)
            }

            return users
        }

        /**
         * Resolves the active user lazily: if User.active is not set yet, the first row returned
         * by get becomes active. Returns false when there are no stored users; every KdsOps and
         * LocalOps method checks this first.
         */
        @Synchronized
        fun active(): Boolean {
            // Once cached, User.active is reused and the table is not read again.
            if(User.active == null) {
                
                val users = get()

                if(users == null || users.size == 0)
                    return false
                
                // With several stored rows, the first one in query order becomes the active user.
                User.active = users[0]
            }
            
            // Builds a debug text that differs depending on whether an active user ended up set.
            val log = String.format("aktif kullanıcı ayarlan%sdı", if(User.active == null) "ama" else "")

            Log.d(TAG, "active: $log")
            
            return User.active != null
        }

        /**
         * Stores the license flag as 1 or 0 on the row matching user.tc; true only if a row
         * matched.
         */
        @Synchronized
        fun license(user: User, licensed: Boolean) : Boolean {
            val values = ContentValues()
            values.put("hasLicense", if(licensed) 1 else 0)

            val where = "tc = ?"

            return database!!.update(TABLE, values, where, arrayOf("${user.tc}")) > 0
        }

        /**
         * Returns the number of user rows, or 0 when the query yields no row.
         */
        @Synchronized
        private fun count() : Int {
            var count: Int? = 0
            val sql = "SELECT COUNT(*) FROM $TABLE"

            with(database!!.rawQuery(sql, null)) {
                if(moveToFirst()) {
                    count = getInt(0)
                    close()
                }
            }

            return count!!
        }

        /**
         * Writes the given date, formatted with DateFormat.General, as kdsSyncDate on the row
         * matching user.tc; true only if a row matched.
         */
        @Synchronized
        fun kdsSync(user: User, date: Date): Boolean {
            val syncDateStr: String = DateUtil.date(date, DateFormat.General)
            val values = ContentValues()
            values.put("kdsSyncDate", syncDateStr)

            val where = "tc = ?"

            return database!!.update(TABLE, values, where, arrayOf("${user.tc}")) > 0
        }

        /**
         * Stores the period text unchanged on the row matching user.tc; true only if a row
         * matched.
         */
        @Synchronized
        fun kdsPeriod(user: User, period: String): Boolean {
            val values = ContentValues()
            values.put("kdsPeriod", period)

            val where = "tc = ?"

            return database!!.update(TABLE, values, where, arrayOf("${user.tc}")) > 0
        }

        /**
         * Reads the six pc connection columns for the row matching user.tc; returns null when no
         * row matches.
         */
        @Synchronized
        fun pcSql(user: User): SqlSettings? {
            var pcSql: SqlSettings? = null

            val projection = arrayOf("pcHostAddress", "pcPortNumber", "pcSqlInstance",
                "pcDatabaseName", "pcSqlUsername", "pcSqlPassword")
            val where = "tc = ?"

            with(database!!.query(TABLE, projection, where, arrayOf("${user.tc}"), null, null, null)) {
                if(moveToFirst()) {
                    pcSql = SqlSettings()
                    pcSql!!.host = getString(0)
                    pcSql!!.port = getString(1)
                    pcSql!!.instance = getString(2)
                    pcSql!!.database = getString(3)
                    pcSql!!.username = getString(4)
                    pcSql!!.password = getString(5)
                }

                if(!isClosed)
                    close()
            }

            return pcSql
        }
    }
    //</editor-fold>

    //<editor-fold desc="KDS OPERATIONS ----> KdsOps">
    class KdsOps private constructor() {
        /**
         * KdsOps writes KDS columns for the active user, taking the values from User.active rather
         * than from parameters.
         */
        companion object {
            private const val TAG = "KdsOps"
        }

        /**
         * Persists User.active's current kdsSyncDate; the active user must have a non-null sync
         * date, since it is dereferenced with !!.
         */
        fun updateKDSSyncDate(): Boolean {
            if(!UserOps.active())
                return false

            val values = ContentValues()
            values.put("kdsSyncDate", DateUtil.date(User.active!!.kdsSyncDate!!, DateFormat.General))

            val where = "tc = ?"

            return database!!.update("user", values, where, arrayOf("${User.active!!.tc}")) > 0
        }

        /**
         * Persists User.active's kdsPeriod on its row; false when no active user can be resolved.
         */
        fun updateKDSPeriod(): Boolean {
            if(!UserOps.active())
                return false

            val values = ContentValues()
            values.put("kdsPeriod", User.active!!.kdsPeriod)

            val where = "tc = ?"

            return database!!.update("user", values, where, arrayOf("${User.active!!.tc}")) > 0
        }
    }
    //</editor-fold>

    //<editor-fold desc="LOCAL OPERATIONS ----> LocalOps">
    class LocalOps private constructor() {
        companion object {
            private const val TAG = "LocalOps"
        }

        /**
         * Returns the active user's pc connection settings, using the in-memory copy when its host
         * is non-empty and otherwise reading the columns from the database. Returns null when
         * there is no active user, no matching row, or the query throws.
         */
        fun selectPcSqlSettings() : SqlSettings? {
            if(!UserOps.active())
                return null

            val user = User.active!!

            // A cached object with an empty host counts as missing, so the columns are read again
            // from the database.
            if(user.pcSql != null && !TextUtils.isEmpty(user.pcSql!!.host))
                return user.pcSql

            // A result read from the database is returned to the caller but not assigned back to
            // user.pcSql, so the next call queries again.
            val projection = arrayOf("pcHostAddress", "pcPortNumber", "pcSqlInstance",
                "pcDatabaseName", "pcSqlUsername", "pcSqlPassword")

            try {
                val where = "tc = ?"

                database!!.query("user", projection, where, arrayOf("${user.tc}"), null, null, null, null)?.also {
                    if(it.moveToFirst()) {
                        val settings = SqlSettings()
                        settings.host = it.getString(0)
                        settings.port = it.getString(1)
                        settings.instance = it.getString(2)
                        settings.database = it.getString(3)
                        settings.username = it.getString(4)
                        settings.password = it.getString(5)

                        // The cursor is closed on this path before returning, because the early
                        // return skips the close further down.
                        if(!it.isClosed)
                            it.close()

                        return settings
                    }

                    if(!it.isClosed)
                        it.close()
                }
            }
            catch(e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "selectPcSqlSettings: exception: ", e)
            }

            return null
        }

        /**
         * Same lookup as selectPcSqlSettings but for the kiosk columns and user.kioskSql: a cached
         * copy with a non-empty host wins, otherwise the row matching the active user's tc is
         * read.
         */
        fun selectKioskSqlSettings(): SqlSettings? {
            if(!UserOps.active())
                return null

            val user = User.active!!

            // Example: kioskSql present with host "" falls through to the query; with a non-empty
            // host the cached object is returned as is.
            if(user.kioskSql != null && !TextUtils.isEmpty(user.kioskSql!!.host))
                return user.kioskSql

            val projection = arrayOf("kioskHostAddress", "kioskPortNumber",
                "kioskSqlInstance", "kioskDatabaseName", "kioskSqlUsername", "kioskSqlPassword")

            try {
                val where = "tc = ?"

                with(database!!.query("user", projection, where, arrayOf("${user.tc}"), null, null, null, null)) {
                    if(moveToFirst()) {
                        val settings = SqlSettings()
                        settings.host = getString(0)
                        settings.port = getString(1)
                        settings.instance = getString(2)
                        settings.database = getString(3)
                        settings.username = getString(4)
                        settings.password = getString(5)

                        if(!isClosed)
                            close()

                        return settings
                    }

                    if(!isClosed)
                        close()
                }
            }
            catch(e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "selectKioskSqlSettings: exception: ", e)
            }

            return null
        }

        /**
         * Copies all six fields of User.active.pcSql into the pc columns of its row; pcSql must be
         * set before the call, since it is dereferenced with !!.
         */
        fun updatePCSQLSettings() : Boolean {
            if(!UserOps.active())
                return false

            val values = ContentValues()
            values.put("pcHostAddress", User.active!!.pcSql!!.host)
            values.put("pcPortNumber", User.active!!.pcSql!!.port)
            values.put("pcSqlInstance", User.active!!.pcSql!!.instance)
            values.put("pcDatabaseName", User.active!!.pcSql!!.database)
            values.put("pcSqlUsername", User.active!!.pcSql!!.username)
            values.put("pcSqlPassword", User.active!!.pcSql!!.password)

            val where = "tc = ?"

            return database!!.update("user", values, where, arrayOf("${User.active!!.tc}")) > 0
        }

        /**
         * Same as updatePCSQLSettings for the kiosk columns; User.active.kioskSql must be
         * non-null.
         */
        fun updateKioskSqlSettings()  : Boolean {
            if(!UserOps.active())
                return false

            val values = ContentValues()
            values.put("kioskHostAddress", User.active!!.kioskSql!!.host)
            values.put("kioskPortNumber", User.active!!.kioskSql!!.port)
            values.put("kioskSqlInstance", User.active!!.kioskSql!!.instance)
            values.put("kioskDatabaseName", User.active!!.kioskSql!!.database)
            values.put("kioskSqlUsername", User.active!!.kioskSql!!.username)
            values.put("kioskSqlPassword", User.active!!.kioskSql!!.password)

            val where = "tc = ?"

            return database!!.update("user", values, where, arrayOf("${User.active!!.tc}")) > 0
        }

        /**
         * Stores the active user's useKiosk flag as 1 or 0.
         */
        fun updateUseKiosk() : Boolean {
            if(!UserOps.active())
                return false

            val values = ContentValues()
            values.put("useKIOSK", if(User.active!!.useKiosk) 1 else 0)

            val where = "tc = ?"

            return database!!.update("user", values, where, arrayOf("${User.active!!.tc}")) > 0
        }

        /**
         * Writes the given flag as 1 or 0, rather than a value from User.active, to the active
         * user's row.
         */
        fun updateOperationNotify(open: Boolean): Boolean {
            if(!UserOps.active())
                return false

            val values = ContentValues()
            values.put("operationNotify", if(open) 1 else 0)

            val where = "tc = ?"

            return database!!.update("user", values, where, arrayOf("${User.active!!.tc}")) > 0
        }

        /**
         * Stores the given period as an integer in operationNotifyPeriod for the active user.
         */
        fun updateOperationQueueNotifyPeriod(period: Int): Boolean {
            if(!UserOps.active())
                return false

            val values = ContentValues()
            values.put("operationNotifyPeriod", period)

            val where = "tc = ?"

            return database!!.update("user", values, where, arrayOf("${User.active!!.tc}")) > 0
        }

        /**
         * Counts patients by category in one query whose selected subqueries each produce one
         * column, and packs the counts with the total patient count into MobileStats. Counts stay
         * 0 when the query returns no row.
         */
        fun getMobileStats(): MobileStats {
            val total = PatientOps.getPatientCount()
            var babies = 0
            var children = 0
            var women = 0
            var fertile = 0
            var aged = 0
            var pregnant = 0

            // Ages are measured in days as the difference between JULIANDAY of now (local time)
            // and of birthDate. Example thresholds: under 365 days for babies, 365 to 1890 for
            // children, 5475 (15 * 365) to 17885 (49 * 365) for the fertile group, and over 23725
            // (65 * 365) for the aged group.
            val sql = "SELECT (SELECT COUNT(*)  FROM patient WHERE (JULIANDAY('now', 'localtime') - JULIANDAY(birthDate)) < 365) AS BABIES," +
                    "(SELECT COUNT(*)  FROM patient WHERE (JULIANDAY('now', 'localtime') - JULIANDAY(birthDate)) BETWEEN 365 AND 1890) AS CHILDREN," +
                    "(SELECT COUNT(*)  FROM patient WHERE gender LIKE '%kadın%') AS WOMEN," +
                    "(SELECT COUNT(*)  FROM patient WHERE gender LIKE '%kadın%' AND (JULIANDAY('now', 'localtime') - JULIANDAY(birthDate)) BETWEEN (15 * 365) AND (49 * 365)) AS FERTILES," +
                    "(SELECT COUNT(*)  FROM patient WHERE (JULIANDAY('now', 'localtime') - JULIANDAY(birthDate)) > (65 * 365)) AS OLDS," +
                    "(SELECT COUNT(*)  FROM patient WHERE isPregnant = 1) AS PREGNANTS"

            // Column indices follow the order of the subqueries in sql, 0 for babies through 5 for
            // pregnant.
            with(database!!.rawQuery(sql, null)) {
                if(moveToFirst()) {
                    babies = getInt(0)
                    children = getInt(1)
                    women = getInt(2)
                    fertile = getInt(3)
                    aged = getInt(4)
                    pregnant = getInt(5)
                }

                close()
            }

            // The second argument is passed as 0; the remaining counts follow the MobileStats
            // constructor order, not the order read from the cursor.
            return MobileStats(total, 0, babies, children, pregnant, women, fertile, aged)
        }

        /**
         * Persists User.active's pcSyncDate, which must be non-null, to its row.
         */
        private fun updatePcSyncDate(): Boolean {
            if(!UserOps.active())
                return false

            val values = ContentValues()
            values.put("pcSyncDate", DateUtil.date(User.active!!.pcSyncDate!!, DateFormat.General))

            val where = "tc = ?"

            return database!!.update("user", values, where, arrayOf("${User.active!!.tc}")) > 0
        }
    }
    //</editor-fold>

    //<editor-fold desc="PATIENT OPERATIONS ----> PatientOps">
    object PatientOps {
        private const val TAG = "PatientOps"

        /**
         * Replaces the whole patient table with the given list: existing rows are deleted, then
         * each item is inserted inside one transaction. Returns a SyncResult with succeeded and
         * failed insert counts; an exception during the loop leaves the transaction unmarked so
         * its inserts are rolled back.
         */
        fun syncPatientsList(list: ArrayList<Patient>, handler: Handler?) : SyncResult {
            var failed = 0
            var succeded = 0
            var counter = 0

            // Runs before beginTransaction, so this delete is its own statement and is committed
            // independently of the inserts.
            database!!.delete("patient", null, null)

            database!!.beginTransaction()

            try {
                for(item in list) {
                    // Counted before the insert, so the progress number names the record being
                    // written, starting at 1.
                    counter++

                    handler?.also {
                        // Progress is only reported when a handler was given; a null handler syncs
                        // silently.
                        sendCounter(it, counter)
                    }

                    val values = ContentValues()
                    // The patient's tc is stored as the row id, which is what getPatient looks up.
                    values.put("id", item.tc)
                    values.put("firstName", item.firstName)
                    values.put("lastName", item.lastName)
                    values.put("birthDate", item.birthDate)
                    values.put("fatherName", item.fatherName)
                    values.put("motherName", item.motherName)
                    values.put("gender", item.gender)
                    values.put("maritalStatus", item.maritalStatus)
                    values.put("bloodType", item.bloodType)
                    values.put("socialInsurance", item.socialInsurance)
                    values.put("educationalStatus", item.educationStatus)
                    values.put("profession", item.profession)
                    values.put("disability", item.disability)
                    values.put("email", item.email)
                    values.put("homeAddress", item.homeAddress)
                    values.put("homePhone", item.homePhone)
                    values.put("workPhone", item.workPhone)
                    values.put("cellPhone", item.cellPhone)
                    values.put("custodianPhone", item.custodianPhone)
                    values.put("motherId", item.motherId)
                    values.put("motherFullName", item.motherFullName)
                    values.put("spouseId", item.spouseId)
                    values.put("spouseFullName", item.spouseFullName)
                    values.put("physicianAssigmentDate", item.physicianAssignmentDate)
                    values.put("specialCase", item.specialCase)
                    // Stored as 1 or 0; getPatients and getPatient map only 1 back to true.
                    values.put("isPregnant", if(item.isPregnant) 1 else 0)

                    // insert returns -1 when a row cannot be written, which counts as a failure
                    // without stopping the loop.
                    if(database!!.insert("patient", null, values) > -1)
                        succeded++
                    else
                        failed++
                }

                // Reached only if the loop finishes without throwing; only then do the inserts
                // survive endTransaction.
                database!!.setTransactionSuccessful()
            }
            catch(e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "syncPatientsList: exception: ", e)
            }
            finally {
                database!!.endTransaction()
            }

            // Example: 10 items with 1 rejected insert gives SyncResult(9, 0, 1).
            return SyncResult(succeded, 0, failed)
        }

        /**
         * Returns the number of patient rows, or 0 if the count query yields no row.
         */
        fun getPatientCount(): Int {
            var count = 0
            val sql = "SELECT COUNT(*) AS TOTAL FROM patient"

            with(database!!.rawQuery(sql, null)) {
                // On a new cursor moveToNext lands on the first row, just as moveToFirst would.
                if(moveToNext())
                    count = getInt(0)

                close()
            }

            return count
        }

        /**
         * Loads every patient, sorted by first and then last name when alphaASC is true, otherwise
         * in the order SQLite returns them. Returns null if the table is empty, the database is
         * null, or the query throws.
         */
        fun getPatients(alphaASC: Boolean): ArrayList<Patient>? {
            var patients: ArrayList<Patient>? = null

            val projection = arrayOf("id", "firstName", "lastName",
                "birthDate", "fatherName", "motherName",
                "gender", "maritalStatus", "bloodType",
                "socialInsurance", "educationalStatus", "profession",
                "disability", "email", "homeAddress",
                "homePhone", "workPhone", "cellPhone",
                "custodianPhone", "motherId", "motherFullName",
                "spouseId", "spouseFullName", "physicianAssigmentDate",
                "specialCase", "isPregnant")

            // A null orderBy means no ORDER BY clause is added.
            val orderBy = if(alphaASC) "firstName ASC,lastName ASC" else null

            try {
                // use closes the cursor even when a row conversion throws.
                database?.query("patient", projection, null, null, null, null, orderBy, null)?.use {
                    if(it.moveToFirst()) {
                        patients = arrayListOf()

                        do {
                            val patient = Patient()
                            patient.tc = it.getString(0)
                            patient.firstName = it.getString(1)
                            patient.lastName = it.getString(2)
                            patient.birthDate = it.getString(3)
                            patient.fatherName = it.getString(4)
                            patient.motherName = it.getString(5)
                            patient.gender = it.getString(6)
                            patient.maritalStatus = it.getString(7)
                            patient.bloodType = it.getString(8)
                            patient.socialInsurance = it.getString(9)
                            patient.educationStatus = it.getString(10)
                            patient.profession = it.getString(11)
                            patient.disability = it.getString(12)
                            patient.email = it.getString(13)
                            patient.homeAddress = it.getString(14)
                            patient.homePhone = it.getString(15)
                            patient.workPhone = it.getString(16)
                            patient.cellPhone = it.getString(17)
                            patient.custodianPhone = it.getString(18)
                            patient.motherId = it.getString(19)
                            patient.motherFullName = it.getString(20)
                            patient.spouseId = it.getString(21)
                            patient.spouseFullName = it.getString(22)
                            patient.physicianAssignmentDate = it.getString(23)
                            patient.specialCase = it.getString(24)
                            patient.isPregnant = (it.getInt(25) == 1)

                            patients!!.add(patient)
                        }
                        while(it.moveToNext())
                    }
                }
            }
            catch(e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "getPatients: exception: ", e)
            }

            return patients
        }

        /**
         * Looks up one patient by the tc stored in the id column; returns null when no row matches
         * or the database is null.
         */
        fun getPatient(tc: String) : Patient? {
            var patient: Patient? = null

            val projection = arrayOf("id", "firstName", "lastName",
                "birthDate", "fatherName", "motherName",
                "gender", "maritalStatus", "bloodType",
                "socialInsurance", "educationalStatus", "profession",
                "disability", "email", "homeAddress",
                "homePhone", "workPhone", "cellPhone",
                "custodianPhone", "motherId", "motherFullName",
                "spouseId", "spouseFullName", "physicianAssigmentDate",
                "specialCase", "isPregnant")

            try {
                // The tc is passed as a bound argument, so it is never placed into the SQL text
                // itself.
                val where = "id = ?"
                // Only the first matching row is read; column indices follow the projection order
                // shared with getPatients.
                database?.query("patient", projection, where, arrayOf(tc), null, null, null, null)?.use {
                    if(it.moveToFirst()) {
                        patient = Patient()
                        patient!!.tc = it.getString(0)
                        patient!!.firstName = it.getString(1)
                        patient!!.lastName = it.getString(2)
                        patient!!.birthDate = it.getString(3)
                        patient!!.fatherName = it.getString(4)
                        patient!!.motherName = it.getString(5)
                        patient!!.gender = it.getString(6)
                        patient!!.maritalStatus = it.getString(7)
                        patient!!.bloodType = it.getString(8)
                        patient!!.socialInsurance = it.getString(9)
                        patient!!.educationStatus = it.getString(10)
                        patient!!.profession = it.getString(11)
                        patient!!.disability = it.getString(12)
                        patient!!.email = it.getString(13)
                        patient!!.homeAddress = it.getString(14)
                        patient!!.homePhone = it.getString(15)
                        patient!!.workPhone = it.getString(16)
                        patient!!.cellPhone = it.getString(17)
                        patient!!.custodianPhone = it.getString(18)
                        patient!!.motherId = it.getString(19)
                        patient!!.motherFullName = it.getString(20)
                        patient!!.spouseId = it.getString(21)
                        patient!!.spouseFullName = it.getString(22)
                        patient!!.physicianAssignmentDate = it.getString(23)
                        patient!!.specialCase = it.getString(24)
                        patient!!.isPregnant = (it.getInt(25) == 1)
                    }
                }
            }
            catch(e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "getPatient: exception: ", e)
            }

            return patient
        }
    }
    //</editor-fold>

    //<editor-fold desc="ANNOUNCEMENT OPERATIONS ----> AnnouncementOps">
    object AnnouncementOps {
        private const val TAG = "AnnouncementOps"
    }
    //</editor-fold>
}
