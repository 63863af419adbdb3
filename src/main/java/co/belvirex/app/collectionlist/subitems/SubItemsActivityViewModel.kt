/*
 * Loads the collections behind a navigation item's sub items and publishes them as list entries.
 * Setting navigationItem starts fetchData at once. fetchData raises the loading flag, gathers the
 * sub items' collection ids, asks ShopifyHelper for those collections, then pairs each result with
 * its sub item. The loading flag is lowered on success, on error and when there are no sub items.
 */
package co.belvirex.app.collectionlist.subitems

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.Log
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.base.models.settings.NavigationItem
import co.belvirex.base.utils.extensions.getFromBase64
import co.belvirex.base.utils.helpers.ShopifyHelper

class SubItemsActivityViewModel : ViewModel() {

    var collectionItemsLiveData = MutableLiveData<List<CollectionItem>>()
    var loadingLiveData = MutableLiveData<Boolean>()
    var navigationItem: NavigationItem? = null
        set(value) {
            field = value
            fetchData()
        }

    private fun fetchData() {
        loadingLiveData.postValue(true)

        navigationItem?.subItems?.let { navigationItems ->
            val collectionIds = arrayListOf<Long>()

            // Sub items without a collection id add no id to the request.
            navigationItems.filter { it.collectionId != null }.forEach {
                collectionIds.add(it.collectionId!!)
            }

            ShopifyHelper.getCollectionsWithProducts(collectionIds,
                3, { collections ->
                    loadingLiveData.postValue(false)

                    val collectionItems = arrayListOf<CollectionItem>()

                    // Each fetched collection is paired with the sub item of its id
                    collections.forEach { collection ->
                        collectionItems.add(CollectionItem(collection, navigationItems.firstOrNull {
                            // The fetched id is decoded and compared with a global id built from
                            // the sub item's collection id; a collection with no match is paired
                            // with null.
                            collection.id.toString().getFromBase64() == "gid://shopify/Collection/${it.collectionId}"
                        }))
                    }

                    collectionItemsLiveData.value = collectionItems
                }) {
                loadingLiveData.postValue(false)
                Log.e("CollectionList", it.localizedMessage, it)
            }
        } ?: loadingLiveData.postValue(false)
    }

}
