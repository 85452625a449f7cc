package unnamed;

/** Told when the component's view is attached to or detached from the window. */
public interface AttachListener {
    void onAttachedToWindow();

    void onDetachedFromWindow();
}
