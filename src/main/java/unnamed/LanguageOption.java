package unnamed;

/**
 * One language in the language picker: its code (such as "en" or "zh-CN") and its display title.
 */
public final class LanguageOption {
    public final String code;
    public final String title;

    public LanguageOption(String code, String title) {
        this.code = code;
        this.title = title;
    }
}
