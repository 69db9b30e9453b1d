/*
 * Joins errors with blank lines between them, returning an empty string when errors is null or
 * empty.
 */
package com.alsaza.neuroogleandroid.model.uss

fun IndividualContactInfoTaskResponse.getErrorMessages() : String{
    var ret = ""
    this.errors?.let { errors ->
        errors.forEach {
            ret += it
            if(it != errors.last()) ret += "\n\n"
        }
    }

    return ret
}
