package com.renmeno.neuroogle.utils.view.edit_text

import android.text.TextUtils
import android.widget.EditText

/**
 * True when the field holds no text at all; whitespace counts as text.
 */
fun EditText.isEmpty(): Boolean = TextUtils.isEmpty(text)
