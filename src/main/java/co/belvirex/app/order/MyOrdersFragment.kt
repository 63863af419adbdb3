/*
 * Shows the signed-in user's orders in a list and opens an order's status page in a web view when
 * it is tapped. onViewCreated first gets the host activity's AccountViewModel, then wires the list
 * and title colour, then starts the session check and the order fetch, and only then registers
 * observers. The fragment's own MyOrdersViewModel supplies the orders and a loading flag. The
 * observers switch the empty-state placeholder and the progress bar from those values, and ask the
 * account model for login when the session is not valid.
 */
package co.belvirex.app.order

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import co.belvirex.app.account.AccountViewModel
import co.belvirex.app.order.utils.adapters.OrderAdapter
import co.belvirex.app.order.utils.llisteners.OnOrderClickListener
import co.belvirex.base.modules.BaseFragment
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.getAsColor
import co.belvirex.base.utils.extensions.intentForInstantApp
import co.belvirex.base.utils.extensions.isInstantApp
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.visible
import co.belvirex.base.utils.helpers.UserTokenHelper
import com.shopify.buy3.Storefront
import io.ckl.webview.WebViewActivity

class MyOrdersFragment : BaseFragment(), OnOrderClickListener {

    /**
     * Scoped to this fragment, so it lives across configuration changes and is created only on
     * first access.
     */
    private val viewModel: MyOrdersViewModel by lazy { ViewModelProviders.of(this).get(MyOrdersViewModel::class.java) }
    private val adapter = OrderAdapter(this)


    /**
     * Activity-scoped so session state is shared with the host activity; it stays null if the host
     * is not an AppCompatActivity, which skips the session check and the login observer.
     */
    private var accountViewModel: AccountViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_orders, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountViewModel = (activity as? AppCompatActivity)?.run {
            ViewModelProviders.of(this).get(AccountViewModel::class.java)
        }
        setupView()
        context?.run {
            accountViewModel?.checkSession(this)
            // With no stored token, fetchOrders does nothing, so no orders, placeholder change or
            // progress ever arrives.
            viewModel.fetchOrders(UserTokenHelper.getUserToken(this))
        }
        registerObservers()
    }

    private fun setupView() {
        // view is only non-null between onViewCreated and onDestroyView, so this must run from
        // onViewCreated.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter

        // If no colour comes back, the title keeps the colour from the layout.
        val color2 = BelvirexConfiguration.color2?.getAsColor()
        if (color2 != null) {
            val noOrdersTitle = view!!.findViewById<TextView>(R.id.noOrdersTitle)
            noOrdersTitle.setTextColor(color2)
        }
    }

    private fun registerObservers() {
        setupObserver(viewModel.ordersLiveData to ::ordersObserver)
        setupObserver(viewModel.progressLiveData to ::progressObserver)
        accountViewModel?.let {
            setupObserver(it.isLoggedLiveData to ::isLoggedObserver)
        }
    }

    private fun isLoggedObserver(isLogged: Boolean) {
        // Only a false value acts; true leaves the screen as it is.
        if (!isLogged) accountViewModel?.showLogin()
    }


    private fun ordersObserver(orders: List<Storefront.Order>) {
        adapter.orders = orders
        // For example, an empty list clears the adapter and shows the "no orders" placeholder;
        // three orders fill the list and hide it.
        if (orders.isEmpty()) {
            val placeholder = view!!.findViewById<LinearLayout>(R.id.placeholder)
            placeholder.visible()
        } else {
            val placeholder = view!!.findViewById<LinearLayout>(R.id.placeholder)
            placeholder.gone()
        }
    }

    private fun progressObserver(isLoading: Boolean) {
        if (isLoading) {
            val progressIndicator = view!!.findViewById<ProgressBar>(R.id.progressIndicator)
            progressIndicator.visible()
        } else {
            val progressIndicator = view!!.findViewById<ProgressBar>(R.id.progressIndicator)
            progressIndicator.gone()
        }
    }

    override fun onOrderClick(order: Storefront.Order) {
        val url = order.statusUrl
        val title = getString(R.string.order).toUpperCase()

        // Comparing with true sends a null activity to the regular Intent branch; both branches
        // pass the same url and title extras.
        val intent = if (this.activity?.isInstantApp() == true) {
            activity?.intentForInstantApp("webview", "url" to url, "title" to title)
        } else {
            Intent(context, WebViewActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
            }
        }
        startActivity(intent)
    }
}
