/*
 * Supplies the checkout field selection by delegating to the fragmentForCheckout extension, so
 * other payload queries can reuse one checkout shape.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.fragmentForCheckout

import com.shopify.buy3.Storefront.CheckoutQuery
import com.shopify.buy3.Storefront.CheckoutQueryDefinition

object CheckoutFragmentQuery : CheckoutQueryDefinition {
    override fun define(query: CheckoutQuery) {
        query.fragmentForCheckout()
    }
}
