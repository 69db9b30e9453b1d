package com.alsaza.neuroogleandroid.model.uss.updatepassword

import com.alsaza.neuroogleandroid.model.uss.IJsonUss

data class UpdatePasswordRequest(
    val eskiSifre: String,
    val yeniSifre: String
) : IJsonUss {
    /**
     * The JSON is built by hand, so every value must go through escape.
     */
    override val json: String get() {
        return "{\"eskiSifre\": \"${escape(eskiSifre)}\", \"yeniSifre\": \"${escape(yeniSifre)}\"}"
    }

    // Escapes backslashes and quotes so the value stays a valid JSON string
    private fun escape(value: String): String {
        // Backslashes are doubled first. Otherwise the backslash added before a quote would be
        // doubled too: a"b becomes a\"b, not a\\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
    }

}
