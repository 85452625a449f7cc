package unnamed;

public abstract class ExtensionRegistryLookup {

  // null when the full protobuf runtime is not on the classpath
  public static final Class<?> extensionRegistryClass = initExtensionRegistryClass();

  /**
   * Resolved once when the class is initialized. Callers must check for null before use.
   */
  private static Class<?> initExtensionRegistryClass() {
    try {
      return Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionRegistry");
    } catch (ClassNotFoundException e) {
      return null;
    }
  }

}
