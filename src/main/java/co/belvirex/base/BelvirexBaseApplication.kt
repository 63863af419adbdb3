package co.belvirex.base

import android.app.Application

import com.bumptech.glide.Glide
import com.crashlytics.android.Crashlytics

import io.fabric.sdk.android.Fabric

class BelvirexBaseApplication: Application()  {

    override fun onCreate() {
        super.onCreate()

        // Crashlytics
        Fabric.with(this, Crashlytics())
    }

    /**
     * These forward memory callbacks to Glide so its image caches shrink under pressure;
     * onLowMemory clears them entirely.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }
}
