package unnamed;

/**
 * A window component that also lives in the home container's child list, and is switched off
 * while a drag is shown.
 */
public interface ChildComponent {
    void setActive(boolean active);
}
