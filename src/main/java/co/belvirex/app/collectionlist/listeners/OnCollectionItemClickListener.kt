/*
 * Declares the callback for clicks on a collection list entry.
 */
package co.belvirex.app.collectionlist.listeners

import co.belvirex.app.collectionlist.CollectionItem

interface OnCollectionItemClickListener {

    fun onCollectionItemClick(collectionItem: CollectionItem)

}
