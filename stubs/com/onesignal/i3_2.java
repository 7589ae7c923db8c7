// Stand-in for OneSignal's in-app message trigger types: m_2 is the action an entry is asked for.
package com.onesignal;

public class i3_2 {
  public enum m_2 {
    APP_OPEN,
    APP_CLOSE,
    NOTIFICATION_CLICK
  }
}
