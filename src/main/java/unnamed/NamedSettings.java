/*
 * Pairs a name with a DataBundle; the constructor rejects a null bundle through getClass, while
 * the name may be null.
 */
package unnamed;

public final class NamedSettings {
    public final String name;

    public final DataBundle settings;

    public NamedSettings(String name, DataBundle settings) {
        settings.getClass();
        this.name = name;
        this.settings = settings;
    }
}
