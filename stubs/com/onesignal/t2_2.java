// Stand-in for a second OneSignal state object, read like s0_2: a() gives its state as a JSONObject.
package com.onesignal;

import org.json.JSONObject;

public class t2_2 extends s0_2 {
  public t2_2(JSONObject state) {
    super(state);
  }
}
