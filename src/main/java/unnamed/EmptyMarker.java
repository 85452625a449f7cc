/*
 * A singleton ConfigParameterPreference: copy returns the shared instance, and equality and hash
 * code depend only on the class, so any two EmptyMarker objects are equal.
 */
package unnamed;

public final class EmptyMarker extends ConfigParameterPreference {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    @Override
    public final ConfigParameterPreference copy() {
        return INSTANCE;
    }

    @Override
    public final int hashCode() {
        return EmptyMarker.class.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EmptyMarker;
    }
}
