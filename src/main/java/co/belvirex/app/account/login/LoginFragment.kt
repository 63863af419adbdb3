/*
 * Holds either the signup or the login form in containerView and lets the user switch between
 * them. It starts with signup, and tapping the swap action calls onSwapClicked on the shared
 * AccountViewModel. Values of isSignUpLiveData are routed back into setupFragments, which replaces
 * the child form and rewrites the hint and action labels together.
 */
package co.belvirex.app.account.login

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.belvirex.app.account.AccountViewModel
import co.belvirex.base.modules.BaseFragment
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.getAsColor
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.setupObserver

class LoginFragment : BaseFragment() {

    private var viewModel: AccountViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        container.inflate(R.layout.fragment_login)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = (activity as? AppCompatActivity)?.run { ViewModelProviders.of(this).get(AccountViewModel::class.java) }

        // true selects InnerSignupFragment, so a form and labels are shown before any observed
        // value arrives.
        setupFragments(true)
        setupListeners()
        setupObservers()
        setupView()
    }

    private fun setupView() {
        BelvirexConfiguration.color2?.getAsColor()?.let {
            view!!.findViewById<TextView>(R.id.fragmentSwapActionTextView).setTextColor(it)
        }
    }

    private fun setupFragments(isSignUp : Boolean){
        // Example: with isSignUp false, this picks InnerLoginFragment, the hint
        // create_a_new_account and the action sign_up.
        val fragment : BaseFragment = if(isSignUp) InnerSignupFragment() else InnerLoginFragment()

        // replace removes whatever form was already in containerView, so repeated swaps leave a
        // single child form there.
        this.childFragmentManager.beginTransaction().replace(R.id.containerView, fragment).commit()

        val swapHint = getString(if(isSignUp) R.string.already_have_an_account else R.string.create_a_new_account)
        view!!.findViewById<TextView>(R.id.fragmentSwapHintTextView).text = swapHint

        val swapAction = getString(if(isSignUp) R.string.log_in else R.string.sign_up)
        view!!.findViewById<TextView>(R.id.fragmentSwapActionTextView).text = swapAction
    }
    private fun setupObservers() {
        viewModel?.let{
            // Pairs isSignUpLiveData with setupFragments as its Boolean handler, so the signup or
            // login choice is held in the view model rather than in this fragment.
            setupObserver(it.isSignUpLiveData to ::setupFragments)
        }
    }
    
    private fun setupListeners() {
        view!!.findViewById<TextView>(R.id.fragmentSwapActionTextView).setOnClickListener {
            // Nothing is replaced here; the form changes through setupFragments, which
            // setupObservers wires to isSignUpLiveData.
            viewModel?.onSwapClicked()
        }
    }
}
