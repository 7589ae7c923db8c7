// Stand-in for OneSignal's launch-URL settings: launch URLs are allowed and none is suppressed.
package com.onesignal;

import android.content.Context;

public class g3_2 {
  public static boolean g(Context context) {
    return true;
  }

  public static boolean h(Context context) {
    return false;
  }
}
