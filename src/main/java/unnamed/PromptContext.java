package unnamed;

/**
 * The values that terminal prompt and banner templates are expanded with ({user}, {host}, {dir},
 * {win}, {time}, {date}, {last}, {android}, {ver}) and the user's custom templates.
 */
public final class PromptContext {
    public String user;
    /** The device's name; fallbackHost (the model) is used when it has no usable characters. */
    public String hostName;
    public String fallbackHost;
    /** The terminal window number; 1 is the home window, shown as "~". */
    public int winIndex = 1;
    public long now;
    /** The last login time, or 0 when there was none (the {last} line is then dropped). */
    public long lastLogin;
    public String androidVersion;
    public String version;
    /** Whether the custom style may use the custom templates below. */
    public boolean customEnabled;
    public String customPrompt;
    public String customSuffix;
    /** The caller's tag for this rendering (the settings preview sets its own). */
    public String sequence;

    public PromptContext(String user, String hostName, String fallbackHost, long now, long lastLogin,
                         String androidVersion, String version, String customPrompt, String customSuffix) {
        this.user = user;
        this.hostName = hostName;
        this.fallbackHost = fallbackHost;
        this.now = now;
        this.lastLogin = lastLogin;
        this.androidVersion = androidVersion;
        this.version = version;
        this.customPrompt = customPrompt == null ? "" : customPrompt;
        this.customSuffix = customSuffix == null ? "" : customSuffix;
        this.customEnabled = !this.customPrompt.trim().isEmpty() || !this.customSuffix.trim().isEmpty();
    }
}
