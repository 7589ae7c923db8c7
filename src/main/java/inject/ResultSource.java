package inject;

public interface ResultSource {
  Object provide();
}
