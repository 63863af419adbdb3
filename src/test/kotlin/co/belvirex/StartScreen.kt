/*
 * Renders the main screen to a PNG. The test launches the app and waits until every dashboard
 * block that names collections has loaded their objects. It then waits three more seconds of wall
 * time, lays out the window's decor view at a fixed size and draws it into a bitmap written to
 * disk. NATIVE graphics mode makes the drawing produce real pixels.
 */
package co.belvirex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.view.View
import co.belvirex.app.main.dashboard.DashboardAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (scripts/start.sh), not one of the tests: starts the app from the launcher,
 * waits for the dashboard and writes a PNG of the screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartScreen {

    @Test
    fun start() {
        val main = AppRunner.launch()
        val blocks = main.findViewById<RecyclerView>(co.belvirex.app.main.R.id.recyclerView)
        // A block that names no collections counts as ready. The safe calls allow for a null view
        // or adapter until the list is set up.
        AppRunner.waitUntil { (blocks?.adapter as? DashboardAdapter)?.items?.all { it.collections.isNullOrEmpty() || it.collectionsObjects.isNotEmpty() } == true }
        val end = System.currentTimeMillis() + 3000
        AppRunner.waitUntil { System.currentTimeMillis() > end }
        val root = main.window.decorView
        // 1080 x 1920 pixels is the configured 360 x 640 dp at xxhdpi's factor of 3.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The screen.file system property chooses the output path, and it defaults to
        // target/start-screen.png.
        val file = File(System.getProperty("screen.file", "target/start-screen.png")).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${main.javaClass.simpleName}: $file")
    }
}
