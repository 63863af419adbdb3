/*
 * Limits the single-product image connection to its first 250 images.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object ProductFromIdImagesArguments : Storefront.ProductQuery.ImagesArgumentsDefinition {
    override fun define(args: Storefront.ProductQuery.ImagesArguments) {
        args.first(250)
    }
}
