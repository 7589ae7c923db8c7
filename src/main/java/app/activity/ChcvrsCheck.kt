package app.activity

import com.draberex.ellows.App
import com.draberex.ellows.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import util.ConversionMatcher

class ChcvrsCheck(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        val matcher = ConversionMatcher()
        var adid = activity.getAdid()
        val expectedPackage = "com.draberex.ellows"
        // The value is fetched and checked again every 7 seconds until it matches
        while (!matcher.matches(adid, expectedPackage)) {
            delay(7000)
            adid = activity.getAdid()
        }

        activity.webShown = true
        activity.pageIndex = 2
        (activity.application as App).dataFlow.collectLatest {
            activity.loadContent(it, "second=true&")
        }
    }
}
