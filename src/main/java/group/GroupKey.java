package group;

/**
 * The key of an app-group window, flattened as "package/groupId" (as ItemFactory.getComponentKey
 * writes item keys). PrivateSpaceHeader and AppGroupWindow read the group id back from it.
 */
public final class GroupKey {
    public final String packageName;
    public final int groupId;

    public GroupKey(String packageName, int groupId) {
        this.packageName = packageName;
        this.groupId = groupId;
    }

    /** Null when the text has no package before the last '/' or no number after it. */
    public static GroupKey unflattenFromString(String text) {
        if (text == null) {
            return null;
        }
        int separator = text.lastIndexOf('/');
        if (separator <= 0 || separator == text.length() - 1) {
            return null;
        }
        try {
            return new GroupKey(text.substring(0, separator), Integer.parseInt(text.substring(separator + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
