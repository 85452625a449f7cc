/*
 * A message type with flags, count, elements and name fields. Its static block builds the one
 * shared default instance and registers it with GeneratedMessageBase under this class.
 * dynamicMethod answers the base class's numbered requests with that default instance, a new
 * instance, a PageTaskWrapper around the default, a MessageInfo built from the default, or the
 * byte 1.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageBase  {

    private static final ProtoMessage2 DEFAULT_INSTANCE;

    private int flags;

    private int count;

    private ProtoList elements;

    private String name;


    @Override
    public final Object dynamicMethod(int info) {
        // Cases are keyed on info - 1: info 1 returns byte 1, info 3 the MessageInfo, info 4 a new
        // instance, info 5 a PageTaskWrapper and info 6 the default. Info 2 and any other value
        // hit `throw null`, which throws NullPointerException.
        switch (info - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                MessageInfo messageInfo = new MessageInfo(
                        DEFAULT_INSTANCE, "", objects
                );
                return messageInfo;
            case 3:
                return new ProtoMessage2();
            case 4:
                return new PageTaskWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }


    static {
        ProtoMessage2 generatedMessage = new ProtoMessage2();
        DEFAULT_INSTANCE = generatedMessage;
        GeneratedMessageBase.registerDefaultInstance(
                ProtoMessage2.class,
                generatedMessage
        );
    }


    {
        // Every instance, the default included, starts with the shared empty list and an empty
        // name rather than nulls.
        this.elements = ObjectArrayList3.EMPTY_LIST;
        this.name = "";
    }
}
