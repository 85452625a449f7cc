// StudioSwitchPanel's switch-confirm outcome for CurrentThemePage, moved out of it: onClose and the confirm/cancel step of finish, which cast the TaggedHolder4 presenter's second to CurrentThemePage (set only by the TaggedHolder4 constructor, whose one builder is AppDrawerTask, built only by IndexedTaskRunnable kind 3 for a CurrentThemePage host); nothing in this version constructs CurrentThemePage (another version's current-theme page), so it stays out of the build (left-out.txt); finish keeps its once-only host dismiss.
package unnamed;

final class StudioSwitchPanelCurrentThemeCopy {
    /**
     * Same teardown as the cancel path in finish, but without calling the host's onDismiss.
     */
    @Override
    public void onClose(EndIconHost dialogHost) {
        if (!this.finished) {
            this.finished = true;
            CurrentThemePage c = (CurrentThemePage) ((TaggedHolder4) presenter).second;
            c.pendingLoad = null;
            if (!c.released) {
                PopupController p = c.themeSheet;
                if (p != null) {
                    p.dismiss();
                    c.pendingShow = false;
                }
            }
        }
    }


            TaggedHolder4 holder = (TaggedHolder4) this.presenter;
            if (confirm) {
                boolean dontShowAgain = this.dontShowAgain;
                CurrentThemePage c = (CurrentThemePage) holder.second;
                c.pendingLoad = null;
                if (dontShowAgain) {
                    // Only true is ever written here. Leaving the box unchecked does not clear a
                    // flag that was stored earlier.
                    CacheStore.getInstance().putAsync(Boolean.TRUE, "launcher_studio_switch_confirm_skip");
                }
                c.applyTheme((SettingsData) holder.first);
            } else {
                CurrentThemePage c = (CurrentThemePage) holder.second;
                c.pendingLoad = null;
                if (!c.released) {
                    PopupController p = c.themeSheet;
                    if (p != null) {
                        p.dismiss();
                        c.pendingShow = false;
                    }
                }
            }
}
