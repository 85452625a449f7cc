// Page types 0, 3 and 4 of SettingsPage.setupViews, moved out of it: the debug member-status page, the custom category app list and the dark mode page, whose listeners (PageCallback 20/19, DelegatingHandler 18 as a ModeClickListener) this version lacks; the first-commit SettingPage holds the same list (its type 2) and dark mode (type 3) pages and ProviderFactory2/3 build those. `grep -rn "new SettingsPage(" src` -> types 6, 8 and 2 only, so these branches stay out of the build (left-out.txt). SettingsPage's other branches for these types (layout ids, bindings) compile and stay.
package unnamed;

final class SettingsPageKinds0And3And4 {
            case 0:
                pageState = (LauncherPrefs) ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class);
                ((DebugMemberStatusBinding) binding).memberStatusGroup.setOnItemSelectedListener(new PageCallback(20, this));
                updateDebugMemberStatus();
                break;
            case 3:
                Context context3 = getContext2();
                // The custom category app list, as SettingPage's type 2 builds it: a one-step
                // count-down tells this page when the list is done.
                Controller2 actionCounter = new Controller2(1, new PageCallback(19, this));
                SearchFragment categoryDelegate = new SearchFragment(context3);
                categoryDelegate.helper = actionCounter;
                pageState = categoryDelegate;
                break;
            case 4:
                // Each dark mode item gets its own click action bound to that item.
                for (int btnId : (int[]) pageState) {
                    DnaSettingCheckableItemView item = (DnaSettingCheckableItemView) ((DarkModeConfigBinding) binding).root
                            .findViewById(btnId);
                    setClickAction(item, new TaskRunnable(2, this, item));
                }
                ((DarkModeConfigBinding) binding).preview.setOnModeClickListener(new DelegatingHandler(18, this));
                updateDarkModeUi();
                break;
}
