package co.belvirex.app.splash.utils.extensions

import com.parse.ParseObject

/**
 * The JSON text of an object column.
 */
fun ParseObject.getJson(key: String): String? = getJSONObject(key)?.toString()
