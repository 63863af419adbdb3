/*
 * Runs once when the process starts. It turns on Crashlytics, registers ParseApp and connects the
 * Parse SDK with the id, key and server URL from BuildConfig. It also passes the system's
 * low-memory signals on to Glide so its image memory cache shrinks.
 */
package co.belvirex.base

import android.app.Application

import co.belvirex.app.BuildConfig
import co.belvirex.app.splash.utils.models.ParseApp

import com.bumptech.glide.Glide
import com.crashlytics.android.Crashlytics
import com.parse.Parse
import com.parse.ParseObject

import io.fabric.sdk.android.Fabric

class BelvirexBaseApplication: Application()  {

    override fun onCreate() {
        super.onCreate()

        // Crashlytics
        Fabric.with(this, Crashlytics())

        // Parse serves the app configuration (see SplashActivity)
        ParseObject.registerSubclass(ParseApp::class.java)
        // Parse needs subclasses registered before initialize so that fetched Apps rows come back
        // as ParseApp.
        Parse.initialize(Parse.Configuration.Builder(this)
            .applicationId(BuildConfig.PARSE_APP_ID)
            .clientKey(BuildConfig.PARSE_CLIENT_KEY)
            .server(BuildConfig.PARSE_SERVER_URL)
            .build())
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Drops Glide's in-memory image cache completely.
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }
}
