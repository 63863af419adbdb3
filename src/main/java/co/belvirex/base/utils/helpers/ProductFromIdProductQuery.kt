/*
 * Selects title, handle and description HTML for one product, plus up to 250 variants and 250
 * images through the matching argument and connection definitions.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object ProductFromIdProductQuery : Storefront.ProductQueryDefinition {
    override fun define(q: Storefront.ProductQuery) {
        q.title()
                .handle()
                .descriptionHtml()
                .variants(ProductFromIdVariantsArguments, ProductFromIdVariantConnectionQuery)
                .images(ProductFromIdImagesArguments, ProductFromIdImageConnectionQuery)
    }
}
