/*
 * Integer codes for two cart actions: add to bag and review order.
 */
package co.belvirex.base.utils.constants

object CartConstants {

    const val ADD_TO_BAG: Int = 42

    const val REVIEW_ORDER: Int = 43
}
