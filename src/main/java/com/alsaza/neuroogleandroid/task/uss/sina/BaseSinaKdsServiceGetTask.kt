/*
 * Adds the query string shared by the KDS performance reports to the path a subclass builds from
 * rootPath. call appends HEKIM_TC, taken from username, plus BIRIM_KODU and ZAMANAY_KODU, then
 * hands over to BaseSinaGetTask.call.
 */
package com.alsaza.neuroogleandroid.task.uss.sina

import android.content.Context
import com.alsaza.neuroogleandroid.utility.Util

abstract class BaseSinaKdsServiceGetTask<T> (private val context: Context,
                                             appCode: String,
                                             private val username: String,
                                             password: String,
                                             private val unitCode: String,
                                             private val year: Int,
                                             private val month: Int)
    : BaseSinaGetTask<T>(appCode, username, password) {

    override fun call(): T {
        // Year is zero-padded to four digits and month to two, so year 2023 and month 5 give
        // 202305.
        val zamanAyi = String.format(Util.localeTR,"%04d", year) + String.format(Util.localeTR,"%02d", month)
        urlString += "?HEKIM_TC=" + username + "&BIRIM_KODU=" + unitCode + "&ZAMANAY_KODU=" + zamanAyi
        return super.call()
    }

    /**
     * Set while this class is constructed, before subclass init blocks run, so they can already
     * read it.
     */
    protected val rootPath: String = "KdsPerformanceService/"
}
