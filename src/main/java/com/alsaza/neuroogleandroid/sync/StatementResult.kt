/*
 * Pairs a Result with an optional JDBC Statement and renders the pair as JSON through Util.toJson
 * in toString.
 */
package com.alsaza.neuroogleandroid.sync

import com.alsaza.neuroogleandroid.utility.Util

import java.sql.Statement

class StatementResult(
    val result: Result,
    @Transient private val statement: Statement?
) {
    fun getStatement(): Statement? {
        return statement
    }

    override fun toString(): String {
        return Util.toJson(this)
    }
}
