package unnamed;

/** A plain setter (FontSettings.setFontType, LauncherPreferences.setThemeColorSource...): its write always lands. */
public interface ValueWriter<T> {
    void set(T value);
}
