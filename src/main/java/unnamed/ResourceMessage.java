/*
 * A generated protobuf message holding a list field, a nested config message and a bit field. One
 * default instance is built and registered when the class loads, and dynamicMethod answers the
 * runtime's requests with that instance, a new instance, a builder or message info that names
 * ListEntryMessage.
 */
package unnamed;

public final class ResourceMessage extends GeneratedMessage2 {

    private static final ResourceMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoList fieldList;

    private NestedMessage config;

    static {
        ResourceMessage resourceMessage = new ResourceMessage();
        DEFAULT_INSTANCE = resourceMessage;
        GeneratedMessage2.registerDefaultInstance(ResourceMessage.class, resourceMessage);
    }

    public ResourceMessage() {
        // New instances start with the shared empty list rather than a list of their own.
        this.fieldList = ArrayBackedList.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Shifting by one maps method 1 to case 0. For example, dynamicMethod(4) reaches case 3
        // and returns a new message, while 2, or any number outside 1 to 6, throws a
        // NullPointerException from throw null.
        return switch (method - 1) {
            case 0 -> (byte) 1;
            case 2 -> {
                Object[] objects = {
                        "",
                        "",
                        ListEntryMessage.class,
                        ""
                };
                yield new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3 -> new ResourceMessage();
            case 4 -> new MessageBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> throw null;
        };
    }
}
