/*
 * Holds a page of Storefront products with a nullable cursor string.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

data class ProductsWithCursor(
        val cursor: String?,
        val products : List<Storefront.Product>
)
