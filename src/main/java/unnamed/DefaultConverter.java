package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * The converters every service client has first (SharedState.buildClient). Kind 0 is the factory:
 * request bodies pass through (1); a ResponseBody is handed on as it streams (2, for @Streaming)
 * or read into memory first (3); Void (4) and Unit (5) close the body and answer null / Unit.
 */
public final class DefaultConverter implements BodyConverterFactory, BodyConverter {
    public final int kind;

    public DefaultConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public BodyConverter requestBodyConverter(Type type) {
        if (type instanceof Class && RequestBody.class.isAssignableFrom((Class) type)) {
            return new DefaultConverter(1);
        }
        return null;
    }

    @Override
    public BodyConverter responseBodyConverter(Type type, Annotation[] annotations, Object client) {
        if (type == ResponseBody.class) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof retrofit2.http.Streaming) {
                    return new DefaultConverter(2);
                }
            }
            return new DefaultConverter(3);
        }
        if (type == Void.class) {
            return new DefaultConverter(4);
        }
        if (type == kotlin.Unit.class) {
            return new DefaultConverter(5);
        }
        return null;
    }

    @Override
    public Object convert(Object value) throws IOException {
        switch (kind) {
            case 1:
            case 2:
                return value;
            case 3: {
                ResponseBody body = (ResponseBody) value;
                try {
                    okio.Buffer buffer = new okio.Buffer();
                    body.source().readAll(buffer);
                    return ResponseBody.create(buffer, body.contentType(), body.contentLength());
                } finally {
                    body.close();
                }
            }
            default:
                ((ResponseBody) value).close();
                return kind == 5 ? kotlin.Unit.INSTANCE : null;
        }
    }
}
