package components;

import modules.ContextualComponent;

public interface LifecycleObserver {
  ContextualComponent get();
}
