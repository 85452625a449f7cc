package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Small string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }
}
