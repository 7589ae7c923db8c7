// Stand-in for a OneSignal state object: a() gives its state as a JSONObject.
package com.onesignal;

import org.json.JSONObject;

public class s0_2 {
  private final JSONObject state;

  public s0_2(JSONObject state) {
    this.state = state;
  }

  public JSONObject a() {
    return state;
  }
}
