package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates instances by reflectively calling a static allocator method, failing on types reported as
 * non-instantiable.
 */
public final class MethodInstanceCreator extends wx5 {

  public final Method allocator;

  public MethodInstanceCreator(Method allocator) {
    this.allocator = allocator;
  }

  @Override
  public final Object a(Class type) throws IllegalAccessException, InvocationTargetException {
    String exceptionDescription = ModuleList.checkInstantiable(type);
    // A non-null description means the type cannot be allocated. It fails with the error instead
    // of calling the allocator.
    if (exceptionDescription != null) {
      ErrorReporter
          .failUnsupported("UnsafeAllocator is used for non-instantiable type: " + exceptionDescription);
      return null;
    }
    // A null receiver means the allocator is static. It is called with the requested type and
    // Object.class.
    return allocator.invoke(null, type, Object.class);
  }
}
