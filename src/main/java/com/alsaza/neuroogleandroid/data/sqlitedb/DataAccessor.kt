package com.alsaza.neuroogleandroid.data.sqlitedb

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.SqlSettings
import com.alsaza.neuroogleandroid.utility.Util
import java.io.Closeable
import java.util.Date
import java.util.Locale

@Suppress("RemoveRedundantQualifierName")
class DataAccessor(context: Context, dbMode: DbMode) : Closeable {
    companion object {
        private const val TAG = "DataAccessor"
        /**
         * Shared across all DataAccessor instances; each constructor overwrites it, so the most
         * recently built accessor decides whether it is the readable or writable handle.
         */
        private var database: SQLiteDatabase? = null
    }

    private val locale: Locale = Util.getLocaleTR()
    private var helper: DatabaseHelper? = null

    init {
        // The database handle lives in the companion object, so it is shared by every instance;
        // constructing a new accessor first closes whatever handle and helper this instance holds,
        // then replaces the shared handle with one opened for the requested mode.
        close()
        this.helper = DatabaseHelper(context)
        database = when (dbMode) {
            DbMode.Read -> this.helper?.readableDatabase
            DbMode.Write -> this.helper?.writableDatabase
        }
    }

    /**
     * Synchronized with the other members on this instance; the shared handle is only closed if
     * still open.
     */
    @Synchronized
    override fun close() {
        database?.let {
            if (it.isOpen) {
                database?.close()
            }
        }

        helper?.close()
    }

    @Synchronized
    fun addUser(user: User): Boolean {
        val values = ContentValues().apply {
            put("firstName", user.firstname)
            put("lastName", user.lastname)
            put("tc", user.tc)
            put("unitCode", user.unitCode)
            put("familyPhysicianCode", user.ahCode)
            put("password", user.password)
            // A newly added user is stored as logged in.
            put("loggedIn", 1)
        }

        // SQLiteDatabase.insert returns -1 on failure, so any row id of zero or more counts as
        // success.
        return database!!.insert("user", null, values) > -1
    }

    @Synchronized
    fun deleteUsers(): Boolean {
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

        // The delete is skipped on an empty table so that case reports success; otherwise success
        // means at least one row was removed.
        if (userCount > 0)
            // A where clause of "1" is always true, so every row of the table is deleted.
            return database!!.delete("user", "1", null) > 0
        else
            return true
    }

    @Synchronized
    private fun getUsers(): ArrayList<User> {
        val db = DatabaseHelper.User
        val fields = db.getColumns()
        val items = ArrayList<User>()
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

                    strUserDate = csr.getString(db.indexOf("kdsSyncDate"))
                    // Empty or null date text is skipped so the field stays null rather than
                    // failing to parse; the same check guards every sync date below.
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

                    // These text-to-int conversions throw if the column is null or not numeric,
                    // which would abort loading every user.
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

                    user.isLicensed = csr.getInt(db.indexOf("hasLicense")) == 1
                    user.backgroundLicense = csr.getInt(db.indexOf("backgroundLicense")) == 1
                    user.backgroundAnnouncement = csr.getInt(db.indexOf("backgroundAnnouncement")) == 1
                    user.backgroundKds = csr.getInt(db.indexOf("backgroundKds")) == 1
                    user.backgroundSpecificWatch = csr.getInt(db.indexOf("backgroundSpecificWatch")) == 1
                    user.backgroundMhrs = csr.getInt(db.indexOf("backgroundMhrs")) == 1

                    user.authenticateUser = csr.getInt(db.indexOf("authenticateUser")) == 1
                    user.internalBrowser = csr.getInt(db.indexOf("internalBrowser")) == 1

                    user.backgroundTimeBegin = csr.getString(db.indexOf("backgroundWorkingTimeBegin"))
                    user.backgroundTimeEnd = csr.getString(db.indexOf("backgroundWorkingTimeEnd"))

                    items.add(user)
                }
            }
        }

        return items
    }

    /**
     * Only hits the database when no active user is cached in memory.
     */
    @Synchronized
    fun checkSetActiveUser(): Boolean {
        return if(User.active != null) true else setActiveUser()
    }

    /**
     * Picks the first row returned by the table query as the active user; with an empty table an
     * already-set active user is kept, and the result only reports whether one is set.
     */
    @Synchronized
    fun setActiveUser(): Boolean {
        val data = getUsers()
        if (!data.isEmpty()) {
            User.active = data[0]
        }

        return User.active != null
    }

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

    @Synchronized
    fun updateUser(user: User): Boolean {
        // The license-in-background flag is forced on before the values are built, so every update
        // writes 1 to backgroundLicense and also changes the caller's object.
        user.backgroundLicense = true

        val values = ContentValues().apply {
            put("firstName", user.firstname)
            put("lastName", user.lastname)
            put("unitCode", user.unitCode)
            put("familyPhysicianCode", user.ahCode)
            put("tc", user.tc)
            put("password", user.password)
            // Stored as the string "1"; the reader parses the column text as an integer, so both
            // this and addUser's numeric 1 read back as logged in.
            put("loggedIn", "1")

            // Optional fields are written only when present or non-empty, so a null date or blank
            // string leaves the stored column unchanged instead of clearing it.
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

            // Each connection setting is copied only when non-empty; an empty host or password
            // never overwrites a stored one.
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

            // Written as a boolean while getUsers reads it back as a string parsed to an integer,
            // which depends on SQLite storing the boolean as 1 or 0.
            put("useKIOSK", user.useKiosk)
            put("operationNotify", if(user.operationNotify) 1 else 0)
            put("operationNotifyPeriod", user.operationNotifyPeriod)

            put("hasLicense", if(user.isLicensed) 1 else 0)
            put("backgroundLicense", if(user.backgroundLicense) 1 else 0)
            put("backgroundAnnouncement", if(user.backgroundAnnouncement) 1 else 0)
            put("backgroundKds", if(user.backgroundKds) 1 else 0)
            put("backgroundSpecificWatch", if(user.backgroundSpecificWatch) 1 else 0)
            put("backgroundMhrs", if(user.backgroundMhrs) 1 else 0)

            put("authenticateUser", if(user.authenticateUser) 1 else 0)
            put("internalBrowser", if(user.internalBrowser) 1 else 0)
        }

        // When the table has rows, only the first row returned by getUsers is updated, matched by
        // its id; with an empty table the where clause stays null, which in SQLiteDatabase.update
        // means every row, and zero rows exist, so the call returns false.
        var whereClause: String? = null
        val users = getUsers()
        if (users.size > 0) {
            val currentUser = users[0]
            whereClause = "id = " + currentUser.id
        }

        return database!!.update("user", values, whereClause, null) > 0
    }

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

}
