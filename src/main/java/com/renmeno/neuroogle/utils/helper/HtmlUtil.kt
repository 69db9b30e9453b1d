package com.renmeno.neuroogle.utils.helper

import kotlin.jvm.JvmStatic

object HtmlUtil {

    // An opening, closing or self-closing tag such as <b>, </p>, <br/> or <a href="...">, or a
    // <!DOCTYPE ...> declaration.
    private val htmlTag = Regex("<(!doctype\\s[^<>]*|/?[a-z][a-z0-9]*(\\s[^<>]*)?/?)>", RegexOption.IGNORE_CASE)

    /**
     * True when the text holds at least one HTML tag; null or empty text is not HTML.
     */
    @JvmStatic
    fun isHtml(text: CharSequence?): Boolean {
        if (text.isNullOrEmpty()) return false
        return htmlTag.containsMatchIn(text)
    }
}
