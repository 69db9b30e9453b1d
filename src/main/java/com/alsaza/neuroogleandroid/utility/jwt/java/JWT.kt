package com.alsaza.neuroogleandroid.utility.jwt.java

import android.util.Base64
import org.json.JSONObject
import java.util.Date

/**
 * Reads a JSON Web Token without checking its signature; only the payload's claims are decoded.
 * A token that is not three dot-separated parts, or whose payload is not base64url JSON, throws
 * IllegalArgumentException.
 */
class JWT(token: String) {

    /**
     * Only the middle part is kept; the header and signature are dropped after the count check.
     */
    private val payload: JSONObject

    init {
        // Kotlin's split keeps empty pieces, so a trailing dot makes four parts and the token is
        // rejected.
        val parts = token.split(".")
        if (parts.size != 3) {
            throw IllegalArgumentException("JWT must have 3 parts, found ${parts.size}")
        }
        // Base64 and JSON failures both become IllegalArgumentException, so callers catch one
        // type.
        payload = try {
            // The payload is base64url without padding, as JWTs use.
            val json = String(
                Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING),
                Charsets.UTF_8
            )
            JSONObject(json)
        } catch (e: Exception) {
            throw IllegalArgumentException("JWT payload could not be decoded", e)
        }
    }

    /**
     * The "exp" claim, given in seconds since the epoch; null when the token has none.
     */
    val expiresAt: Date?
        get() = if (payload.has("exp")) Date(payload.getLong("exp") * 1000) else null
}
