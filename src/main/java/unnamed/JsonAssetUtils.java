/*
 * Reads a text asset as UTF-8 and pulls library records out of it with regular expressions rather
 * than a JSON parser. parseEntries takes each ENTRY_PATTERN match, extractValue pulls one field
 * from it and undoes the JSON escapes, and only entries with a non-empty name become LibraryInfo
 * objects.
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

public abstract class JsonAssetUtils {
    public static final Pattern ENTRY_PATTERN = Pattern.compile("");


    /**
     * Returns an empty string when the key is not found; otherwise it decodes group 1 of the first
     * match, character by character.
     */
    public static String extractValue(String row, String key) {
        // Pattern.quote makes regex metacharacters in the key match literally.
        Pattern pattern = Pattern.compile("\"" + Pattern.quote(key) + "");
        Matcher matcher = pattern.matcher(row);
        if (!matcher.find()) {
            return "";
        }

        String input = matcher.group(1);
        StringBuilder sb = new StringBuilder(input.length());

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // A backslash as the last character has nothing to escape, so it is copied as is.
            if (c == '\\' && i != input.length() - 1) {
                char next = input.charAt(i + 1);

                switch (next) {
                    // For an escaped quote, slash or backslash the escaped character itself is
                    // kept, and i++ steps past it.
                    case '"':
                    case '/':
                    case '\\':
                        sb.append(next);
                        i++;
                        break;
                    case 'b':
                        sb.append('\b');
                        i++;
                        break;
                    case 'f':
                        sb.append('\f');
                        i++;
                        break;
                    case 'n':
                        sb.append('\n');
                        i++;
                        break;
                    case 'r':
                        sb.append('\r');
                        i++;
                        break;
                    case 't':
                        sb.append('\t');
                        i++;
                        break;
                    case 'u':
                        if (i + 5 <= input.length() - 1) {
                            String hex = input.substring(i + 2, i + 6);

                            try {
                                int code = Integer.parseInt(hex, 16);
                                sb.append((char) code);
                                i += 5;
                            } catch (NumberFormatException e) {
                                // On bad hex digits, or a sequence too short, only the backslash
                                // and u are taken; the characters after them are then copied as
                                // plain text.
                                sb.append("");
                                i++;
                            }
                        } else {
                            sb.append("");
                            i++;
                        }
                        break;
                    default:
                        // An unknown escape drops the backslash and keeps the character, so "\x"
                        // becomes "x".
                        sb.append(next);
                        i++;
                }
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * Returns a raw list of LibraryInfo, with one item per match that has a name.
     */
    public static ArrayList parseEntries(String input) {
        ArrayList entries = new ArrayList();
        Matcher matcher = ENTRY_PATTERN.matcher(input);

        while (matcher.find()) {
            String json = matcher.group(1);
            // The local names do not match the keys; LibraryInfo gets trimmed values in the order
            // name, display_name, license_type, declared_name, declared_url, category.
            String postalcode = extractValue(json, "name").trim();
            String country = extractValue(json, "display_name").trim();
            String city = extractValue(json, "license_type").trim();
            String street = extractValue(json, "declared_name").trim();
            String housenumber = extractValue(json, "declared_url").trim();
            String category = extractValue(json, "category").trim();
            // A match without a name is dropped, so the list can be shorter than the number of
            // matches.
            if (!postalcode.isEmpty()) {
                LibraryInfo item = new LibraryInfo(postalcode, country, city, street, housenumber, category);
                entries.add(item);
            }
        }
        return entries;
    }


    /**
     * Reads the whole asset into memory in 8 KB chunks. Try-with-resources closes both streams
     * even when an IOException is thrown, and the exception then reaches the caller.
     */
    public static String readAsset(Context context, String fileName) throws IOException {
        try (InputStream is = context.getAssets().open(fileName);
             ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {

            int bytesRead;
            byte[] data = new byte[8192];
            while ((bytesRead = is.read(data)) != -1) {
                buffer.write(data, 0, bytesRead);
            }

            // Decoding happens once all bytes are read, so a multibyte UTF-8 character split
            // across two chunks stays whole.
            return buffer.toString(StandardCharsets.UTF_8.name());
        }
    }

}
