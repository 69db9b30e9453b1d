/*
 * Database connection parameters (host, instance, database, credentials and port), each a nullable
 * string.
 */
package com.alsaza.neuroogleandroid.model.localpc

class SqlSettings {
    var host: String? = null
    var instance: String? = null
    var database: String? = null
    var username: String? = null
    var password: String? = null
    var port: String? = null
}
