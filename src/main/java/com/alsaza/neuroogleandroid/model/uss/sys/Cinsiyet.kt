/*
 * Four required non-null strings; data-class equality and hashCode compare all four, version
 * included.
 */
package com.alsaza.neuroogleandroid.model.uss.sys

import javax.inject.Named

data class Cinsiyet (
    @Named("_version") val version: String,
    @Named("_codeSystemGuid") val codeSystemGUID: String,
    @Named("_code") val code: String,
    @Named("_value") val value: String
)
