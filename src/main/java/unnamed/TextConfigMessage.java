/*
 * A message class with three string fields that start empty, presence bits, and unknown-field
 * bytes that start as ByteData.EMPTY. Its default instance is created and registered when the
 * class loads.
 */
package unnamed;

public final class TextConfigMessage extends GeneratedMessageBase {
    private static final TextConfigMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ByteData unknownFields = ByteData.EMPTY;
    private String name = "";
    private String title = "";
    private String summary = "";

    static {
        TextConfigMessage textConfigMessage = new TextConfigMessage();
        DEFAULT_INSTANCE = textConfigMessage;
        GeneratedMessageBase.registerDefaultInstance(TextConfigMessage.class, textConfigMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Same dispatch on i - 1 as IntConfigMessage. 0 gives the byte 1, 2 a RawMessageInfo over
        // the default, 3 a new instance, 4 a DelegatingRequest on the default and 5 the default.
        // Every other value throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", StringInt64Holder.stringInt64Schema});
            case 3:
                return new TextConfigMessage();
            case 4:
                return new DelegatingRequest(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
