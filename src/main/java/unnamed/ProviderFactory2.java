/*
 * Maps an integer code fixed at construction to a settings page, building a new page object on
 * each getOffer call so no page instance is shared between calls. Some codes reuse one page class
 * with a different constructor argument, for example 10, 11 and 18 all give
 * MultiPageSettingFragment with 2, 0 and 1. A few cases set fields on the page before returning
 * it.
 */
package unnamed;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class ProviderFactory2 implements OfferProvider {
    /**
     * Selector read by getOffer; since it is final, one factory always yields the same kind of
     * page.
     */
    public final int type;

    public ProviderFactory2(int type) {
        this.type = type;
    }

    @Override
    public final BaseSettingsPage getOffer() {
        // Codes 0 to 28 each have their own case; any other value, such as 29 or -1, falls to the
        // default branch.
        switch (this.type) {
            case 0:
                return new SettingsMainFragment();
            case 1:
                return new SettingsPage2(6);
            case 2:
                return new ThemeStyleStepFragment();
            case 3:
                return new IconThemePage();
            case 4:
                return new IconPackResourcesFragment();
            case 5:
                return new IconShapePanel();
            case 6:
                return new FontSettingsFragment();
            case 7:
                SelectableListFragment selectableListFragment = new SelectableListFragment();
                // Starts the list with no selection by setting -1 before the page is handed out.
                selectableListFragment.selectedPosition = -1;
                return selectableListFragment;
            case 8:
                return new SurfaceEffectsFragment();
            case 9:
                ComponentsSettingPage componentsSettingPage = new ComponentsSettingPage();
                componentsSettingPage.guideActionId = R.string.gesture_actions;
                return componentsSettingPage;
            case 10:
                return new MultiPageSettingFragment(2);
            case 11:
                return new MultiPageSettingFragment(0);
            case 12:
                return new GesturePageHandler(7);
            case 13:
                return new CategoryManagePage();
            case 14:
                return new PagerController2();
            case 15:
                return new CategoryAppListPage();
            case 16:
                return new CategoryImportAppsPanel();
            case 17:
                return new SettingPage(2);
            case 18:
                return new MultiPageSettingFragment(1);
            case 19:
                return new AppDrawerConfigFragment();
            case 20:
                return new ToggleSettingsFragment();
            case 21:
                return new SettingsPage2(9);
            case 22:
                return new SettingsPage2(2);
            case 23:
                return new BuiltinWallpaperFragment();
            case 24:
                return new SettingPage();
            case 25:
                return new NotificationDotSettingsFragment();
            case 26:
                return new WallpaperEditorFragment();
            case 27:
                return new DeviceSettingsFragment();
            case 28:
                LockedAppsPage dualListFragment = new LockedAppsPage();
                // Both lists start empty and as separate objects, so the page gets non-null lists
                // it does not share with any other page.
                dualListFragment.installedApps = new ArrayList();
                dualListFragment.lockedApps = new ArrayList();
                return dualListFragment;
            default:
                return new LockedAppsAddFragment();
        }
    }
}
