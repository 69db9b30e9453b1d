/*
 * Builds jTDS SQL Server URLs and opens JDBC connections. The User-based overload chooses PC or
 * kiosk settings, reuses the user's active connection while it is open, and otherwise opens a new
 * one from those settings. Both connection overloads load the driver class first and pass
 * ClassNotFoundException or SQLException to the caller.
 */
package com.alsaza.neuroogleandroid.utility

import android.text.TextUtils
import com.alsaza.neuroogleandroid.model.User
import com.alsaza.neuroogleandroid.utility.enums.ConnectionType
import java.sql.Connection
import java.sql.DriverManager
import java.sql.SQLException
import kotlin.jvm.JvmStatic

object MsSqlUtil {

    private const val PRETAG = "jdbc:jtds:sqlserver://"
    private const val PRETAG_INSTANCENAME = "instance"
    private const val PRETAG_DATABASENAME = "databaseName"
    private const val PRETAG_ENCRYPT = "encrypt"

    object Constants {
        const val DRIVER = "net.sourceforge.jtds.jdbc.Driver"
    }

    @JvmStatic
    @JvmOverloads
    fun connectionString(
        host: String, port: String, instance: String, database: String,
        encrypt: String = "false"
    ): String {
        return PRETAG + host +
                ":" + port +
                ";" + PRETAG_DATABASENAME + "=" + database +
                ";" + PRETAG_INSTANCENAME + "=" + instance +
                ";" + PRETAG_ENCRYPT + "=" + encrypt +
                ";"
    }

    @JvmStatic
    @Throws(ClassNotFoundException::class, SQLException::class)
    fun connection(connectionString: String, username: String, password: String): Connection {
        // Loading the class registers the jTDS driver, so DriverManager can find a driver for the
        // jtds URL.
        Class.forName(Constants.DRIVER)
        return DriverManager.getConnection(connectionString, username, password)
    }

    @JvmStatic
    @Throws(ClassNotFoundException::class, SQLException::class)
    fun connection(type: ConnectionType, user: User): Connection? {
        val connection: Connection
        // Any type other than Pc selects the kiosk settings; if those are null the method returns
        // null.
        val sqlSettings = if (type == ConnectionType.Pc) user.pcSql else user.kioskSql
        sqlSettings?.let { sql ->
            val activeConnection = user.getActiveConnection(type)
            if (activeConnection != null && !activeConnection.isClosed) {
                connection = activeConnection
                return connection
            } else {
                // A null host, port, instance or database throws NullPointerException here instead
                // of returning null.
                val host = sql.host!!
                val port = sql.port!!
                val instance = sql.instance!!
                val databaseName = sql.database!!
                val connectionString = connectionString(host, port, instance, databaseName)
                val username = sql.username
                val password = sql.password
                // The built URL is never empty, so only an empty or null username or password
                // makes the method fall through to null.
                if (!TextUtils.isEmpty(connectionString) &&
                    !TextUtils.isEmpty(username) &&
                    !TextUtils.isEmpty(password)
                ) {
                    Class.forName(Constants.DRIVER)
                    return DriverManager.getConnection(connectionString, username, password)
                }
            }
        }
        return null
    }
}
