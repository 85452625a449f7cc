/*
 * Keeps its mode in kind and its two collaborators in untyped fields that each branch of read and
 * write casts back. In mode 0, primary is the element adapter and secondary supplies empty
 * collections. In mode 1, secondary is a factory whose delegate does the work and primary is the
 * expected class.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

// kind 0 reads and writes a JSON array as a collection; kind 1 checks the type of the value read.
public final class TypeAdapterWrapper extends TypeAdapter {
   /**
    * Any value other than 0 takes the type-checking branch, because both switches use default for
    * it.
    */
   public final int kind;
   public final Object secondary;
   public final Object primary;

   public TypeAdapterWrapper(CollectionAdapter primary, ValueSupplier2 secondary) {
      this.kind = 0;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * The argument order differs from the first constructor; the factory goes into secondary and
    * the class into primary.
    */
   public TypeAdapterWrapper(SingleTypeAdapterFactory secondary, Class primary) {
      this.kind = 1;
      this.secondary = secondary;
      this.primary = primary;
   }

   @Override
   public Object read(JsonReaderLike2 reader) {
      switch(this.kind) {
      case 0:
         Collection collection = null;
         // token 9 is a JSON null
         if (reader.peek() == 9) {
            reader.nextNull();
         } else {
            CollectionAdapter elementAdapter = (CollectionAdapter)this.primary;
            ValueSupplier2 constructor = (ValueSupplier2)this.secondary;
            // A new collection is created for every non-null array. Elements are read through the
            // element adapter's delegate, while write goes through the element adapter itself.
            collection = (Collection)constructor.create();
            reader.beginArray();

            while(reader.hasNext()) {
               collection.add(elementAdapter.delegate.read(reader));
            }

            reader.endArray();
         }

         // A JSON null gives a null collection rather than an empty one.
         return collection;
      default:
         SingleTypeAdapterFactory factory = (SingleTypeAdapterFactory)this.secondary;
         Class expectedType = (Class)this.primary;
         TypeAdapter delegate = factory.delegate;
         Object value = delegate.read(reader);
         // A null value and any instance of a subclass both pass. For example, an expected
         // java.lang.String read as an Integer fails with "Expected a java.lang.String but was
         // java.lang.Integer; at path" followed by the reader's path.
         if (value != null && !expectedType.isInstance(value)) {
            StringBuilder message = new StringBuilder("Expected a ");
            message.append(expectedType.getName());
            message.append(" but was ");
            message.append(value.getClass().getName());
            message.append("; at path ");
            message.append(reader.getPath());
            throw new com.google.gson.JsonSyntaxException(message.toString());
         }

         return value;
      }
   }

   @Override
   public void write(JsonWriter2 writer, Object value) {
      switch(this.kind) {
      case 0:
         Collection collection = (Collection)value;
         // A null collection is written as JSON null, the same value read returns for a null
         // token.
         if (collection == null) {
            writer.nullValue();
         } else {
            writer.beginArray();
            CollectionAdapter elementAdapter = (CollectionAdapter)this.primary;
            Iterator iterator = collection.iterator();

            while(iterator.hasNext()) {
               Object element = iterator.next();
               elementAdapter.write(writer, element);
            }

            writer.endArray();
         }
         break;
      default:
         // Writing applies no type check; only read compares the value against the expected class.
         SingleTypeAdapterFactory factory = (SingleTypeAdapterFactory)this.secondary;
         TypeAdapter delegate = factory.delegate;
         delegate.write(writer, value);
      }
   }
}
