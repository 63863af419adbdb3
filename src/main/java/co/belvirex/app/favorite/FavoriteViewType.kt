/*
 * Integer view type codes separating the favorites header row from product rows.
 */
package co.belvirex.app.favorite

enum class FavoriteViewType(val value: Int) {

    HEADER(0),
    ITEM(1),

}
