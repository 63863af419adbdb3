/*
 * Shows the login form inside the account screen and passes the typed email address and password
 * to the activity-scoped AccountViewModel when the login button is tapped. onViewCreated fetches
 * the view model before setupView attaches the click listener. The button is also tinted when
 * BelvirexConfiguration.color2 turns into a color.
 */
package co.belvirex.app.account.login

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import co.belvirex.app.account.AccountViewModel
import co.belvirex.base.modules.BaseFragment
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.getAsColor

class InnerLoginFragment: BaseFragment() {

    /**
     * Stays null if the host is not an AppCompatActivity, and taps on the button then do nothing
     * because of the safe call.
     */
    private var viewModel: AccountViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_inner_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is given the activity, not this fragment, so this instance is shared with
        // the other fragments that fetch AccountViewModel from the same activity.
        viewModel = (activity as? AppCompatActivity)?.run { ViewModelProviders.of(this).get(AccountViewModel::class.java) }
        setupView()
    }

    private fun setupView() {
        view!!.findViewById<Button>(R.id.loginButton).setOnClickListener {
            // The text is read at tap time, so whatever is typed then is sent, empty strings
            // included.
            val emailAddress = view!!.findViewById<EditText>(R.id.emailAddressEditText).text.toString()
            val password = view!!.findViewById<EditText>(R.id.passwordEditText).text.toString()
            viewModel?.onLoginClicked(emailAddress, password)
        }
        BelvirexConfiguration.color2?.getAsColor()?.let {
            view!!.findViewById<Button>(R.id.loginButton).setBackgroundColor(it)
        }
    }
}
