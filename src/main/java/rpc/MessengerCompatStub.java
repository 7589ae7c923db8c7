package rpc;

import android.os.IBinder;

public final class MessengerCompatStub {
  public final IBinder binder;

  public MessengerCompatStub(IBinder binder) {
    this.binder = binder;
  }
}
