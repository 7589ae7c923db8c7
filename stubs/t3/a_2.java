// Stand-in for the advertising-id client of the device's Play services, which this machine lacks:
// the ad id is made once per process.
package t3;

import android.content.Context;

import java.util.UUID;

import x3.g_2;

public class a_2 {
  private static final Info INFO = new Info(UUID.randomUUID().toString());

  public static final class Info {
    /** The advertising id. */
    public final String a;

    Info(String a) {
      this.a = a;
    }
  }

  public static Info a(Context context) throws g_2 {
    return INFO;
  }
}
