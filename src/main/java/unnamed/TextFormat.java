/*
 * Renders a message object as indented text by reflection. printMessage scans the message class's
 * declared methods and groups its set-methods with its public no-argument has- and get-methods. It
 * derives each field name from its getter and hands list fields, map fields and scalar fields that
 * have a matching setter to printField, followed by any unknown fields. printField writes one
 * "name: value" line per element and recurses two spaces deeper for nested messages and map
 * entries. Field names are converted from camelCase to snake_case.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormat {

   /**
    * Pool of 80 spaces that indent copies from in chunks instead of appending one space at a time.
    */
   public static final char[] SPACES = new char[80];

   static {
      Arrays.fill(SPACES, ' ');
   }

   /** The message with its arguments filled in, as String.format does. */
   public static String format(String format, Object... args) {
      // The arguments are passed straight to String.format.
      return String.format(format, args);
   }

   /**
    * Appends count spaces in chunks of at most 80, so 170 appends 80, 80, then 10. A zero or
    * negative count appends nothing.
    */
   public static void indent(int count, StringBuilder builder) {
      while(count > 0) {
         int remaining;
         if (count > SPACES.length) {
            builder.append(SPACES, 0, SPACES.length);
            remaining = count - SPACES.length;
         } else {
            builder.append(SPACES, 0, count);
            remaining = 0;
         }

         count = remaining;
      }

   }

   /**
    * Lists and maps recurse per element under the same name, so a repeated field prints one line
    * per element and an empty list prints nothing.
    */
   public static void printField(StringBuilder builder, int depth, String name, Object value) {
      if (value instanceof List) {
         Iterator iterator = ((List)value).iterator();

         while(iterator.hasNext()) {
            printField(builder, depth, name, iterator.next());
         }
      } else if (value instanceof Map) {
         Iterator entries = ((Map)value).entrySet().iterator();

         while(entries.hasNext()) {
            printField(builder, depth, name, (Map.Entry)entries.next());
         }
      } else {
         // Each single value starts on a new line indented by depth.
         builder.append('\n');
         indent(depth, builder);
         // An empty name skips the conversion, which would otherwise fail on charAt(0).
         if (!name.isEmpty()) {
            // Convert camelCase to snake_case
            StringBuilder snakeCase = new StringBuilder();
            // Only the first character is lowercased without an underscore, so fooBarId becomes
            // foo_bar_id and FooBar becomes foo_bar. Digit names from unknown fields pass through
            // unchanged.
            snakeCase.append(Character.toLowerCase(name.charAt(0)));

            for(int index = 1; index < name.length(); ++index) {
               char ch = name.charAt(index);
               if (Character.isUpperCase(ch)) {
                  snakeCase.append("_");
               }

               snakeCase.append(Character.toLowerCase(ch));
            }

            name = snakeCase.toString();
         }

         builder.append(name);
         if (value instanceof String) {
            builder.append(": \"");
            String source = (String)value;
            ByteSequence bytes;
            // An empty string uses the shared empty sequence; any other string is encoded to UTF-8
            // bytes first.
            if (source.isEmpty()) {
               bytes = ByteSequence.EMPTY;
            } else {
               bytes = new LiteralByteString(source.getBytes(Charsets.UTF_8));
            }

            // Strings and byte strings are both printed quoted through the same byte escaping.
            builder.append(LauncherUtils4.escapeBytes(bytes));
            builder.append('"');
         } else if (value instanceof ByteSequence) {
            builder.append(": \"");
            builder.append(LauncherUtils4.escapeBytes((ByteSequence)value));
            builder.append('"');
         } else if (!(value instanceof GeneratedMessage2)) {
            if (value instanceof java.util.Map.Entry) {
               // A map entry prints as a block with key and value lines two spaces deeper, closed
               // by a brace at the entry's own depth.
               builder.append(" {");
               printField(builder, depth + 2, "key", ((java.util.Map.Entry)value).getKey());
               printField(builder, depth + 2, "value", ((java.util.Map.Entry)value).getValue());
               builder.append("\n");
               indent(depth, builder);
               builder.append("}");
            } else {
               builder.append(": ");
               builder.append(value);
            }
         } else {
            builder.append(" {");
            printMessage((GeneratedMessage2)value, builder, depth + 2);
            builder.append("\n");
            indent(depth, builder);
            builder.append("}");
         }

      }
   }

   /**
    * The TreeMap makes fields print in getter-name order. Has- and get-methods must be public,
    * non-static and take no arguments, while set-methods only need to be non-static. A getter
    * prints if it is a List or Map accessor, or if a matching set-method exists.
    */
   public static void printMessage(GeneratedMessage2 message, StringBuilder buf, int indent) {
      HashSet hashSet = new HashSet();
      HashMap hashMap = new HashMap();
      TreeMap treeMap = new TreeMap();
      Method[] declaredMethods = message.getClass().getDeclaredMethods();
      int length = declaredMethods.length;
      int i = 0;
      while (i < length) {
         Method method = declaredMethods[i];
         if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
            if (method.getName().startsWith("set")) {
               hashSet.add(method.getName());
            } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
               if (method.getName().startsWith("has")) {
                  hashMap.put(method.getName(), method);
               } else if (method.getName().startsWith("get")) {
                  treeMap.put(method.getName(), method);
               }
            }
         }
         i++;
      }
      for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
         String substring = ((String) entry.getKey()).substring(3);
         // A getXxxList getter that returns java.util.List prints as repeated field xxx with the
         // suffix stripped, so getTagsList prints each element as tags. OrBuilderList getters and
         // a bare getList don't count as list fields.
         if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
            Method listGetter = (Method) entry.getValue();
            if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
               printField(buf, indent, substring.substring(0, substring.length() - 4), GeneratedMessage2.invokeMethod(listGetter, message));
               continue;
            }
         }

         // A getXxxMap getter prints as map field xxx only when it returns Map, is public and is
         // not marked @Deprecated.
         if (substring.endsWith("Map") && !substring.equals("Map")) {
            Method mapGetter = (Method) entry.getValue();
            if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
               printField(buf, indent, substring.substring(0, substring.length() - 3), GeneratedMessage2.invokeMethod(mapGetter, message));
               continue;
            }
         }
         if (hashSet.contains("set" + substring)) {
            // A getXxxBytes getter is skipped when getXxx also exists, so getNameBytes beside
            // getName prints only name.
            if (!substring.endsWith("Bytes") || !treeMap.containsKey("get" + substring.substring(0, substring.length() - 5))) {
               Method getter = (Method) entry.getValue();
               Method hasMethod = (Method) hashMap.get("has" + substring);
               if (getter != null) {
                  Object field = GeneratedMessage2.invokeMethod(getter, message);
                  // Without a has-method, only fields differing from their default value are printed
                  boolean shouldPrint = true;
                  if (hasMethod == null) {
                     if (field instanceof Boolean) {
                        if (!((Boolean) field).booleanValue()) {
                           shouldPrint = false;
                        }
                     } else if (field instanceof Integer) {
                        if (((Integer) field).intValue() == 0) {
                           shouldPrint = false;
                        }
                     } else if (field instanceof Float) {
                        // Raw-bit comparison treats only +0.0 as default; -0.0 and NaN still
                        // print.
                        if (Float.floatToRawIntBits(((Float) field).floatValue()) == 0) {
                           shouldPrint = false;
                        }
                     } else if (field instanceof Double) {
                        if (Double.doubleToRawLongBits(((Double) field).doubleValue()) == 0) {
                           shouldPrint = false;
                        }
                     } else if (field instanceof String) {
                        if (field.equals("")) {
                           shouldPrint = false;
                        }
                     } else if (field instanceof ByteSequence) {
                        if (field.equals(ByteSequence.EMPTY)) {
                           shouldPrint = false;
                        }
                     } else if (field instanceof GeneratedMessage2) {
                        // A nested message counts as default when it is the very object its
                        // dynamicMethod(6) returns.
                        if (field == ((GeneratedMessage2) field).dynamicMethod(6)) {
                           shouldPrint = false;
                        }
                     } else if (field instanceof Enum && ((Enum) field).ordinal() == 0) {
                        shouldPrint = false;
                     }
                  } else {
                     // With a has-method, its result alone decides, so a field set explicitly to
                     // its default value still prints.
                     shouldPrint = ((Boolean) GeneratedMessage2.invokeMethod(hasMethod, message)).booleanValue();
                  }
                  if (shouldPrint) {
                     printField(buf, indent, substring, field);
                  }
               }
            }
         }
      }
      // Unknown fields print after the declared fields. Each is named by tags[i] >>> 3 with value values[i],
      // so 26 prints as 3.
      UnknownFieldSet2 unknown = message.unknownFields;
      // A null unknownFields skips this part, and only the first count entries of tags and values
      // are read.
      if (unknown != null) {
         int i2 = 0;
         while (i2 < unknown.count) {
            printField(buf, indent, String.valueOf(unknown.tags[i2] >>> 3), unknown.values[i2]);
            i2++;
         }
      }
   }
}
