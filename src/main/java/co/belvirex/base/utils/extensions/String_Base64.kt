/*
 * Converts strings to and from Base64 text using Android's Base64 codec.
 */
package co.belvirex.base.utils.extensions

import android.util.Base64

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * Only the trailing newline is removed. DEFAULT mode still wraps long output across lines.
 */
fun String.getAsBase64(): String  = android.util.Base64
        .encodeToString(this.toByteArray(charset = Charset.defaultCharset()), Base64.DEFAULT)
        .removeSuffix("\n")


fun String.getFromBase64(): String = String(Base64.decode(this, Base64.DEFAULT), charset = StandardCharsets.UTF_8)
