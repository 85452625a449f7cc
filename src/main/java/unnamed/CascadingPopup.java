package unnamed;

/**
 * A cascading menu popup's state that its hover callback changes: while shouldCloseImmediately is
 * set, a submenu closes without its exit animation.
 */
public final class CascadingPopup {
    public boolean shouldCloseImmediately;
}
