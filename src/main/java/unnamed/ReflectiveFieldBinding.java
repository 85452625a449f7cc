/*
 * Binds JSON fields into a fresh object by reflection. createInstance builds the object through
 * the ValueSupplier2, readField reads and sets one field, and finish returns the object unchanged.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectiveFieldBinding extends BoundFieldsAdapter {
   public final ValueSupplier2 fieldHolder;

   public ReflectiveFieldBinding(ValueSupplier2 fieldHolder, PairHolder fields) {
      super(fields);
      this.fieldHolder = fieldHolder;
   }

   @Override
   public final Object createInstance() {
      return this.fieldHolder.construct();
   }

   @Override
   public final Object finish(Object instance) {
      return instance;
   }

   @Override
   public final void readField(Object target, JsonReaderLike2 reader, FieldBinding binding) throws IllegalAccessException {
      Field field = binding.field;
      Object value = binding.reader.read(reader);
      // A null value leaves the field untouched when the binding's nullable flag is set; otherwise
      // the value is assigned.
      if (value != null || !binding.nullable) {
         // When the binding's asString flag is set, the assignment is refused with an
         // IoParseException naming the field.
         if (binding.asString) {
            String description = ReflectionHelper.describeField(field, false);
            throw new IoParseException("Cannot set value of 'static final' " + description);
         } else {
            field.set(target, value);
         }
      }
   }
}
