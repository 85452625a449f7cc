package unnamed;

/**
 * Reads a colour typed as hex: RGB, RRGGBB or AARRGGBB, with or without a leading '#'. Three or
 * six digits give an opaque colour.
 */
public final class ColorParser {
    private ColorParser() {
    }

    /** The colour in text, or null when it is not one. */
    public static Integer parse(CharSequence text) {
        if (text == null) {
            return null;
        }
        String hex = text.toString().trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        for (int i = 0; i < hex.length(); i++) {
            if (Character.digit(hex.charAt(i), 16) < 0) {
                return null;
            }
        }
        switch (hex.length()) {
            case 3: {
                int r = Character.digit(hex.charAt(0), 16);
                int g = Character.digit(hex.charAt(1), 16);
                int b = Character.digit(hex.charAt(2), 16);
                return 0xFF000000 | (r * 17) << 16 | (g * 17) << 8 | (b * 17);
            }
            case 6:
                return 0xFF000000 | Integer.parseInt(hex, 16);
            case 8:
                return (int) Long.parseLong(hex, 16);
            default:
                return null;
        }
    }
}
