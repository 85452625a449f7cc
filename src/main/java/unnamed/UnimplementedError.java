package unnamed;

/** Error thrown when an operation is not implemented. */
public final class UnimplementedError extends Error {

	//-----------------------------------
	// Inits
	//-----------------------------------

	public UnimplementedError(int flags) {
		// The flags value is ignored, and the message is always the fixed default.
		this("An operation is not implemented.");
	}

	public UnimplementedError(String message) {
		super(message);
	}

}
