/*
 * Takes two addresses with reverse(true) set, so first(2) yields the last two of the normal
 * ordering.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CustomerAddressesArgumentsDefinition: Storefront.CustomerQuery.AddressesArgumentsDefinition {
    override fun define(arguments: Storefront.CustomerQuery.AddressesArguments) {
        arguments
            .first(2)
            .reverse(true)
    }
}
