package unnamed;

/**
 * A named optional feature. isSupported says whether the platform itself has it; isAvailable
 * whether it can be used. The base only knows the platform side: this build carries no WebView
 * support library whose provider could add features, so a feature is available exactly when the
 * platform supports it, and subclasses add their own conditions.
 */
public abstract class FeatureFlag {
    public final String name;
    public final String internalName;

    public FeatureFlag(String name, String internalName) {
        this.name = name;
        this.internalName = internalName;
    }

    public abstract boolean isSupported();

    public boolean isAvailable() {
        return isSupported();
    }

    @Override
    public String toString() {
        return name;
    }
}
