// Stand-in for the listener type of the AppsFlyer attribution SDK (see AppsFlyerLib).
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
  void onConversionDataSuccess(Map<String, Object> conversionData);

  void onConversionDataFail(String error);

  void onAppOpenAttribution(Map<String, String> attribution);

  void onAttributionFailure(String error);
}
