/*
 * Enumerates dashboard block kinds and maps both integer values and type strings back to a
 * constant, using UNKNOWN for anything unmatched.
 */
package co.belvirex.app.main.dashboard.viewholders

enum class DashboardBlockType(val value: Int) {
    UNKNOWN(0),
    BANNER(1),
    COLLECTIONS_CAROUSEL(2),
    FEATURED_PRODUCTS_GRID(3),
    MULTI_COLLECTIONS_CIRCLES(4),
    SEARCH_BAR(5),
    SINGLE_COLLECTION_CARD(6),
    SINGLE_COLLECTION_CAROUSEL(7);

    companion object {
        /**
         * Built once from values(); fromInt given 0 or any unlisted integer such as 9 returns
         * UNKNOWN.
         */
        private val intMap  = values().associateBy(DashboardBlockType::value)
        fun fromInt(type: Int) = intMap[type] ?: UNKNOWN

        /**
         * Null, unlisted or differently cased strings all yield UNKNOWN.
         */
        fun fromString(string: String?) = when (string) {
            "banner" -> BANNER
            "collections-carousel" -> COLLECTIONS_CAROUSEL
            "featured-products-grid" -> FEATURED_PRODUCTS_GRID
            "multi-collections-circles" -> MULTI_COLLECTIONS_CIRCLES
            "search-bar" -> SEARCH_BAR
            "single-collection-card" -> SINGLE_COLLECTION_CARD
            "single-collection-carousel" -> SINGLE_COLLECTION_CAROUSEL
            else -> UNKNOWN
        }
    }

}
