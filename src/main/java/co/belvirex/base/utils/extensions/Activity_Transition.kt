/*
 * Turns shared views into scene-transition options. Each view is paired with its own transition
 * name, and the Bundle is for starting an activity.
 */
package co.belvirex.base.utils.extensions

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v4.view.ViewCompat
import android.view.View

fun Activity.transitionOptions(vararg shared: View): Bundle? {
    val collection = shared.map { Pair(it, ViewCompat.getTransitionName(it)) }
    return ActivityOptionsCompat.makeSceneTransitionAnimation(this, *collection.toTypedArray()).toBundle()
}
