/*
 * Takes the node from a by-id query root, casts it to a Collection and passes it to the success
 * callback; a missing or non-Collection node makes the cast throw.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class CollectionByIdHandler(
        private val success: (collection: Storefront.Collection) -> Unit
) : (Storefront.QueryRoot) -> Unit {

    override fun invoke(query: Storefront.QueryRoot) {
        success(query.node as Storefront.Collection)
    }
}
