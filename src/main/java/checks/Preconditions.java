package checks;

/**
 * Null and comparison checks. A null value fails with a NullPointerException that names it.
 */
public final class Preconditions {
  private Preconditions() {
  }

  public static void requireParameter(String name, Object value) {
    if (value == null) {
      throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
  }

  public static void requireExpressionValue(String name, Object value) {
    if (value == null) {
      throw new NullPointerException(name + " must not be null");
    }
  }

  public static void requireNotNull(Object value) {
    if (value == null) {
      throw new NullPointerException();
    }
  }

  public static boolean areEqual(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  public static int compare(int a, int b) {
    return Integer.compare(a, b);
  }
}
