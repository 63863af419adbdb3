/*
 * Selects the shop's name, payment settings and primary domain url by composing
 * PaymentSettingsFieldsQuery and DomainUrlQuery, and ShopRootQuery requests the shop with it.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.ShopQuery
import com.shopify.buy3.Storefront.ShopQueryDefinition

object ShopFieldsQuery : ShopQueryDefinition {

    override fun define(query: ShopQuery) {
        query
                .name()
                .paymentSettings(PaymentSettingsFieldsQuery)
                .primaryDomain(DomainUrlQuery)
    }
}
