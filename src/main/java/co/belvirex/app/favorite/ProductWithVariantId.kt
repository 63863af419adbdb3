/*
 * Pairs a fetched Storefront product with the variant id saved in the wish list.
 */
package co.belvirex.app.favorite

import com.shopify.buy3.Storefront

data class ProductWithVariantId(val product: Storefront.Product, val variantId: String)
