/*
 * Sends one mobile protocol record to the central SQL Server database. call() connects through
 * MsSqlUtil for the active user, confirms with a one-row query that the user's tc exists in USERS,
 * and then runs a two-row insert batch inside a manual transaction. Each step writes any failure
 * text straight into the shared Result, and a failed step stops the later ones.
 */
package com.alsaza.neuroogleandroid.task.sql

import android.content.Context
import android.util.Log

import com.alsaza.neuroogleandroid.R
import com.alsaza.neuroogleandroid.mobileprotocol.MobileProtocol
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.utility.MsSqlUtil
import com.alsaza.neuroogleandroid.utility.enums.ConnectionType

import java.sql.Connection
import java.sql.SQLException
import java.util.concurrent.Callable

class MobileProtocolSyncTask(
    private val context: Context,
    private val item: MobileProtocol
) : Callable<MobileProtocolSyncTask.Result> {

    companion object {
        private const val TAG = "MobilProtocolSyncTask"
    }

    // Sonuç (Result) sınıfı
    class Result {
        @JvmField
        var success = false
        @JvmField
        var exception: String? = null
    }
    // Kodumuz boyunca kullanacağımız ana Result nesnesi
    private val result = Result()

    /**
     * success is true only when the connection, the security check and an insert with a positive
     * row count all succeed. exception is never cleared here, so it still holds the operation_fail
     * text when success is true.
     */
    override fun call(): Result {
        // Başlangıçta sonucu başarısız ve hatayı R.string.operation_fail olarak ayarla
        result.success = false
        result.exception = context.getString(R.string.operation_fail)

        // 1. ADIM: Merkezi veritabanına bağlan
        val connection = connection()
        if(connection != null) {
            User.active?.setActiveConnection(ConnectionType.Pc, connection)

            // 2. ADIM: Güvenlik kontrolü (Kullanıcı sistemde mi?)
            val secure = security(connection)
            if(secure) {
                // 3. ADIM: Güvenlik tamamsa, veriyi yaz
                // insert() hata durumunda result.exception'ı kendisi ayarlar
                result.success = insert(connection)
            }
        }
        return result
    }

    private fun connection(): Connection? {
        var connection: Connection? = null
        try {
            // When no user is active, User.active!! throws NullPointerException; the catch turns
            // it, like any driver failure, into a null return and a message that starts with two
            // line breaks.
            connection = MsSqlUtil.connection(ConnectionType.Pc, User.active!!)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "connection: exception: ", e)
            // R.string.operation_fail zaten başta atandı, üzerine yazıyoruz
            result.exception = "\n\nBağlantı kurulamadı!\n\nHata:\n${e.message}"
            connection = null // Hata durumunda null döndür
        }
        return connection
    }

    private fun security(connection: Connection): Boolean {
        var secure = false
        // The batch defaults the MEVCUT bit to 0, sets it to 1 when any USERS row matches @tc, and
        // always selects exactly one row.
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
            if(!secure) {
                result.exception = context.getString(R.string.information_security_warning)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.e(TAG, "security: exception: ", ex)
            result.exception = context.getString(R.string.security_control_not_executed)
            result.exception += "\n\nHata:\n${ex.message}"
        }
        return secure
    }

    private fun insert(connection: Connection): Boolean {
        var inserted = false

        // @kabul is the patient's highest Kabul ID plus one, and isnull maps an empty max to 0, so
        // the first Kabul row gets 1; @sira is derived the same way, and both rows share @kabul
        // and @opDate.
        val query =
            "declare @ah bigint set @ah = ?;\n" +
                    "declare @hasta bigint set @hasta = ?;\n" +
                    "declare @protocol varchar(200) set @protocol = ?;\n" +
                    "declare @kabul int;\n" +
                    "set @kabul=(select isnull(max(ID), 0) + 1 from Kabul where HastaId = @hasta);\n" +
                    "declare @sira int;\n" +
                    "set @sira = (select isnull(max(Sira), 0) + 1 from V_ALLISLEM where AH = @ah and HastaId = @hasta and Kabul = @kabul);\n" +
                    "declare @opDate smalldatetime set @opDate = ?;\n" +
                    "declare @opDay varchar(10) set @opDay = (convert(varchar(10), @opDate, 112));\n" +
                    "insert into Kabul(AH, HastaId, Id, Tarih, PersonelId, SonDegisiklikTarih) \n" +
                    "values(@ah, @hasta, @kabul, @opDate, 0, @opDate); \n" +
                    "insert into ISLEM(AH, HastaId, Kabul, Sira, IslemKodu, Durum, ProtokolNo, EklenmeTarih, IslemTarih, SonDegisiklikTarih, Bolum, GonderenBolum, RaporSuresi) \n" +
                    "values(@ah, @hasta, @kabul, @sira, '520080', 1, @protocol, @opDate, @opDate, @opDate, 1, 0, '23.1');"

        try {
            // Auto-commit is turned off so that the Kabul and ISLEM inserts commit or roll back as
            // one unit.
            connection.autoCommit = false
            val statement = connection.prepareStatement(query)
            statement.setString(1, User.active?.ahCode?.toString()) // @ah
            statement.setString(2, item.patientId?.toString())      // @hasta
            statement.setString(3, item.protocolNo?.toString())     // @protocol
            statement.setString(4, item.operationDate?.toString())  // @opDate
            // executeUpdate, INSERT/UPDATE/DELETE işlemleri içindir.
            val rowCount = statement.executeUpdate()
            // The commit runs before the row count is checked, so a zero count is still committed.
            connection.commit()
            inserted = rowCount > 0 // Bir satırın bile etkilendiğini kontrol et
        } catch (e: SQLException) {
            // runCatching keeps a failing rollback from hiding the original error; exceptions
            // other than SQLException are not caught and propagate out of call() after the finally
            // block.
            runCatching { connection.rollback() }
            e.printStackTrace()
            Log.e(TAG, "insert: exception: ", e)
            result.exception = "${context.getString(R.string.sync_operation_not_performed)}" +
                    "\n\nHata:\n${e.message}"
            return false
        } finally {
            // Runs on both the success and the failure path, so the connection is left in
            // auto-commit mode after this method.
            runCatching { connection.autoCommit = true }
        }

        return inserted
    }

}
