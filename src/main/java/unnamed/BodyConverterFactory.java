package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Gives the converters between values and request/response bodies for a type. Null means this
 * factory does not handle the type and the service client asks the next one; that is the default.
 */
public interface BodyConverterFactory {
    default BodyConverter requestBodyConverter(Type type) {
        return null;
    }

    default BodyConverter responseBodyConverter(Type type, Annotation[] annotations, SharedStateHolder client) {
        return null;
    }
}
