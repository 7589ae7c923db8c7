package services;

import java.util.ArrayList;
import java.util.List;

import tasks.OnCompleteListener;

public class CallbackRegistry {
  public final List<OnCompleteListener> listeners = new ArrayList<>();
}
