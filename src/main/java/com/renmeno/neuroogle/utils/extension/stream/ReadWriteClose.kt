/*
 * Read or write a stream's whole content as text, closing it through use even on failure.
 */
package com.renmeno.neuroogle.utils.extension.stream

import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset

fun InputStream.readTextAndClose(charset: Charset = Charsets.UTF_8): String =
    bufferedReader(charset).use { it.readText() }

fun OutputStream.writeTextAndClose(text: String, charset: Charset = Charsets.UTF_8) =
    writer(charset).use {
        it.write(text)
        // Flushing pushes the buffered text out before use closes the writer.
        it.flush()
    }
