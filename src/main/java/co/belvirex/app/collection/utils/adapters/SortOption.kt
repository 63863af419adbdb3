/*
 * Lists the sort choices, each with an index, a display string and the Shopify Storefront
 * collection sort key it maps to.
 */
package co.belvirex.app.collection.utils.adapters

import android.support.annotation.StringRes
import co.belvirex.app.collection.R
import com.shopify.buy3.Storefront.ProductCollectionSortKeys

enum class SortOption(
    val index: Int,
    @StringRes val title: Int,
    val sortKey: ProductCollectionSortKeys
) {
    /**
     * The indices follow declaration order, which is also the order of the default spinner items,
     * so a spinner position can be turned back into an option.
     */
    RECOMMENDED(0, R.string.recommended, ProductCollectionSortKeys.COLLECTION_DEFAULT),
    NEW(1, R.string.whats_new, ProductCollectionSortKeys.CREATED),
    BEST(2, R.string.best_selling, ProductCollectionSortKeys.BEST_SELLING),
    PRICE(3, R.string.price_low_to_high, ProductCollectionSortKeys.PRICE);

    companion object {
        /**
         * Returns null when no option has the given index, for example −1.
         */
        fun fromIndex(index: Int): SortOption? {
            return values().find { it.index == index }
        }
    }
}
