/*
 * Limits each product's variant connection in the multi-product lookup to its first 250 variants.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object ProductsFromIdsVariantsArguments : Storefront.ProductQuery.VariantsArgumentsDefinition {
    override fun define(args: Storefront.ProductQuery.VariantsArguments) {
        args.first(250)
    }
}
