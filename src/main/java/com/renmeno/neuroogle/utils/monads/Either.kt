/*
 * Holds a value that is either a Left or a Right, and Right is the side that map and flatMap act
 * on. A Left passes through map and flatMap unchanged, and fold turns both sides into one result
 * type. The extension helpers are declared as members, so they can only be called where an Either
 * is in scope.
 */
package com.renmeno.neuroogle.utils.monads

import java.util.NoSuchElementException

sealed class Either<out L, out R> {
    fun <L, R, T> Either<L, R>.fold(left: (L) -> T, right: (R) -> T): T = when (this) {
        is Either.Left -> left(value)
        is Either.Right -> right(value)
    }

    fun <L, R, T> Either<L, R>.flatMap(f: (R) -> Either<L, T>): Either<L, T> = when (this) {
        is Either.Left -> this
        is Either.Right -> f(value)
    }

    fun <L, R, T> Either<L, R>.map(f: (R) -> T): Either<L, T> = when (this) {
        is Either.Left -> this
        is Either.Right -> Either.Right(f(value))
    }

    /**
     * Reading the side that is not held throws: a held Throwable is rethrown as it is, and any
     * other held value raises NoSuchElementException instead.
     */
    val leftValue: L
        get() = when (this) {
            is Left -> value
            is Right -> when (val v = value) {
                is Throwable -> throw v
                else -> throw NoSuchElementException()
            }
        }

    val rightValue: R
        get() = when (this) {
            is Left -> when (val v = value) {
                is Throwable -> throw v
                else -> throw NoSuchElementException()
            }
            is Right -> value
        }

    class Left<out L>(val value: L) : Either<L, Nothing>()
    class Right<out R>(val value: R) : Either<Nothing, R>()
}
