package dramerex;

import java.util.function.IntFunction;

import unnamed.NumberListBuilder;

/** Lite message holding one repeated enum field (su values, stored as numbers). */
public final class uu extends rp0 {
    private static final uu DEFAULT_INSTANCE;
    private static final IntFunction CONVERTER = number -> {
        su value = su.a(number);
        return value == null ? su.UNRECOGNIZED : value;
    };
    private unnamed.ProtoEnumList values = g51.EMPTY;

    static {
        uu message = new uu();
        DEFAULT_INSTANCE = message;
        registerDefaultInstance(uu.class, message);
    }

    public static unnamed.ProtoEnumList o(uu message) {
        return message.values;
    }

    public static void p(uu message, unnamed.ProtoEnumList list) {
        message.values = list;
    }

    /** Converts a stored number to its su constant. */
    public static IntFunction O() {
        return CONVERTER;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new uu();
            case 5:
                return new NumberListBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
