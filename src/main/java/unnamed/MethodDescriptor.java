package unnamed;

/**
 * A remote method: its full name "package.Service/Method", the service part (before the last
 * '/', null when there is none) and the bare method name (after it), and its call type
 * (0 unary, 1 client streaming, 2 server streaming, 3 bidirectional, 4 unknown).
 */
public final class MethodDescriptor {
    public static final int UNARY = 0;
    public static final int CLIENT_STREAMING = 1;
    public static final int SERVER_STREAMING = 2;
    public static final int BIDI_STREAMING = 3;
    public static final int UNKNOWN = 4;

    public final int type;
    public final String fullMethodName;
    public final String serviceName;
    public final String name;

    public MethodDescriptor(int type, String fullMethodName) {
        if (fullMethodName == null) {
            throw new NullPointerException("fullMethodName");
        }
        this.type = type;
        this.fullMethodName = fullMethodName;
        int slash = fullMethodName.lastIndexOf('/');
        this.serviceName = slash == -1 ? null : fullMethodName.substring(0, slash);
        this.name = slash == -1 ? fullMethodName : fullMethodName.substring(slash + 1);
    }

    @Override
    public String toString() {
        return this.fullMethodName;
    }
}
