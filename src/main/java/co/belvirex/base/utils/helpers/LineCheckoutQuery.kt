/*
 * Selects the checkout returned by a shipping line update through the shared fragmentForCheckout
 * selection.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.fragmentForCheckout

import com.shopify.buy3.Storefront

object LineCheckoutQuery : Storefront.CheckoutQueryDefinition {
    override fun define(query: Storefront.CheckoutQuery) {
        query.fragmentForCheckout()
    }
}
