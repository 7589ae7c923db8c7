// Stand-in for the server's conversion check that ChcvrsCheck polls; there is no such server here.
// A pair matches only once it has been marked converted, and nothing marks it but a test's own call.
package util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConversionMatcher {
  private static final Set<String> converted = ConcurrentHashMap.newKeySet();

  public static void markConverted(String adid, String packageName) {
    converted.add(adid + "\n" + packageName);
  }

  public boolean matches(String adid, String packageName) {
    return converted.contains(adid + "\n" + packageName);
  }
}
