package assetpacks;

import android.os.Bundle;
import android.util.Log;

import inject.ResultSource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Keeps the asset-pack sessions by id. serviceClient gives the AssetPackServiceClient, packListener
 * is told of packs whose session changed, and follow-up work runs on the given executor.
 */
public class AssetPackStateManager {
  public static final Logger logger = new Logger("AssetPackStateManager");

  public final Map<Integer, SessionRecord> sessions = new HashMap<>();
  public final ResultSource serviceClient;
  public final PackListener packListener;
  private final Executor executor;

  public AssetPackStateManager(ResultSource serviceClient, PackListener packListener, Executor executor) {
    this.serviceClient = serviceClient;
    this.packListener = packListener;
    this.executor = executor;
  }

  public SessionRecord getSession(int sessionId) {
    return sessions.get(sessionId);
  }

  public void execute(Runnable work) {
    executor.execute(work);
  }

  /** The first entry of the bundle's "pack_names" list. */
  public static String getPackName(Bundle bundle) {
    return bundle.getStringArrayList("pack_names").get(0);
  }

  public interface PackListener {
    void onPackChanged(String name);
  }

  public static final class Logger {
    private final String tag;

    Logger(String tag) {
      this.tag = tag;
    }

    public void log(String format, Object... args) {
      Log.i(tag, String.format(Locale.US, format, args));
    }
  }
}
