package unnamed;

public abstract class Flags {

	public static final int DEFAULT_FLAGS = 0;

	/** Whether a resume restarts engagement timing, and whether the resume records elapsed time. */
	public static final BooleanPreference ENGAGEMENT_ON_RESUME = ServerTokenHolder.CONFIG.createBoolean("measurement.engagement_on_resume", false);
	public static final BooleanPreference ENGAGEMENT_TIMEOUT = ServerTokenHolder.CONFIG.createBoolean("measurement.engagement_timeout", false);

	static {
		// Runs once at class initialization. The returned loader is discarded.
		Flags.class.getClassLoader();
	}
}
