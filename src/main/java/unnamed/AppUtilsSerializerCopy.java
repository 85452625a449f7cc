// AppUtils.createSerializer(Class), moved out of it: a copy of a serialization library's serializer-factory step (new PlainSerializer(), a kotlinx-serialization serializer copy the tree lacks); nothing holds a SerializerFactory and nothing calls createSerializer, so it stays out of the build (left-out.txt). AppUtils lost the SerializerFactory interface only this method implemented; the first line of its class read:
// public final class AppUtils implements ActivityPopupFactory, DispatcherFactory, CompletionResultListener, Provider3, SerializerFactory, Scorer, EntitlementListener, ContextKey, UriLoaderFactory, MediaSourceInitializer {
package unnamed;

final class AppUtilsSerializerCopy {
    @Override
    public Serializer createSerializer(Class modelClass) {
        return new PlainSerializer();
    }
}
