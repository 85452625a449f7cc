/*
 * Normalizes library metadata by trimming each text field and filling in defaults for missing
 * parts.
 */
package unnamed;

public final class LibraryInfo {
    public final String author;
    public final String location;
    public final String name;
    public final String version;
    public final String website;

    public LibraryInfo(String fallbackName, String name, String version, String author, String website, String location) {
        String normalizedName;
        String normalizedVersion;
        String str = "";
        if (name == null) {
            normalizedName = str;
        } else {
            normalizedName = name.trim();
        }
        // A null or blank name falls back to fallbackName.
        this.name = normalizedName.isEmpty() ? fallbackName : normalizedName;
        // version is trimmed without a null check, so callers must pass one; a blank version
        // becomes "UNKNOWN".
        normalizedVersion = version.trim();
        this.version = normalizedVersion.isEmpty() ? "UNKNOWN" : normalizedVersion;
        this.author = author == null ? str : author.trim();
        this.website = website == null ? str : website.trim();
        normalizedVersion = location != null ? location.trim().toLowerCase() : str;
        // Only "assets", after trimming and lower-casing, is kept. For example " Assets " becomes
        // "assets", and anything else, null included, becomes "libraries".
        this.location = !normalizedVersion.isEmpty() && "assets".equals(normalizedVersion) ? "assets" : "libraries";
    }
}
