/*
 * Caps the shop's collection list at the first twenty collections returned.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object ShopCollectionsArgumentsDefinition : Storefront.ShopQuery.CollectionsArgumentsDefinition {
    override fun define(arguments: Storefront.ShopQuery.CollectionsArguments) {
        arguments
            .first(20)
    }
}
