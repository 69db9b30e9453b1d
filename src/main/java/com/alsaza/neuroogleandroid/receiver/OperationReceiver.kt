/*
 * Runs in the background to compare how many of today's operations the remote SQL Server database
 * holds against the count in the local SQLite store, and when the remote side has more, copies
 * today's operations into the local store and posts a notification. onReceive drives a fixed
 * sequence: memory check, wifi check, active-user check, local count, connection setup, remote
 * count, then sync and notify. The JDBC connection lives in the companion object, so every
 * receiver instance shares it and it is reused across broadcasts until it is closed. The active
 * user comes from User.active, which setupConnection and syncOperations also update.
 */
package com.alsaza.neuroogleandroid.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.renmeno.neuroogle.utils.helper.SystemUtil
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Operation
import com.alsaza.neuroogleandroid.model.localpc.SyncResult
import com.alsaza.neuroogleandroid.task.TaskRunner
import com.alsaza.neuroogleandroid.utility.MsSqlUtil
import com.alsaza.neuroogleandroid.utility.NotificationUtil
import com.alsaza.neuroogleandroid.utility.enums.ConnectionType
import java.sql.Connection
import java.sql.PreparedStatement
import java.sql.ResultSet
import java.sql.SQLException
import java.util.Date

class OperationReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "OperationReceiver"
        /**
         * Shared by all instances and kept between broadcasts; setupConnection replaces it only
         * when it is null or closed.
         */
        private var connection: Connection? = null
    }

    /**
     * Remote count minus local count from the latest check; it is negative when the local store
     * holds more rows than today's remote count.
     */
    private var newMembers: Int = 0

    override fun onReceive(context: Context, intent: Intent) {
        // Returns before any background work is scheduled.
        if (SystemUtil.lowMemory(context)) {
            Log.d(TAG, "onReceive: system on low memory")
            return
        }
        // The whole check runs on TaskRunner; the empty second lambda means nothing is done with
        // the result.
        TaskRunner.newInstance.executeAsync({
            Log.d(TAG, "onReceive: operation checking started")
            try {
                if (!NetworkUtil.wifi(context)) {
                    Log.d(TAG, "onReceive: not connected to wifi")
                    return@executeAsync
                }
                // User.active is read only after this check passes.
                if (!activeUserExists(context)) {
                    Log.d(TAG, "onReceive: no user exist")
                    return@executeAsync
                }
                Log.d(
                    TAG,
                    "onReceive: operation notify period: ${User.active?.operationNotifyPeriod}"
                )
                // If the local read throws, this stays 0, so every remote row counts as new:
                // remote 7 with a failed local read gives newMembers 7.
                var databaseTotal: Int = 0
                try {
                    DataAccessor(context, DbMode.Read).use { dac ->
                        databaseTotal = dac.getOperationCount()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "onReceive: exception: ", e)
                }
                if (!setupConnection()) {
                    Log.d(TAG, "onReceive: connection could not be established")
                    return@executeAsync
                }
                // If User.active is null, Kotlin's nullable toString passes the text "null" as the
                // AH value.
                val pcTotal = pcOperationCount(
                    connection!!,
                    User.active?.ahCode.toString()
                ) // counts today's operations only
                // -1 is what pcOperationCount returns after an SQLException or when no row comes
                // back.
                if (pcTotal == -1) {
                    Log.d(TAG, "onReceive: pc count is -1")
                    Log.d(TAG, "onReceive: operation checking finished")
                    return@executeAsync
                }
                // Example: remote 12 and local 9 give 3, and the notification reads "Yeni: 3,
                // Toplam: 12".
                newMembers = pcTotal - databaseTotal
                Log.d(TAG, "onReceive: operation new: $newMembers")
                if (newMembers > 0) {
                    // The notification is posted only when the query returned rows and the local
                    // write produced a SyncResult.
                    if (syncOperations(context, connection!!, User.active?.ahCode.toString())) {
                        notification(context, newMembers, pcTotal)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e(TAG, "onReceive: exception: ", e)
            }
            Log.d(TAG, "onReceive: operation checking finished")
        }, {})
    }

    private fun setupConnection(): Boolean {
        // Kiosk is used only when an active user has useKiosk set; with no user it falls back to
        // Pc.
        val connectionType =
            if (User.active != null && User.active!!.useKiosk) ConnectionType.Kiosk else ConnectionType.Pc
        Log.d(TAG, "setupConnection: use kiosk: ${User.active?.useKiosk}")
        try {
            // An open connection is kept as is, even if useKiosk has changed since it was opened.
            if (connection == null || connection!!.isClosed) {
                connection = User.active?.let { MsSqlUtil.connection(connectionType, it) }
            }
            if (connection == null) {
                Log.d(TAG, "setupConnection: no active or established connection")
                return false
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e(TAG, "setupConnection: exception: ", e)
            return false
        }
        // Stores the chosen type and the shared connection on the active user after each
        // successful setup.
        User.active?.setActiveConnection(connectionType, connection)
        return true
    }

    private fun activeUserExists(context: Context): Boolean {
        try {
            // The return inside use exits activeUserExists, and use still closes the accessor
            // first.
            DataAccessor(context, DbMode.Read).use { dac ->
                return dac.checkSetActiveUser()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e(TAG, "activeUserExists: exception: ", e)
            return false
        }
    }

    /**
     * Returns the number of ISLEM rows for the given AH with Bolum = 1 dated on the server's
     * current day, or -1 after an SQLException or when no row is returned.
     */
    private fun pcOperationCount(connection: Connection, ahCode: String): Int {
        var statement: PreparedStatement? = null
        try {
            Log.d(TAG, "pcOperationCount: creating statement")
            // The datediff/dateadd pair cuts both dates down to midnight, so rows match by
            // calendar day on the server clock.
            val query = """
                select 
                count(*) TOPLAM 
                from ISLEM 
                where AH = ?  
                    and Bolum = 1 
                    and dateadd(day, 0, datediff(day, 0, IslemTarih)) = dateadd(day, 0, datediff(day, 0, getdate())) 
            """.trimIndent()
            statement = connection.prepareStatement(query)
            statement.setString(1, ahCode)
            Log.d(TAG, "pcOperationCount: created statement")
            Log.d(TAG, "pcOperationCount: executing query")
            val rs: ResultSet = statement.executeQuery()
            Log.d(TAG, "pcOperationCount: executed query")
            if (rs.next()) {
                val total = rs.getInt("TOPLAM")
                Log.d(TAG, "pcOperationCount: operation total: $total")
                return total
            }
        } catch (e: SQLException) {
            e.printStackTrace()
            Log.e(TAG, "pcOperationCount: exception: ", e)
        } finally {
            // Under JDBC, closing the statement also closes its ResultSet.
            statement?.close()
        }
        return -1
    }

    /**
     * Reads today's ISLEM rows with Durum = 0 for the AH, joined to Hasta and newest first, writes
     * them to the local store, then stamps the sync date; returns true only when the local write
     * yields a SyncResult.
     */
    private fun syncOperations(context: Context, connection: Connection, ahCode: String): Boolean {
        // patientHasAppointment is 'Evet' when an MHRS_RANDEVU row for the patient falls on the
        // same day as the operation, otherwise 'Hayır'.
        val query = """
            select 
            h.Id patientId
            ,h.Ad + ' ' + h.Soyad patientFullName
            ,h.DogumTarihi patientBirthDate
            ,i.IslemTarih operationDate
            ,isnull(
            (
                select cast('Evet' as varchar(5)) 
                from MHRS_RANDEVU mr 
                where mr.HastaTC = i.HastaId 
                    and dateadd(day, datediff(day, 0, mr.RANDEVUTARIHI), 0) = dateadd(day, datediff(day, 0, i.IslemTarih), 0)
            ), 'Hayır') patientHasAppointment
            from ISLEM i 
            inner join Hasta h on i.HastaId = h.Id 
            where i.AH = ? and i.Durum = 0 
                and dateadd(day, datediff(day, 0, i.IslemTarih), 0) = dateadd(day, datediff(day, 0, getdate()), 0) 
            order by i.IslemTarih desc
        """.trimIndent()
        var statement: PreparedStatement? = null
        try {
            Log.d(TAG, "syncOperations: creating statement")
            statement = connection.prepareStatement(query)
            statement.setString(1, ahCode)
            Log.d(TAG, "syncOperations: created statement")
            Log.d(TAG, "syncOperations: executing query")
            val rs: ResultSet = statement.executeQuery()
            Log.d(TAG, "syncOperations: executed query")
            val operations: ArrayList<Operation>
            // An empty result returns false without touching the local store, so no notification
            // is posted.
            if (rs.next()) {
                operations = ArrayList()
                do {
                    val o: Operation = Operation()
                    o.patientId = rs.getString("patientId")
                    o.patientFullName = rs.getString("patientFullName")
                    o.patientBirthDate = rs.getString("patientBirthDate")
                    o.operationDate = rs.getString("operationDate")
                    o.appointment = rs.getString("patientHasAppointment")
                    operations.add(o)
                } while (rs.next())
            } else {
                return false
            }
            // Stays null when the local write throws, which makes the method return false.
            var operation: SyncResult? = null
            try {
                DataAccessor(context, DbMode.Write).use { dac ->
                    operation = dac.syncOperations(operations, null)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.e(TAG, "syncOperations: exception: ", e)
            }
            if (operation != null) {
                Log.d(TAG, "syncOperations: operation: $operation")
                // One Date value is used for both the database update and the in-memory user, so
                // the two match.
                val syncDate: Date = Date()
                var updateOperationSync: Boolean = false
                try {
                    updateOperationSync =
                        DataAccessor(context, DbMode.Write).use { dac ->
                            if (User.active != null) dac.updateOperationSync(
                                User.active!!,
                                syncDate
                            ) else false
                        }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "syncOperations: exception: ", e)
                }
                // The in-memory user's sync date changes only when the database update reports
                // success.
                if (updateOperationSync) {
                    User.active?.operationSyncDate = syncDate
                }
                Log.d(TAG, "syncOperations: updateOperationSync: $updateOperationSync")
            }
            // The result depends only on the local sync, not on whether the sync-date update
            // succeeded.
            return operation != null
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "syncOperations: exception: ", e)
        } finally {
            statement?.close()
        }
        // Reached only after an exception in the block above.
        return false
    }

    private fun notification(context: Context, yeni: Int, toplam: Int) {
        NotificationUtil.notificationOperation(context, "Bekleyen Listesi - Yeni: $yeni, Toplam: $toplam")
        Log.d(
            TAG,
            "notification: operation new record notified"
        )
    }
}
