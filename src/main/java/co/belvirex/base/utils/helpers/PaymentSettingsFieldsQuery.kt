/*
 * Selects the shop's country and currency codes from its payment settings, for use by
 * ShopFieldsQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.PaymentSettingsQuery
import com.shopify.buy3.Storefront.PaymentSettingsQueryDefinition

object PaymentSettingsFieldsQuery : PaymentSettingsQueryDefinition {

    override fun define(query: PaymentSettingsQuery) {
        // Both calls add fields to the same builder, so writing them as separate statements
        // selects the same fields as chaining them.
        query.countryCode()
        query.currencyCode()
    }
}
