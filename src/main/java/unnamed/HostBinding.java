package unnamed;

/**
 * The source MultiDispatcher's kind-17 form is built with beside its icon pack loader; only the
 * loader is kept, and no member of the source is read.
 */
public interface HostBinding {
}
