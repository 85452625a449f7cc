package unnamed;

/** A suspended call's frame that can name the frame that called it, for walking a continuation chain. */
public interface StackFrameLink {
    StackFrameLink getCallerFrame();
}
