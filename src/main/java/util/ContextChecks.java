package util;

import checks.Preconditions;

public final class ContextChecks {
  private ContextChecks() {
  }

  public static void checkNotNull(Object value) {
    Preconditions.requireNotNull(value);
  }
}
