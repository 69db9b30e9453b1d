/*
 * Compares today's operation count on a remote SQL Server database with the count in the local
 * SQLite store for the active user, and runs on a background executor as a Callable. call checks
 * wifi and an active user, reads the local count, opens or reuses a connection through
 * setupConnection, then runs a remote count query and subtracts. The connection lives in the
 * companion object, so every instance and call shares it. fromNeuroogle reads today's open
 * operation rows, writes them into the local store and stamps a sync date on both the database and
 * the active user.
 */
package com.alsaza.neuroogleandroid.task.sql

import android.content.Context
import android.util.Log

import com.renmeno.neuroogle.utils.helper.NetworkUtil
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Operation
import com.alsaza.neuroogleandroid.model.localpc.SyncResult
import com.alsaza.neuroogleandroid.utility.MsSqlUtil
import com.alsaza.neuroogleandroid.utility.Util
import com.alsaza.neuroogleandroid.utility.enums.ConnectionType

import java.lang.ref.WeakReference
import java.sql.Connection
import java.sql.ResultSet
import java.sql.SQLException
import java.sql.Statement
import java.util.Date
import java.util.concurrent.Callable

/**
 * Holds the context weakly, and call requires that it still be reachable when the task runs.
 */
class OperationTask(context: Context) : Callable<Boolean> {
    private val weakContext: WeakReference<Context> = WeakReference(context)

    override fun call(): Boolean {
        // If the context has been collected by the time the executor runs the task, this throws
        // NullPointerException.
        val context: Context = weakContext.get()!!

        // The first failing precondition decides the result, which is false for no wifi or no
        // active user. The early returns inside the else branch leave call directly, skipping this
        // assignment.
        var result = when {
            !NetworkUtil.wifi(context) -> {
                Log.d(TAG, "call: no wifi")
                false
            }
            // An exception while checking is logged and treated the same as having no active user.
            !(try {
                DataAccessor(context, DbMode.Read).use {
                    it.checkSetActiveUser()
                }
            }
            catch (ex: Exception) {
                ex.printStackTrace()
                Log.e(TAG, "call: exception: ", ex)
                false
            }) -> {
                Log.d(TAG, "call: no active user")
                false
            }
            else -> {
                // Relies on checkSetActiveUser having set User.active when it returned true.
                val activeUser: User = User.active!!
                var localCount: Int
                val operationTotal: Int
                val operationNewbies: Int
                var statement: Statement?
                var resultSet: ResultSet?
                var sql: String

                Log.d(TAG, "call: operation notify period: ${activeUser.operationNotifyPeriod}")

                // Falls back to 0 on failure, which makes every remote operation of today count as
                // new.
                localCount = try {
                    DataAccessor(context, DbMode.Read).use {
                        it.getOperationCount()
                    }
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "call: exception: ", ex)
                    0
                }

                // A false result ends the task. An exception is only logged, and execution goes on
                // to createStatement, where a null connection throws inside that try, yielding a
                // null statement and a false result.
                try {
                    when (setupConnection()) {
                        false -> return false
                        else -> {

                        }
                    }
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "call: exception: ", ex)
                }

                statement = try {
                    Log.d(TAG, "call: creating statement")
                    val statement = connection!!.createStatement()
                    Log.d(TAG, "call: created statement")
                    statement
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "call: exception: ", ex)
                    null
                }

                when (statement) {
                    null -> {
                        Log.d(TAG, "call: statement not created")
                        return false
                    }
                    else -> {

                    }
                }

                // Counts ISLEM rows for the user's AH code with Bolum = 1 whose IslemTarih is
                // today. The dateadd/datediff pair drops the time part so both sides compare at
                // midnight. The count is aliased TOPLAM and read back by that name below.
                sql = String.format(
                    "select count(*) %s from ISLEM where AH = %s " +
                    " and Bolum = 1 " +
                    " and dateadd(day, 0, datediff(day, 0, IslemTarih)) = dateadd(day, 0, datediff(day, 0, getdate()))",
                    "TOPLAM",
                    activeUser.ahCode
                )

                resultSet = try {
                    Log.d(TAG, "call: executing query")
                    val resultSet = statement.executeQuery(sql)
                    Log.d(TAG, "call: executed query")
                    resultSet
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "call: exception: ", ex)
                    null
                }

                when (resultSet) {
                    null -> {
                        Log.d(TAG, "call: result set not fetched")
                        return false
                    }
                    else -> {

                    }
                }

                // -1 stands for both an empty result and a failed read, and both end the task with
                // false.
                operationTotal = try {
                    when {
                        resultSet.next() -> resultSet.getInt("TOPLAM")
                            .also {
                                Log.d(TAG, "call: operation total: $it")
                            }
                        else -> -1
                    }
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.e(TAG, "call: exception: ", ex)
                    -1
                }

                when (operationTotal) {
                    -1 -> {
                        Log.d(TAG, "call: local count is -1")
                        return false
                    }
                    else -> {

                    }
                }

                // For example, 12 remote and 9 local give 3. Zero or a negative value means
                // nothing new.
                operationNewbies = (operationTotal - localCount)
                    .also {
                        Log.d(TAG, "call: operation newbies: $it")
                    }

                when {
                    operationNewbies > 0 -> {
                        val ahCode: String? = activeUser.ahCode

                    }
                    else -> {

                    }
                }

                // True means the comparison completed, whether or not new operations were found.
                true
            }
        }

        return result
    }

    /**
     * Selects today's ISLEM rows with Durum = 0 for the AH code, joined to Hasta and ordered
     * newest first, and adds a flag that is 'Evet' when MHRS_RANDEVU has an appointment for the
     * patient on the same day and 'Hayır' otherwise. Returns true only when at least one row was
     * read and passed to the local sync.
     */
    private fun fromNeuroogle(ahCode: String, statement: Statement): Boolean {
        val context: Context? = weakContext.get()
        var resultSet: ResultSet?
        var sql = """
            select 
            h.Id patientId,
            h.Ad + ' ' + h.Soyad patientFullName,
            h.DogumTarihi patientBirthDate,
            i.IslemTarih operationDate, 
            isnull((
                select cast('Evet' as varchar(5)) 
                from MHRS_RANDEVU mr 
                where mr.HastaTC = i.HastaId and 
                    dateadd(day, datediff(day, 0, mr.RANDEVUTARIHI), 0) = dateadd(day, datediff(day, 0, i.IslemTarih), 0)), 
                'Hayır'
            ) patientHasAppointment 
            from ISLEM i 
            inner join Hasta h on h.Id = i.HastaId 
            where i.AH = $ahCode 
                and i.Durum = 0 and dateadd(day, datediff(Day, 0, i.IslemTarih), 0) = dateadd(day, datediff(day, 0, getdate()), 0) 
            order by i.IslemTarih desc
        """.trimIndent()

        // Only SQLException is caught here, so other exceptions reach the caller.
        resultSet = try {
            statement.executeQuery(sql)
        }
        catch (ex: SQLException) {
            Log.e(TAG, "run: exception: ", ex)
            null
        }

        // A failed query returns false without touching the local store.
        when (resultSet) {
            null -> return false.also {
                Log.d(TAG, "run: operation checking finished")
            }
            else -> {

            }
        }

        return try {
            when {
                resultSet.next() -> {
                    var operation: Operation
                    var operations: ArrayList<Operation>
                    var updateOperationSync: Boolean
                    var syncDate: Date

                    operations = ArrayList()


                    // The first next() has already moved onto row one, so the body copies that row
                    // before advancing. The break on a false next() adds each row exactly once.
                    do {
                        operation = Operation()
                        operation.patientId = resultSet.getString("patientId")
                        operation.patientFullName = resultSet.getString("patientFullName")
                        operation.patientBirthDate = resultSet.getString("patientBirthDate")
                        operation.operationDate = resultSet.getString("operationDate")
                        operation.appointment = resultSet.getString("patientHasAppointment")

                        operations.add(operation)

                        when {
                            !resultSet.next() -> break
                        }
                    }
                    while (true)

                    // todo: check for null check
                    updateOperationSync = DataAccessor(context!!, DbMode.Write).use {
                        // The fail, success and update counts are only logged and do not affect
                        // the return value.
                        var result: SyncResult = it.syncOperations(operations, null)
                        var report: String = String.format(
                            Util.localeTR,
                            "fail: %d, success: %d, update: %d",
                            result.fail,
                            result.success,
                            result.update
                        )
                        Log.d(TAG, "run: operation: $report")

                        // The same Date is written to the database and, on success, to the user,
                        // so both hold one timestamp.
                        syncDate = Date()
                        it.updateOperationSync(User.active!!, syncDate)
                    }

                    when {
                        // The in-memory user is updated only when the database update reported
                        // success.
                        updateOperationSync -> {
                            User.active!!.operationSyncDate = syncDate
                        }
                        else -> {

                        }
                    }

                    Log.d(TAG, "run: updateOperationSync: $updateOperationSync")
                    true
                }
                else -> null
            }
        }
        catch (ex: SQLException) {
            ex.printStackTrace()
            Log.e(TAG, "run: exception: ", ex)
            null
        } ?: false.also {
            Log.d(TAG, "run: operation checking finished")
        }
    }

    /**
     * Picks Kiosk or Pc from the active user's useKiosk flag and reuses the shared connection
     * unless it is null or closed. It returns false only when MsSqlUtil yields no connection, and
     * it may throw the declared exceptions from opening or checking it.
     */
    @Throws(SQLException::class, ClassNotFoundException::class)
    private fun setupConnection(): Boolean {
        val connectionType: ConnectionType = when {
            User.active!!.useKiosk -> ConnectionType.Kiosk
            else -> ConnectionType.Pc
        }

        Log.d(TAG, "setupConnection: use kiosk: ${User.active!!.useKiosk}")

        when (connection) {
            null -> {
                connection = MsSqlUtil.connection(connectionType, User.active!!)
            }
            else -> {
                when {
                    // A closed connection is replaced with a new one of the current type, even if
                    // it was opened for the other type.
                    connection!!.isClosed -> {
                        connection = MsSqlUtil.connection(connectionType, User.active!!)
                    }
                    else ->  {

                    }
                }
            }
        }

        when (connection) {
            null -> {
                Log.d(TAG, "setupConnection: no active or established connection")
                Log.d(TAG, "setupConnection: operation checking finished")
                return false
            }
            else -> {

            }
        }

        // Registers the connection with the active user under the chosen type before reporting
        // success.
        User.active?.setActiveConnection(connectionType, connection)

        return true
    }

    companion object {
        private const val TAG: String = "OperationTask"
        /**
         * Shared by every OperationTask, so a connection opened by one call is reused by later
         * calls until it is closed.
         */
        private var connection: Connection? = null
    }

}
