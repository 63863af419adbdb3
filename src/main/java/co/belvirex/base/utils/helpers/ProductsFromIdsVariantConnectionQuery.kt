/*
 * Selects the standard variant fields on each product's variant connection for the multi-product
 * lookup, via fragmentForStandardVariant.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.fragmentForStandardVariant

import com.shopify.buy3.Storefront

object ProductsFromIdsVariantConnectionQuery : Storefront.ProductVariantConnectionQueryDefinition {
    override fun define(q: Storefront.ProductVariantConnectionQuery) {
        q.fragmentForStandardVariant()

    }
}
