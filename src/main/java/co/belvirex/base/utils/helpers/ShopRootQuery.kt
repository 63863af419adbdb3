/*
 * Builds the root query that fetches the shop with the fields chosen in ShopFieldsQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.QueryRootQuery
import com.shopify.buy3.Storefront.QueryRootQueryDefinition

object ShopRootQuery : QueryRootQueryDefinition {

    override fun define(query: QueryRootQuery) {
        query.shop(ShopFieldsQuery)
    }
}
