/*
 * A lite-protobuf-style message holding state, count and name, with one default instance created
 * and registered in the static block; dynamicMethod serves objects by code.
 */
package unnamed;

public final class MessageProto extends GeneratedMessage2 {

	private int state;

	private long count;

	private String name = "";

	private static final MessageProto DEFAULT_INSTANCE;

	static {
		MessageProto instance;
		DEFAULT_INSTANCE = instance = new MessageProto();
		GeneratedMessage2.registerDefaultInstance(MessageProto.class, instance);
	}

	@Override
	public final Object dynamicMethod(int method) {
		// Code 1 returns byte 1, 3 the message info, 4 a new message, 5 a builder and 6 the
		// default instance.
		switch (method) {
		case 1:
			return (byte) 1;
		case 3:
			Object[] fieldInfo = new Object[] { "", "", "" };
			return new ProtoMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
		case 4:
			return new MessageProto();
		case 5:
			return new MessageBuilder(DEFAULT_INSTANCE);
		case 6:
			return DEFAULT_INSTANCE;
		// Any other code throws NullPointerException, because throwing null does that.
		default:
			throw null;
		}
	}
}
