/*
 * Abstract source of Converters for a type and its annotations; findAdapter returns null unless a
 * subclass overrides it.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class TypeConverterFactory {
    public abstract Converter createAdapter(Type type, Annotation[] annotations, SharedStateHolder sharedStateHolder);

    public Converter findAdapter(Type variableType) {
        return null;
    }
}
