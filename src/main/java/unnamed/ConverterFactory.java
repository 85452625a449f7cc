/*
 * Subclasses create a TypeConverter for a reflected type and its annotations.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {
    public abstract TypeConverter createConverter(Type type, Annotation[] annotations);
}
