package com.alsaza.neuroogleandroid.sync

/**
 * Outcome of one sync step: success tells whether the step went through, message carries the
 * text shown to the user (empty when there is nothing to say).
 */
class Result(val success: Boolean, val message: String)
