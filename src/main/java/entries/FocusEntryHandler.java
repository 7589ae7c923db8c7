package entries;

import com.onesignal.w1_2;

import time.TimeProvider;

public final class FocusEntryHandler extends MessageAction {
  public FocusEntryHandler(EntryRepository repository, w1_2 logger, TimeProvider timeProvider) {
    super(repository, logger, timeProvider);
  }
}
