package fcm;

import android.content.Intent;

import tasks.Task;

public interface EnhancedIntentService {
  void onCommandComplete(Intent intent, Task task);
}
