package inject;

public final class PackLocator {
  public final ResultSource source;

  PackLocator(ResultSource source) {
    this.source = source;
  }
}
