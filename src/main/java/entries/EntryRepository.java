package entries;

import prefs.PreferenceStore;

public final class EntryRepository {
  public final PreferenceStore preferences;
  public final int flags;

  public EntryRepository(PreferenceStore preferences, int flags) {
    this.preferences = preferences;
    this.flags = flags;
  }
}
