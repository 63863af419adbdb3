/*
 * Reads a serializable extra from an Intent and casts it to the requested type.
 */
package co.belvirex.base.utils.extensions

import android.content.Intent

import java.io.Serializable

private inline fun <reified T: Serializable?> Intent.getExtra(name: String): T
        = getSerializableExtra(name) as T
