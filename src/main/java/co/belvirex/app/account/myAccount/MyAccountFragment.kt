/*
 * Shows the customer's name, email and address, a progress indicator and an orders button. It uses
 * two view models: MyAccountViewModel is scoped to this fragment and supplies the data, and
 * AccountViewModel comes from the activity and receives the orders tap. Observers for color,
 * customer and progress are attached before getUserInfo is called with the stored user token.
 * Values from that request therefore already have handlers.
 */
package co.belvirex.app.account.myAccount

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import co.belvirex.app.account.AccountViewModel
import co.belvirex.app.account.login.R
import co.belvirex.base.modules.BaseFragment
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.getAsColor
import co.belvirex.base.utils.extensions.readableAddress
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.setDrawableColor
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.visible
import co.belvirex.base.utils.helpers.UserTokenHelper
import com.shopify.buy3.Storefront

class MyAccountFragment : BaseFragment() {

    /**
     * Fragment-scoped and created on first use in setupObservers, so it is separate from the
     * activity-scoped accountViewModel.
     */
    private val viewModel: MyAccountViewModel by lazy {
        ViewModelProviders.of(this).get(MyAccountViewModel::class.java)
    }
    /**
     * Null when the host is not an AppCompatActivity, and the orders button then does nothing.
     */
    private var accountViewModel: AccountViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        container.inflate(R.layout.fragment_my_account)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        accountViewModel = (activity as? AppCompatActivity)?.run { ViewModelProviders.of(this).get(AccountViewModel::class.java) }

        setupObservers()
        // Skipped when the fragment has no context, and the user info is then never requested.
        context?.run {
            viewModel.getUserInfo(UserTokenHelper.getUserToken(this))
        }
        setupClicks()
    }

    private fun setupClicks() {
        view!!.findViewById<Button>(R.id.ordersButton).setOnClickListener {
            accountViewModel?.ordersClicked()
        }
    }

    private fun setupObservers() {
        viewModel.run {
            setupObserver(color2LiveData to ::color2Observer)
            setupObserver(customerLiveData to ::customerObserver)
            setupObserver(progressLiveData to ::progressObserver)
        }
    }

    private fun progressObserver(isLoading: Boolean) {
        // Driven by progressLiveData, so the indicator follows the view model's loading state.
        if (isLoading){
            view!!.findViewById<ProgressBar>(R.id.progressIndicator).visible()
        } else {
            view!!.findViewById<ProgressBar>(R.id.progressIndicator).gone()
        }
    }

    private fun customerObserver(customer: Storefront.Customer) {
        view!!.findViewById<TextView>(R.id.name).text = customer.displayName
        view!!.findViewById<TextView>(R.id.email).text = customer.email

        // readableAddress can be null, and the no_address string is shown in that case.
        customer.readableAddress.let {
            view!!.findViewById<TextView>(R.id.address).text = it ?: getText(R.string.no_address)
        }
    }

    /**
     * The raw string goes to setDrawableColor on the email and address views, while the orders
     * button is tinted only when getAsColor gives a color.
     */
    private fun color2Observer(color2: String) {
        view!!.findViewById<TextView>(R.id.email).setDrawableColor(color2)
        view!!.findViewById<TextView>(R.id.address).setDrawableColor(color2)

        color2.getAsColor()?.let {
            view!!.findViewById<Button>(R.id.ordersButton).setBackgroundColor(it)
        }
    }
}
