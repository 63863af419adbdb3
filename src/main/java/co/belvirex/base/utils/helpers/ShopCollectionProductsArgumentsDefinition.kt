/*
 * Caps every shop collection's product list at three, a fixed count, unlike the adjustable
 * productLimit elsewhere.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object ShopCollectionProductsArgumentsDefinition : Storefront.CollectionQuery.ProductsArgumentsDefinition {
    override fun define(arguments: Storefront.CollectionQuery.ProductsArguments) {
        arguments
            .first(3)
    }
}
