package unnamed;

/**
 * A component that hosts launcher windows and pages; WindowHost is the full form.
 */
public interface HostComponent {
}
