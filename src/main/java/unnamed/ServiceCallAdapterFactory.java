package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Gives the call adapter for a service method's return type, or null when this factory does not
 * handle that type (the client then asks the next factory).
 */
public interface ServiceCallAdapterFactory {
    ServiceCallAdapter get(Type returnType, Annotation[] annotations);
}
