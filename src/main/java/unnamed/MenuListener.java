package unnamed;

/** Told of a menu's events (ViewState.listener; MultiTypeHolder3 is one). No members are called through it yet. */
public interface MenuListener {
}
