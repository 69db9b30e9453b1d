/*
 * Contract for types that expose their own JSON text as a property.
 */
package com.alsaza.neuroogleandroid.model

interface IJson {
    val json: String
}
