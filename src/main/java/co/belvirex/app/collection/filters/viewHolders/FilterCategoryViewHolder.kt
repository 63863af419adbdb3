/*
 * Lays out one filter category as a title above a grid of its filters. The grid's column count is
 * fixed once, from the screen width, when the holder is created. Each bind then fills that grid
 * with a fresh filter adapter.
 */
package co.belvirex.app.collection.filters.viewHolders

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import co.belvirex.app.collection.R
import co.belvirex.app.collection.filters.FilterViewModel
import co.belvirex.app.collection.filters.adapters.FilterAdapter
import co.belvirex.base.models.settings.FilterCategory
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.helpers.DimensionHelper

/**
 * Width of one grid column, converted to pixels before use.
 */
private const val ITEM_WIDTH_DP = 72f

/**
 * Width in dp taken off the screen width before columns are counted.
 */
private const val VIEW_PADDING_DP = 24f

class FilterCategoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_holder_filter_category)) {

    init {
        setupGrid()
    }

    /**
     * A new adapter is attached on every bind, so a recycled holder never keeps the previous
     * category's filters; the layout manager set during creation is reused.
     */
    fun setupView(category: FilterCategory, viewModel: FilterViewModel) {
        itemView.findViewById<TextView>(R.id.categoryTitle).text = category.title

        val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = FilterAdapter(category.filters, viewModel)
    }

    // Fits as many fixed-width columns as the screen width allows
    private fun setupGrid() {
        val context = itemView.context
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val screenWidth = outMetrics.widthPixels
        val itemWidthPx = DimensionHelper.convertDpToPixel(ITEM_WIDTH_DP, context)
        val viewPaddingPx = DimensionHelper.convertDpToPixel(VIEW_PADDING_DP, context)
        // For example, on a 1080 px screen with columns of 216 px and padding of 72 px, (1080 −
        // 72) / 216 = 4.67, which is cut down to 4 columns.
        val numberOfColumns = ((screenWidth - viewPaddingPx) / itemWidthPx).toInt()
        itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(context, numberOfColumns)
    }
}
