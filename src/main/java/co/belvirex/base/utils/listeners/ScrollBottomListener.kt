package co.belvirex.base.utils.listeners

/**
 * Told when a grid binds its last item, so the next page can load.
 */
interface ScrollBottomListener {
    fun onBottomReached()
}
