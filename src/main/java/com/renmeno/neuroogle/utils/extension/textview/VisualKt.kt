/*
 * Styles TextViews as links. clickable colors and underlines the whole view, optionally fake-bolds
 * it, and attaches a listener. clickableSpan wraps the full text in one ClickableSpan. Paint flags
 * are OR-ed in, so flags set earlier stay set.
 */
package com.renmeno.neuroogle.utils.extension.textview

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.renmeno.neuroogle.utils.R
import com.renmeno.neuroogle.utils.extension.resource.getColorValue

/**
 * textColor is a color resource id, resolved through getColorValue before use.
 */
fun TextView.clickable(bold: Boolean = true, textColor: Int = R.color.colorNeuroogle, listener: View.OnClickListener? = null) {
    setTextColor(context.getColorValue(textColor))
    underline()
    if (bold) bold()
    if (listener != null) setOnClickListener(listener)
}

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.bold() {
    paintFlags = paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
}

fun TextView.clickableSpan(textColor: Int = R.color.colorPrimary) {
    val context = context
    val text = text.toString()

    val spannable = SpannableString(this.text)
    spannable.setSpan(object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // Sets flags and color on the TextView itself and leaves ds as it is.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG or Paint.FAKE_BOLD_TEXT_FLAG
            setTextColor(context.getColorValue(textColor))
        }

        override fun onClick(widget: View) {
            // No click action
        }
    }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    setText(spannable)
    // Without LinkMovementMethod, touches never reach the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
}
