package com.renmeno.neuroogle.utils.extension.fragment

import androidx.fragment.app.Fragment

import com.renmeno.neuroogle.utils.view.picker.DateTimePickerUtil
import com.renmeno.neuroogle.utils.view.picker.DateTimePickerUtil.IDateTimePickerDelegate

import java.util.Date

/**
 * Show date and time picker dialog for a fragment
 *
 * @param delegate delegate to handle datetime validation
 * @param callback callback to get the date after pick
 *
 * Example usage:
 * ```
 * showDateTimePicker(
 *     title = "Date of Birth",
 *     message = "Please select your date of birth",
 *     initialDate = Date()
 * ) { selectedDate ->
 *     // Do something with the selected date
 * }
 * ```
 */
@JvmOverloads
fun Fragment.showDateTimePicker(
    title: String? = null,
    message: String? = null,
    initialDate: Date? = null,
    is24HourView: Boolean = true,
    delegate: IDateTimePickerDelegate? = null,
    callback: ((date: Date) -> Unit)? = null,
) {
    // requireContext() throws if the fragment is not attached, so call this only while it is
    // attached.
    DateTimePickerUtil.showDateTimePicker(
        requireContext(),
        title = title,
        message = message,
        initialDate = initialDate,
        is24HourView = is24HourView,
        delegate = delegate,
        callback = callback
    )
}

/**
 * Show date time picker dialog for a fragment
 *
 * @param delegate delegate to handle datetime validation
 * @param callback callback to get the date after pick
 *
 * Example usage:
 * ```
 * showDateTimePicker(
 *     title = R.string.date_of_birth,
 *     message = R.string.dob_select_message,
 *     initialDate = Date()
 * ) { selectedDate ->
 *     // Do something with the selected date
 * }
 * ```
 */
@JvmOverloads
fun Fragment.showDateTimePicker(
    title: Int,
    message: Int,
    initialDate: Date? = null,
    is24HourView: Boolean = true,
    delegate: IDateTimePickerDelegate? = null,
    callback: ((date: Date) -> Unit)? = null,
) {
    // Resource-id overload; title and message are required here, unlike the nullable String
    // version.
    DateTimePickerUtil.showDateTimePicker(
        requireContext(),
        title = title,
        message = message,
        initialDate = initialDate,
        is24HourView = is24HourView,
        delegate = delegate,
        callback = callback
    )
}

/**
 * Show date picker dialog for a fragment
 *
 * @param delegate delegate to handle datetime validation
 * @param callback callback to get the date after pick
 *
 * Example usage:
 * ```
 * showDatePicker(
 *     title = "Date of Birth",
 *     message = "Please select your date of birth",
 *     initialDate = Date()
 * ) { selectedDate ->
 *     // Do something with the selected date
 * }
 * ```
 */
@JvmOverloads
fun Fragment.showDatePicker(
    title: String? = null,
    message: String? = null,
    initialDate: Date? = null,
    delegate: IDateTimePickerDelegate? = null,
    callback: ((date: Date) -> Unit)? = null,
) {
    // Date-only picker; it has no is24HourView because no time is chosen.
    DateTimePickerUtil.showDatePicker(
        requireContext(),
        title = title,
        message = message,
        initialDate = initialDate,
        delegate = delegate,
        callback = callback
    )
}

/**
 * Show date picker dialog for a fragment
 *
 * @param delegate delegate to handle datetime validation
 * @param callback callback to get the date after pick
 *
 * Example usage:
 * ```
 * showDatePicker(
 *     title = R.string.date_of_birth,
 *     message = R.string.dob_select_message,
 *     initialDate = Date()
 * ) { selectedDate ->
 *     // Do something with the selected date
 * }
 * ```
 */
@JvmOverloads
fun Fragment.showDatePicker(
    title: Int,
    message: Int,
    initialDate: Date? = null,
    delegate: IDateTimePickerDelegate? = null,
    callback: ((date: Date) -> Unit)? = null,
) {
    // Needs an attached fragment, like the other overloads, since requireContext() throws
    // otherwise.
    DateTimePickerUtil.showDatePicker(
        requireContext(),
        title = title,
        message = message,
        initialDate = initialDate,
        delegate = delegate,
        callback = callback
    )
}
