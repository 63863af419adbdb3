/*
 * Turns the carousel's integer view types into enum entries through a lookup table built once from
 * values().
 */
package co.belvirex.app.main.dashboard.viewholders.singleCollectionCarousel

enum class SingleCollectionCarouselViewType(val value: Int) {
    ITEM(0), MORE(1);

    companion object {
        /**
         * The table is keyed by value, so 0 gives ITEM and 1 gives MORE.
         */
        private val intMap = values().associateBy(SingleCollectionCarouselViewType::value)
        // Unknown values fall back to MORE
        fun fromInt(type: Int) = intMap[type] ?: MORE
    }
}
