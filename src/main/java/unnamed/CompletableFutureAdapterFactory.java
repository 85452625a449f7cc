/*
 * Gives converters for endpoint return types built on CompletableFuture and returns null for any
 * other raw type, so that type is declined. CompletableFuture<Foo> gives a TaggedWrapper2 tagged
 * 13. CompletableFuture<Response<Foo>> gives a TaggedDelegate tagged 8 that carries Foo. A raw
 * CompletableFuture or a raw Response is reported and yields null.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;
import retrofit2.Response;

public final class CompletableFutureAdapterFactory extends TypeConverterFactory {
    @Override
    public final ValueConverter createConverter(Type type, Annotation[] annotationArr) {
        if (AnimatorListenerBase.rawType(type) != CompletableFuture.class) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            final Type parameterUpperBound = AnimatorListenerBase.parameterUpperBound(0, (ParameterizedType) type);
            if (AnimatorListenerBase.rawType(parameterUpperBound) != Response.class) {
                return new TaggedWrapper2(13, parameterUpperBound);
            }
            // For CompletableFuture<Response<User>>, User is the inner type argument passed on.
            if (parameterUpperBound instanceof ParameterizedType) {
                final Type parameterUpperBound2 = AnimatorListenerBase.parameterUpperBound(0, (ParameterizedType) parameterUpperBound);
                return new TaggedDelegate(8, parameterUpperBound2);
            }
            ErrorReporter.report("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
            return null;
        }
        ErrorReporter.report("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        return null;
    }
}
