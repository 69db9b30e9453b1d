package com.alsaza.neuroogleandroid.model.uss.sys

import javax.inject.Named

/**
 * A SYS element that carries only a value attribute, such as <AD value="..."/>.
 */
data class Value(
    @Named("_value") val value: String
)
