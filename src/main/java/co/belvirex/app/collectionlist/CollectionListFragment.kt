/*
 * Shows the shop's collections in a RecyclerView and opens a screen for the one the user taps.
 * onViewCreated builds the adapter, attaches it, subscribes to the view model's items and loading
 * data, and only then starts the fetch. The items observer hands each new list to the adapter and
 * replays the layout animation, while the loading observer shows or hides the progress indicator.
 * A tap picks one of three intents, depending on sub-items and whether the app runs as an instant
 * app.
 */
package co.belvirex.app.collectionlist

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.belvirex.app.collection.CollectionActivity
import co.belvirex.app.collectionlist.listeners.OnCollectionItemClickListener
import co.belvirex.app.collectionlist.subitems.SubItemsActivityActivity
import co.belvirex.app.collectionlist.viewHolders.CollectionsAdapter
import co.belvirex.base.modules.BaseFragment
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.intentForInstantApp
import co.belvirex.base.utils.extensions.isInstantApp
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.visible

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.fragment_collection_list.view.*

class CollectionListFragment : BaseFragment(), OnCollectionItemClickListener {

    // Looked up lazily and scoped to this fragment, so the first use in onViewCreated creates it
    // and later view recreations reuse the same instance.
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(CollectionListViewModel::class.java)
    }
    // Stays null until onViewCreated, which is why the items observer reaches it with a safe call.
    var adapter: CollectionsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_collection_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built before setupView attaches it and before the observers can deliver items into it.
        adapter = CollectionsAdapter(Glide.with(this), this)

        setupView()
        registerObservers()
        viewModel.fetchCollections()
    }

    private fun setupView() {
        // The non-null assertion depends on being called from onViewCreated, once the view exists.
        with(view!!) {
            recyclerView.adapter = adapter
        }
    }

    private fun registerObservers() {
        with(viewModel) {
            setupObserver(collectionItemsLiveData to ::collectionItemsObserver)
            setupObserver(loadingLiveData to ::loadingObserver)
        }
    }

    private fun loadingObserver(isLoading: Boolean) {
        if (isLoading) view!!.progressIndicator.visible() else view!!.progressIndicator.gone()
    }

    private fun collectionItemsObserver(collectionItems: List<CollectionItem>) {
        adapter?.collectionItems = collectionItems
        view!!.recyclerView.scheduleLayoutAnimation()
    }

    override fun onCollectionItemClick(collectionItem: CollectionItem) {
        // The comparison with true treats a null navigation item or null sub-items as having none.
        // For example, an item with two sub-items opens the sub-items screen with the navigation
        // item and collection title as extras.
        val intent = if (collectionItem.navigationItem?.subItems?.isNotEmpty() == true) {
            Intent(context, SubItemsActivityActivity::class.java).apply {
                putExtra("navigationItem", collectionItem.navigationItem)
                putExtra("title", collectionItem.collection?.title)
            }
        } else if (activity?.isInstantApp() == true) {
            // Only the collection id is passed here, as a string; a null collection makes it the
            // text "null".
            activity?.intentForInstantApp(
                "collection",
                "collection_id" to collectionItem.collection?.id.toString()
            )
        } else {
            // Otherwise the whole collection object is passed as the extra.
            Intent(activity, CollectionActivity::class.java).apply {
                putExtra("collection", collectionItem.collection)
            }
        }

        context?.startActivity(intent)
        activity?.overridePendingTransition(co.belvirex.app.R.anim.enter, co.belvirex.app.R.anim.exit)
    }
}
