/*
 * Reports whether NetworkUtil.internet finds internet access, returning that check's result as a
 * Callable.
 */
package com.alsaza.neuroogleandroid.task

import com.renmeno.neuroogle.utils.helper.NetworkUtil

import java.util.concurrent.Callable

class InternetTask : Callable<Boolean> {
    override fun call(): Boolean {
        return NetworkUtil.internet()
    }
}
