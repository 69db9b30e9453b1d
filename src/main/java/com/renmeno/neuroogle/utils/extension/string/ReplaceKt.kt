/*
 * Replaces only the last match of oldChar, which may be several characters: "a.b.c" with "." to
 * "-" gives "a.b-c". With no match, the string comes back unchanged.
 */
package com.renmeno.neuroogle.utils.extension.string

fun String.replaceLastCharWith(oldChar: String, newChar: String): String {
    val last = lastIndexOf(oldChar)

    if (last == -1) return this

    val before = substring(0, last)
    val after = substring(last + oldChar.length)

    return before + newChar + after
}
