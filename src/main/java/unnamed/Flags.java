package unnamed;

public abstract class Flags {

	public static final int DEFAULT_FLAGS = 0;

	static {
		// Runs once at class initialization. The returned loader is discarded.
		Flags.class.getClassLoader();
	}
}
