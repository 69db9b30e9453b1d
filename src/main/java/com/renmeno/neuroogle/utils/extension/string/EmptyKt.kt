/*
 * Treats null, empty, "null" and "NULL" as absent; "Null" still counts as present.
 */
package com.renmeno.neuroogle.utils.extension.string

fun CharSequence?.isNotEmptyAndNotEqualsToNull(): Boolean {
    return this != null && "null" != this && "NULL" != this && isNotEmpty()
}
