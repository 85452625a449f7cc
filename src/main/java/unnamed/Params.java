package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * The key parameters message that KeyValueParams holds in its params field (getParams falls back
 * to the default instance) and that LegacyKmsSerialization parses a stored key value into. None of
 * its users reads a field of it, so it declares none; fields on the wire are kept as unknown
 * fields.
 */
public final class Params extends GeneratedMessageLite<Params, Params.Builder> {
    private static final Params DEFAULT_INSTANCE;
    private static volatile Parser<Params> PARSER;

    private Params() {
    }

    public static Params getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Params();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // A message without fields: no flags and no field entries.
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Params> parser = PARSER;
                if (parser == null) {
                    synchronized (Params.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<Params>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Params, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        Params defaultInstance = new Params();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Params.class, defaultInstance);
    }
}
