/*
 * Each call replaces ShopifyHelper.client with a GraphClient built from the shop name and access
 * token.
 */
package co.belvirex.base.utils.helpers

import android.content.Context

import com.shopify.buy3.GraphClient
import com.shopify.buy3.HttpCachePolicy

import java.util.concurrent.TimeUnit

class ShopifyClientSetup(private val context: Context) : (String, String) -> Unit {
    override fun invoke(domain: String, key: String) {
        // A domain of "demo" becomes demo.myshopify.com; cached responses are used first for up to
        // two hours.
        ShopifyHelper.client = GraphClient.builder(context)
            .shopDomain(domain + ".myshopify.com")
            .defaultHttpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(2, TimeUnit.HOURS))
            .accessToken(key)
            .build()
    }
}
