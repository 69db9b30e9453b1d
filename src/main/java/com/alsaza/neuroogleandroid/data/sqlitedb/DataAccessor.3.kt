package com.alsaza.neuroogleandroid.data.sqlitedb

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.util.Log
import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.model.localpc.Contact
import com.alsaza.neuroogleandroid.model.localpc.Family
import com.alsaza.neuroogleandroid.model.localpc.MobileStats
import com.alsaza.neuroogleandroid.model.localpc.Patient
import com.alsaza.neuroogleandroid.model.localpc.SyncResult
import java.io.Closeable
import java.util.Date

// Queries and updates for patients, contacts, families and mobile statistics
// on the local SQLite database.
class DataAccessor : Closeable {

    /**
     * The connection is shared by every instance through the companion object. Most methods assert
     * it with "!!" and fail with an exception if it is still null.
     */
    companion object {
        private var database: SQLiteDatabase? = null
    }

    /**
     * Every public method is synchronized on this instance, so calls through the same accessor
     * never interleave. Different instances still share the one connection.
     */
    @Synchronized
    fun updatePcSyncDate(user: User, date: Date): Boolean {
        var execute = false
        with(DatabaseHelper.User) {
            val d = DateUtil.date(date, DateFormat.General)
            val values = ContentValues()
            values.put("pcSyncDate", d)
            val where = "tc = ?"
            // This returns true only when at least one user row with this tc was updated. A
            // missing user gives false, not an error.
            execute = database!!.update("user", values, where, arrayOf(user.tc.toString())) > 0
        }
        return execute
    }

    @Synchronized
    fun getPatient(tcId: String): Patient? = with(DatabaseHelper.Patient) {
        val select = columns
        val where = "id = ?"
        // This returns null when the connection is unset or no row has this id. Only the first
        // matching row is read.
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
                    custodianPhone = it.getString(indexOf("lastName"))
                    motherId = it.getString(indexOf("motherId"))
                    motherFullName = it.getString(indexOf("motherFullName"))
                    spouseId = it.getString(indexOf("spouseId"))
                    spouseFullName = it.getString(indexOf("spouseFullName"))
                    physicianAssignmentDate = it.getString(indexOf("physicianAssigmentDate"))
                    specialCase = it.getString(indexOf("specialCase"))
                    // isPregnant is true only for the stored integer 1. Any other value, including
                    // NULL read as 0, gives false.
                    isPregnant = it.getInt(indexOf("isPregnant")) == 1
                }
                patient
            } else null
        }
    }

    @Synchronized
    fun getMobileStats(): MobileStats = with(DatabaseHelper.Patient) {
        val result = MobileStats()
        // The total is read by a separate call before the breakdown query, so both run under this
        // same object lock.
        result.certain = getPatientCount()

        // Ages are computed in days as julianday('now', 'localtime') minus julianday(birthDate),
        // so birthDate must be a date text SQLite can parse. Otherwise julianday gives NULL, and
        // that patient falls into none of the age buckets.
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

        return database!!.rawQuery(query, null).use {
            if (it.moveToFirst()) {
                // The column positions follow the order of the six subqueries above. Reordering
                // the select without changing these indexes swaps the statistics.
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

    @Synchronized
    fun syncContacts(list: ArrayList<Contact>, handler: Handler? = null): SyncResult =
        with(DatabaseHelper.Contact) {
            // The table is cleared only when new data arrived. An empty list keeps the existing
            // contacts and reports zero inserted.
            if (list.isNotEmpty()) {
                // This delete runs before the transaction starts, so it is kept even if the
                // inserts below fail and roll back.
                database!!.delete("contact", null, null)
                if (handler != null) sendMessage(handler, "İletişim bilgileri aktarılıyor...")
            }
            var insertedCount = 0
            var failedCount = 0
            try {
                val values = ContentValues()
                // All inserts share one transaction, which keeps the loop fast and makes the batch
                // commit together.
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

                    val insertAffectedId = database!!.insert("contact", null, values)
                    // insert returns -1 on failure instead of throwing. The failed rows are
                    // counted here, and the transaction still commits the rest.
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
            // The middle field is always 0 here, because this path only inserts.
            SyncResult(insertedCount, 0, failedCount)
        }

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

                    // Failed inserts are neither counted nor reported here. Other rows still
                    // commit.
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

    @Synchronized
    fun getContactsOfPatient(patient: Patient): ArrayList<Contact> =
        with(DatabaseHelper.Contact) {
            val columns = columns
            val where = "patientId = ?"

            val result = ArrayList<Contact>()
            // Rows come back sorted by type and then subType, so callers get contacts grouped by
            // type.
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

    @Synchronized
    fun deleteContact(item: Contact): Boolean = with(DatabaseHelper.Contact) {
        // The row is matched on every field, so all identical duplicate rows are deleted together.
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

        // This is true when at least one row was removed. A contact with a null field matches only
        // a row that stores the text "null".
        return database!!.delete("contact", where, whereArgs) > 0
    }

    @Synchronized
    fun getFamilyCount(): Int = database!!.rawQuery("select count(*) from family", null)
        .use {
            // This returns 0 when the cursor has no row.
            if (it.moveToFirst()) it.getInt(0)
            else 0
        }

    @Synchronized
    fun getFamilyMembersCount(family: Family): Int = with(DatabaseHelper.FamilyIndividual) {
        val query =
            """
            select count(individualId)  
            from familyIndividual 
            where familyId = ?
        """.trimIndent()

        // count(individualId) skips rows whose individualId is NULL.
        return database!!.rawQuery(query, arrayOf(family.familyId.toString())).use {
            if (it.moveToFirst()) it.getInt(0)
            else 0
        }
    }

    @Synchronized
    fun syncFamilies(list: ArrayList<Family>, handler: Handler? = null): SyncResult =
        with(DatabaseHelper.Family) {
            // As with contacts, only a non-empty list replaces the table, and the delete happens
            // outside the transaction.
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
                // Unlike syncContacts, this path also passes the exception to the handler. The
                // transaction is still rolled back in finally.
                if (handler != null) sendError(handler, e)
            } finally {
                database!!.endTransaction()
            }
            SyncResult(insertedCount, 0, failedCount)
        }

    @Synchronized
    fun getFamilies(): ArrayList<Family> = with(DatabaseHelper.Family) {
        val columns = columns

        val result = ArrayList<Family>()
        // An unset connection yields an empty list here instead of an exception, unlike
        // getFamilyCount.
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
}
