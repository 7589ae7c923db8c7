package time;

public class TimeProvider {
  /** An update is stale when the stored status is final (4, 5 or 6) and the new one differs. */
  public static boolean isStaleUpdate(int status, int newStatus) {
    return (status == 4 || status == 5 || status == 6) && newStatus != status;
  }
}
