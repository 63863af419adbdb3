/*
 * Selects product fields on a collection's product connection, used by ProductsCollectionQuery, by
 * applying the shared fragmentForStandardProduct extension.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.fragmentForStandardProduct

import com.shopify.buy3.Storefront

object CollectionProductConnectionQuery : Storefront.ProductConnectionQueryDefinition {
    override fun define(q: Storefront.ProductConnectionQuery) {
        q.fragmentForStandardProduct()
    }
}
