/*
 * Whitespace helpers covering both Java whitespace and Unicode separator characters.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class WhitespaceUtils {
    /**
     * Matches a leading or a trailing run of these characters, for use in trimming.
     */
    public static final Pattern TRIM_PATTERN = Pattern.compile("^[\\p{javaWhitespace}\\p{Z}]+|[\\p{javaWhitespace}\\p{Z}]+$");
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("[\\p{javaWhitespace}\\p{Z}]+");

    /**
     * Puts a percent sign before, between and after each character. For example, "ab" becomes
     * "%a%b%", and an empty string becomes "%".
     */
    public static String wrapCharsWithPercent(final String str) {
        StringBuilder result = new StringBuilder("%");
        for (char c : str.toCharArray()) {
            result.append(c).append('%');
        }
        return result.toString();
    }
}
