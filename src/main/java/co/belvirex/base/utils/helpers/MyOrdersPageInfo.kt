/*
 * Selects only whether another page of line items follows, for MyOrdersLineItemConnection.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.PageInfoQuery
import com.shopify.buy3.Storefront.PageInfoQueryDefinition

internal object MyOrdersPageInfo : PageInfoQueryDefinition {

    override fun define(pageInfo: PageInfoQuery) {
        pageInfo.hasNextPage()
    }

}
