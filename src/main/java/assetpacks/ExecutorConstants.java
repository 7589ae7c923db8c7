package assetpacks;

import tasks.TaskCallbacks;

public final class ExecutorConstants {
  private ExecutorConstants() {
  }

  /** Hands the task on as it is. */
  public static final TaskCallbacks RESULT_CONTINUATION = task -> task;
}
