// TaskCallback's theme-sheet item 4 step for a CurrentThemePage host, moved out of it: it runs only with MySetupsPanel.mPopupHolder set and its target a CurrentThemePage, but nothing assigns mPopupHolder and nothing in this version constructs CurrentThemePage (another version's current-theme page), so it stays out of the build (left-out.txt); item 4 keeps its null check and returns true.
package unnamed;

final class TaskCallbackCurrentThemeCopy {
            CurrentThemePage host = (CurrentThemePage) holder.target;
            // Returns early while a job is marked dirty or applying. Setting dirty before starting
            // keeps a second tap from launching a duplicate job.
            if (host.dirty || host.applying) {
                return true;
            }
            host.dirty = true;
            // The application context is passed, rather than the host's own context, because it
            // outlives the host.
            Context applicationContext = host.w().getApplicationContext();
            ThreadUtils.executeParallel(new TaskRunner3(host, applicationContext, source, 14));
}
