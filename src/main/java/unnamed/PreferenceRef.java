package unnamed;

import java.util.Objects;

/**
 * Points at one value in a shared preferences file: fileName is the file and key the entry in it.
 */
public final class PreferenceRef {
    public final String fileName;
    public final String key;

    public PreferenceRef(String fileName, String key) {
        this.fileName = fileName;
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PreferenceRef)) return false;
        PreferenceRef that = (PreferenceRef) o;
        return Objects.equals(fileName, that.fileName) && Objects.equals(key, that.key);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(fileName, key);
    }

    @Override
    public final String toString() {
        return fileName + "/" + key;
    }
}
