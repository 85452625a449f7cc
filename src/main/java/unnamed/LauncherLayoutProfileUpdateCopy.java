// LauncherLayout.postProfileUpdate, moved out of it: another version's pinned-folder profile update (posts a ProfileUpdateTask, which this version lacks, with the desk id, the package and its DeskApp); nothing calls postProfileUpdate (`grep -rn "postProfileUpdate" src --include=*.java --include=*.kt` -> this method only), so it stays out of the build (left-out.txt).
package unnamed;

final class LauncherLayoutProfileUpdateCopy {
    public static void postProfileUpdate(LauncherLayout layout, String s, boolean z) {
        final DeskSyncResult event = layout.homeView == null ? null : layout.homeView.pinnedFolder;
        final Session session = layout.profileTracker;
        final DeskApp profile = session != null ? session.findProfile(s) : null;
        if (!layout.destroyed4 && event != null) {
            final long id = event.deskId;
            // A zero folder id posts nothing. When z is true, the profile for s must also exist.
            if (id != 0L && (!z || profile != null)) {
                ThreadUtils.executeCached(new ProfileUpdateTask(layout, id, z, s, profile));
            }
        }
    }
}
