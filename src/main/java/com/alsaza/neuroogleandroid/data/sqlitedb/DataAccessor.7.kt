package com.alsaza.neuroogleandroid.data.sqlitedb

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.mobileprotocol.MobileProtocol
import com.alsaza.neuroogleandroid.model.neuroogle.Announcement
import com.alsaza.neuroogleandroid.model.uss.specificwatch.SpecificWatchDao
import java.io.Closeable
import java.util.Date

// Database operations for announcements, mobile protocols and specific watches.
class DataAccessor : Closeable {
    companion object {
        /**
         * One connection shared by every instance through the companion object. Each method uses
         * !! on it, so calling any of them before it is assigned throws NullPointerException.
         */
        private var database: SQLiteDatabase? = null
    }

    /**
     * Rows come newest first, ordered by descending id. An empty table gives an empty list.
     */
    @Synchronized
    fun getAnnouncements(): java.util.ArrayList<Announcement> {
        with(DatabaseHelper.Announcement) {
            val columns = getColumns()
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
                    // seen is stored as 0 or 1. Any value other than 1 reads as false.
                    announcement.seen = cursor.getInt(indexOf("seen")) == 1
                    announcements.add(announcement)
                }
            }
            return announcements
        }
    }

    @Synchronized
    fun getMaxAnnouncementId(): Int {
        with(DatabaseHelper.Announcement) {
            // ifnull turns the NULL that max returns on an empty table into 0, so callers get 0
            // when no announcement is stored.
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

    @Synchronized
    fun markAnnouncement(announcement: Announcement, seen: Boolean): Boolean {
        with(DatabaseHelper.Announcement) {
            val values = ContentValues().apply {
                put("seen", if(seen) 1 else 0)
            }
            val whereClause = "id = ?"
            // Returns false when no row has this id, and also when the update fails without
            // throwing.
            val affectedRows = database!!.update("announcement",
                values,
                whereClause,
                arrayOf(announcement.id.toString()))

            return affectedRows > 0
        }
    }

    @Synchronized
    fun markAllAnnouncements(seen: Boolean): Boolean {
        with(DatabaseHelper.Announcement) {
            val values = ContentValues().apply {
                put("seen", if(seen) 1 else 0)
            }
            // Updates every row. Returns false only when the table is empty.
            val affectedRows = database!!.update("announcement",
                values,
                null,
                null)

            return affectedRows > 0
        }
    }

    @Synchronized
    fun deleteAnnouncements(): Boolean {
        with(DatabaseHelper.Announcement) {
            // Deletes all rows. Passing a null where clause makes delete report the number of rows
            // removed, so false means the table was already empty.
            val affectedRows = database!!.delete("announcement", null, null)

            return affectedRows > 0
        }
    }

    @Synchronized
    fun deleteAnnouncement(announcement: Announcement): Boolean {
        with(DatabaseHelper.Announcement) {
            val whereClause = "id = ?"
            val affectedRows = database!!.delete("announcement", whereClause, arrayOf(announcement.id.toString()))

            return affectedRows > 0
        }
    }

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

            // insert returns -1 on failure instead of throwing, so the result only reports whether
            // a row was written.
            return rowId != -1L
        }
    }

    @Synchronized
    fun getMobileProtocols(all: Boolean): ArrayList<MobileProtocol> {
        with(DatabaseHelper.MobileProtocol) {
            val columns = getColumns()
            // With all false, only rows whose synced is 0 are returned. Sorting by synced first
            // puts unsynced rows before synced ones, and each group is ordered by operationDate.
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

    @Synchronized
    fun syncMobileProtocol(protocol: MobileProtocol, synced: Boolean): Boolean {
        with(DatabaseHelper.MobileProtocol) {
            val values = ContentValues().apply {
                put("synced", if(synced) 1 else 0)
                put("syncDate", protocol.syncDate)
            }
            // A row is matched on patientId, protocolNo and operationDate. Since toString() is
            // applied, a null field becomes the text "null" and matches no real row.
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

    @Synchronized
    fun deleteMobileProtocol(protocol: MobileProtocol): Boolean {
        with(DatabaseHelper.MobileProtocol) {
            // Unlike syncMobileProtocol, operationDate is not part of the match, so every row for
            // this patient and protocol number is deleted.
            val whereClause = """
            patientId = ? 
            and protocolNo = ?
        """.trimIndent()
            val whereArgs = arrayOf(protocol.patientId.toString(), protocol.protocolNo.toString())
            val affectedRows = database!!.delete("mobile_protocol", whereClause, whereArgs)

            return affectedRows > 0
        }
    }

    @Synchronized
    fun deleteAllMobileProtocols(): Boolean {
        with(DatabaseHelper.MobileProtocol) {
            val affectedRows = database!!.delete("mobile_protocol", null, null)

            return affectedRows > 0
        }
    }

    @Synchronized
    fun addSpecificWatch(watch: SpecificWatchDao, addIfNotExists: Boolean): Boolean {
        if(addIfNotExists) {
            // The duplicate check reads every stored watch, including synced ones, and the first
            // match returns false with nothing inserted. It runs in the same synchronized call, so
            // no other call on this instance can insert between the check and the insert.
            val watches = getSpecificWatches(true)
            watches.forEach {
                // Watch times are compared without their last three characters
                val _substringIzlemZamani = it.izlemZamani!!.substring(0, it.izlemZamani!!.length - 3)
                val _substringSpecificWatch_izlemZamani = watch.izlemZamani!!.substring(0, watch.izlemZamani!!.length - 3)

                if(it.hastaId == watch.hastaId
                    && it.kacinciIzlem == watch.kacinciIzlem 
                    && _substringIzlemZamani.contentEquals(_substringSpecificWatch_izlemZamani)) 
                {
                    Log.d("DataAccessor", "addSpecificWatch: watch already exists")
                    return false
                }
            }
        }
        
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
                // surecBitir is a Boolean here and is stored as 1 or 0.
                put("surecBitir", if(watch.surecBitir) 1 else 0)
                put("basAgrisiVarmi", watch.basAgrisiVarmi)
                put("kasAgrisiVarmi", watch.kasAgrisiVarmi)
                put("tatKokuKaybiVarmi", watch.tatKokuKaybiVarmi)
                put("ishalVarmi", watch.ishalVarmi)
            }
            // Returns false when insert reports -1.
            val rowId = database!!.insert("specific_watch", null, values)

            return rowId != -1L
        }
    }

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
            // A watch is matched on hastaId, kacinciIzlem and the exact izlemZamani, unlike the
            // looser time match in addSpecificWatch. Changing any of these three on the object
            // means this update hits no row and returns false.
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

    @Synchronized
    fun deleteSyncedSpecificWatchesAll(): Boolean {
        with(DatabaseHelper.SpecificWatch) {
            // Removes all watches already sent, whatever their time.
            val whereClause = "syncedWithNeuroogle = '1'"
            val affectedRows = database!!.delete("specific_watch", whereClause, null)

            return affectedRows > 0
        }
    }

    @Synchronized
    fun deleteSyncedSpecificWatchesBefore(date: Date): Boolean {
        with(DatabaseHelper.SpecificWatch) {
            // The cutoff is compared as text, so it only orders correctly when stored izlemZamani
            // values use the same DateFormat.General layout with fixed-width fields. Synced rows
            // are matched by the text '1', not the number.
            val whereClause = """
                syncedWithNeuroogle = '1' 
                and izlemZamani < '${DateUtil.date(date, DateFormat.General)}'
            """.trimIndent()
            val affectedRows = database!!.delete("specific_watch", whereClause, null)

            return affectedRows > 0
        }
    }

    @Synchronized
    fun deleteSpecificWatchesAllBefore(date: Date): Boolean {
        with(DatabaseHelper.SpecificWatch) {
            // Deletes by time alone, synced or not, so unsynced watches older than the cutoff are
            // lost too.
            val whereClause = "izlemZamani < '${DateUtil.date(date, DateFormat.General)}'"
            val affectedRows = database!!.delete("specific_watch", whereClause, null)

            return affectedRows > 0
        }
    }

    @Synchronized
    fun deleteSpecificWatchesAll(): Boolean {
        with(DatabaseHelper.SpecificWatch) {
            val affectedRows = database!!.delete("specific_watch", null, null)

            return affectedRows > 0
        }
    }

    @Synchronized
    fun countOfSyncedSpecificWatchesBefore(date: Date): Int {
        with(DatabaseHelper.SpecificWatch) {
            // Uses the same cutoff and synced filter as deleteSyncedSpecificWatchesBefore, so
            // calling this first gives the number of rows that delete would remove.
            val query = """
                select count(*) 
                from specific_watch 
                where syncedWithNeuroogle = '1' 
                    and izlemZamani < '${DateUtil.date(date, DateFormat.General)}'
            """.trimIndent()
            val cursor = database!!.rawQuery(query, null)
            val count: Int
            cursor!!.use {
                // count(*) always yields one row, so the else branch only matters if the cursor is
                // empty.
                count = if(cursor.moveToNext()) cursor.getInt(0) else 0
            }
            Log.d("DataAccessor", "countOfSyncedSpecificWatchesBeforeDate: count: $count")
            return count
        }
    }
}
