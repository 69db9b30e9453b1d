/*
 * Pushes a list of locally stored special watch records to an MS SQL database and can then pull
 * that table's rows back into the device database, as one Callable job. call() first gets a
 * connection: it reuses the open one it was given, or opens a new one from the PC SQL settings. It
 * then runs the upload and, if the flag is set, the download, each through its own builder of SQL
 * text. Both directions mark the records they touch as synced, with the current time, in the
 * device database. Failures are logged and mostly stored only in the shared Result object, so one
 * bad record does not stop the rest.
 */
package com.alsaza.neuroogleandroid.task

import android.content.Context
import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.extension.double_.toBodyTempString
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.data.sqlitedb.DataAccessor
import com.alsaza.neuroogleandroid.data.sqlitedb.DbMode
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.SqlSettings
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.utility.MsSqlUtil
import com.alsaza.neuroogleandroid.utility.enums.ConnectionType
import java.sql.Connection
import java.sql.DriverManager
import java.sql.ResultSet
import java.util.Date
import java.util.concurrent.Callable

/**
 * The connection passed in is reused while it is open; pcSql is only needed when a new connection
 * must be opened, and afterDate only narrows the download query.
 */
class NeuroogleSyncTask(
    private val context: Context,
    private val list: List<SpecificWatchDao>,
    private val syncFromNeuroogleAhbs: Boolean,
    private var connection: Connection? = null,
    private val pcSql:SqlSettings? = null,
    private val afterDate:Date? = null
): Callable<NeuroogleSyncTask.Result> {
    companion object{
        private const val TAG: String = "NeuroogleSyncTask"
    }

    /**
     * Single Result instance returned by call(); connection() and call() write into it as they go.
     */
    private val result = Result()

    /**
     * Fails only when no connection can be had; after that it returns success even if some records
     * failed, since those errors are only logged.
     */
    override fun call(): Result {
        val connection = connection()
        if (connection == null){
            result.success = false
            return result
        }

        // Upload runs before the download, so rows just inserted from this device are also read
        // back and upserted locally when the download is enabled.
        toNeuroogle(connection)
        if (syncFromNeuroogleAhbs) fromNeuroogle(connection)

        return result
    }

    /**
     * Returns the given connection if it is still open; otherwise it tries to open a new one from
     * pcSql, storing it in the field so a later call can reuse it.
     */
    private fun connection():Connection?{
        try{
            // isClosed can itself throw; that is logged into result.error and the code falls
            // through to open a new connection.
            if (connection?.isClosed == false) return connection
        }
        catch(ex:Exception){
            ex.printStackTrace()
            Log.e(TAG, "connection: exception: ",ex)
            result.error = ex.message
        }

        // Every part of the connection string is asserted non-null, so settings lacking host,
        // port, instance or database throw here instead of being logged.
        pcSql?.apply {
            val connectionString = MsSqlUtil.connectionString(
                host!!,
                port!!,
                instance!!,
                database!!)

            try{
                // Loads the jTDS JDBC driver class so that DriverManager can resolve the
                // connection string built above.
                Class.forName("net.sourceforge.jtds.jdbc.Driver")
                connection = DriverManager.getConnection(connectionString, username, password)
                // The new connection is also registered on the active user, if one exists, as its
                // PC connection.
                User.active?.apply {
                    setActiveConnection(ConnectionType.Pc, connection)
                }
            }
            catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                Log.e(TAG, "connection: exception: ",ex)
                // On failure the field is cleared, so the null returned below makes call() report
                // success = false.
                this@NeuroogleSyncTask.connection = null
                result.error = ex.message
            }
        }
        // Whichever connection ended up in the field, or null if none could be opened.
        return connection
    }

    /**
     * Sends each watch with an insert-if-absent statement and, when the statement succeeds,
     * records the sync on the device.
     */
    private fun toNeuroogle(connection: Connection){

        //insert into ahbs if not exists and update on mobile device
        for (watch in list){

            val query = query(watch)
            val parameters = parameters(watch)

            try {
                // query(watch) does not depend on the watch, so the same SQL text is prepared once
                // per record and filled with that record's values.
                val statement = connection.prepareStatement(query)
                // JDBC parameters are 1-based, so list index 0 fills the first placeholder; every
                // value, numeric ones included, is bound as a string.
                parameters.forEachIndexed { index, value ->
                    statement.setString(index + 1, value)
                }
                val affectedRows = statement.executeUpdate()
                // Only a negative count skips the record; 0, as when the IF NOT EXISTS branch
                // found an existing row and inserted nothing, still marks the watch as synced.
                if (affectedRows < 0) continue

                //updates watch synchronized state & sync datetime
                watch.syncedWithNeuroogle = true
                watch.syncDateWithNeuroogle = DateUtil.date(Date(), DateFormat.General)
                // A new DataAccessor is opened and closed by use for each record, so the device
                // write happens per watch rather than in one batch.
                DataAccessor(context, DbMode.Write).use { accessor ->
                    val updated = accessor.updateSpecificWatch(watch)
                    Log.d(TAG, "toNeuroogle: updated watch on device: $updated")
                }
            }
            catch (ex:Exception){
                // An exception while sending or saving one watch is logged and the loop moves on;
                // the watch stays unsynced and result is not changed.
                ex.printStackTrace()
                Log.e(TAG, "toNeuroogle: exception: ",ex)
            }
        }
    }

    /**
     * Reads all rows, or those after afterDate, from the server table and upserts each one into
     * the device database as an already synced watch.
     */
    private fun fromNeuroogle(connection: Connection){

        val query = query()

        val rs: ResultSet
        try {
            // A failure to run the query ends the download with only a log entry; result keeps
            // success = true.
            rs = connection.createStatement()
                .executeQuery(query)
        }
        catch (ex:Exception){
            ex.printStackTrace()
            Log.e(TAG, "fromNeuroogle: exception: ",ex)
            return
        }

        try{
            while (rs.next()){
                val watch = SpecificWatchDao()
                watch.hastaId = rs.getString("hastaId")
                watch.hastaAdSoyad = rs.getString("hastaAdSoyad")

                // The date part and time part of the same column are read separately and joined as
                // "date time" using the app's date and time formats.
                val kayitZamaniDate:Date? = rs.getDate("kayitZamani")
                val kayitZamaniTime:Date? = rs.getTime("kayitZamani")
                // A null KAYITZAMANI throws here, which is caught by the outer catch and ends the
                // loop for all remaining rows.
                val date =  DateUtil.date(kayitZamaniDate!!, DateFormat.GeneralDate)
                val time = DateUtil.date(kayitZamaniTime!!, DateFormat.GeneralTime)
                watch.kayitZamani = "$date $time"
                watch.listeyeDahilmi = rs.getString("listeyeDahilmi")
                watch.izlemIslemTuru = rs.getString("izlemIslemTuru")
                watch.kacinciIzlem = rs.getString("kacinciIzlem")

                val izlemZamaniDate = rs.getDate("izlemZamani")
                val izlemZamaniTime = rs.getTime("izlemZamani")
                watch.izlemZamani = "${DateUtil.date(izlemZamaniDate, DateFormat.GeneralDate)} ${DateUtil.date(izlemZamaniTime, DateFormat.GeneralTime)}"

                watch.telefon = rs.getString("telefon")
                watch.izlemYapilmaDurumu = rs.getString("izlemYapilmaDurumu")
                watch.izlemYapilmamaNedeniKodu = rs.getString("izlemYapilmamaNedeniKodu")
                watch.izlemYapilmamaNedeni = rs.getString("izlemYapilmamaNedeni")
                watch.izlemNotu = rs.getString("izlemNotu")

                watch.semptomGelismeDurumu = rs.getString("semptomGelismeDurumu")
                watch.ates38_6Ustumu = rs.getString("ates38_6Ustumu")
                // getDouble returns 0.0 for a SQL NULL, which matches the 0 that parameters()
                // sends when there is no body temperature.
                watch.vucutIsisi = rs.getDouble("vucutIsisi")
                watch.oksurukVarmi = rs.getString("oksurukVarmi")
                watch.nefesDarligiVarmi = rs.getString("nefesDarligiVarmi")

                watch.numuneAlindimi = rs.getString("numuneAlindimi")
                watch.numuneAlinmamaNedeni = rs.getString("numuneAlinmamaNedeni")
                watch.semptomAciklamasi = rs.getString("semptomAciklamasi")
                watch.eNabizGonderildi = rs.getString("enabizGonderildi")

                val enabizGonderimDate = rs.getDate("eNabizGonderimZamani")
                val enabizGonderimTime = rs.getTime("eNabizGonderimZamani")
                watch.eNabizGonderimZamani = "${DateUtil.date(enabizGonderimDate, DateFormat.GeneralDate)} ${DateUtil.date(enabizGonderimTime, DateFormat.GeneralTime)}"

                watch.sysTakipNo = rs.getString("sysTakipNo")
                watch.basAgrisiVarmi = rs.getString("basAgrisiVarmi")
                watch.kasAgrisiVarmi = rs.getString("kasAgrisiVarmi")
                watch.tatKokuKaybiVarmi = rs.getString("tatKokuKaybiVarmi")
                watch.ishalVarmi = rs.getString("ishalVarmi")
                // Only the value 1 counts as finished; any other number, or NULL read as 0, gives
                // false.
                watch.surecBitir = rs.getInt("surecBitir") == 1

                // Downloaded rows are marked synced with the current time so the upload step does
                // not treat them as local changes.
                watch.syncedWithNeuroogle = true
                watch.syncDateWithNeuroogle = DateUtil.date(Date(), DateFormat.General)

                // This inner catch keeps a failed device write for one row from stopping the rest;
                // failures reading the result set fall to the outer catch instead.
                try{
                    DataAccessor(context, DbMode.Write).use { accessor ->
                        val upserted = accessor.addSpecificWatch(watch, addIfNotExists = true)
                        Log.d(TAG, "fromNeuroogle: upserted into mobile device: $upserted")
                    }
                }
                catch(ex:java.lang.Exception){
                    ex.printStackTrace()
                    Log.e(TAG, "fromNeuroogle: exception: ",ex)
                }
            }
        }
        catch(ex: java.lang.Exception) {
            ex.printStackTrace()
            Log.e(TAG, "fromNeuroogle: exception: ",ex)
        }
    }

    /**
     * Builds the 29 bind values in placeholder order: the first three fill the IF NOT EXISTS check
     * and the other 26 follow the INSERT column list, where KAYITZAMANI is getdate() and needs no
     * value.
     */
    private fun parameters(watch: SpecificWatchDao):List<String?> {

        // Free-text fields fall back to "" when null or empty, so an empty string is sent instead
        // of NULL.
        val izlemYapilmamaNedeni = if (watch.izlemYapilmamaNedeni.isNullOrEmpty()) ""
        else watch.izlemYapilmamaNedeni!!

        // Flag-like codes are kept only when they parse to a positive number, e.g. "2" stays "2"
        // and "-1" or "" becomes "0"; non-numeric text makes toInt throw NumberFormatException.
        val semptomGelismeDurumu = if (watch.semptomGelismeDurumu.isNullOrEmpty()) "0"
        else
            if (watch.semptomGelismeDurumu!!.toInt() > 0) watch.semptomGelismeDurumu!! else "0"

        val semptomAciklamasi = if (watch.semptomAciklamasi.isNullOrEmpty()) ""
        else watch.semptomAciklamasi!!

        val eNabizGonderildi = if (watch.eNabizGonderildi.isNullOrEmpty()) "0"
        else
            if (watch.eNabizGonderildi!!.toInt() > 0) watch.eNabizGonderildi!! else "0"

        // An empty send time is replaced by the fixed date 1901-01-01 instead of being left empty.
        val eNabizGonderimZamani = if (watch.eNabizGonderimZamani.isNullOrEmpty()) "1901-01-01"
        else watch.eNabizGonderimZamani

        val sysTakipNo = if (watch.sysTakipNo.isNullOrEmpty()) ""
        else watch.sysTakipNo!!

        val ates38_6Ustumu = if (watch.ates38_6Ustumu.isNullOrEmpty()) "0"
        else
            if (watch.ates38_6Ustumu!!.toInt() > 0) watch.ates38_6Ustumu!! else "0"

        val oksurukVarmi = if (watch.oksurukVarmi.isNullOrEmpty()) "0"
        else
            if (watch.oksurukVarmi!!.toInt() > 0) watch.oksurukVarmi!! else "0"

        val nefesDarligiVarmi = if (watch.nefesDarligiVarmi.isNullOrEmpty()) "0"
        else
            if (watch.nefesDarligiVarmi!!.toInt() > 0) watch.nefesDarligiVarmi!! else "0"

        val numuneAlindimi = if (watch.numuneAlindimi.isNullOrEmpty()) "0"
        else
            if (watch.numuneAlindimi!!.toInt() > 0) watch.numuneAlindimi!! else "0"

        // Only a positive temperature is formatted; 0.0 or below is sent as "0".
        val vucutIsisi = if (watch.vucutIsisi > 0.0) watch.vucutIsisi.toBodyTempString()
        else "0"
        // A decimal comma from the formatter is turned into a dot, e.g. "36,6" becomes "36.6", so
        // the number is sent with a dot separator.
        val dotSeperatedVucutIsisi = vucutIsisi.replace(",", ".")

        val telefon = if (watch.telefon.isNullOrEmpty()) ""
        else watch.telefon!!

        // Unlike the other codes, a missing or non-positive reason falls back to "" rather than
        // "0".
        val numuneAlinmamaNedeni = if (watch.numuneAlinmamaNedeni.isNullOrEmpty()) ""
        else
            if (watch.numuneAlinmamaNedeni!!.toInt() > 0) watch.numuneAlinmamaNedeni!! else ""

        val basAgrisiVarmi = if (watch.basAgrisiVarmi.isNullOrEmpty()) "0"
        else
            if (watch.basAgrisiVarmi!!.toInt() > 0) watch.basAgrisiVarmi!!
            else "0"

        val kasAgrisiVarmi = if (watch.kasAgrisiVarmi.isNullOrEmpty()) "0"
        else
            if (watch.kasAgrisiVarmi!!.toInt() > 0) watch.kasAgrisiVarmi!!
            else "0"

        val tatKokuKaybiVarmi = if (watch.tatKokuKaybiVarmi.isNullOrEmpty()) "0"
        else
            if (watch.tatKokuKaybiVarmi!!.toInt() > 0) watch.tatKokuKaybiVarmi!!
            else "0"

        val ishalVarmi = if (watch.ishalVarmi.isNullOrEmpty()) "0"
        else
            if (watch.ishalVarmi!!.toInt() > 0) watch.ishalVarmi!!
            else "0"

        val izlemYapilmamaNedeniEnum =
            if (watch.izlemYapilmamaNedeniKodu.isNullOrEmpty()) "0"
            else
                if (watch.izlemYapilmamaNedeniKodu!!.toInt() > 0) watch.izlemYapilmamaNedeniKodu!!
                else "0"

        // Boolean is sent as "1" or "0" to fill the SurecBitir placeholder.
        val surecBitir = if (watch.surecBitir) "1" else "0"

        // Order must match the placeholders in query(watch) exactly; izlemNotu is asserted
        // non-null and throws if it is missing.
        return listOf(
            watch.hastaId,
            watch.izlemZamani,
            watch.kacinciIzlem,
            watch.hastaId,
            watch.izlemIslemTuru,
            watch.izlemYapilmaDurumu,
            watch.izlemZamani,
            watch.kacinciIzlem,
            izlemYapilmamaNedeni,
            watch.izlemNotu!!,
            semptomGelismeDurumu,
            semptomAciklamasi,
            eNabizGonderildi,
            eNabizGonderimZamani,
            watch.listeyeDahilmi,
            sysTakipNo,
            ates38_6Ustumu,
            oksurukVarmi,
            nefesDarligiVarmi,
            numuneAlindimi,
            dotSeperatedVucutIsisi,
            telefon,
            numuneAlinmamaNedeni,
            izlemYapilmamaNedeniEnum,
            surecBitir,
            basAgrisiVarmi,
            kasAgrisiVarmi,
            tatKokuKaybiVarmi,
            ishalVarmi
        )
    }

    /**
     * Wraps the INSERT in IF NOT EXISTS so a record already on the server with the same patient,
     * time and watch number is left as it is.
     */
    private fun query(watch: SpecificWatchDao):String {

        //inserts the watch only if no row exists for the same patient, time and watch number
        return """
            if not exists(
                select * 
                from OZELLIKLIIZLEM oi 
                where oi.HASTAID = ? 
                    and oi.IZLEMZAMANI = ? 
                    and oi.KACINCIIZLEM = ?
            ) 
            begin 
            INSERT INTO [OZELLIKLIIZLEM](
            [HASTAID]
           ,[IZLEM_ISLEM_TURU]
           ,[IZLEMYAPILMADURUMU]
           ,[IZLEMZAMANI]
           ,[KACINCIIZLEM]
           ,[IZLEMYAPILMAMANEDENI]
           ,[IZLEMNOTU]
           ,[SEMPTOMGELISMEDURUMU]
           ,[SEMPTOMACIKLAMASI]
           ,[KAYITZAMANI]
           ,[ENABIZGONDERILDI]
           ,[ENABIZGONDERIMZAMANI]
           ,[LISTEYEDAHILMI]
           ,[SysTakipNo]
           ,[ATES_38_6_USTU]
           ,[OKSURUK_VAR_MI]
           ,[NEFES_DARLIGI_VAR_MI]
           ,[NUMUNE_ALINDI_MI]
           ,[VUCUT_ISISI]
           ,[Telefon]
           ,[NUMUNE_ALINMAMA_NEDENI]
           ,[IZLEMYAPILMAMANEDENIENUM]
           ,[SurecBitir]
           ,[BasAgrisi]
           ,[KasAgrisi]
           ,[TatKokuKaybi]
           ,[Ishal]
           ) VALUES (
           ?
           ,?
           ,?
           ,?
           ,?
           ,?
           ,?
           ,?
           ,?
           ,getdate()
           ,?
           ,?
           ,?
           ,?
           ,?
           ,?
           ,?
           ,?
           ,?
           ,?
           ,?
           ,?           
           ,?
           ,?
           ,?
           ,?
           ,?
           )
           end 
           """.trimIndent()
    }

    /**
     * Builds the download SELECT, aliasing each column to the name fromNeuroogle reads it by.
     */
    private fun query():String {

        // The left join keeps watches with no matching Hasta row; for them the concatenated name
        // comes back null.
        var query = """
        SELECT h.Ad + ' ' + h.Soyad hastaAdSoyad
        ,[HASTAID]hastaId
        ,[IZLEM_ISLEM_TURU]izlemIslemTuru
        ,[IZLEMYAPILMADURUMU]izlemYapilmaDurumu
        ,[IZLEMZAMANI]izlemZamani
        ,[KACINCIIZLEM]kacinciIzlem
        ,[IZLEMYAPILMAMANEDENI]izlemYapilmamaNedeni
        ,[IZLEMNOTU]izlemNotu
        ,[SEMPTOMGELISMEDURUMU]semptomGelismeDurumu
        ,[SEMPTOMACIKLAMASI]semptomAciklamasi
        ,[KAYITZAMANI]kayitZamani
        ,[ENABIZGONDERILDI]enabizGonderildi
        ,[ENABIZGONDERIMZAMANI]eNabizGonderimZamani
        ,[LISTEYEDAHILMI]listeyeDahilmi
        ,[SysTakipNo]sysTakipNo
        ,[ATES_38_6_USTU]ates38_6Ustumu
        ,[OKSURUK_VAR_MI]oksurukVarmi
        ,[NEFES_DARLIGI_VAR_MI]nefesDarligiVarmi
        ,[NUMUNE_ALINDI_MI]numuneAlindimi
        ,[VUCUT_ISISI]vucutIsisi
        ,[Telefon]telefon
        ,[NUMUNE_ALINMAMA_NEDENI]numuneAlinmamaNedeni
        ,[IZLEMYAPILMAMANEDENIENUM]izlemYapilmamaNedeniKodu
        ,[SurecBitir]surecBitir
        ,[BasAgrisi]basAgrisiVarmi
        ,[KasAgrisi]kasAgrisiVarmi
        ,[TatKokuKaybi]tatKokuKaybiVarmi
        ,[Ishal]ishalVarmi
        FROM [OZELLIKLIIZLEM] oi
        LEFT JOIN Hasta h on h.Id = oi.HASTAID
        """.trimIndent()

        // With an afterDate, only watches whose IZLEMZAMANI is strictly later are returned; the
        // date is written into the SQL text in the General format.
        afterDate?.let {
            query += "\nWHERE oi.IZLEMZAMANI > '${DateUtil.date(it, DateFormat.General)}'"
        }
        return query
    }

    /**
     * Outcome of call(): success reflects only whether a connection was available, while error
     * holds the last logged connection exception message.
     */
    class Result {
        /**
         * Starts true and is set false only in call() when no connection could be obtained.
         */
        var success:Boolean = true

        /**
         * Can be set even when success stays true, as when isClosed threw but a new connection was
         * then opened.
         */
        var error:String? = null
    }
}
