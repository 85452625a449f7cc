package unnamed;

/** Simple memoizing scoped provider. */
public final class ScopedProvider implements InstanceProvider {
  public static final Object UNINITIALIZED = new Object();

  public volatile DelegateProvider delegate;

  public volatile Object instance;

  public static InstanceProvider of(DelegateProvider delegate) {
    if ((Object) delegate instanceof ScopedProvider) {
      // Avoids multiple wrapping.
      return delegate;
    }
    ScopedProvider g =
        new ScopedProvider();
    g.instance = UNINITIALIZED;
    g.delegate = delegate;
    return g;
  }

  @Override
  public Object get() {
    Object instance = this.instance;
    if (instance == UNINITIALIZED) {
      synchronized (this) {
        instance = this.instance;
        if (instance == UNINITIALIZED) {
          instance = delegate.get();
          Object old = this.instance;
          if (old != UNINITIALIZED && old != instance) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + old
                    + " & "
                    + instance
                    + ". This is likely due to a circular dependency.");
          }
          this.instance = instance;
          // Null out the reference to the provider. We are never going to need it again, so we
          // can make it eligible for GC.
          delegate = null;
        }
      }
    }
    return instance;
  }
}
