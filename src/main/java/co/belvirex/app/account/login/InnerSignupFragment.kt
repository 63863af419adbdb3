/*
 * Shows the signup form and passes the full name, email address and password to the
 * activity-scoped AccountViewModel when the signup button is tapped. The view model is set in
 * onViewCreated before setupView wires the button, so the listener never runs before that lookup.
 * The same optional color2 tint as the login form is applied to the signup button.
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
import co.belvirex.base.utils.extensions.inflate

class InnerSignupFragment : BaseFragment() {

    /**
     * Null when the host activity is not an AppCompatActivity, and signupClicked is then never
     * reached.
     */
    private var viewModel: AccountViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        container.inflate(R.layout.fragment_inner_signup)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Activity scope lets LoginFragment and this form share one AccountViewModel.
        viewModel = (activity as? AppCompatActivity)?.run { ViewModelProviders.of(this).get(AccountViewModel::class.java) }

        setupView()
    }

    private fun setupView() {
        view!!.findViewById<Button>(R.id.signupButton).setOnClickListener {
            // All three fields are read when the button is tapped, not when the listener is set,
            // so empty or partly filled input is passed on as it stands.
            val name = view!!.findViewById<EditText>(R.id.fullNameEditText).text.toString()
            val emailAddress = view!!.findViewById<EditText>(R.id.emailAddressEditText).text.toString()
            val password = view!!.findViewById<EditText>(R.id.passwordEditText).text.toString()

            viewModel?.signupClicked(name, emailAddress, password)
        }

        // No tint is applied when color2 is null or getAsColor gives null.
        BelvirexConfiguration.color2?.getAsColor()?.let {
            view!!.findViewById<Button>(R.id.signupButton).setBackgroundColor(it)
        }
    }
}
