/*
 * Selects one page of products from a collection, taking page size, cursor and sort key from the
 * ProductsRootQuery reached through outer.outer.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class ProductsCollectionQuery(val outer: ProductsNodeQuery) : Storefront.CollectionQueryDefinition {
    override fun define(q: Storefront.CollectionQuery) {
        q.products(object : Storefront.CollectionQuery.ProductsArgumentsDefinition {
            override fun define(args: Storefront.CollectionQuery.ProductsArguments) {
                // With productLimit 20 and a cursor, the request asks for the 20 products that
                // follow that cursor in the chosen sort order.
                args.first(outer.outer.productLimit)
                    .after(outer.outer.cursor)
                    .sortKey(outer.outer.productCollectionSortKey)
            }
        }, CollectionProductConnectionQuery)
    }
}
