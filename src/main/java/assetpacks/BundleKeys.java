package assetpacks;

/**
 * Bundle keys of asset-pack sessions.
 */
public final class BundleKeys {
  private BundleKeys() {
  }

  public static String packKey(String key, String pack) {
    return key + ":" + pack;
  }

  public static String sliceKey(String key, String pack, String slice) {
    return key + ":" + pack + ":" + slice;
  }
}
