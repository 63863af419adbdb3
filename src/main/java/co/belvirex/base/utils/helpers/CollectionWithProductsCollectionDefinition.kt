/*
 * Selects a collection's title, descriptions, image URL and a page of products, reached by
 * narrowing a node that CollectionWithProductsQueryDefinition looks up.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal class CollectionWithProductsCollectionDefinition(val outer: CollectionWithProductsNodeDefinition) : Storefront.CollectionQueryDefinition {
    override fun define(query: Storefront.CollectionQuery) {
        query
            .title()
            .description()
            .descriptionHtml()
            .image(CollectionWithProductsImageDefinition)
            .products(object : Storefront.CollectionQuery.ProductsArgumentsDefinition {
                override fun define(arguments: Storefront.CollectionQuery.ProductsArguments) {
                    // outer.outer walks back to CollectionWithProductsQueryDefinition, so a
                    // productLimit of 10 there becomes first(10) here.
                    arguments.first(outer.outer.productLimit)
                }
            }, CollectionWithProductsProductConnectionDefinition)
    }
}
