package tasks;

public interface OnCompleteListener extends TaskListener {
}
