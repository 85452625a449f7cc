package unnamed;

/** Told of the changes between two item lists (MultiTypeHolder2 kind 17 holds one; nothing calls it yet). */
public interface ChangeCallback {
}
