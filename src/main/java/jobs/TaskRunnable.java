package jobs;

import assetpacks.AssetPackServiceClient;
import assetpacks.AssetPackStateManager;
import assetpacks.PackMetadata;

import java.util.Arrays;

/**
 * Tells the service client of a session's final status: 4 completes the session, 5 fails it and 6
 * cancels its pack. It runs as the follow-up work of a session that reached one of them, and again
 * for a stale update.
 */
public final class TaskRunnable implements Runnable {
  private final AssetPackStateManager stateManager;
  private final int sessionId;

  public TaskRunnable(AssetPackStateManager stateManager, int sessionId) {
    this.stateManager = stateManager;
    this.sessionId = sessionId;
  }

  @Override
  public void run() {
    PackMetadata pack = stateManager.getSession(sessionId).pack;
    AssetPackServiceClient client = (AssetPackServiceClient) stateManager.serviceClient.provide();
    if (pack.status == 4) {
      client.completeSession(sessionId, pack.name);
    } else if (pack.status == 5) {
      client.failSession(sessionId);
    } else if (pack.status == 6) {
      client.cancelPacks(Arrays.asList(pack.name));
    }
  }
}
