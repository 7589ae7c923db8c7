package com.draberex.ellows

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.onesignal.OneSignal
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class App: Application() {

    var attributionData: Map<String, Any>? = null

    // Polls every 100 ms until attribution data arrives, then emits a copy of it once
    val dataFlow = flow {
        var emitted = false
        while (!emitted) {
            val query = attributionData
            if (query != null) {
                emit(query.toMap())
                emitted = true
            }
            delay(100)
        }
    }

    companion object {
        val oneSignalAppId = "".trimIndent()
        val appsFlyerDevKey = "".trimIndent()
    }

    override fun onCreate() {
        super.onCreate()
        OneSignal.initWithContext(this)
        OneSignal.setAppId(oneSignalAppId)
        val conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                attributionData = conversionData
            }
            override fun onConversionDataFail(error: String?) {
                attributionData = LinkedHashMap()
            }
            override fun onAppOpenAttribution(attribution: MutableMap<String, String>?) {
                val openData = LinkedHashMap<String, Any>()
                attribution?.map { openData.put(it.key, it.value) }
                attributionData = openData
            }
            override fun onAttributionFailure(error: String?) {
                attributionData = LinkedHashMap()
            }
        }

        AppsFlyerLib.getInstance().init(appsFlyerDevKey, conversionListener, this)
        AppsFlyerLib.getInstance().start(this)
    }
}
