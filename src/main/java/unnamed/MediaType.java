package unnamed;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * A parsed Content-Type: the full text, the main type, and its parameters as name, value pairs.
 * CommonUtils3.parseMediaType builds it with the patterns here.
 */
public final class MediaType {
    public static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    public static final String QUOTED = "\"([^\"]*)\"";
    public static final Pattern TYPE_PATTERN = Pattern.compile(TOKEN + "/" + TOKEN);
    public static final Pattern PARAMETER_PATTERN = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|" + QUOTED + "))?");

    public final String text;
    public final String type;
    public final String[] parameterNamesAndValues;

    public MediaType(String text, String type, String[] parameterNamesAndValues) {
        this.text = text;
        this.type = type;
        this.parameterNamesAndValues = parameterNamesAndValues;
    }

    public final String parameter(String name) {
        for (int i = 0; i + 1 < parameterNamesAndValues.length; i += 2) {
            if (parameterNamesAndValues[i].equalsIgnoreCase(name)) {
                return parameterNamesAndValues[i + 1];
            }
        }
        return null;
    }

    /**
     * The charset parameter, or the fallback when it is missing or unknown.
     */
    public final Charset charset(Charset fallback) {
        String name = parameter("charset");
        if (name == null) {
            return fallback;
        }
        try {
            return Charset.forName(name);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof MediaType && ((MediaType) other).text.equals(text);
    }

    @Override
    public final int hashCode() {
        return text.hashCode();
    }

    @Override
    public final String toString() {
        return text;
    }
}
