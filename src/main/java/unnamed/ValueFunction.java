package unnamed;

/** A one-argument function: Kotlin's Function1 under the program's name, so Kotlin callers take it as a lambda. */
public interface ValueFunction extends BaseMarker, kotlin.jvm.functions.Function1<Object, Object> {
    @Override
    Object invoke(Object obj);
}
