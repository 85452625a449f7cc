package unnamed;

/** Receives the result of a launched activity or permission request. */
public interface ActivityOptions2 {
    void onActivityResult(Object result);
}
