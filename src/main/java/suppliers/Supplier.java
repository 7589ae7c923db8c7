package suppliers;

public interface Supplier {
  Object get();
}
