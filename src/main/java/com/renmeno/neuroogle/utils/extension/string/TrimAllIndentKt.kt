/*
 * Deletes the run of space characters at the string's start, so "  a" becomes "a".
 */
package com.renmeno.neuroogle.utils.extension.string

fun String.trimAllIndent() = replace("""^ *""".toRegex(), "")
