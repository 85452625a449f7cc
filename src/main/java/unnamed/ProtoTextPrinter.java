/*
 * Renders a message object as indented text by reflection. appendMessageFields sorts the message's
 * declared methods into getters, has-methods and setter names, and decides which fields count as
 * present. It passes each present field to appendField, which writes one line per value.
 * appendField recurses into nested messages and map entries with two more spaces of indent, and
 * expands lists and maps into one line per element. Getters are visited in TreeMap name order, so
 * the output is alphabetical by getter name.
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

public abstract class ProtoTextPrinter {
    /**
     * A shared run of 80 spaces that appendIndent copies from in slices.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    public static void appendField(
            final StringBuilder sb, final int indent, final String name, final Object object) {
        // Lists and maps are flattened: each element is printed under the same name and at the
        // same indent, so a repeated field appears as several lines.
        if (object instanceof List) {
            for (Object entry : (List<?>) object) {
                appendField(sb, indent, name, entry);
            }
        } else if (object instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                appendField(sb, indent, name, entry);
            }
        } else {
            // Every field starts with a newline, so the whole output begins with one.
            sb.append('\n');
            appendIndent(indent, sb);
            String outputName = name;
            if ((!outputName.isEmpty())) {
                // camelCase to snake_case
                StringBuilder builder = new StringBuilder();
                // For example, fooBarBaz becomes foo_bar_baz. Each capital gets its own
                // underscore, so URLPath becomes u_r_l_path.
                builder.append(Character.toLowerCase(outputName.charAt(0)));
                for (int i = 1; i < outputName.length(); ++i) {
                    char ch = outputName.charAt(i);
                    if (Character.isUpperCase(ch)) {
                        builder.append("_");
                    }
                    builder.append(Character.toLowerCase(ch));
                }
                outputName = builder.toString();
            }
            sb.append(outputName);
            // Strings are encoded with Charsets.UTF_8, then escaped the same way as byte
            // strings.
            if ((object instanceof String)) {
                sb.append(": \"");
                sb.append(
                        MiscUtils.escapeByteString(
                                new ax7(((String) object).getBytes(Charsets.UTF_8))));
                sb.append('"');
            } else if ((object instanceof ax7)) {
                sb.append(": \"");
                sb.append(MiscUtils.escapeByteString((ax7) object));
                sb.append('"');
            } else if ((object instanceof GeneratedMessage2)) {
                sb.append(" {");
                // A nested message prints as a brace block, its fields indented two more spaces,
                // with the closing brace back at the field's own indent.
                appendMessageFields((GeneratedMessage2) object, sb, indent + 2);
                sb.append("\n");
                appendIndent(indent, sb);
                sb.append("}");
            } else if ((object instanceof Map.Entry)) {
                // A map entry prints as a block with key and value subfields, both through
                // appendField, so messages inside them recurse.
                int subIndent = indent + 2;
                sb.append(" {");
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
                appendField(sb, subIndent, "key", entry.getKey());
                appendField(sb, subIndent, "value", entry.getValue());
                sb.append("\n");
                appendIndent(indent, sb);
                sb.append("}");
            } else {
                // Other values print through toString, so the Integer 5 prints as ": 5".
                sb.append(": ");
                sb.append(object);
            }
        }
    }

    /**
     * Writes indent spaces in slices of at most 80, so 170 gives 80, 80 and 10. Zero or a negative
     * indent writes nothing.
     */
    public static void appendIndent(final int indent, final StringBuilder sb) {
        int remaining = indent;
        while (remaining > 0) {
            int size = remaining <= 80 ? remaining : 80;
            sb.append(SPACES, 0, size);
            remaining -= size;
        }
    }

    public static void appendMessageFields(
            final GeneratedMessage2 message, final StringBuilder sb, final int indent) {
        // Static methods and names shorter than three characters are ignored. Setters are kept by
        // name only, while has and get methods must be public and take no arguments.
        final Set<String> setMethodNames = new HashSet<String>();
        final Map<String, Method> hasMethods = new HashMap<String, Method>();
        final TreeMap<String, Method> getMethods = new TreeMap<String, Method>();
        for (final Method method : message.getClass().getDeclaredMethods()) {
            if ((!Modifier.isStatic(method.getModifiers()))
                    && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    setMethodNames.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers())
                        && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hasMethods.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        getMethods.put(method.getName(), method);
                    }
                }
            }
        }
        for (final Map.Entry<String, Method> getEntry : getMethods.entrySet()) {
            // Strips the get prefix, so getFooBar yields FooBar as the field name.
            final String suffix = getEntry.getKey().substring(3);
            final String camelCaseName = suffix;
            // A getter ending in List that returns List, other than OrBuilderList or a bare List,
            // prints as a repeated field without the suffix. For example, getTagsList prints as
            // tags.
            if (camelCaseName.endsWith("List")
                    && (!camelCaseName.endsWith("OrBuilderList"))
                    && (!camelCaseName.equals("List"))) {
                final Method listGetter = getEntry.getValue();
                if (listGetter != null
                        && listGetter.getReturnType().equals(List.class)) {
                    appendField(
                            sb,
                            indent,
                            camelCaseName.substring(0, camelCaseName.length() - "List".length()),
                            GeneratedMessage2.invokeMethod(listGetter, message));
                    continue;
                }
            }
            // Map getters are handled the same way, but only when they are public and not
            // annotated @Deprecated.
            if (camelCaseName.endsWith("Map")
                    && (!camelCaseName.equals("Map"))) {
                final Method mapGetter = getEntry.getValue();
                if (mapGetter != null
                        && mapGetter.getReturnType().equals(Map.class)
                        && (!mapGetter.isAnnotationPresent(Deprecated.class))
                        && Modifier.isPublic(mapGetter.getModifiers())) {
                    appendField(
                            sb,
                            indent,
                            camelCaseName.substring(0, camelCaseName.length() - "Map".length()),
                            GeneratedMessage2.invokeMethod(mapGetter, message));
                    continue;
                }
            }
            // Other getters count as fields only when a matching setter exists. A FooBytes getter
            // is skipped when getFoo also exists, so the field prints once.
            if (setMethodNames.contains("set" + camelCaseName)
                    && ((!camelCaseName.endsWith("Bytes"))
                            || (!getMethods.containsKey(
                                    "get"
                                            + camelCaseName.substring(
                                                    0, camelCaseName.length() - "Bytes".length()))))) {
                final Method getMethod = getEntry.getValue();
                final Method hasMethod = hasMethods.get("has" + camelCaseName);
                if (getMethod != null) {
                    final Object value = GeneratedMessage2.invokeMethod(getMethod, message);
                    boolean shouldPrint = false;
                    if (hasMethod == null) {
                        // Without a has-method, skip fields holding their default value.
                        if ((value instanceof Boolean)) {
                            shouldPrint = ((boolean) value);
                        } else if ((value instanceof Integer)) {
                            shouldPrint = (((int) value) != 0);
                        } else if ((value instanceof Float)) {
                            // Floats and doubles are compared by their raw bits, so -0.0 counts as
                            // non-default and prints.
                            shouldPrint =
                                    (Float.floatToRawIntBits(((float) value)) != 0);
                        } else if ((value instanceof Double)) {
                            shouldPrint =
                                    (Double.doubleToRawLongBits(((double) value)) != 0L);
                        } else if ((value instanceof String)) {
                            shouldPrint = !value.equals("");
                        } else if ((value instanceof ax7)) {
                            shouldPrint = !value.equals(ax7.c);
                        } else if ((value instanceof SerializableMessage)) {
                            // A nested message prints unless it is the same instance that
                            // runOperation(6) returns.
                            shouldPrint =
                                    (value
                                            != (GeneratedMessage2) ((GeneratedMessage2) (SerializableMessage) value)
                                                    .runOperation(6));
                        } else if ((value instanceof Enum)) {
                            // Enums print unless their ordinal is 0; values of any other type
                            // always print.
                            shouldPrint = ((Enum<?>) value).ordinal() != 0;
                        } else {
                            shouldPrint = true;
                        }
                    } else {
                        // When a has-method exists, its result alone decides, even for values that
                        // would otherwise count as default.
                        shouldPrint = (boolean)
                                GeneratedMessage2.invokeMethod(hasMethod, message);
                    }
                    if (shouldPrint) {
                        appendField(sb, indent, camelCaseName, value);
                    }
                }
            }
        }
    }
}
