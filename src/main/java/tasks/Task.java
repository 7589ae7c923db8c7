package tasks;

import java.util.concurrent.Executor;

public interface Task {
  boolean isSuccessful();

  Object getResult();

  Task continueWithTask(Executor executor, TaskCallbacks callbacks);
}
