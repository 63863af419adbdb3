/*
 * Searches the shop's products for the one matching the root query's handle and selects the
 * standard product fields on the result.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.fragmentForStandardProduct

import com.shopify.buy3.Storefront

class ProductFromHandleShopQuery(val outer: ProductFromHandleRootQuery) : Storefront.ShopQueryDefinition {
    override fun define(q: Storefront.ShopQuery) {
        // first(1) caps the result at one product; a handle red-mug yields the search string
        // (handle:"red-mug").
        q.products(Storefront.ShopQuery.ProductsArgumentsDefinition { args -> args.first(1).query("(handle:\"${this.outer.handle}\")") }, Storefront.ProductConnectionQueryDefinition { query -> query.fragmentForStandardProduct() })
    }
}
