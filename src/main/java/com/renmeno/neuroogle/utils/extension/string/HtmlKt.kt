package com.renmeno.neuroogle.utils.extension.string

/**
 * Escapes the five characters that are markup in HTML and XML, so the text can sit inside an
 * element or an attribute value: & < > " and '.
 */
fun String.encodeHtml(): String {
    val sb = StringBuilder(length)
    for (c in this) {
        when (c) {
            '&' -> sb.append("&amp;")
            '<' -> sb.append("&lt;")
            '>' -> sb.append("&gt;")
            '"' -> sb.append("&quot;")
            '\'' -> sb.append("&#39;")
            else -> sb.append(c)
        }
    }
    return sb.toString()
}

/**
 * Reverses encodeHtml: named entities amp, lt, gt, quot and apos, and decimal or hexadecimal
 * character references, become their characters. Other entities are left as they are.
 */
fun String.decodeHtml(): String {
    return htmlEntity.replace(this) { match ->
        val entity = match.groupValues[1]
        when {
            entity.startsWith("#x", ignoreCase = true) ->
                entity.substring(2).toIntOrNull(16)?.takeIf { Character.isValidCodePoint(it) }
                    ?.let { String(Character.toChars(it)) }
            entity.startsWith("#") ->
                entity.substring(1).toIntOrNull()?.takeIf { Character.isValidCodePoint(it) }
                    ?.let { String(Character.toChars(it)) }
            else -> namedEntities[entity]
        } ?: match.value
    }
}

private val htmlEntity = Regex("&(#[0-9]{1,7}|#[xX][0-9a-fA-F]{1,6}|[a-zA-Z]+);")

private val namedEntities = mapOf(
    "amp" to "&",
    "lt" to "<",
    "gt" to ">",
    "quot" to "\"",
    "apos" to "'",
)
