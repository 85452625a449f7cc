/*
 * A string ConfigFlag whose preferences value is just a volatile field: writeToPreferences stores
 * into it and getFromPreferences reads it back, null until the first write, while strings pass
 * through unconverted and the default comes from the constructor's third argument.
 */
package unnamed;

public final class CachedStringField extends ConfigFlag {
    public final String defaultValue;
    public volatile String value;

    public CachedStringField(String str, SignatureVerifier signatureVerifier, String str2) {
        super(str, signatureVerifier);
        this.defaultValue = str2;
    }

    @Override
    public final Object getDefault() {
        return this.defaultValue;
    }

    @Override
    public final Object getFromString(String str) {
        return str;
    }

    @Override
    public final Object getFromValue(Object obj) {
        return (String) obj;
    }

    @Override
    public final Object getFromPreferences() {
        return this.value;
    }

    @Override
    public final void writeToPreferences(Object obj) {
        this.value = (String) obj;
    }
}
