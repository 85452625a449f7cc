/*
 * Renders a message as indented, human-readable text by reflection. printMessage scans the message
 * class for getters, has-methods and setters, pairs them by name suffix and decides which fields
 * to show. Each shown value goes through printField, which writes one snake_case named line per
 * value, recursing into nested messages and map entries with two more spaces of indent. Lists and
 * maps are expanded into one entry per element. Unknown fields are printed last under their
 * numeric field numbers.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter {

    /**
     * Shared run of spaces that appendIndent copies from, at most 80 at a time.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    /**
     * Writes the indent in chunks of up to 80 spaces: an indent of 170 appends 80, 80 and then 10.
     * Zero or negative indents append nothing.
     */
    public static void appendIndent(int indent, final StringBuilder to) {
        while (indent > 0) {
            int amount = Math.min(80, indent);
            to.append(SPACES, 0, amount);
            indent -= amount;
        }
    }

    /**
     * A list prints each element as its own line with the same field name, and a map prints each
     * entry as a key/value block; an empty list or map prints nothing at all.
     */
    public static void printField(
            StringBuilder buffer, int indent, String prefix, Object value) {
        // Special case for repeated values.
        if (value instanceof List<?>) {
            for (Object o : (List<?>) value) {
                printField(buffer, indent, prefix, o);
            }
            return;
        }

        // Special case for map values.
        if (value instanceof Map<?, ?>) {
            for (Map.Entry<?, ?> o : (Set<Map.Entry<?, ?>>) (Set) ((Map<?, ?>) value).entrySet()) {
                printField(buffer, indent, prefix, o);
            }
            return;
        }

        buffer.append('\n');

        appendIndent(indent, buffer);

        // Converts camel case to snake case by lowering every letter and putting an underscore
        // before each later uppercase one: "fooBar" becomes "foo_bar" and "URL" becomes "u_r_l".
        // An empty prefix is left empty.
        if (!prefix.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append(Character.toLowerCase(prefix.charAt(0)));
            for (int i = 1; i < prefix.length(); i++) {
                char c = prefix.charAt(i);
                if (Character.isUpperCase(c)) {
                    builder.append("_");
                }
                builder.append(Character.toLowerCase(c));
            }
            prefix = builder.toString();
        }

        buffer.append(prefix);

        // Strings are encoded as UTF-8 and then byte-escaped, so they appear in the same quoted,
        // escaped form as byte values.
        if (value instanceof String) {
            buffer.append(": \"");
            buffer.append(MathUtils.escapeBytes(new ByteArrayString(((String) value).getBytes(Charsets.UTF_8))));
            buffer.append('"');
        } else if (value instanceof ByteSequence) {
            buffer.append(": \"");
            buffer.append(MathUtils.escapeBytes((ByteSequence) value));
            buffer.append('"');
        } else if (value instanceof GeneratedMessageLite) {
            buffer.append(" {");
            printMessage((GeneratedMessageLite) value, buffer, indent + 2);
            buffer.append("\n");
            appendIndent(indent, buffer);
            buffer.append("}");
        } else if (value instanceof Map.Entry<?, ?>) {
            buffer.append(" {");
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
            printField(buffer, indent + 2, "key", entry.getKey());
            printField(buffer, indent + 2, "value", entry.getValue());
            buffer.append("\n");
            appendIndent(indent, buffer);
            buffer.append("}");
        } else {
            // Any other value, such as a number, boolean or enum, is written with its toString
            // after a colon.
            buffer.append(": ").append(value);
        }
    }

    /**
     * Field order follows the sorted getter names, because getters are kept in a TreeMap.
     */
    public static void printMessage(
            GeneratedMessageLite message, StringBuilder buffer, int indent) {
        HashSet<String> setters =
                new HashSet<String>();
        HashMap<String, Method> hazzers = new HashMap<String, Method>();
        TreeMap<String, Method> getters = new TreeMap<String, Method>();
        for (Method method : message.getClass().getDeclaredMethods()) {
            // Skip static methods.
            if (Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            // Names under three characters cannot carry a set, has or get prefix plus a suffix.
            if (method.getName().length() < 3) {
                continue;
            }
            // Setters are recorded whatever their visibility or parameters; they are used only to
            // check that a getter belongs to a real field.
            if (method.getName().startsWith("set")) {
                setters.add(method.getName());
            } else if (Modifier.isPublic(method.getModifiers())
                    && method.getParameterTypes().length == 0) {
                if (method.getName().startsWith("has")) {
                    hazzers.put(method.getName(), method);
                } else if (method.getName().startsWith("get")) {
                    getters.put(method.getName(), method);
                }
            }
        }

        for (Map.Entry<String, Method> entry : getters.entrySet()) {
            String suffix = entry.getKey().substring(3);

            // A getter such as getTagsList prints every element under "tags". Names ending in
            // OrBuilderList and a bare getList are excluded, and a getter that does not return
            // List falls through to the checks below.
            if (suffix.endsWith("List")
                    && !suffix.endsWith("OrBuilderList")
                    && !suffix.equals("List")) {
                Method listMethod = entry.getValue();
                if (listMethod != null && listMethod.getReturnType().equals(List.class)) {
                    printField(
                            buffer,
                            indent,
                            suffix.substring(0, suffix.length() - 4),
                            GeneratedMessageLite.invokeMethod(listMethod, message));
                    continue;
                }
            }

            // A getter such as getLabelsMap that is public, not deprecated and returns Map prints
            // its entries under "labels" as key/value blocks.
            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                Method mapMethod = entry.getValue();
                if (mapMethod != null
                        && mapMethod.getReturnType().equals(Map.class)
                        && !mapMethod.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(mapMethod.getModifiers())) {
                    printField(
                            buffer,
                            indent,
                            suffix.substring(0, suffix.length() - 3),
                            GeneratedMessageLite.invokeMethod(mapMethod, message));
                    continue;
                }
            }

            // A getter with no matching setter is not treated as a field, which filters out helper
            // getters.
            if (!setters.contains("set" + suffix)) {
                continue;
            }
            // Skips the Bytes view of a string field: getNameBytes is ignored when getName also
            // exists, so the field prints once as text.
            if (suffix.endsWith("Bytes") && getters.containsKey("get" + suffix.substring(0, suffix.length() - 5))) {
                continue;
            }

            Method getter = entry.getValue();
            Method hazzer = hazzers.get("has" + suffix);
            if (getter != null) {
                Object value = GeneratedMessageLite.invokeMethod(getter, message);
                boolean print;
                if (hazzer == null) {
                    // If there is no hazzer, the value is printed unless it holds
                    // its type's default.
                    boolean isDefault;
                    if (value instanceof Boolean) {
                        isDefault = !((Boolean) value);
                    } else if (value instanceof Integer) {
                        isDefault = ((Integer) value) == 0;
                    } else if (value instanceof Float) {
                        // Raw bits are compared so that -0.0 counts as set and is printed, while
                        // only positive zero is treated as the default.
                        isDefault = Float.floatToRawIntBits((Float) value) == 0;
                    } else if (value instanceof Double) {
                        isDefault = Double.doubleToRawLongBits((Double) value) == 0L;
                    } else if (value instanceof String) {
                        isDefault = value.equals("");
                    } else if (value instanceof ByteSequence) {
                        isDefault = value.equals(ByteSequence.EMPTY);
                    } else if (value instanceof MessageSchema) {
                        // A nested message is treated as unset only when it is the very default
                        // instance, not merely equal to it.
                        isDefault = value == ((MessageSchema) value).getDefaultInstanceForType();
                    } else if (value instanceof Enum<?>) {
                        // An enum at its first constant counts as the default.
                        isDefault = ((Enum<?>) value).ordinal() == 0;
                    } else {
                        isDefault = false;
                    }
                    print = !isDefault;
                } else {
                    // With a hazzer, we use that to tell us whether a field was set.
                    print = (Boolean) GeneratedMessageLite.invokeMethod(hazzer, message);
                }
                if (print) {
                    printField(buffer, indent, suffix, value);
                }
            }
        }

        UnknownFieldSet2 unknownFields = message.unknownFields;
        if (unknownFields != null) {
            // Each stored tag is turned into a name such as "3" for tag 26, and its value is
            // printed with the same rules as a known field.
            for (int i = 0; i < unknownFields.count; i++) {
                // The field number is the tag without its three wire type bits.
                printField(buffer, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.objects[i]);
            }
        }
    }
}
