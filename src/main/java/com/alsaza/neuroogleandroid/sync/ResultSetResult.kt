/*
 * Pairs a Result with an optional JDBC ResultSet, and toString renders the pair through
 * Util.toJson.
 */
package com.alsaza.neuroogleandroid.sync

import com.alsaza.neuroogleandroid.utility.Util

import java.sql.ResultSet

class ResultSetResult(val result: Result, @Transient private val resultSet: ResultSet?) {
    fun getResultSet(): ResultSet? {
        return resultSet
    }

    override fun toString(): String {
        return Util.toJson(this)
    }
}
