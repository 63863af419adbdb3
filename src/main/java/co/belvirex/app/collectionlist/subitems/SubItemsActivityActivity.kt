/*
 * Shows the collection entries for one navigation item and lets the user drill further down.
 * onCreate builds the adapter and attaches it to the list. It then subscribes to the view model's
 * item and loading streams and hands the view model the navigation item from the launching intent,
 * which starts the fetch. New items replace the adapter's contents. A tapped entry opens this same
 * screen again when it has sub items, and otherwise opens the collection screen, through an
 * instant-app intent when running as one.
 */
package co.belvirex.app.collectionlist.subitems

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import co.belvirex.app.collection.CollectionActivity
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.app.collectionlist.R
import co.belvirex.app.collectionlist.listeners.OnCollectionItemClickListener
import co.belvirex.app.collectionlist.viewHolders.CollectionsAdapter
import co.belvirex.base.modules.BaseActivity
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.intentForInstantApp
import co.belvirex.base.utils.extensions.isInstantApp
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.visible
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_subitems.*

class SubItemsActivityActivity : BaseActivity(),
    OnCollectionItemClickListener {

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(SubItemsActivityViewModel::class.java)
    }

    var adapter: CollectionsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before setupView, which attaches it to the list; this activity is passed in as
        // the click listener.
        adapter =
            CollectionsAdapter(Glide.with(this), this)

        setContentView(R.layout.activity_subitems)
        setupView()
        registerObservers()
        // Runs last, so both observers are registered before the fetch that this call triggers.
        getNavigationItem()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(co.belvirex.app.R.anim.left_to_right, co.belvirex.app.R.anim.right_to_left)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(co.belvirex.app.R.anim.left_to_right, co.belvirex.app.R.anim.right_to_left)
            }
        }
        // Returns true for every menu item, including ones not handled above.
        return true
    }

    override fun onCollectionItemClick(collectionItem: CollectionItem) {
        val intent: Intent

        // A null navigation item or null sub items also count as empty, so only entries with at
        // least one sub item open another copy of this screen.
        if (!collectionItem.navigationItem?.subItems.isNullOrEmpty()) {
            intent = Intent(this, SubItemsActivityActivity::class.java)
            intent.putExtra("navigationItem", collectionItem.navigationItem)
            intent.putExtra("title", collectionItem.collection?.title)
        } else if (isInstantApp()) {
            // Builds the intent from the name collection and a collection_id pair that holds the
            // id as text.
            intent = intentForInstantApp(
                "collection", ("collection_id" to "${collectionItem.collection?.id}")
            )
        } else {
            intent = Intent(this, CollectionActivity::class.java)
            intent.putExtra("collection", collectionItem.collection)
        }

        startActivity(intent)
        overridePendingTransition(co.belvirex.app.R.anim.enter, co.belvirex.app.R.anim.exit)
    }

    private fun getNavigationItem() {
        // Assigning this property starts the fetch through the view model's setter. After the
        // activity is recreated, the extra is read again, so the data is fetched again.
        viewModel.navigationItem = intent.getParcelableExtra("navigationItem")
        title = intent.getStringExtra("title")?.toUpperCase()
    }

    private fun setupView() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerView.adapter = adapter
    }

    private fun registerObservers() {
        setupObserver(viewModel.collectionItemsLiveData to this::collectionItemsObserver)
        setupObserver(viewModel.loadingLiveData to this::loadingObserver)
    }

    private fun loadingObserver(isLoading: Boolean) {
        if (isLoading) progressIndicator.visible() else progressIndicator.gone()
    }

    private fun collectionItemsObserver(collectionItems: List<CollectionItem>) {
        adapter?.collectionItems = collectionItems
        // Replays the list's layout animation for each new set of items.
        recyclerView.scheduleLayoutAnimation()
    }

}
