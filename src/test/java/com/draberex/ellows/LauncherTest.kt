package com.draberex.ellows

import android.net.Uri
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.appsflyer.AppsFlyerLib
import com.example.floyd.ludogame.ludo.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import util.ConversionMatcher

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /** Starts MainActivity with the attribution data that App holds, as the launcher does. */
    private fun launch(data: Map<String, Any>?): MainActivity {
        if (data != null) app.attributionData = data
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        if (data != null) waitUntil { activity.params.isNotEmpty() }
        return activity
    }

    private fun lastUrl(activity: MainActivity) = shadowOf(activity.binding.wv).lastLoadedUrl

    @Test
    fun organicInstallOpensTheGame() {
        // The attribution stand-in reports failure, which App turns into empty data.
        val activity = launch(null)
        waitUntil { activity.isFinishing }
        assertEquals(SplashScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun attributionDataBuildsParamsAndLoadsThePage() {
        val activity = launch(linkedMapOf("media_source" to "m", "campaign" to "c"))
        assertEquals("?media_source=m&campaign=c&&index=1&pack=com.draberex.ellows", activity.params)
        assertEquals("text/html", shadowOf(activity.binding.wv).lastLoadDataWithBaseURL.mimeType)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun telLinksOpenOutsideThePage() {
        val activity = launch(mapOf("a" to 1))
        val wv = activity.binding.wv
        assertTrue(wv.webViewClient.shouldOverrideUrlLoading(wv, "tel:123"))
        assertEquals(Uri.parse("tel:123"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun gfdHandsTheBuiltPairsToThePage() {
        val activity = launch(mapOf("a" to 1))
        activity.JsWebInterface(activity).gfd("d=1", "pp", "3")
        waitUntil { lastUrl(activity) != null }
        val adid = runBlocking { activity.getAdid() }
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(activity)
        assertEquals("javascript:sFDa('d=1&null&$adid&$uid&com.draberex.ellows')", lastUrl(activity))
        assertEquals(3, activity.pageIndex)
    }

    @Test
    fun showWvShowsThePageAndReloadsItOnceConverted() {
        val activity = launch(mapOf("a" to 1))
        ConversionMatcher.markConverted(runBlocking { activity.getAdid() }, "com.draberex.ellows")
        activity.JsWebInterface(activity).showWv()
        waitUntil { activity.params.contains("second=true") }
        assertEquals(View.VISIBLE, activity.binding.wv.visibility)
        assertEquals(View.GONE, activity.binding.navHostFragment.visibility)
        assertEquals("?a=1&second=true&&index=2&pack=com.draberex.ellows", activity.params)
        assertTrue(activity.webShown)
    }

    @Test
    fun imsSendsTheParamsQuotedAndWithoutSpacesEachTime() {
        val activity = launch(mapOf("a" to "x' y"))
        repeat(2) { activity.JsWebInterface(activity).ims() }
        waitUntil { lastUrl(activity) != null }
        assertEquals("javascript:sendParams(\"?a=x'y&&index=1&pack=com.draberex.ellows\")", lastUrl(activity))
    }
}
