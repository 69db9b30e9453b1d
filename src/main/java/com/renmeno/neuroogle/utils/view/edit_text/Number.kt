/*
 * Reads an EditText as a non-negative integer, giving null for empty text or text that is not all
 * digits.
 */
package com.renmeno.neuroogle.utils.view.edit_text

import android.text.TextUtils
import android.widget.EditText

fun EditText.isNumber(): Boolean {
  if (isEmpty()) return false
  return TextUtils.isDigitsOnly(text.toString())
}

fun EditText.number(): Int? {
  if (!isNumber()) return null
  // A digit string above Int.MAX_VALUE, such as 3000000000, makes toInt throw
  // NumberFormatException.
  return text.toString().toInt()
}
