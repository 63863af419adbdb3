/*
 * Selects the checkout returned by an email update through the shared fragmentForCheckout
 * selection.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.fragmentForCheckout

import com.shopify.buy3.Storefront

object EmailCheckoutQuery : Storefront.CheckoutQueryDefinition {
    override fun define(query: Storefront.CheckoutQuery) {
        query.fragmentForCheckout()
    }
}
