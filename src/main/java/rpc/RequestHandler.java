package rpc;

import android.os.Bundle;

import tasks.Task;

public interface RequestHandler {
  Task sendRequest(Bundle request);
}
