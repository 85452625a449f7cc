/*
 * Holds a newline string, an indent string and a flag for keeping newlines. EMPTY is a shared
 * instance created when the class loads.
 */
package unnamed;

public final class LineFormat {
    public static final LineFormat EMPTY = new LineFormat("", "", false);
    public final String newline;
    public final String indent;
    public final boolean preserveNewlines;

    static {
        new LineFormat("\n", "  ", true);
    }

    public LineFormat(String str, String str2, boolean z) {
        // Both strings are checked against a pattern before any field is set, so a rejected
        // newline or indent makes the constructor throw and leaves no instance.
        if (!str.matches("")) {
            Logger3.throwIllegalArgument("Only combinations of \\n and \\r are allowed in newline.");
            throw null;
        }
        if (str2.matches("")) {
            this.newline = str;
            this.indent = str2;
            this.preserveNewlines = z;
        } else {
            Logger3.throwIllegalArgument("Only combinations of spaces and tabs are allowed in indent.");
            throw null;
        }
    }
}
