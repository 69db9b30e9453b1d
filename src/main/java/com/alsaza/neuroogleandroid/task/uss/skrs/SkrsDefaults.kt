package com.alsaza.neuroogleandroid.task.uss.skrs

import com.renmeno.neuroogle.utils.helper.DateUtil
import java.util.Date

/**
 * Start date asked for when no earlier SKRS update is known: changes since the start of 1901, so
 * every list is returned.
 */
val skrsDefaultInitDate: Date
    get() = DateUtil.getDefaultDate1901()
