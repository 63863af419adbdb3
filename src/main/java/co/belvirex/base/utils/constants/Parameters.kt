/*
 * Named string keys for passing ids, handles, URLs, titles, collections, shipping rates, email and
 * an animate flag. The writer and the reader of a value must use the same key.
 */
package co.belvirex.base.utils.constants

object Parameters {

    const val PRODUCT_ID: String = "product_id"

    const val PRODUCT_HANDLE: String = "product_handle"

    const val URL: String = "url"

    const val TITLE: String = "title"

    const val HINT: String = "hint"

    const val COLLECTION: String = "collection"

    const val COLLECTION_ID: String = "collection_id"

    const val VARIANT_ID: String = "variant_id"

    const val SHIPPING_RATES: String = "shipping_rates"

    const val PRODUCT: String = "product"

    /**
     * Its value differs from PRODUCT, so both can be carried together without clashing.
     */
    const val PRODUCT_WITH_REVIEWS: String = "product_with_reviews"

    const val EMAIL: String = "email"

    const val SHOULD_ANIMATE: String = "should_animate"
}
