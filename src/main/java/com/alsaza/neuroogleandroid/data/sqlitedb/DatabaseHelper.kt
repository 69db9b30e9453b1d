/*
 * Defines the app's local SQLite schema and creates, upgrades and downgrades it through Android's
 * SQLiteOpenHelper. The nested annotation classes act only as namespaces. Their companion objects
 * hold a table name, column-name constants, DROP and CREATE statements and, for most tables, a
 * columns array with an indexOf lookup for cursor positions. onCreate runs the CREATE statements
 * on a new database file. onUpgrade rebuilds most tables by renaming each one, recreating it from
 * its current CREATE text and copying the old columns back, then applies a one-off data
 * correction; onDowngrade only lowers the stored version. Upgrade and downgrade messages are
 * logged and also shown as toasts, posted to the main thread through a weakly held context.
 */
package com.alsaza.neuroogleandroid.data.sqlitedb

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * The name and version reach the superclass through companion functions because the
 * SQLiteOpenHelper constructor call is evaluated before any instance member exists. No cursor
 * factory is passed, so the platform's default cursors are used.
 */
class DatabaseHelper(context: Context):
    SQLiteOpenHelper(context,
        DatabaseHelper.getDatabaseName(),
        null,
        DatabaseHelper.getDatabaseVersion()
    ) {
    /**
     * Holds the log tag and the database identity. Both functions return constants, so every
     * helper instance opens the same file with the same target version.
     */
    companion object {
        private const val TAG = "DatabaseHelper"

        /**
         * The returned name is the database file name inside the app's databases directory.
         * Changing it makes the helper open or create a different, empty file instead of upgrading
         * the existing one.
         */
        fun getDatabaseName(): String {
            return "neuroogleMobile_db"
        }

        /**
         * On open, this is compared with the version stored in the file. A higher value here makes
         * the helper call onUpgrade, a lower one onDowngrade, and a brand-new file gets onCreate
         * before this number is stored. Raising it is what makes every table listed in upgradeDB
         * be rebuilt from its current CREATE text on existing installs.
         */
        fun getDatabaseVersion(): Int {
            return 16
        }
    }

    /**
     * The context is reached only through this weak reference and only for toasts. If it has been
     * collected by the time a message is ready, the toast is skipped while the log line is still
     * written.
     */
    private val weakContext = WeakReference(context)

    /**
     * SOURCE retention means the annotation is not kept after compilation; the class only groups
     * the companion constants under the name User.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class User {
        companion object {
            const val tableName = "user"
            const val id = "id"
            const val firstName = "firstName"
            const val lastName = "lastName"
            const val unitCode = "unitCode"
            const val familyPhysicianCode = "familyPhysicianCode"
            const val tc = "tc"
            const val password = "password"
            const val kdsSyncDate = "kdsSyncDate"
            const val kdsPeriod = "kdsPeriod"
            const val kdsMessage = "kdsMessage"

            const val pcSyncDate = "pcSyncDate"
            const val pcHostAddress = "pcHostAddress"
            const val pcPortNumber = "pcPortNumber"
            const val pcSqlInstance = "pcSqlInstance"
            const val pcDatabaseName = "pcDatabaseName"
            const val pcSqlUsername = "pcSqlUsername"
            const val pcSqlPassword = "pcSqlPassword"

            const val kioskSyncDate = "kioskSyncDate"
            const val kioskHostAddress = "kioskHostAddress"
            const val kioskPortNumber = "kioskPortNumber"
            const val kioskSqlInstance = "kioskSqlInstance"
            const val kioskDatabaseName = "kioskDatabaseName"
            const val kioskSqlUsername = "kioskSqlUsername"
            const val kioskSqlPassword = "kioskSqlPassword"
            const val useKIOSK = "useKIOSK"

            const val operationNotify = "operationNotify"

            const val loggedIn = "loggedIn"

            const val backgroundLicense = "backgroundLicense"

            const val patientSyncDate = "patientSyncDate"
            const val familySyncDate = "familySyncDate"
            const val appointmentSyncDate = "appointmentSyncDate"
            const val operationSyncDate = "operationSyncDate"
            const val noteSyncDate = "noteSyncDate"
            const val operationNotifyPeriod = "operationNotifyPeriod"

            const val hasLicense = "hasLicense"

            const val authenticateUser = "authenticateUser"

            const val backgroundAnnouncement = "backgroundAnnouncement"

            const val backgroundKds = "backgroundKds"

            const val internalBrowser = "internalBrowser"

            const val backgroundWorkingTimeBegin = "backgroundWorkingTimeBegin"

            const val backgroundWorkingTimeEnd = "backgroundWorkingTimeEnd"

            const val backgroundSpecificWatch = "backgroundSpecificWatch"

            const val backgroundMhrs = "backgroundMhrs"

            /**
             * IF EXISTS lets this statement run whether or not the table is present.
             */
            const val drop = "DROP TABLE IF EXISTS $tableName"

            val create =
                "CREATE TABLE $tableName(\n" +
                "$id INTEGER PRIMARY KEY AUTOINCREMENT\n" +
                ",$firstName TEXT NOT NULL\n" +
                ",$lastName TEXT NOT NULL\n" +
                ",$unitCode TEXT NOT NULL\n" +
                ",$familyPhysicianCode TEXT NOT NULL\n" +
                ",$tc TEXT NOT NULL UNIQUE\n" +
                ",$password TEXT NOT NULL\n" +
                ",$loggedIn INTEGER DEFAULT 0\n" +
                "/* kds */\n" +
                ",$kdsSyncDate TEXT DEFAULT NULL\n" +
                ",$kdsPeriod TEXT DEFAULT NULL\n" +
                ",$kdsMessage TEXT DEFAULT NULL\n" +
                "/* kds */\n" +
                "/* local sync dates */\n" +
                ",$pcSyncDate TEXT DEFAULT NULL\n" +
                ",$kioskSyncDate TEXT DEFAULT NULL\n" +
                ",$patientSyncDate TEXT DEFAULT NULL\n" +
                ",$familySyncDate TEXT DEFAULT NULL\n" +
                ",$appointmentSyncDate TEXT DEFAULT NULL\n" +
                ",$operationSyncDate TEXT DEFAULT NULL\n" +
                ",$noteSyncDate TEXT DEFAULT NULL\n" +
                "/* local sync dates */\n" +
                "/* local pc sql */\n" +
                ",$pcHostAddress TEXT DEFAULT NULL\n" +
                ",$pcPortNumber TEXT DEFAULT NULL\n" +
                ",$pcSqlInstance TEXT DEFAULT NULL\n" +
                ",$pcDatabaseName TEXT DEFAULT NULL\n" +
                ",$pcSqlUsername TEXT DEFAULT NULL\n" +
                ",$pcSqlPassword TEXT DEFAULT NULL\n" +
                "/* local pc sql */\n" +
                "/* kiosk sql */ \n" +
                ",$kioskHostAddress TEXT DEFAULT NULL\n" +
                ",$kioskPortNumber TEXT DEFAULT NULL\n" +
                ",$kioskSqlInstance TEXT DEFAULT NULL\n" +
                ",$kioskDatabaseName TEXT DEFAULT NULL\n" +
                ",$kioskSqlUsername TEXT DEFAULT NULL\n" +
                ",$kioskSqlPassword TEXT DEFAULT NULL\n" +
                ",$useKIOSK INTEGER DEFAULT 0\n" +
                "/* kiosk sql */ \n" +
                ",$operationNotify INTEGER DEFAULT 0\n" +
                ",$operationNotifyPeriod INTEGER DEFAULT 30000\n" +
                ",$hasLicense INTEGER DEFAULT 0\n" +
                "/* background tasks */\n" +
                ",$backgroundLicense INTEGER DEFAULT 1\n" +
                ",$backgroundAnnouncement INTEGER DEFAULT 1\n" +
                ",$backgroundKds INTEGER DEFAULT 1\n" +
                ",$backgroundSpecificWatch INTEGER DEFAULT 1\n" +
                ",$backgroundMhrs INTEGER DEFAULT 1\n" +
                "/* background tasks */\n" +
                "/* user authentication */\n" +
                ",$authenticateUser INTEGER DEFAULT 0\n" +
                "/* user authentication */\n" +
                "/* general settings */\n" +
                ",$internalBrowser INTEGER DEFAULT 1\n" +
                "/* general settings */\n" +
                "/* background tasks working times */\n" +
                ",$backgroundWorkingTimeBegin TEXT DEFAULT '07:00'\n" +
                ",$backgroundWorkingTimeEnd TEXT DEFAULT '19:00'\n" +
                "/* background tasks working times */\n" +
                ");"

            /**
             * The array keeps its own order, not the CREATE order. For example, loggedIn is at
             * index 27 here but is the eighth table column (index 7). Positions from indexOf
             * therefore match a cursor only when that cursor was queried with this array as its
             * projection.
             */
            val columns = arrayOf(
                    id,
                    firstName,
                    lastName,
                    unitCode,
                    familyPhysicianCode,
                    tc,
                    password,
                    kdsSyncDate,
                    kdsPeriod,
                    kdsMessage,
                    pcSyncDate,
                    kioskSyncDate,
                    pcHostAddress,
                    pcPortNumber,
                    pcSqlInstance,
                    pcDatabaseName,
                    pcSqlUsername,
                    pcSqlPassword,
                    kioskHostAddress,
                    kioskPortNumber,
                    kioskSqlInstance,
                    kioskDatabaseName,
                    kioskSqlUsername,
                    kioskSqlPassword,
                    useKIOSK,
                    operationNotify,
                    operationNotifyPeriod,
                    loggedIn,
                    patientSyncDate,
                    familySyncDate,
                    appointmentSyncDate,
                    operationSyncDate,
                    noteSyncDate,
                    hasLicense,
                    backgroundLicense,
                    backgroundAnnouncement,
                    backgroundKds,
                    backgroundSpecificWatch,
                    backgroundMhrs,
                    authenticateUser,
                    internalBrowser,
                    backgroundWorkingTimeBegin,
                    backgroundWorkingTimeEnd
            )

            /**
             * Returns the zero-based position of the name in columns through Array.indexOf, or -1
             * when the name is not listed. For example, indexOf(tc) is 5 and
             * indexOf(backgroundWorkingTimeEnd) is 42. The match is exact and case-sensitive.
             */
            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    /**
     * Namespace for the patient table. Its id is a TEXT primary key, so inserting a second row
     * with the same id conflicts.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Patient {
        companion object {
            const val tableName = "patient"
            const val id = "id"
            const val firstName = "firstName"
            const val lastName = "lastName"
            const val birthDate = "birthDate"
            const val fatherName = "fatherName"
            const val motherName = "motherName"
            const val gender = "gender"
            const val maritalStatus = "maritalStatus"
            const val bloodType = "bloodType"
            const val socialInsurance = "socialInsurance"
            const val educationalStatus = "educationalStatus"
            const val profession = "profession"
            const val disability = "disability"
            const val email = "email"
            const val homeAddress = "homeAddress"
            const val homePhone = "homePhone"
            const val workPhone = "workPhone"
            const val cellPhone = "cellPhone"
            const val custodianPhone = "custodianPhone"
            const val motherId = "motherId"
            const val motherFullName = "motherFullName"
            const val spouseId = "spouseId"
            const val spouseFullName = "spouseFullName"
            const val physicianId = "physicianId"
            /**
             * SQL statements and cursors use the string value, not the Kotlin constant name, so
             * that string is what must stay the same across versions for existing rows to be
             * copied during upgrades.
             */
            const val physicianAssignmentDate = "physicianAssigmentDate"
            const val specialCase = "specialCase"
            const val isPregnant = "isPregnant"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * Every column except id is nullable with a NULL default, and isPregnant defaults to
             * 0. This statement can be a compile-time constant because it is built only from other
             * const strings.
             */
            const val create =
                "CREATE TABLE $tableName(" +
                "$id TEXT PRIMARY KEY," +
                "$firstName TEXT DEFAULT NULL," +
                "$lastName TEXT DEFAULT NULL," +
                "$birthDate TEXT DEFAULT NULL," +
                "$fatherName TEXT DEFAULT NULL," +
                "$motherName TEXT DEFAULT NULL," +
                "$gender TEXT DEFAULT NULL," +
                "$maritalStatus TEXT DEFAULT NULL," +
                "$bloodType TEXT DEFAULT NULL," +
                "$socialInsurance TEXT DEFAULT NULL," +
                "$educationalStatus TEXT DEFAULT NULL," +
                "$profession TEXT DEFAULT NULL," +
                "$disability TEXT DEFAULT NULL," +
                "$email TEXT DEFAULT NULL," +
                "$homeAddress TEXT DEFAULT NULL," +
                "$homePhone TEXT DEFAULT NULL," +
                "$workPhone TEXT DEFAULT NULL," +
                "$cellPhone TEXT DEFAULT NULL," +
                "$custodianPhone TEXT DEFAULT NULL," +
                "$motherId TEXT DEFAULT NULL," +
                "$motherFullName TEXT DEFAULT NULL," +
                "$spouseId TEXT DEFAULT NULL," +
                "$spouseFullName TEXT DEFAULT NULL," +
                "$physicianAssignmentDate TEXT DEFAULT NULL," +
                "$specialCase TEXT DEFAULT NULL," +
                "$isPregnant INTEGER DEFAULT 0" +
                ");"

            /**
             * Listed in the same order as the CREATE statement, so indexOf(isPregnant) is 25 both
             * for a cursor using this projection and for a full-row cursor on a table built from
             * that statement.
             */
            val columns = arrayOf(
                    id,
                    firstName,
                    lastName,
                    birthDate,
                    fatherName,
                    motherName,
                    gender,
                    maritalStatus,
                    bloodType,
                    socialInsurance,
                    educationalStatus,
                    profession,
                    disability,
                    email,
                    homeAddress,
                    homePhone,
                    workPhone,
                    cellPhone,
                    custodianPhone,
                    motherId,
                    motherFullName,
                    spouseId,
                    spouseFullName,
                    physicianAssignmentDate,
                    specialCase,
                    isPregnant
            )
            /**
             * Same lookup as the other tables, written with the class name; names not listed give
             * -1.
             */
            fun indexOf(column: String): Int {
                return Patient.columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Family {
        companion object {
            const val tableName = "family"
            const val familyId = "familyId"
            const val homeOpenAddress = "homeOpenAddress"
            const val familyDefinition = "familyDefinition"
            const val phone = "phone"
            const val income = "income"
            const val educationalStatus = "educationalStatus"
            const val medicalNotes = "medicalNotes"
            const val other = "other"
            const val waterType = "waterType"
            const val wcType = "wcType"
            const val heating = "heating"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * Family rows have no primary key. familyId is NOT NULL but not unique, so one
             * familyId can appear in several rows. familyDefinition is the only other required
             * column.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$familyId TEXT NOT NULL\n" +
                ",$homeOpenAddress TEXT DEFAULT NULL\n" +
                ",$familyDefinition TEXT NOT NULL\n" +
                ",$phone TEXT DEFAULT NULL\n" +
                ",$income TEXT DEFAULT NULL\n" +
                ",$educationalStatus TEXT DEFAULT NULL\n" +
                ",$medicalNotes TEXT DEFAULT NULL\n" +
                ",$other TEXT DEFAULT NULL\n" +
                ",$waterType TEXT DEFAULT NULL\n" +
                ",$wcType TEXT DEFAULT NULL\n" +
                ",$heating TEXT DEFAULT NULL\n" +
                ");"

            /**
             * Same order as the CREATE statement; for example, indexOf(heating) is 10.
             */
            val columns = arrayOf(
                    familyId,
                    homeOpenAddress,
                    familyDefinition,
                    phone,
                    income,
                    educationalStatus,
                    medicalNotes,
                    other,
                    waterType,
                    wcType,
                    heating
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    /**
     * Table with only familyId required. It declares no columns array, so it has no indexOf lookup
     * and callers use the names directly.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class FamilyIndividual {
        companion object {
            const val tableName = "familyIndividual"
            const val familyId = "familyId"
            const val individualId = "individualId"
            const val familyHead = "familyHead"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * There is no key or uniqueness constraint, so the same familyId and individualId pair
             * can be stored more than once.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$familyId TEXT NOT NULL\n" +
                ",$individualId TEXT DEFAULT NULL\n" +
                ",$familyHead TEXT DEFAULT NULL\n" +
                ");"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Operation {
        companion object {
            const val tableName = "operation"
            const val patientId = "patientId"
            const val patientFullName = "patientFullName"
            const val patientBirthDate = "patientBirthDate"
            const val operationDate = "operationDate"
            const val patientHasAppointment = "patientHasAppointment"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * Only patientId is required. patientHasAppointment is stored as TEXT, not as an
             * INTEGER with a default like the synced columns elsewhere.
             */
            const val create =
                "CREATE TABLE $tableName(" +
                "$patientId TEXT NOT NULL," +
                "$patientFullName TEXT DEFAULT NULL," +
                "$patientBirthDate TEXT DEFAULT NULL," +
                "$operationDate TEXT DEFAULT NULL," +
                "$patientHasAppointment TEXT DEFAULT NULL" +
                ");"

            /**
             * Same order as the CREATE statement; indexOf(operationDate) is 3.
             */
            val columns = arrayOf(
                patientId,
                patientFullName,
                patientBirthDate,
                operationDate,
                patientHasAppointment
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Appointment {
        companion object {
            const val tableName = "appointment"
            const val id = "id"
            const val date = "date"
            const val time = "time"
            const val type = "type"
            const val typeName = "typeName"
            const val patientId = "patientId"
            const val note = "note"
            const val familyPhysicianCode = "familyPhysicianCode"
            const val synced = "synced"
            const val addedToCalendar = "addedToCalendar"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * The appointment id is TEXT and NOT NULL but not a key, so the table accepts
             * duplicate ids. synced and addedToCalendar are INTEGER columns defaulting to 0.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$id TEXT NOT NULL\n" +
                ",$date TEXT DEFAULT NULL\n" +
                ",$time TEXT DEFAULT NULL\n" +
                ",$type TEXT DEFAULT NULL\n" +
                ",$patientId TEXT DEFAULT NULL\n" +
                ",$note TEXT DEFAULT NULL\n" +
                ",$familyPhysicianCode TEXT DEFAULT NULL\n" +
                ",$typeName TEXT DEFAULT NULL\n" +
                ",$synced INTEGER DEFAULT 0\n" +
                ",$addedToCalendar INTEGER DEFAULT 0\n" +
                ");"

            /**
             * Where this array lists a column, its position matches the CREATE order; for example,
             * typeName is at index 7. As with every indexOf here, a name not in the array gives
             * -1.
             */
            val columns = arrayOf(
                    id,
                    date,
                    time,
                    type,
                    patientId,
                    note,
                    familyPhysicianCode,
                    typeName,
                    synced
            )
            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Note {
        companion object {
            const val tableName = "note"
            const val patientId = "patientId"
            const val id = "id"
            const val value = "value"
            const val date = "date"
            const val synced = "synced"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * The note id is an INTEGER that is neither a key nor unique. value is required, while
             * date may be null, and synced defaults to 0.
             */
            const val create =
                "CREATE TABLE $tableName(" +
                "$patientId TEXT NOT NULL," +
                "$id INTEGER NOT NULL," +
                "$value TEXT NOT NULL," +
                "$date TEXT DEFAULT NULL," +
                "$synced INTEGER DEFAULT 0" +
                ");"

            /**
             * Same order as the CREATE statement; indexOf(value) is 2.
             */
            val columns = arrayOf(
                    patientId,
                    id,
                    value,
                    date,
                    synced
            )
            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Contact {
        companion object {
            const val tableName = "contact"
            const val patientId = "patientId"
            const val type = "type"
            const val subType = "subType"
            const val typeName = "typeName"
            const val subTypeName = "subTypeName"
            const val value = "value"
            const val explanation = "explanation"
            const val relationship = "relationship"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * type is INTEGER NOT NULL while subType is TEXT NOT NULL. typeName, subTypeName,
             * value, explanation and relationship may all be null.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$patientId TEXT NOT NULL\n" +
                ",$type INTEGER NOT NULL\n" +
                ",$subType TEXT NOT NULL\n" +
                ",$typeName TEXT DEFAULT NULL\n" +
                ",$subTypeName TEXT DEFAULT NULL\n" +
                ",$value TEXT DEFAULT NULL\n" +
                ",$explanation TEXT DEFAULT NULL\n" +
                ",$relationship TEXT DEFAULT NULL\n" +
                ");"

            /**
             * Same order as the CREATE statement; indexOf(relationship) is 7.
             */
            val columns = arrayOf(
                    patientId,
                    type,
                    subType,
                    typeName,
                    subTypeName,
                    value,
                    explanation,
                    relationship
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Address {
        companion object {
            const val tableName = "address"
            const val patientId = "patientId"
            const val addressType = "addressType"
            const val addressLevel = "addressLevel"
            const val csbmText = "csbmText"
            const val provinceText = "provinceText"
            const val districtText = "districtText"
            const val neighborhoodText = "neighborhoodText"
            const val burgText = "burgText"
            const val villageText = "villageText"
            const val outerDoor = "outerDoor"
            const val interiorDoor = "interiorDoor"
            const val explanation = "explanation"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * Only patientId is required. Every other part is nullable TEXT, including outerDoor
             * and interiorDoor.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$patientId TEXT NOT NULL\n" +
                ",$addressType TEXT DEFAULT NULL\n" +
                ",$addressLevel TEXT DEFAULT NULL\n" +
                ",$provinceText TEXT DEFAULT NULL\n" +
                ",$districtText TEXT DEFAULT NULL\n" +
                ",$neighborhoodText TEXT DEFAULT NULL\n" +
                ",$burgText TEXT DEFAULT NULL\n" +
                ",$villageText TEXT DEFAULT NULL\n" +
                ",$csbmText TEXT DEFAULT NULL\n" +
                ",$outerDoor TEXT DEFAULT NULL\n" +
                ",$interiorDoor TEXT DEFAULT NULL\n" +
                ",$explanation TEXT DEFAULT NULL\n" +
                ");"

            /**
             * The array follows the CREATE order, not the order the constants are declared in. So
             * csbmText is at index 8, after villageText, rather than at index 3.
             */
            val columns = arrayOf(
                    patientId,
                    addressType,
                    addressLevel,
                    provinceText,
                    districtText,
                    neighborhoodText,
                    burgText,
                    villageText,
                    csbmText,
                    outerDoor,
                    interiorDoor,
                    explanation
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Stock {
        companion object {
            const val tableName = "stock"
            const val stockName = "stockName"
            const val date = "date"
            const val movement = "movement"
            const val amount = "amount"
            const val patientId = "patientId"
            const val outputSource = "outputSource"
            const val explanation = "explanation"
            const val expirationDate = "expirationDate"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * Every column, patientId included, is nullable, and there is no key. amount and the
             * dates are TEXT, so ordering by amount compares text: "10" sorts before "9" unless
             * the value is cast.
             */
            const val create =
                "CREATE TABLE $tableName(" +
                "$stockName TEXT DEFAULT NULL," +
                "$date TEXT DEFAULT NULL," +
                "$movement TEXT DEFAULT NULL," +
                "$amount TEXT DEFAULT NULL," +
                "$patientId TEXT DEFAULT NULL," +
                "$outputSource TEXT DEFAULT NULL," +
                "$explanation TEXT DEFAULT NULL," +
                "$expirationDate TEXT DEFAULT NULL" +
                ");"

            /**
             * Same order as the CREATE statement; indexOf(expirationDate) is 7.
             */
            val columns = arrayOf(
                    stockName,
                    date,
                    movement,
                    amount,
                    patientId,
                    outputSource,
                    explanation,
                    expirationDate
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    /**
     * This class declares only table and column names; it has no DROP, CREATE or columns array.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Vaccine {
        companion object {
            const val tableName = "vaccine"
            const val patientId = "patientId"
            const val outer = "outer"
            const val vaccineId = "vaccineId"
            /**
             * order is an SQL keyword, so any statement that uses this value as a column name has
             * to quote it.
             */
            const val order = "order"
            const val date = "date"
            const val explanation = "explanation"
            const val expirationDate = "expirationDate"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Announcement {
        companion object {
            const val tableName = "announcement"
            const val id = "id"
            const val type = "type"
            const val header = "header"
            const val text = "text"
            const val link = "link"
            const val cityCode = "cityCode"
            const val familyPhysicianCode = "familyPhysicianCode"
            const val specific = "specific"
            const val importanceLevel = "importanceLevel"
            const val showDialog = "showDialog"
            const val seen = "seen"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * id is a nullable INTEGER with no key, so inserting the same announcement twice gives
             * two rows. seen defaults to 0, while showDialog is TEXT.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$id INTEGER DEFAULT NULL\n" +
                ",$type TEXT DEFAULT NULL\n" +
                ",$header TEXT DEFAULT NULL\n" +
                ",$text TEXT DEFAULT NULL\n" +
                ",$link TEXT DEFAULT NULL\n" +
                ",$cityCode TEXT DEFAULT NULL\n" +
                ",$familyPhysicianCode TEXT DEFAULT NULL\n" +
                ",$specific TEXT DEFAULT NULL\n" +
                ",$importanceLevel TEXT DEFAULT NULL\n" +
                ",$showDialog TEXT DEFAULT NULL\n" +
                ",$seen INTEGER DEFAULT 0\n" +
                ");"

            /**
             * Same order as the CREATE statement; indexOf(seen) is 10.
             */
            val columns = arrayOf(
                    id,
                    type,
                    header,
                    text,
                    link,
                    cityCode,
                    familyPhysicianCode,
                    specific,
                    importanceLevel,
                    showDialog,
                    seen
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Examination {
        companion object {
            const val tableName = "examination"
            const val patientId = "patientId"
            const val acceptance = "acceptance"
            /**
             * The Kotlin name order maps to acceptanceOrder, so generated SQL never uses the
             * keyword order as a column name. Diagnosis and Drug use the same mapping.
             */
            const val order = "acceptanceOrder"
            const val protocolNo = "protocolNo"
            const val date = "date"
            const val sentToMsvs = "sentToMsvs"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * All columns except protocolNo and sentToMsvs are required, and sentToMsvs defaults
             * to 0. onCreate creates this table, but upgradeDB does not pass it through
             * upgradeTable, so edits to this statement do not reach existing databases through the
             * rebuild pass.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$patientId TEXT NOT NULL\n" +
                ",$acceptance TEXT NOT NULL\n" +
                ",$order TEXT NOT NULL\n" +
                ",$protocolNo TEXT DEFAULT NULL\n" +
                ",$date TEXT NOT NULL\n" +
                ",$sentToMsvs INTEGER DEFAULT 0\n" +
                ");"

            val columns = arrayOf(
                    patientId,
                    acceptance,
                    order,
                    protocolNo,
                    date,
                    sentToMsvs
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Diagnosis {
        companion object {
            const val tableName = "diagnosis"
            const val patientId = "patientId"
            const val acceptance = "acceptance"
            const val order = "acceptanceOrder"
            const val icd = "icd"
            const val mainDiagnosis = "mainDiagnosis"
            const val diagnosisName = "diagnosisName"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * Only patientId is required; mainDiagnosis is an INTEGER defaulting to 0. Like
             * examination, this table is absent from the upgradeDB list.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$patientId TEXT NOT NULL\n" +
                ",$acceptance TEXT DEFAULT NULL\n" +
                ",$order TEXT DEFAULT NULL\n" +
                ",$icd TEXT DEFAULT NULL\n" +
                ",$mainDiagnosis INTEGER DEFAULT 0\n" +
                ",$diagnosisName TEXT DEFAULT NULL\n" +
                ");"

            val columns = arrayOf(
                    patientId,
                    acceptance,
                    order,
                    icd,
                    mainDiagnosis,
                    diagnosisName
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Drug {
        companion object {
            const val tableName = "drug"
            const val patientId = "patientId"
            const val acceptance = "acceptance"
            const val order = "acceptanceOrder"
            const val drugPiece = "drugPiece"
            const val usage = "usage"
            const val period = "period"
            const val periodUnit = "periodUnit"
            const val usagePiece = "usagePiece"
            const val drugName = "drugName"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * Like examination and diagnosis, rows carry patientId, acceptance and
             * acceptanceOrder. Every other field is nullable TEXT, so any numeric value in period
             * or drugPiece is stored as text.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$patientId TEXT NOT NULL\n" +
                ",$acceptance TEXT DEFAULT NULL\n" +
                ",$order TEXT DEFAULT NULL\n" +
                ",$drugPiece TEXT DEFAULT NULL\n" +
                ",$usage TEXT DEFAULT NULL\n" +
                ",$period TEXT DEFAULT NULL\n" +
                ",$periodUnit TEXT DEFAULT NULL\n" +
                ",$usagePiece TEXT DEFAULT NULL\n" +
                ",$drugName TEXT DEFAULT NULL\n" +
                ");"

            /**
             * Same order as the CREATE statement; indexOf(drugName) is 8.
             */
            val columns = arrayOf(
                    patientId,
                    acceptance,
                    order,
                    drugPiece,
                    usage,
                    period,
                    periodUnit,
                    usagePiece,
                    drugName
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class MobileProtocol {
        companion object {
            const val tableName = "mobile_protocol"
            const val patientId = "patientId"
            const val patientFullName = "patientFullName"
            const val operationDate = "operationDate"
            const val protocolNo = "protocolNo"
            const val synced = "synced"
            const val syncDate = "syncDate"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * patientFullName, protocolNo and operationDate are required along with patientId.
             * synced defaults to 0, and syncDate stays NULL until it is written.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$patientId TEXT NOT NULL\n" +
                ",$patientFullName TEXT NOT NULL\n" +
                ",$protocolNo TEXT NOT NULL\n" +
                ",$operationDate TEXT NOT NULL\n" +
                ",$synced INTEGER DEFAULT 0\n" +
                ",$syncDate TEXT DEFAULT NULL\n" +
                ");"

            /**
             * Same order as the CREATE statement; indexOf(protocolNo) is 2.
             */
            val columns = arrayOf(
                patientId,
                patientFullName,
                protocolNo,
                operationDate,
                synced,
                syncDate
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class SpecificWatch {
        companion object {
            const val tableName = "specific_watch"
            const val kayitZamani = "kayitZamani"
            const val hastaId = "hastaId"
            const val hastaAdSoyad = "hastaAdSoyad"
            const val bildirimTarihi = "bildirimTarihi"
            const val temasliTipi = "temasliTipi"
            const val listeyeDahilmi = "listeyeDahilmi"
            const val izlemIslemTuru = "izlemIslemTuru"
            const val kacinciIzlem = "kacinciIzlem"
            const val izlemZamani = "izlemZamani"
            const val telefon = "telefon"
            const val izlemYapilmaDurumu = "izlemYapilmaDurumu"
            const val izlemYapilmamaNedeniKodu = "izlemYapilmamaNedeniKodu"
            const val izlemYapilmamaNedeni = "izlemYapilmamaNedeni"
            const val izlemNotu = "izlemNotu"
            const val semptomGelismeDurumu = "semptomGelismeDurumu"
            const val ates38_6Ustumu = "ates38_6Ustumu"
            const val vucutIsisi = "vucutIsisi"
            const val oksurukVarmi = "oksurukVarmi"
            const val nefesDarligiVarmi = "nefesDarligiVarmi"
            const val numuneAlindimi = "numuneAlindimi"
            const val numuneAlinmamaNedeni = "numuneAlinmamaNedeni"
            const val semptomAciklamasi = "semptomAciklamasi"
            /**
             * The constant name and its string differ in letter case. SQLite matches column names
             * case-insensitively, so SQL that uses either spelling reaches the same column.
             */
            const val eNabizGonderildi = "enabizGonderildi"
            const val eNabizGonderimZamani = "eNabizGonderimZamani"
            const val sysTakipNo = "sysTakipNo"
            const val syncedWithNeuroogle = "syncedWithNeuroogle"
            const val syncDateWithNeuroogle = "syncDateWithNeuroogle"
            const val surecBitir = "surecBitir"
            const val basAgrisiVarmi = "basAgrisiVarmi"
            const val kasAgrisiVarmi = "kasAgrisiVarmi"
            const val tatKokuKaybiVarmi = "tatKokuKaybiVarmi"
            const val ishalVarmi = "ishalVarmi"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * Every column is nullable. vucutIsisi is declared DOUBLE, which gives it REAL
             * affinity, so the division in onUpgrade keeps fractions: 365 becomes 36.5.
             * syncedWithNeuroogle and surecBitir are INTEGER columns defaulting to 0.
             */
            const val create =
                "CREATE TABLE $tableName(" +
                "$kayitZamani TEXT DEFAULT NULL," +
                "$hastaId TEXT DEFAULT NULL," +
                "$hastaAdSoyad TEXT DEFAULT NULL," +
                "$bildirimTarihi TEXT DEFAULT NULL," +
                "$temasliTipi TEXT DEFAULT NULL," +
                "$listeyeDahilmi TEXT DEFAULT NULL," +
                "$izlemIslemTuru TEXT DEFAULT NULL," +
                "$kacinciIzlem TEXT DEFAULT NULL," +
                "$izlemZamani TEXT DEFAULT NULL," +
                "$telefon TEXT DEFAULT NULL," +
                "$izlemYapilmaDurumu TEXT DEFAULT NULL," +
                "$izlemYapilmamaNedeniKodu TEXT DEFAULT NULL," +
                "$izlemYapilmamaNedeni TEXT DEFAULT NULL," +
                "$izlemNotu TEXT DEFAULT NULL," +
                "$semptomGelismeDurumu TEXT DEFAULT NULL," +
                "$ates38_6Ustumu TEXT DEFAULT NULL," +
                "$vucutIsisi DOUBLE DEFAULT NULL," +
                "$oksurukVarmi TEXT DEFAULT NULL," +
                "$nefesDarligiVarmi TEXT DEFAULT NULL," +
                "$numuneAlindimi TEXT DEFAULT NULL," +
                "$numuneAlinmamaNedeni TEXT DEFAULT NULL," +
                "$semptomAciklamasi TEXT DEFAULT NULL," +
                "$eNabizGonderildi TEXT DEFAULT NULL," +
                "$eNabizGonderimZamani TEXT DEFAULT NULL," +
                "$sysTakipNo TEXT DEFAULT NULL," +
                "$syncedWithNeuroogle INTEGER DEFAULT 0," +
                "$syncDateWithNeuroogle TEXT DEFAULT NULL," +
                "$surecBitir INTEGER DEFAULT 0," +
                "$basAgrisiVarmi TEXT DEFAULT NULL," +
                "$kasAgrisiVarmi TEXT DEFAULT NULL," +
                "$tatKokuKaybiVarmi TEXT DEFAULT NULL," +
                "$ishalVarmi TEXT DEFAULT NULL" +
                ");"

            /**
             * Same order as the CREATE statement; for example, indexOf(vucutIsisi) is 16 and
             * indexOf(ishalVarmi) is 31.
             */
            val columns = arrayOf(
                    kayitZamani,
                    hastaId,
                    hastaAdSoyad,
                    bildirimTarihi,
                    temasliTipi,
                    listeyeDahilmi,
                    izlemIslemTuru,
                    kacinciIzlem,
                    izlemZamani,
                    telefon,
                    izlemYapilmaDurumu,
                    izlemYapilmamaNedeniKodu,
                    izlemYapilmamaNedeni,
                    izlemNotu,
                    semptomGelismeDurumu,
                    ates38_6Ustumu,
                    vucutIsisi,
                    oksurukVarmi,
                    nefesDarligiVarmi,
                    numuneAlindimi,
                    numuneAlinmamaNedeni,
                    semptomAciklamasi,
                    eNabizGonderildi,
                    eNabizGonderimZamani,
                    sysTakipNo,
                    syncedWithNeuroogle,
                    syncDateWithNeuroogle,
                    surecBitir,
                    basAgrisiVarmi,
                    kasAgrisiVarmi,
                    tatKokuKaybiVarmi,
                    ishalVarmi
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class SpecificWatchDraft {
        companion object {
            const val tableName = "specific_watch_draft"
            const val id = "id"
            const val name = "name"
            const val date = "date"
            const val json = "json"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            /**
             * id is AUTOINCREMENT, so each stored draft gets a new id even when its name repeats,
             * and ids of deleted rows are not reused. name, date and json are all required.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$id INTEGER PRIMARY KEY AUTOINCREMENT\n" +
                ",$name TEXT NOT NULL\n" +
                ",$date TEXT NOT NULL\n" +
                ",$json TEXT NOT NULL\n" +
                ");"

            val columns = arrayOf(
                    id,
                    name,
                    date,
                    json
            )

            fun indexOf(column: String): Int {
                return columns.indexOf(column)
            }
        }
    }

    /**
     * The table has an AUTOINCREMENT id and three nullable text fields. It declares no columns
     * array, so it has no indexOf lookup.
     */
    annotation class NeuroogleMobileNotification {
        companion object {
            const val tableName = "neuroogle_mobile_notification"
            const val id = "id"
            const val date = "date"
            const val title = "title"
            const val content = "content"

            const val drop = "DROP TABLE IF EXISTS $tableName"

            val create =
                "CREATE TABLE $tableName(\n" +
                "$id INTEGER PRIMARY KEY AUTOINCREMENT\n" +
                ",$date TEXT DEFAULT NULL\n" +
                ",$title TEXT DEFAULT NULL\n" +
                ",$content TEXT DEFAULT NULL\n" +
                ");"
        }
    }

    /**
     * Groups the log table schema with the codes stored in its type column. Codes come in groups
     * of ten: a base value, then REQUEST at base plus 1 and RESPONSE at base plus 2. For example,
     * KDS is 10, REQUEST_KDS 11 and RESPONSE_KDS 12.
     */
    annotation class ELog {
        /**
         * Holds the same numbers as LogType below. A new or changed code has to be added to both,
         * or stored values and enum values will no longer match.
         */
        annotation class Type {
            companion object {
                const val GENERAL = 0
                const val KDS = 10
                const val REQUEST_KDS = 11
                const val RESPONSE_KDS = 12
                const val SPECIFIC_WATCH = 20
                const val REQUEST_SPECIFIC_WATCH = 21
                const val RESPONSE_SPECIFIC_WATCH = 22
                const val SPECIFIC_WATCH_LIST = 30
                const val REQUEST_SPECIFIC_WATCH_LIST = 31
                const val RESPONSE_SPECIFIC_WATCH_LIST = 32
                const val MHRS_APPOINTMENT_LIST = 40
                const val REQUEST_MHRS_APPOINTMENT_LIST = 41
                const val RESPONSE_MHRS_APPOINTMENT_LIST = 42
                const val COVID_19_CONTACT = 50
                const val REQUEST_COVID_19_CONTACT = 51
                const val RESPONSE_COVID_19_CONTACT = 52
                const val PHYSICIAN_QUERY = 60
                const val REQUEST_PHYSICIAN_QUERY = 61
                const val RESPONSE_PHYSICIAN_QUERY = 62
                const val E_NABIZ_SHOW = 70
                const val REQUEST_E_NABIZ_SHOW = 71
                const val RESPONSE_E_NABIZ_SHOW = 72
                const val CONTACT_INFO_QUERY = 80
                const val REQUEST_CONTACT_INFO_QUERY = 81
                const val RESPONSE_CONTACT_INFO_QUERY = 82
            }
        }

        /**
         * value gives the Int to write into the type column. There is no reverse lookup, so
         * turning a stored 41 back into REQUEST_MHRS_APPOINTMENT_LIST means scanning the entries
         * for a matching value.
         */
        enum class LogType(val value: Int) {
            GENERAL(0),
            KDS(10),
            REQUEST_KDS(11),
            RESPONSE_KDS(12),
            SPECIFIC_WATCH(20),
            REQUEST_SPECIFIC_WATCH(21),
            RESPONSE_SPECIFIC_WATCH(22),
            SPECIFIC_WATCH_LIST(30),
            REQUEST_SPECIFIC_WATCH_LIST(31),
            RESPONSE_SPECIFIC_WATCH_LIST(32),
            MHRS_APPOINTMENT_LIST(40),
            REQUEST_MHRS_APPOINTMENT_LIST(41),
            RESPONSE_MHRS_APPOINTMENT_LIST(42),
            COVID_19_CONTACT(50),
            REQUEST_COVID_19_CONTACT(51),
            RESPONSE_COVID_19_CONTACT(52),
            PHYSICIAN_QUERY(60),
            REQUEST_PHYSICIAN_QUERY(61),
            RESPONSE_PHYSICIAN_QUERY(62),
            E_NABIZ_SHOW(70),
            REQUEST_E_NABIZ_SHOW(71),
            RESPONSE_E_NABIZ_SHOW(72),
            CONTACT_INFO_QUERY(80),
            REQUEST_CONTACT_INFO_QUERY(81),
            RESPONSE_CONTACT_INFO_QUERY(82)
        }

        companion object {
            const val tableName = "log"
            const val id = "id"
            const val date = "date"
            const val type = "type"
            const val value = "value"

            /**
             * Unlike the other drop statements, this one has no IF EXISTS, so running it on a
             * database without the log table throws.
             */
            const val drop = "DROP TABLE $tableName;"

            /**
             * type holds the integer codes above and value holds free text. Rows get increasing
             * AUTOINCREMENT ids.
             */
            val create =
                "CREATE TABLE $tableName(\n" +
                "$id INTEGER PRIMARY KEY AUTOINCREMENT\n" +
                ",$date TEXT DEFAULT NULL\n" +
                ",$value TEXT DEFAULT NULL\n" +
                ",$type INTEGER DEFAULT NULL\n" +
                ");"
        }
    }

    /**
     * The helper calls this only for a file with no schema yet (stored version 0), runs it inside
     * a transaction, and then stores version 16 itself, so onUpgrade is not called on the same
     * open. It creates seventeen tables. None declares a foreign key, so their order does not
     * matter, and an exception from any CREATE rolls back all of them.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(User.create)
        db.execSQL(Patient.create)
        db.execSQL(Family.create)
        db.execSQL(FamilyIndividual.create)
        db.execSQL(Operation.create)
        db.execSQL(Appointment.create)
        db.execSQL(Note.create)
        db.execSQL(Contact.create)
        db.execSQL(Address.create)
        db.execSQL(Stock.create)
        db.execSQL(Announcement.create)
        db.execSQL(Examination.create)
        db.execSQL(Diagnosis.create)
        db.execSQL(Drug.create)
        db.execSQL(MobileProtocol.create)
        db.execSQL(SpecificWatch.create)
        db.execSQL(SpecificWatchDraft.create)
    }

    /**
     * The helper calls this inside a transaction when the stored version is lower than
     * getDatabaseVersion(). An exception from any rebuild step rolls back every step, and the open
     * fails. The order is: notify, create specific_watch for version 2, rebuild the tables,
     * notify, apply the data correction for versions before 8, store the version.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The comparison keeps the rebuild from running unless the target version is actually
        // higher.
        if (newVersion > oldVersion) {
            val message = "Upgrading db from version $oldVersion to $newVersion"
            Log.d(TAG, "onUpgrade: $message")

            // This callback runs on whichever thread opened the database, so the toast is posted
            // to the main looper. It may appear only after the upgrade has already finished.
            weakContext.get()?.let {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                }
            }

            // A version 2 database gets specific_watch created here, before the rebuild pass. For
            // any other old version, upgradeTable creates the table itself if it is absent.
            if (2 == oldVersion)
                db.execSQL(SpecificWatch.create)

            // Rebuilds fourteen tables from their current CREATE text while keeping their rows;
            // the mechanics are in upgradeTable.
            upgradeDB(db)

            val upgradedMessage = "Upgraded db from version $oldVersion to $newVersion"
            Log.d(TAG, "onUpgrade: $upgradedMessage")

            // Posted after the rebuild, so seeing this toast means every upgradeTable call
            // returned.
            weakContext.get()?.let {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(it, upgradedMessage, Toast.LENGTH_SHORT).show()
                }
            }

            // v8: rescale vucutIsisi values above 100
            if (oldVersion < 8 && newVersion >= 8) {
                // This runs after upgradeDB, so the update applies to the rebuilt table. An
                // SQLException is printed and swallowed, so a failure here does not roll back the
                // rebuilds. Only rows above 100 change: a stored 372 becomes 37.2, and 36.5 stays
                // as it is.
                try {
                    db.execSQL("update ${SpecificWatch.tableName} set ${SpecificWatch.vucutIsisi} = ${SpecificWatch.vucutIsisi} / 10 where ${SpecificWatch.vucutIsisi} > 100")
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
            }

            // Writes the new version into the file. The helper also records it after this method
            // returns.
            db.version = newVersion
        }
    }

    /**
     * Overriding this replaces the default behaviour, which throws and refuses to open a file
     * written by a newer version. No table is changed, so columns added by the newer schema stay
     * in place.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // For any real downgrade minOf gives newVersion; for example, going from 17 to 16 stores
        // 16.
        db.version = minOf(oldVersion, newVersion)

        val message = "Downgrading db from version $oldVersion to $newVersion"
        Log.d(TAG, "onDowngrade: $message")

        // Posted to the main looper for the same threading reason as in onUpgrade; it is skipped
        // if the context is gone.
        weakContext.get()?.let {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Each upgradeTable call either returns true or throws, so these log lines only ever show
     * true. A thrown exception skips the remaining tables and reaches onUpgrade. The tables are
     * independent, so their order only decides which log lines appear before a failure.
     */
    private fun upgradeDB(db: SQLiteDatabase) {
        Log.d(TAG, "upgradeDB: user: ${upgradeTable(db, User.tableName, User.create)}")
        Log.d(TAG, "upgradeDB: patient: ${upgradeTable(db, Patient.tableName, Patient.create)}")
        Log.d(TAG, "upgradeDB: family: ${upgradeTable(db, Family.tableName, Family.create)}")
        Log.d(TAG, "upgradeDB: familyIndividual: ${upgradeTable(db, FamilyIndividual.tableName, FamilyIndividual.create)}")
        Log.d(TAG, "upgradeDB: operation: ${upgradeTable(db, Operation.tableName, Operation.create)}")
        Log.d(TAG, "upgradeDB: appointment: ${upgradeTable(db, Appointment.tableName, Appointment.create)}")
        Log.d(TAG, "upgradeDB: note: ${upgradeTable(db, Note.tableName, Note.create)}")
        Log.d(TAG, "upgradeDB: contact: ${upgradeTable(db, Contact.tableName, Contact.create)}")
        Log.d(TAG, "upgradeDB: address: ${upgradeTable(db, Address.tableName, Address.create)}")
        Log.d(TAG, "upgradeDB: stock: ${upgradeTable(db, Stock.tableName, Stock.create)}")
        Log.d(TAG, "upgradeDB: announcement: ${upgradeTable(db, Announcement.tableName, Announcement.create)}")
        Log.d(TAG, "upgradeDB: mobile_protocol: ${upgradeTable(db, MobileProtocol.tableName, MobileProtocol.create)}")
        Log.d(TAG, "upgradeDB: specific_watch: ${upgradeTable(db, SpecificWatch.tableName, SpecificWatch.create)}")
        Log.d(TAG, "upgradeDB: specific_watch_draft: ${upgradeTable(db, SpecificWatchDraft.tableName, SpecificWatchDraft.create)}")
    }

    /**
     * Rebuilds one table to match createSql while keeping its data. Example: an old user table
     * without backgroundMhrs is renamed to tempuser, user is recreated with that column, and rows
     * are copied across by the old column names. Each copied row then gets backgroundMhrs 1 from
     * the column default. Returns true whenever no statement throws.
     */
    private fun upgradeTable(db: SQLiteDatabase, table: String, createSql: String): Boolean {
        // The temporary name is the table name with a temp prefix, for example tempspecific_watch.
        val tempTable = "temp$table"

        // A missing table is created first so that the rename below always has a table to rename;
        // the copy step then copies zero rows.
        if (!tableExists(db, table))
            db.execSQL(createSql)

        val dropTempTable = "DROP TABLE IF EXISTS $tempTable;"
        val alterTable = "ALTER TABLE $table RENAME TO $tempTable;"
        // The column list is read here, before the rename, so it names the columns of the table as
        // it exists on disk. Read after the rename and re-create, it would list the new table's
        // columns, and any column that is new would be missing from the temp copy.
        val insertUpdateTable = upgradeSql(db, tempTable, table)
        val dropTempTable2 = "DROP TABLE IF EXISTS $tempTable;"

        // Removes a temp table left by an earlier interrupted run, so the rename target name is
        // free.
        db.execSQL(dropTempTable)
        // Renaming keeps the old rows under the temp name while the original name is reused for
        // the new layout.
        db.execSQL(alterTable)
        // Re-creating under the original name gives the new layout. Columns the old table lacked
        // take their defaults when rows are copied in.
        db.execSQL(createSql)
        // The copy matches columns by name, so differences in column order do not matter. A column
        // that exists in the old table but has been removed from createSql makes this insert
        // throw.
        db.execSQL(insertUpdateTable)
        // Drops the temp copy once its rows are in the rebuilt table.
        db.execSQL(dropTempTable2)
        return true
    }

    /**
     * Builds an INSERT ... SELECT that names every current column of table in both halves. For
     * columns a, b, c of table t with temp tempt, the result is "INSERT INTO t(a,b,c) SELECT a,b,c
     * FROM tempt;".
     */
    private fun upgradeSql(db: SQLiteDatabase, temp: String, table: String): String {
        val columnsOfTable: MutableList<String> = ArrayList()

        try {
            // A null projection selects all columns. Only the cursor's column names are read,
            // never its rows, and use closes the cursor. If the query throws, the error is logged
            // and the list stays empty.
            db.query(table, null, null, null, null, null, null).use { cursor ->
                columnsOfTable.addAll(cursor.columnNames.toList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "upgradeSql: exception: ", e)
        }

        val insertInto = StringBuilder("INSERT INTO $table(")
        val select = StringBuilder("SELECT ")

        columnsOfTable.forEach { column ->
            insertInto.append(column)
            select.append(column)

            // A comma follows every name except one equal to the last entry, so the final name in
            // each list has no trailing separator.
            if (column != columnsOfTable.last()) {
                insertInto.append(",")
                select.append(",")
            }
        }

        insertInto.append(") ")
        // The SELECT half reads from the temp table, where the old rows are kept after the rename.
        select.append(" FROM $temp;")

        // Concatenating the StringBuilder calls its toString, producing one statement of the form
        // INSERT INTO t(...) SELECT ... FROM tempt;.
        val sql = insertInto.toString() + select
        Log.d(TAG, "upgradeSql: $sql")
        return sql
    }

    /**
     * Reports whether sqlite_master has any entry whose tbl_name equals the given name. Indexes
     * and triggers carry their table's name in tbl_name too, and DISTINCT collapses those rows
     * into one. The comparison uses the default binary collation, so it is case-sensitive.
     */
    private fun tableExists(db: SQLiteDatabase, tableName: String): Boolean {
        // The name is bound through the ? placeholder rather than spliced into the text.
        val query =
            "" +
            "select DISTINCT tbl_name \n" +
            "from sqlite_master \n" +
            "where tbl_name = ?"
                .trimIndent()

        // Returning from inside use still closes the cursor, because use closes it in a finally
        // block even on a non-local return.
        db.rawQuery(query, arrayOf(tableName)).use { cursor ->
            if (cursor == null || cursor.count <= 0)
                return false
        }

        // Reached only when the query found at least one matching entry.
        return true
    }
}
