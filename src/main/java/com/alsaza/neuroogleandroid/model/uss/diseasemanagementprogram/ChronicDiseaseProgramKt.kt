/*
 * Decodes ChronicDiseaseProgram's raw fields into typed values. Disease and tracking types are
 * enum lookups by kod, and the planned date is parsed from its string. Each property gives null
 * when its source field is null or matches no listed code.
 */
@file:JvmName("ChronicDiseaseProgramKt")

package com.alsaza.neuroogleandroid.model.uss.diseasemanagementprogram

import com.renmeno.neuroogle.utils.constant.DateFormat
import com.renmeno.neuroogle.utils.helper.DateUtil
import com.alsaza.neuroogleandroid.data.uss.diseasemanagementplatform.ChronicDiseaseTrackingType
import com.alsaza.neuroogleandroid.data.uss.diseasemanagementplatform.ChronicDiseaseType

import java.util.Date

/**
 * Branches are tried in order, so if two entries shared a kod, the earlier one would win.
 */
val ChronicDiseaseProgram.diseaseType: ChronicDiseaseType?
    get() = when(kronikHastalikTuru) {
        ChronicDiseaseType.Cardiovascular.kod -> ChronicDiseaseType.Cardiovascular
        ChronicDiseaseType.Diabetes.kod -> ChronicDiseaseType.Diabetes
        ChronicDiseaseType.Hypertension.kod -> ChronicDiseaseType.Hypertension
        ChronicDiseaseType.Obesity.kod -> ChronicDiseaseType.Obesity
        ChronicDiseaseType.Elderly.kod -> ChronicDiseaseType.Elderly
        else -> null
    }

val ChronicDiseaseProgram.trackingType: ChronicDiseaseTrackingType?
    get() = when (takipTipi) {
        ChronicDiseaseTrackingType.Screen.kod -> ChronicDiseaseTrackingType.Screen
        ChronicDiseaseTrackingType.Watch.kod -> ChronicDiseaseTrackingType.Watch
        else -> null
    }

/**
 * Parses with the DateFormat.USS pattern. A null planlananTarih returns null before DateUtil is
 * called.
 */
val ChronicDiseaseProgram.plannedDate: Date?
    get() = if (planlananTarih == null) {
        null
    } else {
        DateUtil.date(planlananTarih!!, DateFormat.USS)
    }
