package co.belvirex.app.collectionlist

import co.belvirex.base.models.settings.NavigationItem

import com.shopify.buy3.Storefront

/**
 * Both sides are nullable. The view model pairs a collection with the navigation item of its id.
 */
data class CollectionItem(
    val collection: Storefront.Collection?,
    val navigationItem: NavigationItem?,
)
