/*
 * Formats an amount as US currency, e.g. 1234.5 gives $1,234.50.
 */
package co.belvirex.base.utils.extensions

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

fun BigDecimal.getAsCurrency(): String = NumberFormat.getCurrencyInstance(Locale.US).format(this)
