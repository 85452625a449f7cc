// MultiTaskAction.onMenuItemClick (with its doc comment), moved out of it: the overflow menu of a saved-setup card of SetupsPanel (info edit, share, delete prompt), which nothing in this version constructs (MySetupsPanel, the live twin, has its own menu in TaskCallback); no builder gives a MultiTaskAction a SetupsPanel and nothing takes one as a MenuItem.OnMenuItemClickListener (dropped from its implements list, where this was its only member; `grep -rn "new MultiTaskAction(" src --include=*.java --include=*.kt`: kinds 27, 4, 18, 13, 14 and the (host, callback, name) form), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTaskActionSetupMenuCopy {
    /**
     * Item 1 opens info edit, 2 shares the setup and 3 prompts for deletion. Other ids return
     * false, so the click is not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SetupsPanel panel = (SetupsPanel)this.first;
        ImageLoadState state = (ImageLoadState)this.second;
        SettingsData data = state.request;

        int itemId = item.getItemId();
        if(itemId != 1) {
            if(itemId != 2) {
                if(itemId != 3) {
                    return false;
                }

                // The current setup cannot be deleted. The click is consumed without showing a
                // dialog.
                if(panel.isCurrentSetup(state)) {
                    return true;
                }

                ViewHelper.logThemeAction("delete_prompt", data);
                // Any style other than 1 or 2 shows the classic style name.
                int styleId = R.string.launcher_studio_style_android_classic;

                switch (data.launcherStyle) {
                    case 1 -> {
                        styleId = R.string.launcher_studio_style_minimal_list;
                    }
                    case 2 -> {
                        styleId = R.string.launcher_studio_style_holo_sphere;
                    }
                }

                // An empty theme name falls back to the style's display name.
                String themeName = TextUtils.isEmpty(data.name) ? panel.getStringRes(styleId) : data.name;
                ThemedDialogBuilder theme = new ThemedDialogBuilder(panel.getContext2(), R.style.Theme_MaterialComponents_DayNight_Dialog);
                theme.setTitle(R.string.launcher_studio_delete_theme_title);

                String message = panel.getFormattedString(R.string.launcher_studio_delete_theme_message, themeName);
                ((DialogParams) theme.params).message = message;

                theme.setNegativeButton(R.string.common_cancel, null);
                theme.setPositiveButton(R.string.launcher_studio_delete_theme_action, new DialogClickListener2(1, panel, data));
                theme.show();
                return true;
            }

            panel.publish(0x7FFFFFF2, data);
            return true;
        }

        ViewHelper.logThemeAction("info_edit_open", data);
        // The theme id is handed over through a static field that is set before the page opens.
        ThemeInfoEditFragment.pendingThemeName = data.id;
        panel.pushPage(R.string.launcher_studio_theme_info_edit_title);
        return true;
    }
}
