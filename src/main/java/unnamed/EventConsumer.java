package unnamed;

/** Receives a frame event handed on to the main thread (TaskRunnable13 kind 26). */
public interface EventConsumer {
    void accept(FrameEvent event);
}
