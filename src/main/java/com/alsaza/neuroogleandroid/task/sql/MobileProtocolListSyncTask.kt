/*
 * Pushes a list of mobile protocol records to a central SQL Server database and flags each one
 * locally once it is written. call() opens a connection through MsSqlUtil for the active user,
 * runs a membership query keyed on the user's tc value, and only then loops over the list, running
 * one insert batch per item. Each insert that reports affected rows is followed by mark(), which
 * stores a sync date and the synced flag in local SQLite. Every step reports through one shared
 * Result instance that the helper methods write into directly.
 */
package com.alsaza.neuroogleandroid.task.sql

import android.content.Context
import android.util.Log

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.mobileprotocol.MobileProtocol
import com.alsaza.neuroogleandroid.mobileprotocol.mSynced
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.utility.MsSqlUtil
import com.alsaza.neuroogleandroid.utility.enums.ConnectionType

import java.sql.Connection
import java.sql.SQLException
import java.util.Date
import java.util.concurrent.Callable

class MobileProtocolListSyncTask(
    private val context: Context,
    private val list: ArrayList<MobileProtocol>
) : Callable<MobileProtocolListSyncTask.Result> {

    companion object {
        private const val TAG = "MobilProtocolSyncTask"
    }

    class Result {
        @JvmField
        var success = false
        @JvmField
        var exception: String? = null
    }

    private val result = Result()

    /**
     * success becomes true as soon as the security check passes and stays true however the inserts
     * go; exception is then null unless an insert failed, in which case it holds the message of
     * the last failing insert.
     */
    override fun call(): Result {
        result.success = false
        // This default text is what callers see when no later step replaces it.
        result.exception = context.getString(R.string.operation_fail)

        // 1. ADIM: Merkezi veritabanına bağlan
        val connection = connection()
        if(connection != null) {
            // The ?. call makes this a no-op when no user is active.
            User.active?.setActiveConnection(ConnectionType.Pc, connection)
            val secure = security(connection)
            if(secure) {
                result.success = true
                result.exception = null

                // 3. ADIM: Listedeki her protokolü veritabanına yaz
                for(item in list) {
                    // All items share one connection and run one after another; a failed insert
                    // only rewrites result.exception, and the loop moves on to the next item.
                    val insert = insert(connection, item)
                    if(insert) {
                        // 4. ADIM: Yerel veritabanında işaretle
                        mark(item)
                    }
                }
            }
        }
        return result
    }

    // Veritabanı bağlantısını aç
    private fun connection(): Connection? {
        // Returns null when no user is active or when SQLException or ClassNotFoundException is
        // thrown, each leaving its own message; any other exception type propagates out of call().
        var connection: Connection? = null
        try {
            if(User.active != null) {
                connection = MsSqlUtil.connection(ConnectionType.Pc, User.active!!)
            }
            else {
                result.exception = "Aktif kullanıcı bulunamadı!"
            }
        } catch (t: SQLException) {
            t.printStackTrace()
            Log.e(TAG, "connection: exception: ", t)
            result.exception = """
                Bağlantı kurulamadı!
                
                Hata:
                ${t.message}
                """.trimIndent()
        } catch (t: ClassNotFoundException) {
            t.printStackTrace()
            Log.e(TAG, "connection: exception: ", t)
            result.exception = """
                Bağlantı kurulamadı!
                
                Hata:
                ${t.message}
                """.trimIndent()
        }
        return connection
    }

    // Kullanıcının TC sisteme kayıtlı mı kontrol et
    private fun security(connection: Connection): Boolean {
        var secure = false
        // String.format only fills in the column alias; the tc value goes through the ?
        // placeholder. The batch always returns exactly one row whose MEVCUT bit is 1 when any
        // USERS row has that AileHekimiMernisNo, else 0.
        val query = java.lang.String.format(
            "declare @tc bigint; set @tc = ?; declare @mevcut bit; set @mevcut = 0; if exists(select * from USERS where AileHekimiMernisNo = @tc) begin; set @mevcut = 1; end; select @mevcut as %s;",
            "MEVCUT"
        )
        try {
            val statement = connection.prepareStatement(query)
            statement.setString(1, User.active?.tc?.toString())
            val resultSet = statement.executeQuery()
            if(resultSet.next()) {
                secure = resultSet.getBoolean("MEVCUT")
            }
            // A 0 bit and a missing row both reach this branch.
            if(!secure) {
                result.exception = context.getString(R.string.information_security_warning)
            }
        } catch (ex: SQLException) {
            ex.printStackTrace()
            Log.e(TAG, "security: exception: ", ex)
            result.exception = context.getString(R.string.security_control_not_executed)
            // trimIndent drops the first and last blank lines and the indent, so what is appended
            // is "\n\nHata:\n" followed by the exception message.
            result.exception += """
                
                
                Hata:
                ${ex.message}
                """.trimIndent()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "security: exception: ", ex)
            result.exception = context.getString(R.string.security_control_not_executed)
            result.exception += """
                
                
                Hata:
                ${ex.message}
                """.trimIndent()
        }
        return secure
    }

    // Merkezi veritabanına INSERT sorgusu ile yaz
    private fun insert(connection: Connection, item: MobileProtocol): Boolean {
        var inserted = false
        // @kabul is the patient's highest Kabul ID plus one, and isnull turns an empty max into 0,
        // so a patient with no rows gets 1 and one whose highest ID is 7 gets 8; @sira is derived
        // the same way from V_ALLISLEM, and both inserted rows share @kabul and @opDate.
        val query = """declare @ah bigint set @ah = ?;
declare @hasta bigint set @hasta = ?;
declare @protocol varchar(200) set @protocol = ?;
declare @kabul int;
set @kabul=(select isnull(max(ID), 0) + 1 from Kabul where HastaId = @hasta);
declare @sira int;
set @sira = (select isnull(max(Sira), 0) + 1 from V_ALLISLEM where AH = @ah and HastaId = @hasta and Kabul = @kabul);
declare @opDate smalldatetime set @opDate = ?;
declare @opDay varchar(10) set @opDay = (convert(varchar(10), @opDate, 112));
insert into Kabul(AH, HastaId, Id, Tarih, PersonelId, SonDegisiklikTarih) 
values(@ah, @hasta, @kabul, @opDate, 0, @opDate); 
insert into ISLEM(AH, HastaId, Kabul, Sira, IslemKodu, Durum, ProtokolNo, EklenmeTarih, IslemTarih, SonDegisiklikTarih, Bolum, GonderenBolum, RaporSuresi) 
values(@ah, @hasta, @kabul, @sira, '520080', 1, @protocol, @opDate, @opDate, @opDate, 1, 0, '23.1');"""

        try {
            // With auto-commit off, the Kabul and ISLEM inserts are committed or rolled back
            // together.
            connection.autoCommit = false
            val statement = connection.prepareStatement(query)
            statement.setString(1, User.active?.ahCode?.toString())
            statement.setString(2, item.patientId?.toString())
            statement.setString(3, item.protocolNo?.toString())
            // The order must match the four placeholders: @ah, @hasta, @protocol, @opDate; the
            // date is sent as its toString() text for SQL Server to convert.
            statement.setString(4, item.operationDate?.toString())
            val rowCount = statement.executeUpdate()
            connection.commit()
            // Only a positive count makes call() run mark() for this item.
            inserted = rowCount > 0
        } catch (e: SQLException) {
            // runCatching keeps a failing rollback from replacing the original error; exceptions
            // other than SQLException are not caught and leave call() after the finally block.
            runCatching { connection.rollback() }
            e.printStackTrace()
            Log.e(TAG, "insert: exception: ", e)
            result.exception = """
                ${context.getString(R.string.sync_operation_not_performed)}
                
                Hata:
                ${e.message}
                """.trimIndent()
            return false
        } finally {
            // Runs on every path, including the early return below, so the shared connection goes
            // back to auto-commit before the next item.
            runCatching { connection.autoCommit = true }
        }

        return inserted
    }

    // Local SQLite'da veriyi işaretle
    private fun mark(item: MobileProtocol) {
        try {
            DataAccessor(context, DbMode.Write).use { accessor -> // 'use' bloğu, nesne işi bitince otomatik 'close' eder
                item.syncDate = DateUtil.date(Date(), DateFormat.General)
                // syncDate has already been set on the item even when this returns false; only
                // mSynced depends on the result.
                val marked = accessor.syncMobileProtocol(item, true)

                Log.d(TAG, "mark: marked: $marked")
                if(marked) {
                    item.mSynced = true
                }
            }
        } catch (e: Exception) {
            // Local failures are logged and swallowed, so they neither stop the loop nor change
            // result.
            e.printStackTrace()
            Log.e(TAG, "mark: exception: ", e)
        }
    }

}
