/*
 * Returns null for an empty list. Otherwise an i8 object, made with "+" and 6, writes the list
 * into a builder, and the result is prefixed with "transform=".
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class TransformUtils {

    public static final Pattern WORD_PATTERN = Pattern.compile("(\\w+).*");

    public static String buildTransformString(ArrayImmutableList<String> stringList) {
        if (stringList.isEmpty()) {
            return null;
        }
        i8 joiner = new i8("+", 6);
        StringBuilder stringBuilder = new StringBuilder();
        joiner.b(stringBuilder, stringList.listIterator(0));
        return "transform=".concat(stringBuilder.toString());
    }
}
