package unnamed;

/** An event of one frame, handed to an EventConsumer (TaskRunnable13 kind 26); it carries nothing more here. */
public final class FrameEvent {
}
