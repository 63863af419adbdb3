/*
 * Selects a checkout's fields by delegating entirely to the fragmentForCheckout extension on the
 * query.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.fragmentForCheckout

import com.shopify.buy3.Storefront

internal object CheckoutFieldsQuery: Storefront.CheckoutQueryDefinition {

    override fun define(q: Storefront.CheckoutQuery) {
        q.fragmentForCheckout()
    }
}
