/*
 * Regex that captures the leading run of word characters; the trailing .* lets matches() accept
 * the whole input, so "abc def" captures "abc".
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class Patterns2 {
    public static final Pattern WORD_PATTERN = Pattern.compile("(\\w+).*");
}
