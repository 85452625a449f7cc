package unnamed;

/**
 * A view holder's reference to the component it shows; SwitchTaskRunnable kind 26 releases that
 * component.
 */
public final class ViewHolderRef {
    public ViewComponent target;
}
