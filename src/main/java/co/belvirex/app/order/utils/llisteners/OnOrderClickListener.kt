/*
 * Callback through which the order list reports the order a user tapped.
 */
package co.belvirex.app.order.utils.llisteners

import com.shopify.buy3.Storefront

interface OnOrderClickListener {
    fun onOrderClick(order: Storefront.Order)
}
