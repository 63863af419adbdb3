package co.belvirex

import android.support.v7.widget.RecyclerView
import co.belvirex.app.main.main.MainActivity
import co.belvirex.base.utils.BelvirexConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherLoadsTheConfigurationAndOpensTheMainScreen() {
        val main: MainActivity = AppRunner.launch()
        assertEquals("Belvirex Demo", BelvirexConfiguration.app?.title)
        AppRunner.waitUntil { BelvirexConfiguration.shop != null }
        val menu = main.findViewById<RecyclerView>(co.belvirex.app.main.R.id.menuRecyclerView)
        assertEquals(7, menu.adapter?.itemCount)
        assertNotNull(main.supportFragmentManager.findFragmentById(co.belvirex.app.main.R.id.container))
    }
}
