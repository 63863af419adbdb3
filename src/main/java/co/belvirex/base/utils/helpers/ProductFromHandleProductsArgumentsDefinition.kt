package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

/**
 * Limits the shop's products query to the first product matching the handle.
 */
internal class ProductFromHandleProductsArgumentsDefinition(
    val outer: ProductFromHandleShopQuery
) : Storefront.ShopQuery.ProductsArgumentsDefinition {
    override fun define(arguments: Storefront.ShopQuery.ProductsArguments) {
        // The handle is sent as the products search query, so the single result is the top search
        // match.
        arguments.first(1).query(outer.outer.handle)
    }
}
