/*
 * A message with one repeated field, items, which starts as the shared empty list. The static
 * block creates the default instance and registers it with GeneratedMessage2, and parseFrom uses
 * that instance as the template when parsing bytes. dynamicMethod answers numbered requests from
 * the base class with a constant byte, a ProtoMessageInfo built on the default instance, a new
 * instance, a wrapper, the default instance itself or the shared parser.
 */
package unnamed;

import java.util.List;

public final class ProtoPayload extends GeneratedMessage2 {
    private static final ProtoPayload DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private ProtoList items = ObjectArrayList3.EMPTY_LIST;

    static {
        ProtoPayload instance = new ProtoPayload();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.registerDefaultInstance(ProtoPayload.class, instance);
    }

    public static ProtoPayload parseFrom(byte[] bytes, LazyInstance registry) throws DecodeException {
        return (ProtoPayload) GeneratedMessage2.parseMessage(DEFAULT_INSTANCE, bytes, registry);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Requests are numbered from 1, so method 1 lands in case 0 and method 7 returns the
        // parser.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = new Object[1];
                objects[0] = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoPayload();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER creates the parser at most once
                // across threads and skips the lock once it exists.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final List getItems() {
        return this.items;
    }
}
