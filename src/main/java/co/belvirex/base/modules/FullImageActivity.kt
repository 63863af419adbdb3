/*
 * Shows one image full screen in a zoomable PhotoView, loaded from the intent's url extra. The
 * postponed enter transition is released from the load listener. Leaving through the toolbar close
 * button or back fades the screen out.
 */
package co.belvirex.base.modules

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import co.belvirex.app.R
import co.belvirex.base.utils.extensions.setUrlWithListener
import com.github.chrisbanes.photoview.PhotoView

/**
 *
 * This class represents the activity for using a full screen for exploring images.
 */
class FullImageActivity : BaseActivity() {

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_full_image)
        supportStartPostponedEnterTransition()

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)

        // Without a url extra, no image is loaded.
        intent?.getStringExtra("url")?.let {
            val image: PhotoView = findViewById(R.id.image)
            image.setUrlWithListener(it) {
                supportStartPostponedEnterTransition()
            }
        }
    }

    //endregion

    //region OVERRIDES

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // The home button shows the close icon, so pressing it acts as back.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }

        // Every item is reported as handled, even when nothing was done.
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Called after super.onBackPressed so the fade replaces the finishing activity's default
        // exit animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    //endregion
}
