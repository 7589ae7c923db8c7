package jobs;

import assetpacks.AssetPackServiceClient;
import assetpacks.AssetPackStateManager;
import assetpacks.PackMetadata;

import java.util.Arrays;

/**
 * The follow-up work of a session that reached status 4, 5 or 6: the service client is told once,
 * 4 completing the session, 5 failing it and 6 cancelling its pack.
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
