/*
 * Filename filter that accepts an entry only when the whole name matches the pattern, not just
 * part of it.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter implements FilenameFilter {
    public final Pattern pattern;

    public PatternFilenameFilter(Pattern pattern) {
        // getClass() throws NullPointerException at construction when the pattern is null.
        pattern.getClass();
        this.pattern = pattern;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return pattern.matcher(str).matches();
    }
}
