package unnamed;

/**
 * Turns an id into a safe single file-name part: every character other than a letter, a digit,
 * '.', '_' or '-' becomes '_', and an empty result becomes "_".
 */
public final class FileNames {

    private FileNames() {
    }

    public static String sanitize(String name) {
        if (name == null || name.isEmpty()) {
            return "_";
        }
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean safe = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '_' || c == '-';
            sb.append(safe ? c : '_');
        }
        String result = sb.toString();
        // "." and ".." would name a directory, not a file.
        return result.equals(".") || result.equals("..") ? "_" : result;
    }
}
