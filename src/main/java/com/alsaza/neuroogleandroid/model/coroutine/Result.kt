/*
 * Sealed success-or-failure outcome; Error is Result<Nothing>, so it fits any Result<R>.
 */
package com.alsaza.neuroogleandroid.model.coroutine

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
