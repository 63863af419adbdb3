/*
 * Persists lists and the user token as Gson JSON strings in the default SharedPreferences. Lists
 * go under the caller's key with a fixed prefix that storing and retrieving share, so both must
 * use the same key. The token has its own constant key.
 */
package co.belvirex.base.utils.extensions

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import co.belvirex.base.models.app.CartItemRep
import co.belvirex.base.utils.helpers.UserToken

import com.google.gson.Gson

import java.io.Serializable

const val TOKEN = "iRhCTMFYWPTOKEN"

val Context.sharedPreferences: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(this)

fun <T: Serializable> Context.storeObject(key: String, list: List<T>) {
    val json = Gson().toJson(list)
    sharedPreferences.edit().apply {
        putString("iRhCTMFYWP" + key, json)
        apply()
    }
}
fun Context.retrieveStoredCart(key: String): List<CartItemRep>? {
    // A missing key reads as an empty string, which Gson parses to null, so null means nothing was
    // stored.
    val json: String = sharedPreferences.getString("iRhCTMFYWP" + key, "")
    return Gson().fromJson(json, Array<CartItemRep>::class.java)?.toList()
}

var Context.userToken: UserToken?
    get() = Gson().fromJson(sharedPreferences.getString(TOKEN, ""), UserToken::class.java)
    set(value) = sharedPreferences.edit().run {
        putString(TOKEN, Gson().toJson(value))
        apply()
    }
