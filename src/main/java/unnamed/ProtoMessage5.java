/*
 * Protobuf-lite message type whose dynamicMethod serves the runtime by methodId, returning a
 * builder, a new instance, message info, the byte 1 or the shared default instance.
 */
package unnamed;

public final class ProtoMessage5 extends GeneratedMessage2 {

	private static final ProtoMessage5 defaultInstance = new ProtoMessage5();
	private int count;
	private int index;
	private int size;

	@Override
	public final Object dynamicMethod(final int methodId) {
		Object value;
		// The id is shifted down by one, so id 1 yields the byte 1, and an unknown id hits throw
		// null.
		switch (methodId - 1) {
			case 4 -> {
				value = new InstanceBuilder(defaultInstance);
			}
			case 3 -> {
				value = new ProtoMessage5();
			}
			case 2 -> {
				value = new ProtoMessageInfo(defaultInstance, "", new Object[]{"", "", TaskDispatcher.TYPE_23, "", PreferencesSerializer.KIND_TWENTY_FOUR});
			}
			case 0 -> {
				value = Byte.valueOf((byte)1);
			}
			case 5 -> {
				value = defaultInstance;
			}
			default -> throw null;
		}

		return value;
	}

	static {
		GeneratedMessage2.registerDefaultInstance(ProtoMessage5.class, defaultInstance);
	}
}
