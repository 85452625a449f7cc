package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Gives the converters between values and request/response bodies for a type, or null when this
 * factory does not handle the type (the service client then asks the next one).
 */
public interface BodyConverterFactory {
    BodyConverter requestBodyConverter(Type type);

    /** client: the service client asking (SharedStateHolder's or ContainerHolder's copy). */
    BodyConverter responseBodyConverter(Type type, Annotation[] annotations, Object client);
}
