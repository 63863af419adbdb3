/*
 * Shows the dashboard's configured blocks in a RecyclerView and turns taps on products,
 * collections, web pages and search into activity launches. When the view is created, it builds
 * the adapter with a fragment-bound Glide request manager and itself as click listener. It
 * attaches the adapter to the list, then observes the view model's block list so that each new
 * list replaces the adapter items. Each navigation handler checks whether the host activity runs
 * as an instant app. If it does, it builds an instant-app intent carrying only an id or hint
 * string; otherwise it builds an explicit intent carrying the full object.
 */
package co.belvirex.app.main.dashboard

import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.belvirex.app.collection.CollectionActivity
import co.belvirex.app.main.R
import co.belvirex.app.main.search.SearchActivity
import co.belvirex.app.productdetails.ProductDetailsActivity
import co.belvirex.base.models.settings.SettingsBlock
import co.belvirex.base.modules.BaseFragment
import co.belvirex.base.utils.constants.CartConstants
import co.belvirex.base.utils.extensions.intentForInstantApp
import co.belvirex.base.utils.extensions.transitionOptions
import co.belvirex.base.utils.extensions.isInstantApp
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.listeners.ItemsClickListener

import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront

import io.ckl.webview.WebViewActivity

class DashboardFragment : BaseFragment(), ItemsClickListener {

    /**
     * Created on first access in registerObservers and scoped to this fragment through
     * ViewModelProviders.
     */
    private val viewModel: DashboardViewModel by lazy {
        ViewModelProviders.of(this).get(DashboardViewModel::class.java)
    }
    /**
     * Null until onViewCreated runs, which is why setupItems uses a safe call.
     */
    var adapter: DashboardAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return container.inflate(R.layout.activity_dashboard)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before setupView attaches it and before the observer can push
        // items into it.
        adapter = DashboardAdapter(Glide.with(this), this)
        setupView()
        registerObservers()
    }

    private fun setupView() {
        // The double-bang is safe only because this is called from onViewCreated, after the view
        // exists.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun registerObservers() {
        setupObserver(viewModel.blocksLiveData to ::setupItems)
    }

    private fun setupItems(items: List<SettingsBlock>) {
        adapter?.items = items
    }

    /**
     * Launched through the activity with the ADD_TO_BAG request code, so the host activity, not
     * this fragment, receives the result.
     */
    @SuppressLint("RestrictedApi")
    override fun onProductClicked(product: Storefront.Product) {
        val intent: Intent?

        if (activity != null && activity!!.isInstantApp()) {
            intent = activity?.intentForInstantApp("product", Pair("product_id", product.id.toString()))
        } else {
            intent = Intent(activity, ProductDetailsActivity::class.java)
            intent.putExtra("product", product)
        }

        // When the fragment is detached, activity is null and nothing is launched.
        activity?.startActivityForResult(intent, CartConstants.ADD_TO_BAG)
    }

    override fun onCollectionClicked(collection: Storefront.Collection) {
        val intent: Intent?

        if (activity != null && activity!!.isInstantApp()) {
            intent = activity?.intentForInstantApp("collection", Pair("collection_id", collection.id.toString()))
        } else {
            intent = Intent(activity, CollectionActivity::class.java)
            intent.putExtra("collection", collection)
        }

        activity?.startActivity(intent)
        // The animations come from the app module's R, not this module's R.
        activity?.overridePendingTransition(co.belvirex.app.R.anim.enter, co.belvirex.app.R.anim.exit)
    }

    override fun onWebPageClick(url: String) {
        activity?.let {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", "")
            it.startActivity(intent)
        }
    }

    override fun onSearchClicked(view: View, hint: String) {
        val intent: Intent?

        if (activity != null && activity!!.isInstantApp()) {
            intent = activity?.intentForInstantApp("search", Pair("hint", hint))
        } else {
            intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra("hint", hint)
        }

        // Shared-element options are built from the tapped view; without an activity both options
        // and launch are skipped.
        val options = activity?.transitionOptions(view)
        activity?.startActivity(intent, options)
    }
}
