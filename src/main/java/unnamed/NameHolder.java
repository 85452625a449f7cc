/*
 * Immutable wrapper around one string name, set once at construction.
 */
package unnamed;

public final class NameHolder {

	public final String name;

	public NameHolder(String str) {
		name = str;
	}
}
