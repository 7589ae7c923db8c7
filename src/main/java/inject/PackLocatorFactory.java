package inject;

public final class PackLocatorFactory {
  private PackLocatorFactory() {
  }

  public static PackLocator create(ResultSource source) {
    return new PackLocator(source);
  }
}
