/*
 * Protobuf-lite style message with a bit field and two boolean flags; its single default instance
 * is built and registered with GeneratedMessage2 when the class loads.
 */
package unnamed;

public final class WallpaperEditorMessage extends GeneratedMessage2 {
    private static final WallpaperEditorMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean editorFlagA;
    private boolean editorFlagB;

    static {
        WallpaperEditorMessage message = new WallpaperEditorMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage2.registerDefaultInstance(WallpaperEditorMessage.class, message);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // After subtracting one, 0 returns the byte 1, 2 the ProtoMessageInfo, 3 a new message, 4
        // an InstanceBuilder on the default, and 5 the default; other values throw.
        int op = method - 1;
        if (op != 0) {
            return switch (op) {
                case 2 -> {
                    Object[] messageInfoFields = {"", "", ""};
                    yield new ProtoMessageInfo(DEFAULT_INSTANCE, "", messageInfoFields);
                }
                case 3 -> new WallpaperEditorMessage();
                case 4 -> new InstanceBuilder(DEFAULT_INSTANCE);
                case 5 -> DEFAULT_INSTANCE;
                default -> throw null;
            };
        } else {
            return (byte) 1;
        }
    }
}
