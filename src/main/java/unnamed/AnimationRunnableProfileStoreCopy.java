// Kind 25 of AnimationRunnable (getInstance, getOrCreateProfile and their static instance), moved out of it: a copy of androidx.webkit's ProfileStore implementation (feature check, the glue factory's getProfileStore, a boundary cast to ProfileImpl); androidx.webkit is not served (only its boundary interfaces stand in stubs/), nothing calls either method and nothing else builds kind 25, so it stays out of the build (left-out.txt).
package unnamed;

final class AnimationRunnableProfileStoreCopy {
    public static AnimationRunnable profileStoreInstance;


    public static AnimationRunnable getInstance() {
        if (!ProfileFeature.PROFILES.isSupported()) {
            throw ProfileFeature.unsupported();
        }
        int kind = 25;
        if (profileStoreInstance == null) {
            profileStoreInstance = new AnimationRunnable(kind, WebkitAdapter.factory.getProfileStore());
        }
        return profileStoreInstance;
    }


    public final WebProfile getOrCreateProfile(String name) {
        if (!ProfileFeature.PROFILES.isSupported()) {
            throw ProfileFeature.unsupported();
        }
        return new WebProfile((ProfileBoundaryInterface) BoundaryUtils.cast(ProfileBoundaryInterface.class, ((ProfileStoreBoundaryInterface) this.target).getOrCreateProfile(name)));
    }
}
