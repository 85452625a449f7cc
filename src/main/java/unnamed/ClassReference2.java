/*
 * Mirrors a Java Class as a Kotlin-style class reference without Kotlin reflection: it maps Java
 * names to Kotlin qualified and simple names, tests instances, and compares references by boxed
 * type. Names come from GlanceUtils lookups first and fall back to Java's own names, while
 * anonymous classes get no name at all. A static table, built once, gives each listed interface
 * its list position, and isInstance uses that position in place of a plain instanceof check.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class ClassReference2 implements ClassSupplier {
   // Maps each listed class to its position in the list.
   public static final Map primitiveWrapperIndexes;
   public final Class jClass;

   public ClassReference2(Class jClass) {
      // getClass() only forces a NullPointerException for a null class before it is stored.
      jClass.getClass();
      this.jClass = jClass;
   }

   @Override
   public Class getTargetClass() {
      return this.jClass;
   }

   public String getQualifiedName() {
      Class type = this.jClass;
      type.getClass();
      boolean anonymous = type.isAnonymousClass();
      String name = null;
      // Anonymous and local classes return null, since they have no qualified name.
      if (!anonymous && !type.isLocalClass()) {
         if (type.isArray()) {
            Class componentType = type.getComponentType();
            // A primitive array takes its component's mapped name plus Array, so a component
            // mapped to N yields NArray; object arrays and unmapped components become
            // kotlin.Array.
            if (componentType.isPrimitive()) {
               name = GlanceUtils.toKotlinFqName(componentType.getName());
               if (name != null) {
                  name = name + "Array";
               }
            }

            if (name == null) {
               name = "kotlin.Array";
            }
         } else {
            name = GlanceUtils.toKotlinFqName(type.getName());
            if (name == null) {
               name = type.getCanonicalName();
            }
         }

         return name;
      } else {
         return null;
      }
   }

   public String getSimpleName() {
      Class type = this.jClass;
      type.getClass();
      boolean anonymous = type.isAnonymousClass();
      String name = null;
      if (anonymous) {
         return null;
      } else if (type.isLocalClass()) {
         name = type.getSimpleName();
         Method enclosingMethod = type.getEnclosingMethod();
         if (enclosingMethod != null) {
            // Strips the enclosing method's name and the $ after it, so run$Helper becomes Helper;
            // if that prefix is absent, the whole name is kept.
            return kotlin.text.StringsKt.substringAfter(name, enclosingMethod.getName() + "$", name);
         } else {
            Constructor enclosingConstructor = type.getEnclosingConstructor();
            if (enclosingConstructor != null) {
               return kotlin.text.StringsKt.substringAfter(name, enclosingConstructor.getName() + "$", name);
            } else {
               // With no enclosing method or constructor, everything after the first $ is kept, or
               // the whole name when there is no $.
               int index = name.indexOf('$');
               String result;
               if (index == -1) {
                  result = name;
               } else {
                  result = name.substring(index + 1, name.length());
               }

               return result;
            }
         }
      } else {
         if (type.isArray()) {
            Class componentType = type.getComponentType();
            if (componentType.isPrimitive()) {
               name = GlanceUtils.toKotlinShortName(componentType.getName());
               if (name != null) {
                  name = name + "Array";
               }
            }

            // Object arrays and unmapped primitive arrays are named plain Array.
            if (name == null) {
               name = "Array";
            }
         } else {
            name = GlanceUtils.toKotlinShortName(type.getName());
            if (name == null) {
               name = type.getSimpleName();
            }
         }

         return name;
      }
   }

   public boolean isInstance(Object value) {
      Class type = this.jClass;
      type.getClass();
      Map indexes = primitiveWrapperIndexes;
      indexes.getClass();
      Integer index = (Integer)indexes.get(type);
      if (index != null) {
         return ArgbUtils.isFunctionOfArity(index, value);
      } else {
         // A primitive class is swapped for its boxed type first, because Class.isInstance is
         // always false for a primitive class.
         if (type.isPrimitive()) {
            type = WallpaperStateUtils.boxedType(ReflectionHelper.getKotlinClass(type));
         }

         return type.isInstance(value);
      }
   }

   @Override
   public boolean equals(Object other) {
      boolean result = other instanceof ClassReference2;
      if (result) {
         // equals and hashCode both go through the same boxedType result, which keeps the two
         // consistent with each other.
         result = WallpaperStateUtils.boxedType(this).equals(WallpaperStateUtils.boxedType((ClassReference2)other));
      }

      return result;
   }

   @Override
   public int hashCode() {
      return WallpaperStateUtils.boxedType(this).hashCode();
   }

   @Override
   public String toString() {
      return this.jClass + " (Kotlin reflection is not available)";
   }

   static {
      Iterable classes = (Iterable)CollectionsHelper.listOf(
         new Class[]{
            LazyValue.class,
            ValueFunction.class,
            FoldOperation.class,
            TripleFunction.class,
            Arity4Function.class,
            Arity5Function.class,
            Arity6Function.class,
            MarkerInterface2.class,
            Arity8Function.class,
            Arity9Function.class,
            DeskService.class,
            DeskWidgetSource.class,
            SharedMarker.class,
            IconSource3.class,
            Marker.class,
            Arity15Function.class,
            ModeContract.class,
            SideSheetDelegate.class,
            Arity18Function.class,
            Arity19Function.class,
            Arity20Function.class,
            Arity21Function.class,
            Arity22Function.class
         }
      );
      ArrayList pairs = new ArrayList(ListUtils.collectionSizeOrDefault(classes, 10));
      int index = 0;

      for(Object element : classes) {
         int next = index + 1;
         // A negative index can only come from the counter wrapping past Integer.MAX_VALUE, and
         // that is treated as an error.
         if (index < 0) {
            CollectionUtils2.throwIndexOverflow();
            throw null;
         }

         Class type = (Class)element;
         Integer position = index;
         pairs.add(new android.util.Pair(type, position));
         index = next;
      }

      // The first listed class maps to 0 and the next to 1, continuing up to Arity22Function at
      // 22, the last of the 23.
      primitiveWrapperIndexes = MapUtils.toMap(pairs);
   }
}
