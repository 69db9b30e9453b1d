package com.alsaza.neuroogleandroid.data.sqlitedb

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.format.DateUtils
import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.model.sqlitedb.SpecificWatchDraft
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchList
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchStats
import com.alsaza.neuroogleandroid.utility.Util
import java.io.Closeable
import java.util.Date
import java.util.Locale

class DataAccessor private constructor(private val context: Context) : Closeable {
    private val locale: Locale = Locale.getDefault()

    data class VILLAGE(val code: String, val townCode: String, val districtCode: String, val provinceCode: String, val name: String)
    data class TOWN(val code: String, val districtCode: String, val provinceCode: String, val name: String)
    data class DISTRICT(val code: String, val provinceCode: String, val name: String)
    data class PROVINCE(val code: String, val name: String)

    companion object {
        private const val TAG = "DataAccessor"

        private var instance: DataAccessor? = null

        private var database: SQLiteDatabase? = null

        // Double-checked creation keeps a single DataAccessor per process. The first context
        // passed is retained for the object's lifetime, and later context arguments are ignored.
        fun instance(context: Context): DataAccessor =
            instance ?: synchronized(this) {
                instance ?: DataAccessor(context).also {
                    instance = it
                }
            }
    }

    @Synchronized
    fun countOfSpecificWatchesAllBefore(date: Date): Int {
        // The comparison is on text, so "before" holds only when izlemZamani is stored in the same
        // DateFormat.General layout, with fixed-width fields ordered from year downwards.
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
        val tableName =
            DatabaseHelper.SpecificWatch.TABLE_NAME

        val sqlQuery = "select count(*) \n" +
                "from $tableName \n" +
                "where ${DatabaseHelper.SpecificWatch.COLUMN_NAME_SYNCED_WITH_NEUROOGLE} = '1'"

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
        val tableName =
            DatabaseHelper.SpecificWatch.TABLE_NAME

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

    @Synchronized
    fun getSpecificWatchesOfPerson(tc: String): ArrayList<SpecificWatchDao> {
        // Loads every watch and filters in memory, so the result keeps the watch-time ordering of
        // getSpecificWatches.
        val items = getSpecificWatches(true)

        // Identity numbers are compared by content. A watch with a null hastaId never matches.
        val filtered = items.filter{ item ->
            item.hastaId contentEquals tc
        }

        val watches = ArrayList<SpecificWatchDao>().apply {
            addAll(filtered)
        }

        Log.d(TAG, "getSpecificWatchesOfPerson: tc: $tc, size: ${watches.size}")

        return watches
    }

    @Synchronized
    fun getSpecificWatches(all: Boolean): ArrayList<SpecificWatchDao> {
        val tableName = DatabaseHelper.SpecificWatch.TABLE_NAME
        val columns = DatabaseHelper.SpecificWatch.columns
        // With all=false only unsynced rows (flag 0) are returned. With all=true every row is
        // returned.
        val selection = if (all) {
            null
        }
        else {
            "${DatabaseHelper.SpecificWatch.COLUMN_NAME_SYNCED_WITH_NEUROOGLE} = 0"
        }
        val selectionArgs = null
        val groupBy = null
        val having = null
        // Watches come back by watch time, and rows with the same watch time are ordered by record
        // time.
        val orderBy = "${DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_ZAMANI}, \n" +
                "${DatabaseHelper.SpecificWatch.COLUMN_NAME_KAYIT_ZAMANI}"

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

                val watch = SpecificWatchDao().also { sw ->
                    sw.kayitZamani = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_KAYIT_ZAMANI))
                    sw.hastaId = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_HASTA_ID))
                    sw.hastaAdSoyad = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_HASTA_AD_SOYAD))
                    sw.bildirimTarihi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_BILDIRIM_TARIHI))
                    sw.temasliTipi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_TEMASLI_TIPI))
                    sw.listeyeDahilmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_LISTEYE_DAHIL_MI))
                    sw.izlemIslemTuru = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_ISLEM_TURU))
                    sw.kacinciIzlem = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_KACINCI_IZLEM))
                    sw.izlemZamani = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_ZAMANI))
                    sw.telefon = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_TELEFON))
                    sw.izlemYapilmaDurumu = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_YAPILMA_DURUMU))
                    sw.izlemYapilmamaNedeniKodu = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_YAPILMAMA_NEDENI_KODU))
                    sw.izlemYapilmamaNedeni = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_YAPILMAMA_NEDENI))
                    sw.izlemNotu = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_NOTU))
                    sw.semptomGelismeDurumu = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_SEMPTOM_GELISME_DURUMU))
                    sw.ates38_6Ustumu = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_ATES_3_86USTUMU))
                    sw.vucutIsisi = it.getDouble(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_VUCUT_ISISI))
                    sw.oksurukVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_OKSURUK_VARMI))
                    sw.nefesDarligiVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_NEFES_DARLIGI_VARMI))
                    sw.numuneAlindimi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_NUMUNE_ALINDIMI))
                    sw.numuneAlinmamaNedeni = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_NUMUNE_ALINMAMA_NEDENI))
                    sw.semptomAciklamasi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_SEMPTOM_ACIKLAMASI))
                    sw.eNabizGonderildi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_ENABIZ_GONDERILDI))
                    sw.eNabizGonderimZamani = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_ENABIZ_GONDERIM_ZAMANI))
                    sw.sysTakipNo = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_SYS_TAKIP_NO))
                    // Only the stored value 1 maps to true. Any other integer reads as false.
                    sw.syncedWithNeuroogle = it.getInt(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_SYNCED_WITH_NEUROOGLE)) == 1
                    sw.syncDateWithNeuroogle = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_SYNC_DATE_WITH_NEUROOGLE))
                    sw.surecBitir = it.getInt(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_SUREC_BITIR)) == 1
                    sw.basAgrisiVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_BAS_AGRISI_VARMI))
                    sw.kasAgrisiVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_KAS_AGRISI_VARMI))
                    sw.tatKokuKaybiVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_TAT_KOKU_KAYBI_VARMI))
                    sw.ishalVarmi = it.getString(DatabaseHelper.SpecificWatch.indexOf(DatabaseHelper.SpecificWatch.COLUMN_NAME_ISHAL_VARMI))
                }

                watches.add(watch)
            }
        }

        return watches
    }

    @Synchronized
    fun syncSpecificWatch(watch: SpecificWatchDao, synced: Boolean): Boolean {
        val tableName =
            DatabaseHelper.SpecificWatch.TABLE_NAME
        val values = ContentValues().also {
            // The synced flag is stored as an integer, 1 or 0. The readers compare it against 1
            // and 0, so other values would be neither synced nor unsynced.
            it.put(DatabaseHelper.SpecificWatch.COLUMN_NAME_SYNCED_WITH_NEUROOGLE, if (synced) 1 else 0)
            it.put(DatabaseHelper.SpecificWatch.COLUMN_NAME_SYNC_DATE_WITH_NEUROOGLE, watch.syncDateWithNeuroogle.toString())
        }
        // A row is identified by the combination of kayitZamani, hastaId and izlemZamani. Every
        // row matching all three is updated.
        val whereClause = """
            ${DatabaseHelper.SpecificWatch.COLUMN_NAME_KAYIT_ZAMANI} = ?
            and ${DatabaseHelper.SpecificWatch.COLUMN_NAME_HASTA_ID} = ? 
            and ${DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_ZAMANI} = ?
        """.trimIndent()
        val whereArgs = arrayOf(
            watch.kayitZamani.toString(),
            watch.hastaId.toString(),
            watch.izlemZamani.toString()
        )

        var affectedRows = database!!.update(tableName, values, whereClause, whereArgs)
        // False means no row matched the three keys, so nothing was marked.
        return affectedRows > 0
    }

    @Synchronized
    fun watchedToday(tc: String, checkUssSentStatus: Boolean = true): Boolean {
        val watches = getSpecificWatchesOfPerson(tc)
        // Returns on the first watch that is today (and, when checkUssSentStatus is set, also
        // uss-sent). A watch whose izlemZamani does not parse counts as not today. A null
        // izlemZamani throws.
        if (watches.isNotEmpty()) {
            watches.forEach { watch ->

                val date = DateUtil.date(watch.izlemZamani!!, DateFormat.General)

                val isToday = date?.let { DateUtils.isToday(it.time) } ?: false

                val ussSent = watch.uss()

                // When checkUssSentStatus is false, the uss() result is ignored and any watch
                // dated today is enough.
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

    @Synchronized
    fun watchDoneCountToday(list: ArrayList<SpecificWatchList>): Int {
        val tableName =
            DatabaseHelper.SpecificWatch.TABLE_NAME

        val identityNumbers = list.map { item -> item.tcKimlikNo.toString() }

        val placeholders = identityNumbers.joinToString(",") { "?" }

        val today = DateUtil.date(Date(), DateFormat.GeneralDate)

        // There is one "?" per identity number, bound from identityNumbers in the same order. An
        // empty list produces "in()", which matches no row, so the count is 0. A person watched
        // several times today is counted once because of distinct.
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

    @Synchronized
    fun getWatchedTodayTCList(): ArrayList<String> {
        val tableName =
            DatabaseHelper.SpecificWatch.TABLE_NAME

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

    @Synchronized
    fun getSpecificWatchStats(): ArrayList<SpecificWatchStats> {
        val tableName =
            DatabaseHelper.SpecificWatch.TABLE_NAME

        val stats = ArrayList<SpecificWatchStats>()

        // Year and month are cut by position from the text of izlemZamani, so this assumes the
        // year fills characters 1-4 and the month characters 6-7. For example, "2021-03-15 10:00"
        // gives year 2021 and month 3. Grouping by the first seven characters gives one row per
        // calendar month. Ordering by the same text sorts the months chronologically.
        val sqlQuery = "select \n" +
                "cast(substr(${DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_ZAMANI}, 1, 4) as int) 'year',\n" +
                "cast(substr(${DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_ZAMANI}, 6, 2) as int) 'month',\n" +
                "count(*) 'count' \n" +
                "from $tableName \n" +
                "group by substr(${DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_ZAMANI}, 1, 4), substr(${DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_ZAMANI}, 1, 7) \n" +
                "order by substr(${DatabaseHelper.SpecificWatch.COLUMN_NAME_IZLEM_ZAMANI}, 1, 7)"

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
        val tableName =
            DatabaseHelper.SpecificWatchDraft.TABLE_NAME

        val date = DateUtil.date(item.date, DateFormat.General)

        val values = ContentValues().also {
            it.put(DatabaseHelper.SpecificWatchDraft.COLUMN_NAME_NAME, item.name)
            it.put(DatabaseHelper.SpecificWatchDraft.COLUMN_NAME_DATE, date)
            it.put(DatabaseHelper.SpecificWatchDraft.COLUMN_NAME_JSON, item.json)
        }

        val newRowId = database!!.insert(tableName, null, values)

        // insert returns -1 when the row could not be written.
        return newRowId != -1L
    }

    @Synchronized
    fun deleteSpecificWatchDraft(item: SpecificWatchDraft): Boolean {
        val tableName =
            DatabaseHelper.SpecificWatchDraft.TABLE_NAME

        val whereClause =
            "${DatabaseHelper.SpecificWatchDraft.COLUMN_NAME_ID} = ${item.id}"

        val affectedRows = database!!.delete(tableName, whereClause, null)

        // False means no draft with this id existed.
        return affectedRows > 0
    }

    @Synchronized
    fun getSpecificWatchDrafts(): ArrayList<SpecificWatchDraft> {
        val tableName =
            DatabaseHelper.SpecificWatchDraft.TABLE_NAME
        val columns = DatabaseHelper.SpecificWatchDraft.columns
        val selection = null
        val selectionArgs = null
        val groupBy = null
        val having = null
        // Drafts are grouped by name, with the newest first within each name.
        val orderBy = "${DatabaseHelper.SpecificWatchDraft.COLUMN_NAME_NAME},\n" +
                "${DatabaseHelper.SpecificWatchDraft.COLUMN_NAME_DATE} DESC"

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
                    val json = it.getString(DatabaseHelper.SpecificWatchDraft.indexOf(DatabaseHelper.SpecificWatchDraft.COLUMN_NAME_JSON))

                    // A draft whose JSON cannot be parsed is skipped rather than failing the whole
                    // list.
                    val item = Util.fromJson(json, SpecificWatchDraft::class.java) ?: continue

                    // The id, name and date columns override whatever the JSON held for those
                    // fields.
                    item.id = it.getInt(DatabaseHelper.SpecificWatchDraft.indexOf(DatabaseHelper.SpecificWatchDraft.COLUMN_NAME_ID))
                    item.name = it.getString(DatabaseHelper.SpecificWatchDraft.indexOf(DatabaseHelper.SpecificWatchDraft.COLUMN_NAME_NAME))

                    val dateString = it.getString(DatabaseHelper.SpecificWatchDraft.indexOf(DatabaseHelper.SpecificWatchDraft.COLUMN_NAME_DATE))
                    val date = DateUtil.date(dateString, DateFormat.General)
                    // If the stored date does not parse, the date taken from the JSON is kept.
                    if (date != null) item.date = date

                    items.add(item)
                }
        }

        return items
    }

    @Synchronized
    private fun sendMessage(handler: Handler, message: String) {
        val bundle = Bundle().also {
            // Progress messages carry status "continue" so the receiver can tell them from error
            // messages, which have no status key.
            it.putString("status", "continue")
            it.putString("message", message)
        }
        val msg: Message = Message.obtain().also {
            it.data = bundle
        }
        handler.sendMessage(msg)
    }

    @Synchronized
    private fun sendCounter(handler: Handler, counter: Int) {
        // The counter is formatted with the default locale captured when the instance was created.
        val message = String.format(locale, "%d. kayıt senkronize ediliyor", counter)

        sendMessage(handler, message)
    }

    @Synchronized
    private fun sendError(handler: Handler, e: Exception) {
        // A null exception message is formatted as the text "null".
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
