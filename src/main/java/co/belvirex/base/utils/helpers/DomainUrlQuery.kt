/*
 * Selects only a domain's url; ShopFieldsQuery uses it for the shop's primary domain.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.DomainQuery
import com.shopify.buy3.Storefront.DomainQueryDefinition

object DomainUrlQuery : DomainQueryDefinition {

    override fun define(query: DomainQuery) {
        query.url()
    }
}
