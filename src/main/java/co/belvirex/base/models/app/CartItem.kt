/*
 * Pairs a Storefront product with one of its variants and a mutable quantity that starts at 1.
 * getAsRep flattens it into a CartItemRep by turning both ids into strings and copying the count,
 * giving a form that Gson and Java serialization can store.
 */
package co.belvirex.base.models.app

import com.shopify.buy3.Storefront
import java.math.BigDecimal

class CartItem(val product: Storefront.Product, val variant: Storefront.ProductVariant, var count: Int = 1) {

    fun getSubtotal(): BigDecimal {
        // Multiplies the chosen variant's price by count, e.g. 2.50 × 3 = 7.50.
        return variant.price.multiply(BigDecimal.valueOf(count.toLong()))
    }

    fun getAsRep(): CartItemRep {
        return CartItemRep(
                product.id.toString(),
                variant.id.toString(),
                count
        )
    }
}
