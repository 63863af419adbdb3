/*
 * Loads a URL into an ImageView with Glide. Each public overload picks the request manager (the
 * view, a fragment, an activity or one passed in) and decides whether to use the placeholder
 * drawable. All of them then call setImage, which adds the optional placeholder and listener
 * before starting the load.
 */
package co.belvirex.base.utils.extensions

import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.v4.app.Fragment
import android.widget.ImageView

import co.belvirex.app.R
import co.belvirex.base.modules.BaseActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Builds the request in steps. A null placeholder or listener leaves the request unchanged at that
 * step.
 */
private fun setImage(view: ImageView, owner: RequestManager, url: String?, listener: (() -> Unit)?, @DrawableRes placeholder: Int?) {
    owner
            .load(url)
            .let {
                placeholder ?: return@let it
                it.apply(RequestOptions().placeholder(placeholder))
            }
            .let {
                listener ?: return@let it
                // The listener fires when the load ends, whether it succeeded or failed, and is
                // given no outcome.
                it.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        listener.invoke()
                        // Returning false lets Glide update the target as it normally would, so
                        // the image or error handling still applies.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        listener.invoke()
                        return false
                    }
                })
            }
            .into(view)
}

fun ImageView.setUrlWithListener(url: String?, listener: (() -> Unit)?) {
    // Glide.with(view) ties the request to the lifecycle of whatever hosts the view.
    setImage(this, Glide.with(this), url, listener, R.drawable.placeholder)
}

fun ImageView.setUrlWithOwner(owner: Fragment, url: String?) {
    setImage(this, Glide.with(owner), url, null, R.drawable.placeholder)
}

fun ImageView.setUrlWithOwner(owner: RequestManager, url: String?) {
    setImage(this, owner, url, null, R.drawable.placeholder)
}

fun ImageView.setUrlWithOwnerNoPlaceholder(owner: RequestManager, url: String?) {
    setImage(this, owner, url, null, null)
}

fun ImageView.setUrlWithOwner(owner: BaseActivity, url: String?) {
    setImage(this, Glide.with(owner), url, null, R.drawable.placeholder)
}

fun ImageView.setUrlWithOwnerNoPlaceholder(owner: Fragment, url: String?) {
    setImage(this, Glide.with(owner), url, null, null)
}

fun ImageView.setUrlWithOwnerNoPlaceholder(owner: BaseActivity, url: String?) {
    setImage(this, Glide.with(owner), url, null, null)
}
