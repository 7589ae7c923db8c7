package fcm;

import android.content.Intent;

import tasks.Task;

public interface EnhancedIntentService {
  void _lambda$onStartCommand$1$com_google_firebase_messaging_EnhancedIntentService(Intent intent, Task task);
}
