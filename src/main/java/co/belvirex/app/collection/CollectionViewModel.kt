/*
 * Holds the product list of one shop collection and pages through it in chunks of eight via
 * ShopifyHelper, exposing the collection, the products and the progress as LiveData. The
 * collection comes either from a deep link's collection_id, fetched by id first, or from an Intent
 * extra. Setting it seeds the list with its already loaded products and cursor. Each later load
 * continues from the stored cursor, while sorting or filtering wipes the paging state and restarts
 * from the first page. The flags isLoadingMoreItems and reachedLastPage decide whether a load
 * starts at all.
 */
package co.belvirex.app.collection

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.util.Log

import co.belvirex.app.collection.utils.adapters.SortOption
import co.belvirex.base.models.settings.FilterCategory
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.lastCursor
import co.belvirex.base.utils.extensions.getProductsItems
import co.belvirex.base.utils.helpers.ShopifyHelper
import co.belvirex.base.utils.helpers.SingleLiveEvent

import com.shopify.buy3.QueryGraphCall
import com.shopify.buy3.Storefront.Collection
import com.shopify.buy3.Storefront.Product
import com.shopify.buy3.Storefront.ProductCollectionSortKeys

class CollectionViewModel : ViewModel() {

    /**
     * Setting it appends the collection's preloaded products and takes its last cursor, so the
     * next page request continues after those products instead of fetching them again.
     */
    var collection: Collection? = null
        set(value) {
            field = value
            addProducts(field.getProductsItems())
            collectionLiveData.value = field
            cursor = field?.lastCursor
        }
    var collectionLiveData = MutableLiveData<Collection>()
    var productsLiveData = MutableLiveData<List<Product>>()
    var progressLiveData = MutableLiveData<Boolean>()
    var filterCategoriesSingleEvent = SingleLiveEvent<List<FilterCategory>>()
    var hideFiltersSingleEvent = SingleLiveEvent<Unit>()
    private var fetchItemsDisposable: QueryGraphCall? = null
    /**
     * Set for the whole span of a request and cleared on success, on failure or when there is no
     * collection; while it is true, bottom-of-list calls are ignored.
     */
    private var isLoadingMoreItems = false
    /**
     * Set once a response leaves the cursor null; only clearData resets it.
     */
    private var reachedLastPage = false
    private var cursor: String? = null
    private var productCollectionSortKey: ProductCollectionSortKeys? = null
    private var tags: List<String>? = null
    private var products = ArrayList<Product>()
        set(value) {
            field = value
            productsLiveData.value = field
        }

    fun onViewCreated(collection: Collection?) {
        this.collection = collection
        loadMoreProducts()
    }

    /**
     * A deep link with a collection_id query parameter takes priority and loads the collection by
     * id before any products; otherwise the serialized extra is used directly. The hide event
     * fires only when the filter categories exist and are empty, not when the settings or the list
     * are null.
     */
    fun onCreate(intent: Intent?) {
        intent?.data?.getQueryParameter("collection_id")?.let { collectionId ->
            fetchCollection(collectionId)
        } ?: run {
            collection = (intent?.getSerializableExtra("collection") as? Collection)
            loadMoreProducts()
        }
        BelvirexConfiguration.settings?.filterCategories?.takeIf { it.isEmpty() }?.let {
            hideFiltersSingleEvent.call()
        }
    }

    fun onListBottomReached() {
        loadMoreProducts()
    }

    @Synchronized
    private fun loadMoreProducts() {
        //Prevent multiple calls with Synchronized
        if (isLoadingMoreItems || reachedLastPage) return

        // Drops any request still in flight; clearData sets both flags to false, so after a sort
        // or filter change the old page is cancelled instead of being mixed into the new list.
        fetchItemsDisposable?.cancel()
        isLoadingMoreItems = true
        progressLiveData.postValue(isLoadingMoreItems)

        collection?.let { collection ->
            fetchItemsDisposable = ShopifyHelper.getProductsForCollection(
                    collectionId = collection.id,
                    productLimit = 8,
                    cursor = cursor,
                    collectionTitle = collection.title,
                    productCollectionSortKey = productCollectionSortKey,
                    tags = tags,
                    success = {
                        val productsItems = it.node.let { node ->
                            when (node) {
                                is Collection -> {
                                    // Whatever lastCursor yields becomes the next start point; if
                                    // it is null, the check below sets reachedLastPage and further
                                    // bottom-of-list calls do nothing.
                                    cursor = node.lastCursor
                                    node.getProductsItems()
                                }
                                else -> {
                                    cursor = it.shop.lastCursor
                                    it.shop.getProductsItems()
                                }
                            }
                        }
                        cursor ?: run { reachedLastPage = true }
                        addProducts(productsItems)
                        isLoadingMoreItems = false
                        progressLiveData.postValue(isLoadingMoreItems)
                    },
                    failure = { error ->
                        isLoadingMoreItems = false
                        progressLiveData.postValue(false)
                        Log.e("LoadMoreProducts", error.localizedMessage, error)
                    }
            )
        } ?: run {
            // With no collection yet nothing loads, so a later load is not skipped.
            isLoadingMoreItems = false
            progressLiveData.postValue(false)
        }
    }

    /**
     * On failure the collection stays null and no products load; a later onListBottomReached
     * reaches the no-collection branch and does nothing.
     */
    private fun fetchCollection(collectionId: String) {
        progressLiveData.postValue(true)
        ShopifyHelper.findCollectionById(collectionId, { collection ->
            progressLiveData.postValue(false)
            this.collection = collection
            loadMoreProducts()
        }, { error ->
            progressLiveData.postValue(false)
            Log.e("fetchCollection", error.localizedMessage, error)
        })
    }

    /**
     * Appends to the same list instance and re-emits it, so observers receive one growing list;
     * the products setter is not used here.
     */
    private fun addProducts(newProducts: List<Product>) {
        products.addAll(newProducts)
        productsLiveData.value = products
    }

    /**
     * Resets both tags and sort key, so choosing a sort drops active filters and applying filters
     * drops the chosen sort; callers set the one they need after calling this.
     */
    private fun clearData() {
        tags = null
        isLoadingMoreItems = false
        reachedLastPage = false
        cursor = null
        productCollectionSortKey = null
        products.clear()
    }

    /**
     * An index that SortOption does not map leaves the current list and state unchanged.
     */
    fun sortItemSelected(index: Int) {
        SortOption.fromIndex(index)?.apply {
            clearData()
            productCollectionSortKey = sortKey
            loadMoreProducts()
        }
    }

    fun showFilters() {
        BelvirexConfiguration.settings?.filterCategories?.let {
            filterCategoriesSingleEvent.postValue(it)
        }
    }

    /**
     * An empty tag list still clears the products and reloads, with an empty list rather than null
     * as the tags.
     */
    fun applyFilters(filterTags: List<String>) {
        clearData()
        tags = filterTags
        loadMoreProducts()
    }
}
