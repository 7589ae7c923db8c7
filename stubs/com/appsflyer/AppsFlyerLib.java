// Stand-in for the AppsFlyer attribution SDK. No attribution server can be reached from here, so
// start() reports the conversion data as failed to the listener that init() was given.
package com.appsflyer;

import android.content.Context;

import java.util.UUID;

public class AppsFlyerLib {
  private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
  private static final String UID = UUID.randomUUID().toString();

  private AppsFlyerConversionListener listener;

  public static AppsFlyerLib getInstance() {
    return INSTANCE;
  }

  public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
    this.listener = listener;
    return this;
  }

  public void start(Context context) {
    if (listener != null) {
      // Always fails, unlike the SDK, which can deliver conversion data.
      listener.onConversionDataFail("no attribution server can be reached");
    }
  }

  /** An id made once per process. */
  public String getAppsFlyerUID(Context context) {
    return UID;
  }
}
