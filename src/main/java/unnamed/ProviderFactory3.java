package unnamed;

/**
 * The settings pages of CompatUtils.settingItems that ProviderFactory2 does not build, by type. Each
 * type gives the page whose title is the string that the settings table lists beside it.
 */
public final class ProviderFactory3 implements OfferProvider {
    public final int type;

    public ProviderFactory3(int type) {
        this.type = type;
    }

    @Override
    public final BaseSettingsPage getOffer() {
        switch (this.type) {
            case 0:
            case 2:
                // hidden_apps_title and hidden_apps_currently_hidden: the hidden apps page shows both.
                return new HiddenAppsPage();
            case 1:
                return new SettingsPage2(8);
            case 3:
                return new SettingsPage2(3);
            case 4:
                return new SettingPage(0);
            case 5:
                return new SettingsPage2(1);
            case 6:
                return new UnlockAnimSettingsPage();
            case 7:
                return new ThemePreviewFragment();
            case 8:
                return new MySetupsPanel();
            case 9:
                return new ThemeInfoEditFragment();
            case 10:
                return new FeaturedThemesPanel();
            case 11:
                return new StyleSettingPage();
            case 12:
                // setting_home_options: the home-screen mode configuration page.
                return new FragmentHost();
            case 13:
                return new SettingsPage2(5);
            case 14:
                return new SettingsPage2(4);
            case 15:
                return new AboutPage();
            case 16:
                return new LicensesFragment();
            case 17:
                return new SettingPage(1);
            case 19:
                return new SettingsPanel(1);
            case 20:
                return new GesturePageHandler(0);
            case 21:
                return new SettingsPage(6);
            case 22:
                return new LockAndSummaryFragment(1);
            case 23:
                return new PeoplePickerPresenter();
            case 24:
                return new SettingsPage(5);
            case 25:
                return new GesturePageHandler(2);
            case 26:
                return new SettingsPage(2);
            case 27:
                return new SearchEngineSettings();
            case 28:
                return new SettingsPage(7);
            case 30:
                return new ProfileSettingsFragment();
            case 31:
                return new DesktopIconsFragment();
            case 32:
                // desk_recommend_excluded_title: the desk's excluded apps page.
                return new GesturePageHandler(3);
            case 33:
                return new GesturePageHandler(5);
            case 34:
                return new MinimalNotificationPage();
            default:
                return new SettingsPage2(0);
        }
    }
}
