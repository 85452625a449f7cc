/*
 * Binds values onto objects by reflection. createInstance gets a fresh object from the injected
 * provider, and finishInstance hands it back unchanged. readField reads one value through the
 * binding's reader and stores it in the binding's field.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldValueAdapter extends ReflectiveObjectAdapter
{
  public final ValueProvider4 instanceCreator;

  public FieldValueAdapter(ValueProvider4 paramValueProvider, ConfigSnapshot2 paramConfigSnapshot)
  {
    super(paramConfigSnapshot);
    this.instanceCreator = paramValueProvider;
  }

  @Override
  public final Object createInstance()
  {
    // Each call asks the provider again, so whether instances are shared depends on the
    // ValueProvider4 passed in.
    return this.instanceCreator.provide();
  }

  @Override
  public final Object finishInstance(Object instance)
  {
    return instance;
  }

  @Override
  public final void readField(Object paramObject, JsonReaderLike2 paramJsonReader, FieldBinding paramBoundField)
      throws IllegalAccessException
  {
    Field localField = paramBoundField.field;
    Object localObject = paramBoundField.reader.read(paramJsonReader);
    // A null value on a nullable binding leaves the field as it was.
    if ((localObject == null) && (paramBoundField.nullable))
      return;
    // When the binding's asString flag is set, nothing is assigned and an IoParseException naming
    // the field is thrown.
    if (paramBoundField.asString)
    {
      String fieldDescription = com.google.gson.internal.reflect.ReflectionHelper.getAccessibleObjectDescription(localField, false);
      throw new IoParseException("Cannot set value of 'static final' ".concat(fieldDescription));
    }
    localField.set(paramObject, localObject);
  }
}
