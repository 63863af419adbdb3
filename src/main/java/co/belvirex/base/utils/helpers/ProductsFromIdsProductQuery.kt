/*
 * Selects title, handle and description HTML for each product, plus up to 250 variants and 250
 * images through the matching argument and connection definitions.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object ProductsFromIdsProductQuery : Storefront.ProductQueryDefinition {
    override fun define(q: Storefront.ProductQuery) {
        q.title()
            .handle()
            .descriptionHtml()
            .variants(ProductsFromIdsVariantsArguments, ProductsFromIdsVariantConnectionQuery)
            .images(ProductsFromIdsImagesArguments, ProductsFromIdsImageConnectionQuery)
    }
}
