/*
 * Selects the customer's id, email, first name and last name, the customer fields that
 * CustomerCreatePayloadFieldsQuery requests.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.CustomerQuery
import com.shopify.buy3.Storefront.CustomerQueryDefinition

object CustomerFieldsQuery : CustomerQueryDefinition {

    override fun define(query: CustomerQuery) {
        query
                .id()
                .email()
                .firstName()
                .lastName()
    }
}
