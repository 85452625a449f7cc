/*
 * Value object holding a library name and a required version, with equality, hashing and text all
 * based on both fields.
 */
package unnamed;

public final class LibraryVersion {
	public final String libraryName;
	public final String version;

	public LibraryVersion(final String libraryName, final String version) {
		this.libraryName = libraryName;
		if (version != null) {
			this.version = version;
		}
		else {
			// A null version is reported, and then throw null raises a NullPointerException.
			ErrorReporter5.reportNull("Null version");
			throw null;
		}
	}

	@Override
	public final boolean equals(final Object o) {
		if (o != this) {
			return o instanceof LibraryVersion libraryVersion && this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
		}
		else {
			return true;
		}
	}

	@Override
	public final int hashCode() {
		// Combines the two hashes with the 1000003 multiplier and XOR.
		return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
	}

	@Override
	public final String toString() {
		return TextJoiner.appendAndBuild(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
	}
}
