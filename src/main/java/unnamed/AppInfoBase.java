package unnamed;

/**
 * What every stored app record has: its key, package and user.
 */
public class AppInfoBase {
    public String key;
    public String packageName;
    public long userId;
}
