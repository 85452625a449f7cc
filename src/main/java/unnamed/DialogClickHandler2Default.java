// The default branch of DialogClickHandler2.onClick, moved out of it: another version's recent-custom-theme-colour removal (ThemeColorController.pageState.page/refresh, SettingsPage.refreshItem/notifyChanged, which this version lacks). Nothing builds a DialogClickHandler2 of another kind (`grep -rn "DialogClickHandler2(" src`: kinds 1 ActionClickListener, 2 MetroClickAction, 3 SurfaceEffectsFragment, and DuplicateGestureDialogConsumer's (2, runnable) form; none over a ThemeColorController), so it stays out of the build (left-out.txt); the owner's default now returns.
final class DialogClickHandler2Default {
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                ThemeColorController themeColorController = (ThemeColorController) this.target;
                int i7 = this.position;
                ((LauncherPrefs) ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class)).getClass();
                ArrayList list2 = ContentUtils.parseIntList(LauncherPrefs.getRecentCustomThemeColors());
                // Forced opaque to match the stored entries, e.g. 0x123456 becomes 0xFF123456.
                // Boxing selects remove(Object), not remove(int index).
                list2.remove(Integer.valueOf(i7 & 0xffffff | 0xff000000));
                String json = ContentUtils.toJsonIntArray(list2);
                CacheStore.getInstance().putAsync(json, "theme_color_custom_recent");
                SettingsPage page = (SettingsPage) themeColorController.pageState.page;
                page.refreshItem("theme_color_custom_recent");
                themeColorController.refresh();
                page.notifyChanged();
                return;
        }
    }
}
