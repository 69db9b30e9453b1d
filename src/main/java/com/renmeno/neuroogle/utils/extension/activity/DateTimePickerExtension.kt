/*
 * Activity extensions that open date, date-time and time pickers by passing the activity and the
 * remaining arguments to DateTimePickerUtil. Each picker has a String form and a @StringRes Int
 * form for title and message. The full overloads carry default arguments, and the fixed-arity
 * overloads further down fill in null (and true for is24HourView) before calling them. Date and
 * date-time pickers return a Date through callback, time pickers return two Int values, and a
 * delegate can be given alongside or instead.
 */
package com.renmeno.neuroogle.utils.extension.activity

import android.app.Activity
import androidx.annotation.StringRes
import com.renmeno.neuroogle.utils.view.picker.DateTimePickerUtil
import com.renmeno.neuroogle.utils.view.picker.DateTimePickerUtil.IDateTimePickerDelegate
import java.util.Date

/**
 * Plain-text form: a null title or message is passed through as null, and is24HourView defaults to
 * true.
 */
fun Activity.showDateTimePicker(title: String? = null,
                                message: String? = null,
                                initialDate: Date? = null,
                                is24HourView: Boolean = true,
                                delegate: IDateTimePickerDelegate? = null,
                                callback: ((Date) -> Unit)? = null
) {
    DateTimePickerUtil.showDateTimePicker(this, title, message, initialDate, is24HourView, delegate, callback)
}

/**
 * Unlike the date and time resource overloads, message here is a non-null Int with no default, so
 * a message resource must always be given.
 */
fun Activity.showDateTimePicker(@StringRes title: Int,
                                @StringRes message: Int,
                                initialDate: Date? = null,
                                is24HourView: Boolean = true,
                                delegate: IDateTimePickerDelegate? = null,
                                callback: ((Date) -> Unit)? = null
) {
    DateTimePickerUtil.showDateTimePicker(this, title, message, initialDate, is24HourView, delegate, callback)
}

fun Activity.showDatePicker(title: String? = null,
                            message: String? = null,
                            initialDate: Date? = null,
                            delegate: IDateTimePickerDelegate? = null,
                            callback: ((Date) -> Unit)? = null
) {
    DateTimePickerUtil.showDatePicker(this, title, message, initialDate, delegate, callback)
}

/**
 * message is optional in this form (Int? = null), so a title resource alone is enough.
 */
fun Activity.showDatePicker(@StringRes title: Int,
                            @StringRes message: Int? = null,
                            initialDate: Date? = null,
                            delegate: IDateTimePickerDelegate? = null,
                            callback: ((Date) -> Unit)? = null
) {
    DateTimePickerUtil.showDatePicker(this, title, message, initialDate, delegate, callback)
}

/**
 * callback has no default in this overload, so callers must pass it, even as null.
 */
fun Activity.showTimePicker(title: String? = null,
                            message: String? = null,
                            initialDate: Date? = null,
                            is24HourView: Boolean = true,
                            delegate: DateTimePickerUtil.ITimePickerDelegate? = null,
                            callback: ((Int, Int) -> Unit)?
) {
    DateTimePickerUtil.showTimePicker(this, title, message, initialDate, is24HourView, delegate, callback)
}

fun Activity.showTimePicker(@StringRes title: Int,
                            @StringRes message: Int? = null,
                            initialDate: Date? = null,
                            is24HourView: Boolean = true,
                            delegate: DateTimePickerUtil.ITimePickerDelegate? = null,
                            callback: ((Int, Int) -> Unit)? = null
) {
    DateTimePickerUtil.showTimePicker(this, title, message, initialDate, is24HourView, delegate, callback)
}

/**
 * Takes the starting hour and minute as Ints instead of a Date. They follow defaulted parameters,
 * so they must be passed by name unless title and message are given positionally.
 */
fun Activity.showTimePicker(title: String? = null,
                            message: String? = null,
                            hour: Int,
                            minute: Int,
                            is24HourView: Boolean = true,
                            delegate: DateTimePickerUtil.ITimePickerDelegate? = null,
                            callback: ((Int, Int) -> Unit)? = null
) {
    DateTimePickerUtil.showTimePicker(this, title, message, hour, minute, is24HourView, delegate, callback)
}

/**
 * Resource counterpart of the hour/minute variant: title is required and message may be null.
 */
fun Activity.showTimePicker(@StringRes title: Int,
                            @StringRes message: Int? = null,
                            hour: Int,
                            minute: Int,
                            is24HourView: Boolean = true,
                            delegate: DateTimePickerUtil.ITimePickerDelegate? = null,
                            callback: ((Int, Int) -> Unit)? = null
) {
    DateTimePickerUtil.showTimePicker(this, title, message, hour, minute, is24HourView, delegate, callback)
}

fun Activity.showDatePicker() {
    // Nulls only fit the String? overloads, because the resource ones take a non-null Int title.
    // This call therefore stays in the plain-text chain and ends with an untitled picker and no
    // callback.
    showDatePicker(null, null, null, null)
}

/**
 * Each resource shortcut forwards to a longer overload until the full resource form is reached,
 * with every omitted argument null, including callback.
 */
fun Activity.showDatePicker(@StringRes title: Int) {
    showDatePicker(title, null, null, null)
}

fun Activity.showDatePicker(@StringRes title: Int, @StringRes message: Int?) {
    showDatePicker(title, message, null, null)
}

fun Activity.showDatePicker(@StringRes title: Int, @StringRes message: Int?, initialDate: Date?) {
    showDatePicker(title, message, initialDate, null)
}

fun Activity.showDatePicker(@StringRes title: Int, @StringRes message: Int?, initialDate: Date?, delegate: IDateTimePickerDelegate?) {
    showDatePicker(title, message, initialDate, delegate, null)
}

/**
 * Plain-text shortcuts mirroring the resource ones, ending at the full String? overload with a
 * null callback.
 */
fun Activity.showDatePicker(title: String?) {
    showDatePicker(title, null, null, null, null)
}

fun Activity.showDatePicker(title: String?, message: String?) {
    showDatePicker(title, message, null, null, null)
}

fun Activity.showDatePicker(title: String?, message: String?, initialDate: Date?) {
    showDatePicker(title, message, initialDate, null, null)
}

fun Activity.showDatePicker(title: String?, message: String?, initialDate: Date?, delegate: IDateTimePickerDelegate?) {
    showDatePicker(title, message, initialDate, delegate, null)
}

fun Activity.showDateTimePicker() {
    // All six arguments are given, with true for is24HourView; the null title rules out the
    // resource overload.
    showDateTimePicker(null, null, null, true, null, null)
}

/**
 * There is no title-only resource shortcut, because this resource form needs a message id;
 * is24HourView is true unless given.
 */
fun Activity.showDateTimePicker(@StringRes title: Int, @StringRes message: Int) {
    showDateTimePicker(title, message, null, true, null, null)
}

fun Activity.showDateTimePicker(@StringRes title: Int, @StringRes message: Int, initialDate: Date?) {
    showDateTimePicker(title, message, initialDate, true, null, null)
}

fun Activity.showDateTimePicker(@StringRes title: Int, @StringRes message: Int, initialDate: Date?, is24HourView: Boolean) {
    showDateTimePicker(title, message, initialDate, is24HourView, null, null)
}

fun Activity.showDateTimePicker(@StringRes title: Int, @StringRes message: Int, initialDate: Date?, is24HourView: Boolean, delegate: IDateTimePickerDelegate?) {
    showDateTimePicker(title, message, initialDate, is24HourView, delegate, null)
}

/**
 * Title alone is enough in the plain-text family because message is nullable there; the 24-hour
 * view is passed unless overridden.
 */
fun Activity.showDateTimePicker(title: String?) {
    showDateTimePicker(title, null, null, true, null, null)
}

fun Activity.showDateTimePicker(title: String?, message: String?) {
    showDateTimePicker(title, message, null, true, null, null)
}

fun Activity.showDateTimePicker(title: String?, message: String?, initialDate: Date?) {
    showDateTimePicker(title, message, initialDate, true, null, null)
}

fun Activity.showDateTimePicker(title: String?, message: String?, initialDate: Date?, is24HourView: Boolean) {
    showDateTimePicker(title, message, initialDate, is24HourView, null, null)
}

fun Activity.showDateTimePicker(title: String?, message: String?, initialDate: Date?, is24HourView: Boolean, delegate: IDateTimePickerDelegate?) {
    showDateTimePicker(title, message, initialDate, is24HourView, delegate, null)
}
