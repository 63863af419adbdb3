/*
 * Names the two row kinds of the reviews list; any value other than 0 resolves to VIEW.
 */
package co.belvirex.app.productdetails.utils.adapters

enum class ReviewsViewType(val value: Int) {
    HEADER(0),
    VIEW(1);

    companion object {
        fun fromValue(value: Int) = if (value == HEADER.value) HEADER else VIEW
    }
}
