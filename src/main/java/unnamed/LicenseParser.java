/*
 * Three helpers for turning text into LibraryInfo records. readAsset loads an app asset fully into
 * memory as UTF-8 text. parseLicenses walks regex matches over a text and builds one record per
 * matched object. extractJsonString finds a field by its quoted key and decodes JSON-style
 * backslash escapes in the captured value.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LicenseParser {
    public static final Pattern emptyPattern = Pattern.compile("");

    /**
     * Returns "" when the key is not found. Pattern.quote makes any regex metacharacters in the
     * key match literally.
     */
    public static String extractJsonString(String json, String key) {
        Matcher keyMatcher = Pattern.compile("\"" + Pattern.quote(key) + "").matcher(json);
        if (!keyMatcher.find()) {
            return "";
        }
        String value = keyMatcher.group(1);
        StringBuilder result = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // A backslash in the last position has nothing after it to escape, so it is kept as
            // is.
            if (c != '\\' || i == value.length() - 1) {
                result.append(c);
            } else {
                int nextIndex = i + 1;
                char nextChar = value.charAt(nextIndex);
                switch (nextChar) {
                    case 't':
                        result.append('\t');
                        break;
                    case 'u':
                        if (nextIndex + 4 <= value.length() - 1) {
                            try {
                                result.append((char) Integer.parseInt(value.substring(nextIndex + 1, nextIndex + 5), 16));
                                nextIndex += 4;
                                break;
                            } catch (NumberFormatException e) {
                                result.append("");
                                break;
                            }
                        } else {
                            result.append("");
                            break;
                        }
                    case '\\':
                    case '\"':
                    case '/':
                        result.append(nextChar);
                        break;
                    case 'b':
                        result.append('\b');
                        break;
                    case 'f':
                        result.append('\f');
                        break;
                    case 'n':
                        result.append('\n');
                        break;
                    case 'r':
                        result.append('\r');
                        break;
                    // An unknown escape such as \q drops the backslash and keeps the character,
                    // giving "q".
                    default:
                        result.append(nextChar);
                        break;
                }
                // Skips past the consumed escape: one character normally, or five for a parsed
                // unicode escape.
                i = nextIndex;
            }
        }
        return result.toString();
    }

    public static ArrayList parseLicenses(String rawText) {
        ArrayList<LibraryInfo> items = new ArrayList<>();
        Matcher matcher = emptyPattern.matcher(rawText);
        // Each match's first group is treated as one object's text. All six fields are trimmed,
        // and a missing field becomes "".
        while (matcher.find()) {
            String jsonObject = matcher.group(1);
            String name = extractJsonString(jsonObject, "name").trim();
            String displayName = extractJsonString(jsonObject, "display_name").trim();
            String licenseType = extractJsonString(jsonObject, "license_type").trim();
            String declaredName = extractJsonString(jsonObject, "declared_name").trim();
            String declaredUrl = extractJsonString(jsonObject, "declared_url").trim();
            String category = extractJsonString(jsonObject, "category").trim();
            // Objects with an empty or missing name are dropped; the other five fields may be
            // empty.
            if (!name.isEmpty()) {
                items.add(new LibraryInfo(name, displayName, licenseType, declaredName, declaredUrl, category));
            }
        }
        return items;
    }

    /**
     * Reads in 8 KB chunks until read returns -1, then decodes all bytes at once as UTF-8, so
     * multi-byte characters split across chunks still decode correctly. Both streams are closed by
     * try-with-resources, even on the return from inside the loop, and IOException reaches the
     * caller.
     */
    public static String readAsset(Context context, String path) throws IOException {
        try (InputStream inputStream = context.getAssets().open(path);
             ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    return byteArrayOutputStream.toString(StandardCharsets.UTF_8.name());
                }
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
        }
    }
}
