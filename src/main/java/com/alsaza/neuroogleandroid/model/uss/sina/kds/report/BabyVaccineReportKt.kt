/*
 * Counts a vaccine as done only if its done date passes isNotEmptyAndNotEqualsToNull and differs
 * from DEFAULT_DATE.
 */
@file:JvmName("BabyVaccineReportKt")

package com.alsaza.neuroogleandroid.model.uss.sina.kds.report

import com.renmeno.neuroogle.utils.extension.string.isNotEmptyAndNotEqualsToNull

val BabyVaccineReport.isDone: Boolean
    get() = asiYapilanTarih.isNotEmptyAndNotEqualsToNull() && asiYapilanTarih != BaseReportInfo.DEFAULT_DATE
