@file:JvmName("BaseWatchReportKt")

package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

import com.renmeno.neuroogle.utils.extension.string.isNotEmptyAndNotEqualsToNull

/**
 * Boş ya da "0001-01-01T00:00:00" yapılma tarihli izlemler yapılmamış sayılır.
 */
fun BaseWatchReport.isDone(): Boolean =
    izlemYapilanTarih.isNotEmptyAndNotEqualsToNull() && izlemYapilanTarih != "0001-01-01T00:00:00"
