package session;

public enum EntryKeys {
  DEFAULT_ENTRY,
  APP_OPEN_ENTRY
}
