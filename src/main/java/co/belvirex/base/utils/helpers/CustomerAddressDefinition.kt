/*
 * Selects both address lines, the city, the country and the province, each as name and code, and
 * the zip of an address.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CustomerAddressDefinition: Storefront.MailingAddressQueryDefinition {
    override fun define(query: Storefront.MailingAddressQuery) {
        query
            .address1()
            .address2()
            .city()
            .countryCode()
            .country()
            .province()
            .provinceCode()
            .zip()
    }
}
