package fcm;

import java.util.HashMap;
import java.util.Map;

import tasks.Task;

public class PendingTaskRegistry {
  public final Map<String, Task> pending = new HashMap<>();
}
