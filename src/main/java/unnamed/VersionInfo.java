/*
 * Message with one int field, version_, field number 1, and a shared default instance registered
 * with gi2 when the class loads. j answers the base class's requests by ordinal, returning an
 * initialization byte, a field table, a new instance, a builder, the default instance or the
 * parser.
 */
package unnamed;

public final class VersionInfo extends gi2 {
	private static final VersionInfo DEFAULT_INSTANCE;
	private static volatile zf4 PARSER;
	public static final int VERSION_FIELD_NUMBER = 1;
	private int version_;

	static {
		VersionInfo defaultInstance = new VersionInfo();
		DEFAULT_INSTANCE = defaultInstance;
		gi2.w(VersionInfo.class, defaultInstance);
	}

	public static VersionInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static VersionInfo parseFrom(k70 data, d12 extensionRegistry) throws g63 {
		return (VersionInfo) gi2.t(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public final int getVersion() {
		return this.version_;
	}

	@Override
	public final Object j(int method) {
		switch (MathUtils.ordinalOf(method)) {
			case 0:
				return Byte.valueOf((byte) 1);
			case 2:
				Object[] fields = new Object[]{"version_"};
				return new yp4(DEFAULT_INSTANCE, "", fields);
			case 3:
				return new VersionInfo();
			case 4:
				return new MessageBuilder(DEFAULT_INSTANCE, 4);
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				zf4 parser = PARSER;
				// The parser is created on first use under a class lock; the volatile field and
				// the second check ensure only one parser is created and published.
				if (parser == null) {
					synchronized (VersionInfo.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new di2();
							PARSER = parser;
						}
					}
				}
				return parser;
			default:
				throw null;

		}
	}

}
