package tasks;

public interface TaskCallbacks {
  Object then(Task task);
}
