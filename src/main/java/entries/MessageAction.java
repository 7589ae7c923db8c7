package entries;

import com.onesignal.w1_2;

import time.TimeProvider;

/**
 * An entry handler, working on the shared repository.
 */
public abstract class MessageAction {
  public final EntryRepository repository;
  public final w1_2 logger;
  public final TimeProvider timeProvider;

  protected MessageAction(EntryRepository repository, w1_2 logger, TimeProvider timeProvider) {
    this.repository = repository;
    this.logger = logger;
    this.timeProvider = timeProvider;
  }
}
