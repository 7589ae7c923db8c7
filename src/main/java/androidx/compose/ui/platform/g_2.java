package androidx.compose.ui.platform;

import assetpacks.PackState;

import checks.Preconditions;

/**
 * Bundle keys of asset-pack sessions, and the non-null check of a pack state.
 */
public final class g_2 {
  private g_2() {
  }

  public static String V(String key, String pack) {
    return key + ":" + pack;
  }

  public static String X(String key, String pack, String slice) {
    return key + ":" + pack + ":" + slice;
  }

  public static void W(PackState state) {
    Preconditions.requireNotNull(state);
  }
}
