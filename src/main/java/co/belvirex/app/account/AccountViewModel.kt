/*
 * Backs a login and sign-up account screen. The view calls onLoginClicked or signupClicked, which
 * hide the keyboard, validate the fields, raise the loading flag and call ShopifyHelper. Success
 * posts a UserToken, and failure goes through accessFailure into errorMessageLiveData. Field
 * errors are reported as string resource ids in errorMessageResourceLiveData, while failures from
 * ShopifyHelper arrive as plain strings. One-shot navigation and keyboard actions use
 * SingleLiveEvent so they fire once per call.
 */
package co.belvirex.app.account

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.util.Patterns

import co.belvirex.app.account.login.R
import co.belvirex.base.utils.extensions.asString
import co.belvirex.base.utils.helpers.ShopifyHelper
import co.belvirex.base.utils.helpers.SingleLiveEvent
import co.belvirex.base.utils.helpers.UserToken
import co.belvirex.base.utils.helpers.UserTokenHelper
import co.belvirex.base.utils.helpers.WishListHelper

class AccountViewModel : ViewModel() {

    var isLoggedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var userTokenLiveData: MutableLiveData<UserToken> = MutableLiveData()
    var loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var errorMessageResourceLiveData: MutableLiveData<Int> = MutableLiveData()
    var errorMessageLiveData: MutableLiveData<String> = MutableLiveData()
    var isSignUpLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val ordersClickedSingleEvent = SingleLiveEvent<Unit>()
    val showLoginSingleEvent = SingleLiveEvent<Unit>()
    val hideKeyboardSingleEvent = SingleLiveEvent<Unit>()


    init {
        loadingLiveData.value = false
        errorMessageResourceLiveData.value = null
        errorMessageLiveData.value = null
    }

    /**
     * Clears error messages left over from an earlier display so that a recreated screen starts
     * without stale errors.
     */
    fun onCreated() = run {
        errorMessageResourceLiveData.postValue(null)
        errorMessageLiveData.postValue(null)
    }

    fun onSwapClicked() {
        // The flag starts unset, so the first swap reads null as true and posts false; after that
        // each call inverts the current value.
        isSignUpLiveData.postValue(!(isSignUpLiveData.value ?: true))
    }

    fun checkSession(context: Context) {
        val userToken = UserTokenHelper.getUserToken(context)
        val isExpired = UserTokenHelper.isExpired(userToken)
        // The user counts as logged in exactly when the stored token is not expired.
        isLoggedLiveData.postValue(!isExpired)

    }

    fun signupClicked(name: String, email: String, password: String) {
        hideKeyboardSingleEvent.call()
        // Passing the name turns on the name check, which only sign-up uses.
        if (!validateFields(email, password, name)) return

        loadingLiveData.value = true
        createUser(name, email, password)
    }

    private fun validateFields(
        email: String,
        password: String,
        name: String? = null
    ): Boolean {
        errorMessageResourceLiveData.value = null
        // Requires at least two space-separated parts: "Ana" fails, while "Ana Lee" passes.
        if ((name != null) && (name.isBlank() || name.split(' ').size < 2)) {
            errorMessageResourceLiveData.value = R.string.name_error_message
            return false
        }
        if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email)
                .matches()
        ) {
            errorMessageResourceLiveData.value = R.string.email_error_message
            return false
        }
        if (password.isBlank()) {
            errorMessageResourceLiveData.value = R.string.password_error_message
            return false
        } else {
            return true
        }
    }

    private fun accessFailure(error: String) {
        loadingLiveData.value = false
        errorMessageLiveData.value = error
    }

    fun onLoginClicked(email: String, password: String) {
        hideKeyboardSingleEvent.call()
        if (!validateFields(email, password)) return

        loadingLiveData.value = true
        authenticateUser(email, password)
    }

    private fun authenticateUser(email: String, password: String) {
        ShopifyHelper.authenticate(email, password, { token, expiration ->
            loadingLiveData.value = false
            // Observers of userTokenLiveData receive the new token with its expiration converted
            // to a string.
            userTokenLiveData.postValue(UserToken(token, expiration.asString))
        }, ::accessFailure)
    }

    private fun createUser(name: String, email: String, password: String) {
        val split = name.split(' ')
        // Every word except the last becomes the first name: "Mary Ann Smith" gives "Mary Ann" and
        // "Smith". The name check ensures at least two parts, so this list is never empty.
        val firstName = split.subList(0, split.size - 1).joinToString(" ")
        val lastName = split.last()
        ShopifyHelper.createCustomer(firstName, lastName, email, password, {
            // Creating the customer returns no token, so the same credentials are authenticated
            // right away; a failure at either step goes to accessFailure.
            ShopifyHelper.authenticate(email, password, { token, expiration ->
                userTokenLiveData.postValue(UserToken(token, expiration.asString))
                loadingLiveData.value = false
            }, ::accessFailure)
        }, ::accessFailure)
    }

    fun logout() {
        // Posting a null token tells observers that the session has ended, and the cached wish
        // list is dropped with it.
        userTokenLiveData.postValue(null)
        WishListHelper.wishList = null
    }

    fun ordersClicked() {
        ordersClickedSingleEvent.call()
    }

    fun showLogin() {
        showLoginSingleEvent.call()
    }
}
