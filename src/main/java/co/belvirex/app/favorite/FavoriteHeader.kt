/*
 * Row holder that inflates header_favorite into the parent and binds no data.
 */
package co.belvirex.app.favorite

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import co.belvirex.base.utils.extensions.inflate

class FavoriteHeader(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.header_favorite))
