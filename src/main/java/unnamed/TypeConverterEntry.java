/*
 * Immutable record linking a key type and a value type to a UriLoaderFactory. The constructor
 * accepts values as given, nulls included.
 */
package unnamed;

public final class TypeConverterEntry {
   public final Class keyType;
   public final Class valueType;
   public final UriLoaderFactory converter;

   public TypeConverterEntry(Class keyType, Class valueType, UriLoaderFactory converter){

      super();
      this.keyType = keyType;
      this.valueType = valueType;
      this.converter = converter;
   }
}
