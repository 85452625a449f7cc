package unnamed;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

/**
 * Implementation of the {@link Profile} facade that wraps the
 * Chromium boundary interface implementation.
 */
public final class ProfileImpl implements Profile
{
	/**
	 * Stored as given and exposed directly.
	 */
	public final ProfileBoundaryInterface mProfile;

	/**
	 * Creates a wrapper around the given boundary profile.
	 *
	 * @param mProfile the Chromium profile boundary instance
	 */
	public ProfileImpl(ProfileBoundaryInterface mProfile)
	{
		this.mProfile = mProfile;
	}
}
