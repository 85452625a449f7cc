/*
 * Immutable holder pairing a string name with an integer version number.
 */
package unnamed;

public final class NameVersionPair {
    public final String name;
    public final int version;

    public NameVersionPair(String name, int version) {
        this.name = name;
        this.version = version;
    }
}
