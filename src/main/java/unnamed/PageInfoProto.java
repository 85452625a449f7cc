/*
 * Holds a six-field message with a presence bitmask, in the style of a lite protocol buffer.
 * Static setters write one field on a given instance and set its bit. dynamicMethod serves the
 * base class with instances, builders, message info and the shared default instance registered at
 * class load.
 */
package unnamed;

public final class PageInfoProto extends GeneratedMessage2 {
    private static final PageInfoProto defaultInstance;
    /**
     * Presence bits: 1 pageSize, 2 name, 4 format, 8 url, 16 width, 32 offset.
     */
    private int bitField;
    private int pageSize;
    private String name = "";
    private int format;
    private String url = "";
    private int width;
    private int offset;

    static {
        PageInfoProto newDefaultInstance = new PageInfoProto();
        defaultInstance = newDefaultInstance;
        GeneratedMessage2.registerDefaultInstance(PageInfoProto.class, defaultInstance);
    }

    public static void setPageSize(PageInfoProto pageInfoProto, int i) {
        pageInfoProto.bitField |= 1;
        pageInfoProto.pageSize = i;
    }

    public static DeviceInfoBuilder newBuilder() {
        return (DeviceInfoBuilder) defaultInstance.createBuilder();
    }

    public static void setUrl(PageInfoProto pageInfoProto, String str) {
        pageInfoProto.bitField |= 8;
        pageInfoProto.url = str;
    }

    public static void setName(PageInfoProto pageInfoProto, String str) {
        // getClass() makes a null name throw NullPointerException before any field changes.
        str.getClass();
        pageInfoProto.bitField |= 2;
        pageInfoProto.name = str;
    }

    public static void clearOffset(PageInfoProto pageInfoProto) {
        pageInfoProto.bitField |= 32;
        pageInfoProto.offset = 0;
    }

    public static void setWidth(PageInfoProto pageInfoProto, int i) {
        pageInfoProto.bitField |= 16;
        pageInfoProto.width = i;
    }

    public static void setFormat(PageInfoProto pageInfoProto, int i) {
        // The stored value is whatever Numbers.encodeMode returns, not the raw argument.
        pageInfoProto.format = Numbers.encodeMode(i);
        pageInfoProto.bitField |= 4;
    }

    @Override
    public final Object dynamicMethod(int dynamicMethod) {
        // Selectors map as follows: 1 gives byte 1, 3 gives message info, 4 a new instance, 5 a
        // new DeviceInfoBuilder and 6 the default instance. Selector 2, or any other value,
        // reaches throw null, which throws NullPointerException.
        int typeFlag = dynamicMethod - 1;
        if (typeFlag != 0) {
            if (typeFlag == 2) {
                Object[] objs = {"", "", "", "", ProtoDefaultValue.verifier, "", "", ""};
                PageInfoProto instance = defaultInstance;

                return new ProtoMessageInfo(instance,
                        "",
                        objs);
            } else if (typeFlag != 3) {
                if (typeFlag != 4) {
                    if (typeFlag == 5) {
                        return defaultInstance;
                    }
                    throw null;
                }
                return new DeviceInfoBuilder(defaultInstance);
            } else {
                return new PageInfoProto();
            }
        }
        return (byte) 1;
    }
}
