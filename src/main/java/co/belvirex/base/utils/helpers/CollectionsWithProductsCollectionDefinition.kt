/*
 * Selects title, descriptions, image URL and a page of products for each collection returned by
 * the multi-ID node lookup.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal class CollectionsWithProductsCollectionDefinition(val outer: CollectionsWithProductsNodeDefinition) : Storefront.CollectionQueryDefinition {
    override fun define(query: Storefront.CollectionQuery) {
        query
            .title()
            .description()
            .descriptionHtml()
            .image(CollectionsWithProductsImageDefinition)
            .products(object : Storefront.CollectionQuery.ProductsArgumentsDefinition {
                override fun define(arguments: Storefront.CollectionQuery.ProductsArguments) {
                    // Two hops of outer reach CollectionsWithProductsQueryDefinition, so its
                    // productLimit, for example 5, becomes first(5) for every collection.
                    arguments.first(outer.outer.productLimit)
                }
            }, CollectionsWithProductsProductConnectionDefinition)
    }
}
