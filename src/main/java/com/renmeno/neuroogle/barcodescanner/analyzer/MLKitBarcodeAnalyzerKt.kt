/*
 * Formats an ML Kit Barcode as a multi-line debug string for the analyzer's log output. Two
 * private helpers map the numeric format and value-type codes to the names of their Barcode
 * constants, and getLogString combines those names with the raw value, raw bytes and display
 * value.
 */
@file:JvmName("MLKitBarcodeAnalyzerKt")

package com.renmeno.neuroogle.barcodescanner.analyzer

import com.google.mlkit.vision.barcode.common.Barcode

import java.util.Arrays

/**
 * Maps the format code to the name of the matching Barcode constant; any code not listed falls
 * back to FORMAT_INVALID.
 */
private fun Barcode.getFormatName(): String =
    when (format) {
        Barcode.FORMAT_ALL_FORMATS -> "FORMAT_ALL_FORMATS"
        Barcode.FORMAT_CODE_128 -> "FORMAT_CODE_128"
        Barcode.FORMAT_CODE_39 -> "FORMAT_CODE_39"
        Barcode.FORMAT_CODE_93 -> "FORMAT_CODE_93"
        Barcode.FORMAT_CODABAR -> "FORMAT_CODABAR"
        Barcode.FORMAT_DATA_MATRIX -> "FORMAT_DATA_MATRIX"
        Barcode.FORMAT_EAN_13 -> "FORMAT_EAN_13"
        Barcode.FORMAT_EAN_8 -> "FORMAT_EAN_8"
        Barcode.FORMAT_ITF -> "FORMAT_ITF"
        Barcode.FORMAT_QR_CODE -> "FORMAT_QR_CODE"
        Barcode.FORMAT_UPC_A -> "FORMAT_UPC_A"
        Barcode.FORMAT_UPC_E -> "FORMAT_UPC_E"
        Barcode.FORMAT_PDF417 -> "FORMAT_PDF417"
        Barcode.FORMAT_AZTEC -> "FORMAT_AZTEC"
        Barcode.FORMAT_UNKNOWN -> "FORMAT_UNKNOWN"
        else -> "FORMAT_INVALID"
    }

/**
 * Same mapping for the value type; unlisted codes become TYPE_INVALID.
 */
private fun Barcode.getValueTypeName(): String =
    when (valueType) {
        Barcode.TYPE_CONTACT_INFO -> "TYPE_CONTACT_INFO"
        Barcode.TYPE_EMAIL -> "TYPE_EMAIL"
        Barcode.TYPE_ISBN -> "TYPE_ISBN"
        Barcode.TYPE_PHONE -> "TYPE_PHONE"
        Barcode.TYPE_PRODUCT -> "TYPE_PRODUCT"
        Barcode.TYPE_SMS -> "TYPE_SMS"
        Barcode.TYPE_TEXT -> "TYPE_TEXT"
        Barcode.TYPE_URL -> "TYPE_URL"
        Barcode.TYPE_WIFI -> "TYPE_WIFI"
        Barcode.TYPE_GEO -> "TYPE_GEO"
        Barcode.TYPE_CALENDAR_EVENT -> "TYPE_CALENDAR_EVENT"
        Barcode.TYPE_DRIVER_LICENSE -> "TYPE_DRIVER_LICENSE"
        Barcode.TYPE_UNKNOWN -> "TYPE_UNKNOWN"
        else -> "TYPE_INVALID"
    }

internal fun Barcode.getLogString(): String {
    val format = format
    val formatString = getFormatName()

    val valueType = valueType
    val typeString = getValueTypeName()

    val rawValue = rawValue

    // Arrays.toString renders the bytes as a bracketed, comma-separated list of signed values, or
    // the text null when rawBytes is null.
    val rawBytes = Arrays.toString(rawBytes)

    val displayValue = displayValue

    // trimIndent strips the shared indentation and the blank first and last lines, so the result
    // is five unindented lines.
    return """
            Format: $format - $formatString
            Value Type: $valueType - $typeString
            Raw Value: $rawValue
            Raw Value Bytes: $rawBytes
            Display Value: $displayValue
            """.trimIndent()
}
