// Stand-in for the OneSignal push service. No push server registers this device, so the device
// state's push subscription id stays null.
package com.onesignal;

import android.content.Context;

public class OneSignal {
  private static DeviceState deviceState;

  public static final class DeviceState {
    /** The push subscription id. */
    public String a;
  }

  public static void initWithContext(Context context) {
    deviceState = new DeviceState();
  }

  /**
   * The app id is ignored here.
   */
  public static void setAppId(String appId) {
  }

  /** Null before initWithContext. */
  public static DeviceState getDeviceState() {
    return deviceState;
  }
}
