/*
 * Fills each product in every collection's product connection with the shared fields from
 * fragmentForStandardProduct.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.fragmentForStandardProduct
import com.shopify.buy3.Storefront

internal object CollectionsWithProductsProductConnectionDefinition : Storefront.ProductConnectionQueryDefinition {
    override fun define(query: Storefront.ProductConnectionQuery) {
        query.fragmentForStandardProduct()
    }
}
