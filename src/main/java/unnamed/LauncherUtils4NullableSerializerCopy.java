// LauncherUtils4.ensureValid, moved out of it: a copy of kotlinx-serialization's `KSerializer.nullable` extension (wraps a serializer in NullableSerializer, SpanWrapper here, unless its descriptor is already nullable); kotlinx-serialization is not served and nothing calls this method, so it stays out of the build (left-out.txt).
package unnamed;

final class LauncherUtils4NullableSerializerCopy {
   /**
    * The store is returned unchanged when its descriptor is already nullable; otherwise it is wrapped.
    */
   public static final ValueStore ensureValid(ValueStore store) {
      return store.getStatus().isExpanded() ? store : new SpanWrapper(store);
   }
}
