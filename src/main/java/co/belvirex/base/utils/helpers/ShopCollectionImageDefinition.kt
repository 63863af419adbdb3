/*
 * Requests only the original source URL of a shop collection's image.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object ShopCollectionImageDefinition : Storefront.ImageQueryDefinition {
    override fun define(query: Storefront.ImageQuery) {
        query.originalSrc()
    }
}
