/*
 * Runs the account screen by wiring an activity-scoped AccountViewModel to child fragments and
 * dialogs. After onCreated and a first session check, it observes the view model's LiveData
 * streams. The logged flag swaps the child fragment in containerView between MyAccountFragment and
 * LoginFragment. A new user token is saved through UserTokenHelper and followed by another session
 * check. Loading toggles a progress bar and blocks window touches, and the error streams open a
 * dialog whose title follows the sign-up flag.
 */
package co.belvirex.app.account

import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar

import co.belvirex.app.account.login.LoginFragment
import co.belvirex.app.account.login.R
import co.belvirex.app.account.myAccount.MyAccountFragment
import co.belvirex.base.modules.BaseFragment
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.setupOptionalObserver
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.visible
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.helpers.UserToken
import co.belvirex.base.utils.helpers.UserTokenHelper

class AccountFragment : BaseFragment() {

    /**
     * Stays null when the host is not an AppCompatActivity, and every later viewModel?. call is
     * then skipped.
     */
    private var viewModel: AccountViewModel? = null

    /**
     * Title for error dialogs. It stays the sign-up title, as the sign-up form shows first, until
     * the sign-up flag emits.
     */
    private var errorOrigin = R.string.sign_up_error

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return container.inflate(R.layout.fragment_account)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than this fragment, so the same instance survives
        // recreation of this fragment's view.
        viewModel = (activity as? AppCompatActivity)?.run {
            ViewModelProviders.of(this)[AccountViewModel::class.java]
        }
        viewModel?.onCreated()
        // checkSession needs a Context, so the check is skipped while the fragment is detached.
        context?.let { viewModel?.checkSession(it) }
        setupObservers()
    }

    private fun setupObservers() {
        viewModel?.apply {
            setupObserver(isLoggedLiveData to ::isLoggedObserver)
            setupOptionalObserver(userTokenLiveData to ::userTokenObserver)
            setupObserver(loadingLiveData to ::showLoadingDialog)
            // Both error streams reach showErrorDialog, and the overload is chosen by the stream's
            // element type: Int resource ids or Strings.
            setupObserver(errorMessageResourceLiveData to ::showErrorDialog)
            setupObserver(errorMessageLiveData to ::showErrorDialog)
            setupObserver(isSignUpLiveData to ::setupOrigin)
        }
    }

    private fun setupOrigin(isSignUp: Boolean) {
        errorOrigin = if (isSignUp) R.string.sign_up_error else R.string.login_error
    }

    /**
     * Saving comes before the session check, so the check runs against the token just stored.
     */
    private fun userTokenObserver(userToken: UserToken?) {
        context?.let {
            UserTokenHelper.saveUserToken(it, userToken)
            viewModel?.checkSession(it)
        }
    }

    private fun isLoggedObserver(isLogged: Boolean) {
        // replace leaves a single child in containerView, and each emission builds a new instance
        // even if the flag is unchanged.
        val fragment: BaseFragment = if (isLogged) MyAccountFragment() else LoginFragment()
        childFragmentManager.beginTransaction()
                .replace(R.id.containerView, fragment)
                .commit()
    }

    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            view!!.findViewById<ProgressBar>(R.id.progressBar).visible()
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until a false emission
            // clears it.
            activity?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            view!!.findViewById<ProgressBar>(R.id.progressBar).gone()
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    private fun showErrorDialog(@StringRes messageResource: Int) {
        showErrorDialog(getString(messageResource))
    }

    private fun showErrorDialog(message: String) {
        // errorOrigin is read when the dialog is built, so the title follows the latest sign-up
        // emission.
        val alertDialogBuilder = AlertDialog.Builder(context)
                .setTitle(errorOrigin)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { di, _ -> di.dismiss() }
        alertDialogBuilder.create().show()
    }
}
