/*
 * Message type with a flags int and start and end millisecond fields, both 0 in a new instance.
 * The static block creates the single default instance and passes it, with the class, to cy7.k.
 */
package unnamed;

public final class SessionTimingProto extends cy7 {
    private static final SessionTimingProto DEFAULT_INSTANCE;
    private int fieldFlags;
    private long startMillis;
    private long endMillis;

    @Override
	public final Object f(final int n) {
		switch (n - 1) {
			default: {
				throw null;
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			case 4: {
				return new InstanceBuilder(DEFAULT_INSTANCE);
			}
			case 3: {
				return new SessionTimingProto();
			}
			case 2: {
				final Object[] args = new Object[3];
				args[0] = "";
				args[1] = "";
				args[2] = "";
				return new ProtoMessageInfo(DEFAULT_INSTANCE, "", args);
			}
			case 0: {
				return (byte) 1;
			}
		}
	}

    public SessionTimingProto() {
		this.startMillis = 0L;
		this.endMillis = 0L;
	}

    static {
        final SessionTimingProto defaultInstance;
		defaultInstance = new SessionTimingProto();
		cy7.k(SessionTimingProto.class, DEFAULT_INSTANCE = defaultInstance);
	}
}
