/*
 * Shows the order confirmation screen: it puts the "email" string extra of the launching intent
 * into the email view, and both the keep-shopping button and the toolbar's up arrow leave through
 * back navigation.
 */
package co.belvirex.app.checkout

import android.os.Bundle
import android.view.MenuItem

import co.belvirex.base.modules.BaseActivity

import kotlinx.android.synthetic.main.activity_confirmation.*

class ConfirmationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirmation)
        setupView()
        setupClicks()
    }

    private fun setupClicks() {
        keepShopping.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupView() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        email.text = intent.getStringExtra("email")
        toolbar.title = ""
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returning true marks every menu item as handled, not only home.
        return true
    }

}
