/*
 * Extension functions that interpret any BaseMhrsResponse; Java callers reach them through the
 * class named by this file annotation. success falls back to scanning info messages when the flag
 * is false, and the three text helpers join each message list into newline-separated text.
 * getMessages combines those helpers, so their output format decides its layout.
 */
@file:JvmName("BaseMhrsResponseKt")

package com.alsaza.neuroogleandroid.model.uss.mhrs.response

import android.text.TextUtils

/**
 * Returns true if the flag is set or any info entry has SUCCESS_CODE as its kodu or
 * SUCCESS_MESSAGE as its mesaj; null or empty infos give false.
 */
fun BaseMhrsResponse.success(): Boolean {
    return if (success) {
        true

    } else {
        if (infos?.isNotEmpty() == true) {
            infos?.forEach {
                if (BaseMhrsResponse.SUCCESS_CODE.contentEquals(it.kodu) || BaseMhrsResponse.SUCCESS_MESSAGE.contentEquals(it.mesaj)) {
                    return true
                }
            }
        }
        false
    }
}

fun BaseMhrsResponse.getInfos(): String {

    val stringBuilder = StringBuilder()

    infos?.let {
        // The separator goes only between items: three messages give two newlines and no trailing
        // one, while null infos give an empty string.
        val last = it.size - 1
        for ((index, item) in it.withIndex()) {
            stringBuilder.append(item.toString())
            if (index != last) {
                stringBuilder.append("\n")
            }
        }
    }

    return stringBuilder.toString()
}

fun BaseMhrsResponse.getWarnings(): String {

    val stringBuilder = StringBuilder()

    warnings?.let {

        val last = it.size - 1
        for ((index, item) in it.withIndex()) {
            stringBuilder.append(item.toString())
            if (index != last) {
                stringBuilder.append("\n")
            }
        }
    }

    return stringBuilder.toString()
}

fun BaseMhrsResponse.getErrors(): String {

    val stringBuilder = StringBuilder()

    errors?.let {

        val last = it.size - 1
        for ((index, item) in it.withIndex()) {
            stringBuilder.append(item.toString())
            if (index != last) {
                stringBuilder.append("\n")
            }
        }
    }

    return stringBuilder.toString()
}

fun BaseMhrsResponse.getMessages(): String {

    val stringBuilder = StringBuilder()

    val infos = getInfos()
    if (!TextUtils.isEmpty(infos)) {
        stringBuilder.append(infos)
    }

    val warnings = getWarnings()
    if (!TextUtils.isEmpty(warnings)) {

        // A blank line separates groups only when something precedes them, so warnings alone carry
        // no leading break.
        if (!TextUtils.isEmpty(stringBuilder)) {
            stringBuilder.append("\n\n")
        }

        stringBuilder.append(warnings)
    }

    val errors = getErrors()
    if (!TextUtils.isEmpty(errors)) {

        if (!TextUtils.isEmpty(stringBuilder)) {
            stringBuilder.append("\n\n")
        }

        stringBuilder.append(errors)
    }

    return stringBuilder.toString()
}
