package unnamed;

import java.util.Iterator;

/**
 * Joins values with a separator, and static helpers that build short strings from parts.
 */
public final class TextJoiner {
    public final String separator;
    public final int kind;

    public TextJoiner(String separator, int kind) {
        this.separator = separator;
        this.kind = kind;
    }

    /** Appends the remaining elements to builder, separator between them; null elements as "null". */
    public StringBuilder appendTo(StringBuilder builder, Iterator parts) {
        if (parts.hasNext()) {
            builder.append(parts.next());
            while (parts.hasNext()) {
                builder.append(separator);
                builder.append(parts.next());
            }
        }
        return builder;
    }

    public String join(Iterable parts) {
        return appendTo(new StringBuilder(), parts.iterator()).toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    /** Appends the value (any type, as StringBuilder.append shows it) and the suffix. */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String appendToString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /** prefix, first, middle, second: (3, 4, "a: ", ", b: ") gives "a: 3, b: 4". */
    public static String joinInts(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }
}
