/*
 * Parses a string into a Date using simpleDateFormat.
 */
package co.belvirex.base.utils.extensions

import java.util.Date

fun String.getAsDatetime(): Date = simpleDateFormat.parse(this)
