package unnamed;

/** The host view binding an icon-pack apply callback is built from. */
public interface HostBinding {
}
