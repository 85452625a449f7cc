/*
 * Renders a ProtoMessage as indented text by reflection. printMessage sorts the message class's
 * declared methods into setter names, has-methods and getters ordered by name, and decides which
 * fields to emit. It hands each chosen value to printField. printField expands a list or map into
 * one entry per element, then writes a newline, the indentation and a snake_case name. It then
 * quotes and escapes strings and bytes, recurses two spaces deeper into nested messages and map
 * entries, or appends the value's text form. Unknown fields are printed last, named by their field
 * number.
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

/**
 * 提供反射式文本格式输出（Protocol Buffers TextFormat 的精简版实现）。
 *
 *
 * <p>核心用途：将任意 {@link ProtoMessage} 实例以可读的 "name: value" 文本形式打印出来。</p>
 *
 */
public abstract class TextFormatPrinter2 {
    /**
     * Shared run of 80 blanks; appendIndent copies from it in slices, so an indent of any width
     * works.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    /**
     * Appends the indent in chunks of at most 80, so 170 becomes 80, 80 and 10 spaces; a zero or
     * negative indent appends nothing.
     */
    public static void appendIndent(int indent, StringBuilder text) {
        while (indent > 0) {
            int n = indent;
            if (n > SPACES.length) n = SPACES.length;
            text.append(SPACES, 0, n);
            indent -= n;
        }
    }

    /**
     * Writes one "name: value" line, or a braced block for messages and map entries; an empty list
     * or map writes nothing at all.
     */
    public static void printField(StringBuilder text, int indent, String cleanName, Object value) {
        // 如果字段是“重复字段”，依次递归打印
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                printField(text, indent, cleanName, element);
            }
            return;
        }

        // 如果字段是 Map，依次递归打印
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                printField(text, indent, cleanName, entry);
            }
            return;
        }

        // Each field starts on a new line, so the output begins with a newline and a closing brace
        // can sit on its own line at the field's indent.
        text.append('\n');
        appendIndent(indent, text);

        // 字段名从 camel case 转 snake case
        if (!cleanName.isEmpty()) {
            // For example "FooBarId" becomes "foo_bar_id", and "URL" becomes "u_r_l"; digit-only
            // names such as unknown field numbers pass through unchanged.
            StringBuilder snakeCaseName = new StringBuilder();
            // 首字母小写
            snakeCaseName.append(Character.toLowerCase(cleanName.charAt(0)));
            for (int i = 1; i < cleanName.length(); i++) {
                char ch = cleanName.charAt(i);
                if (Character.isUpperCase(ch)) {
                    snakeCaseName.append("_");
                }
                snakeCaseName.append(Character.toLowerCase(ch));
            }
            cleanName = snakeCaseName.toString();
        }

        text.append(cleanName);

        // Strings are encoded with TextCodec.CHARSET and escaped like byte values, so both print
        // inside double quotes.
        if (value instanceof String) {
            text.append(": \"");
            text.append(TextEscaper.escape(
                    new ByteArrayView(((String) value).getBytes(TextCodec.CHARSET)))
            );
            text.append('\"');
        } else if (value instanceof ByteIterable) {
            text.append(": \"");
            text.append(TextEscaper.escape((ByteIterable) value));
            text.append('\"');
        } else if (value instanceof ProtoMessage) {
            // Nested message fields go two spaces deeper, and the closing brace returns to this
            // field's indent.
            text.append(" {");
            // 递归打印其它字段
            printMessage((ProtoMessage) value, text, indent + 2);
            text.append("\n");
            appendIndent(indent, text);
            text.append("}");
        } else if (value instanceof Map.Entry) {
            // A map entry prints as a block holding a key line and a value line, each passed back
            // through printField, so keys and values may themselves be strings or messages.
            text.append(" {");
            Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) value;
            int entryIndent = indent + 2;
            printField(text, entryIndent, "key", entry.getKey());
            printField(text, entryIndent, "value", entry.getValue());
            text.append("\n");
            appendIndent(indent, text);
            text.append("}");
        } else {
            // Any other value uses StringBuilder.append(Object), so numbers, booleans and enums
            // print their toString form and null prints as null.
            text.append(": ");
            text.append(value);
        }
    }

    /**
     * Prints the fields at this level in getter-name order, then the unknown fields, all at the
     * given indent.
     */
    public static void printMessage(ProtoMessage protoMessage, StringBuilder text, int indent) {
        // message 里的 set 方法集合
        final Set<String> setters = new HashSet<String>();
        // has 方法集合
        final Map<String, Method> hasMethods = new HashMap<String, Method>();
        // get 方法集合，按名字排序
        final TreeMap<String, Method> getters = new TreeMap<String, Method>();

        // getDeclaredMethods sees only methods declared on the runtime class itself, not inherited
        // ones.
        for (Method method : protoMessage.getClass().getDeclaredMethods()) {
            // 只关注非 static 的方法
            if (Modifier.isStatic(method.getModifiers())) {
                continue;
            }

            if (method.getName().length() < 3) {
                continue;
            }

            // Setters are recorded whatever their visibility or parameters, because their names
            // are only used to confirm that a getter has a matching setter.
            if (method.getName().startsWith("set")) {
                setters.add(method.getName());
            } else if (!Modifier.isPublic(method.getModifiers())) {
                continue;
            } else if (method.getParameterTypes().length != 0) {
                continue;
            } else if (method.getName().startsWith("has")) {
                hasMethods.put(method.getName(), method);
            } else if (method.getName().startsWith("get")) {
                getters.put(method.getName(), method);
            }
        }

        // 开始打印字段
        for (Map.Entry<String, Method> getterEntry : getters.entrySet()) {
            // Strips "get", so getFooList gives FooList.
            String unpackedName = getterEntry.getKey().substring(3);

            // A repeated field such as getTagsList that returns List prints each element under the
            // name "tags"; OrBuilderList getters and a bare getList are left to the later checks.
            if (unpackedName.endsWith("List") &&
                    !unpackedName.endsWith("OrBuilderList") &&
                    !unpackedName.equals("List")) {

                Method getMethod = getterEntry.getValue();
                if (getMethod != null && getMethod.getReturnType().equals(List.class)) {
                    printField(text, indent, unpackedName.substring(0, unpackedName.length() - "List".length()), ProtoMessage.invokeGetter(getterEntry.getValue(), protoMessage));
                    continue;
                }
            }

            // getFooMap counts as a map field only if it returns java.util.Map, is public and is
            // not @Deprecated; otherwise it falls through to the ordinary checks.
            if (unpackedName.endsWith("Map") && !unpackedName.equals("Map")) {
                Method getMethod = getterEntry.getValue();
                if (getMethod != null && getMethod.getReturnType().equals(Map.class) && !getMethod.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getMethod.getModifiers())) {
                    printField(text, indent, unpackedName.substring(0, unpackedName.length() - "Map".length()), ProtoMessage.invokeGetter(getterEntry.getValue(), protoMessage));
                    continue;
                }
            }

            // Any other getter is treated as a field only if a setter named "set" plus the same
            // suffix exists.
            if (!setters.contains("set" + unpackedName)) {
                continue;
            }

            // getFooBytes is skipped when getFoo also exists, so that pair prints only once,
            // through getFoo.
            if (unpackedName.endsWith("Bytes") && getters.containsKey("get" + unpackedName.substring(0, unpackedName.length() - "Bytes".length()))) {
                continue;
            }

            Method getMethod = getterEntry.getValue();
            Method hasMethod = hasMethods.get("has" + unpackedName);
            if (getMethod == null) {
                continue;
            }

            Object value = ProtoMessage.invokeGetter(getMethod, protoMessage);
            boolean shouldBePrinted;
            // Without a has method, defaults are false, 0, raw-zero float or double, the empty
            // string, empty bytes, ordinal-0 enums and a LazyMessage identical to its lookup(6);
            // any other type, such as Long, always prints.
            if (hasMethod == null) {
                // 没有 has 方法时，只打印非默认值
                boolean isDefault;
                if (value instanceof Boolean) {
                    isDefault = !((Boolean) value).booleanValue();
                } else if (value instanceof Integer) {
                    isDefault = ((Integer) value).intValue() == 0;
                } else if (value instanceof Float) {
                    // The raw-bits test treats only +0.0 as default, so -0.0 carries a sign bit
                    // and is printed.
                    isDefault = Float.floatToRawIntBits(((Float) value).floatValue()) == 0;
                } else if (value instanceof Double) {
                    isDefault = Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0;
                } else if (value instanceof String) {
                    isDefault = value.equals("");
                } else if (value instanceof ByteIterable) {
                    isDefault = value.equals(ByteIterable.EMPTY);
                } else if (value instanceof LazyMessage) {
                    isDefault = (value == (ProtoMessage) ((ProtoMessage) value).lookup(6));
                } else {
                    if (!(value instanceof Enum)) {
                        isDefault = false;
                    } else if (((Enum) value).ordinal() == 0) {
                        isDefault = true;
                    } else {
                        isDefault = false;
                    }
                }
                shouldBePrinted = !isDefault;
            } else {
                // With a has method, its Boolean result alone decides, even when the value equals
                // its default.
                shouldBePrinted = (Boolean) ProtoMessage.invokeGetter(hasMethod, protoMessage);
            }

            if (shouldBePrinted) {
                printField(text, indent, unpackedName, value);
            }
        }

        // 打印未知字段
        fb5 unknownFields = protoMessage.unknownFields;
        // Unknown fields are named by tag >>> 3, which drops the protobuf wire-type bits, so tag
        // 18 prints under the name "2"; tags and values are parallel arrays read up to count.
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.count; i++) {
                printField(text, indent, String.valueOf(unknownFields.tags[i] >>> 3),
                        unknownFields.values[i]);
            }
        }
    }
}
