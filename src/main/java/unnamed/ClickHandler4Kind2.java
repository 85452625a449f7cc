// Kind 2 of ClickHandler4, moved out of it: another version's settings category-dialog navigation with the scroll_canvas feature lock (reads SettingsPage.isFeatureUnlocked() and LauncherDbHelper.showFeatureLocked(Context), which this version lacks, no twin); nothing builds kind 2 (`grep -rn "new ClickHandler4(" src` and .kt: the 5-arg kind-4 form in IconLabelUtils and kind 6 in ThemePreviewFragment; no variable kinds), so it stays out of the build (left-out.txt).
package unnamed;

final class ClickHandler4Kind2 {
    // The 5-arg constructor's javadoc line as it stood before kind 2 left (now "Used for kind 5 ..."):
     * Used for kinds 2, 5 and the default case; the caller must pass objects matching the casts in
            // The category dialog is dismissed before the lock check, so it closes even when
            // navigation is refused.
            case 2:
                ((CategoryDialog) target).dismiss();
                BaseSettingsPage baseSettingsPage = (SettingsPage) this.context;
                String str3 = (String) payload;
                // "scroll_canvas" shows the feature-locked notice instead of navigating while the
                // feature is locked.
                if ("scroll_canvas".equals(str3) && !SettingsPage.isFeatureUnlocked()) {
                    LauncherDbHelper.showFeatureLocked(baseSettingsPage.getContext2());
                    return;
                }
                ((Navigator) this.extra).navigate(str3);
                return;
}
