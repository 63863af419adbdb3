/*
 * Selects a shop collection's title, descriptions, image URL and its first three products, each
 * filled with the standard product fragment.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object ShopCollectionDefinition : Storefront.CollectionQueryDefinition {
    override fun define(query: Storefront.CollectionQuery) {
        query
            .title()
            .description()
            .descriptionHtml()
            .image(ShopCollectionImageDefinition)
            .products(ShopCollectionProductsArgumentsDefinition, ShopCollectionProductConnectionDefinition)
    }
}
