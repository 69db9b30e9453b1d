/*
 * Both treat delimiter as a regex. Pattern.split drops trailing empty strings, but Kotlin's split
 * keeps them: "a,b," gives [a, b] versus [a, b, ""].
 */
package com.renmeno.neuroogle.utils.extension.string

import java.util.regex.Pattern

fun String.splitViaPattern(delimiter: String): List<String> {
    return Pattern.compile(delimiter).split(this).toList()
}

fun String.splitViaRegex(delimiter: String): List<String> {
    val regex = Regex(delimiter)
    return this.split(regex)
}
