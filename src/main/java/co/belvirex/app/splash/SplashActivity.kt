package co.belvirex.app.splash

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import co.belvirex.app.BuildConfig
import co.belvirex.app.R
import co.belvirex.app.main.main.MainActivity
import co.belvirex.app.splash.utils.models.ParseApp
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.alertDialog
import co.belvirex.base.utils.helpers.CartHelper
import co.belvirex.base.utils.helpers.ShopifyHelper

import com.parse.ParseQuery

/**
 * The launcher: loads the app configuration from Parse, sets up the storefront client and the
 * shop, restores the saved cart, then opens MainActivity. It is no BaseActivity, which needs the
 * configuration.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ParseQuery.getQuery(ParseApp::class.java).getInBackground(BuildConfig.PARSE_CONFIG_OBJECT) { parseApp, error ->
            if (parseApp == null) {
                alertDialog(R.string.config_error, error?.localizedMessage ?: "")
                return@getInBackground
            }
            BelvirexConfiguration.app = parseApp.getAsApp()
            ShopifyHelper.setupClient(applicationContext)
            CartHelper.initCart(applicationContext)
            ShopifyHelper.fetchShop({ shop ->
                BelvirexConfiguration.shop = shop
                openMain()
            }, { openMain() })
        }
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
