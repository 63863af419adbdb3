/*
 * Loads collections through ShopifyHelper and publishes them paired with the app's configured
 * navigation items, along with a loading flag. fetchCollections raises the flag and requests
 * either the configured collection ids or, with no navigation configured, the helper's default
 * set. Both callbacks clear the flag, and only success publishes a new list.
 */
package co.belvirex.app.collectionlist

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.Log

import co.belvirex.base.models.settings.NavigationItem
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.getFromBase64
import co.belvirex.base.utils.helpers.ShopifyHelper

import com.shopify.buy3.GraphError
import com.shopify.buy3.Storefront

class CollectionListViewModel : ViewModel() {

    var collectionItemsLiveData = MutableLiveData<List<CollectionItem>>()
    var loadingLiveData = MutableLiveData<Boolean>()

    fun fetchCollections() {
        // Null when the app, its settings or its navigation items are missing.
        val navigationItems = BelvirexConfiguration.app?.settings?.navigationItems
        loadingLiveData.postValue(true)
        if (navigationItems != null) {
            val collectionIds =
                navigationItems.mapNotNull { item -> item.collectionId }
            ShopifyHelper.getCollectionsWithProducts(collectionIds, 3,
                { collections -> onSuccess(collections, navigationItems) },
                { error -> onFailure(error) })
        } else {
            // An empty navigation list here gives every resulting item a null navigation item.
            ShopifyHelper.getCollectionsWithProducts(
                { collections -> onSuccess(collections, listOf()) },
                { error -> onFailure(error) })
        }
    }

    private fun onSuccess(
        collections: List<Storefront.Collection?>,
        navigationItems: List<NavigationItem?>
    ) {
        loadingLiveData.postValue(false)
        // Each collection is paired with the navigation item of its id, or null when none has it.
        collectionItemsLiveData.value = collections.map { collection ->
            CollectionItem(collection, navigationItems.firstOrNull {
                collection?.id?.toString()?.getFromBase64() == "gid://shopify/Collection/${it?.collectionId}"
            })
        }
    }

    private fun onFailure(error: GraphError) {
        loadingLiveData.postValue(false)
        // The item list is not touched on failure, so the screen keeps whatever it last showed.
        Log.e("CollectionList", error.localizedMessage, error)
    }
}
