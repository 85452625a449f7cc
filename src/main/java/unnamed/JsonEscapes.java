package unnamed;

/**
 * JSON string escapes for the chars below 93: 0 writes the char as is, 1 writes replacements[c],
 * any other code writes a backslash and that code.
 */
public final class JsonEscapes {
    public static final String[] replacements = new String[93];
    public static final byte[] escapeCodes = new byte[93];

    static {
        for (int c = 0; c < 32; c++) {
            escapeCodes[c] = 1;
            replacements[c] = String.format("\\u%04x", c);
        }
        escape('"', '"');
        escape('\\', '\\');
        escape('\b', 'b');
        escape('\t', 't');
        escape('\n', 'n');
        escape('\f', 'f');
        escape('\r', 'r');
    }

    private static void escape(char c, char code) {
        escapeCodes[c] = (byte) code;
        replacements[c] = "\\" + code;
    }
}
