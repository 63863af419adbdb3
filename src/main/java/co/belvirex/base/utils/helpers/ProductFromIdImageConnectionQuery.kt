/*
 * Selects the standard image fields on a product's image connection for the single-product lookup,
 * through fragmentForStandardProductImage.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.fragmentForStandardProductImage

import com.shopify.buy3.Storefront

object ProductFromIdImageConnectionQuery : Storefront.ImageConnectionQueryDefinition {
    override fun define(q: Storefront.ImageConnectionQuery) {
        q.fragmentForStandardProductImage()
    }
}
