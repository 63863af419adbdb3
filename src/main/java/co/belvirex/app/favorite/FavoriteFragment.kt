/*
 * Shows the user's favourites. On each resume the view model fetches the wish list, and observers
 * on its live data rebuild the grid adapter, toggle the progress indicator and empty placeholder,
 * open product details or share. An account view model scoped to the activity checks the session
 * once the view exists and asks for login when it reports the user is not logged in. Observers are
 * registered in onViewCreated, before onResume starts the fetch.
 */
package co.belvirex.app.favorite

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.belvirex.app.account.AccountViewModel
import co.belvirex.app.productdetails.ProductDetailsActivity
import co.belvirex.base.modules.BaseFragment
import co.belvirex.base.utils.constants.CartConstants
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.share
import co.belvirex.base.utils.extensions.visible
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_favorite.*

class FavoriteFragment : BaseFragment() {

    // This is null before onViewCreated and whenever the host is not an AppCompatActivity; every
    // use of it is skipped then.
    private var accountViewModel: AccountViewModel? = null
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(FavoriteViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null when there is no container, so the fragment has no view.
        return container?.inflate(R.layout.fragment_favorite)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        accountViewModel = (activity as? AppCompatActivity)?.let { ViewModelProviders.of(it).get(AccountViewModel::class.java) }

        context?.let { accountViewModel?.checkSession(it) }

        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Fetching here instead of in onViewCreated reloads the list each time the fragment
        // returns to the foreground.
        context?.let { viewModel.fetchWishList(it) }
    }

    private fun setupObservers() {
        with(viewModel) {
            this@FavoriteFragment.setupObserver(productsWithVariantIdLiveData to ::productsWithVariantIdObserver)
            this@FavoriteFragment.setupObserver(progressLiveData to ::progressObserver)
            this@FavoriteFragment.setupObserver(shareClickSingleEvent to ::shareObserver)
            this@FavoriteFragment.setupObserver(itemClickSingleEvent to ::itemObserver)
        }

        accountViewModel?.let {
            this@FavoriteFragment.setupObserver(it.isLoggedLiveData to ::isLoggedObserver)
        }
    }

    private fun itemObserver(item: ProductWithVariantId) {
        activity?.let {
            val intent = Intent(activity, ProductDetailsActivity::class.java).apply {
                putExtra("product", item.product)
                putExtra("variant_id", item.variantId)
            }

            // The request code lets the activity's onActivityResult recognise this result; the
            // result goes to the activity, not to this fragment.
            it.startActivityForResult(intent, CartConstants.ADD_TO_BAG)
        }
    }

    private fun shareObserver(shareText: String) {
        activity?.share(shareText)
    }

    private fun isLoggedObserver(isLogged: Boolean) {
        if (!isLogged) {
            accountViewModel?.showLogin()
        }
    }

    private fun productsWithVariantIdObserver(productsWithVariantId: List<ProductWithVariantId>) {
        // A new adapter is built for every list emission and replaces the previous one.
        val adapter = FavoriteAdapter(Glide.with(this), productsWithVariantId, viewModel)

        // The header spans the full grid width
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The header takes 2 spans and each product takes 1, so with a span count of 2 the
                // header fills a row and products sit two per row starting at position 1.
                return if (adapter.getItemViewType(position) == FavoriteViewType.HEADER.value) {
                    2
                } else {
                    1
                }

            }
        }

        recyclerView.adapter = adapter

        if (productsWithVariantId.isEmpty()) {
            placeholder.visible()
        } else {
            placeholder.gone()
        }
    }

    private fun progressObserver(isLoading: Boolean) {
        if (isLoading) {
            progressIndicator.visible()
        } else {
            progressIndicator.gone()
        }
    }

}
