/*
 * Builds view intents for web-style links into this same app, and opens any URL.
 */
package co.belvirex.base.utils.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri

private fun getParams(args: List<Pair<String, String>>): String {
    // Joins the pairs into a query string: [(a,1),(b,2)] gives ?a=1&b=2, and no pairs give an
    // empty string.
    return if (args.isEmpty()) "" else "?" + args.foldIndexed("") { i, acc, pair -> "$acc${if (i != 0) "&" else ""}${pair.first}=${pair.second}" }
}

fun Activity.intentForInstantApp(path: String, vararg args: Pair<String, String>): Intent {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://shop-links.example/$path${getParams(args.toList())}")
    )
    intent.setPackage(packageName)
    intent.addCategory(Intent.CATEGORY_BROWSABLE)
    return intent
}

fun Activity.browse(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
