/*
 * Wraps a value that may be missing as Some or None. ofNullable turns null into None, but of
 * always wraps, so for a nullable T it can produce Some(null), where isPresent is true and value
 * is null.
 */
package com.renmeno.neuroogle.utils.monads

sealed class Optional<out T> {
    data class Some<out T>(override val value: T) : Optional<T>()
    object None : Optional<Nothing>() {
        override val value: Nothing? = null
    }

    fun isPresent() = this is Some<T>

    abstract val value: T?

    companion object {
        fun <T> ofNullable(value: T?): Optional<T> = if (value == null) None else Some(value)
        fun <T> of(value: T): Optional<T> = Some(value)
    }
}
