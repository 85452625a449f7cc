// The default branch of SettingPage.setupViews (type 4, the home-screen settings page over HomeScreenStubBinding's classic/minimal/holo stubs), moved out of it: it builds ClassicHomeController and HoloHomeController, which this version lacks (its home-screen settings page is FragmentHost with the modes' config fragments). `grep -rn "new SettingPage(" src` -> types 2 and 3 (ProviderFactory2), 0 and 1 (ProviderFactory3); nothing builds type 4, so it stays out of the build (left-out.txt). SettingPage's other type-4 branches (onPause, onPageHidden, detachFrom, hasScrollPosition) compile and stay.
package unnamed;


final class SettingPageKind4 {
            default:
                // The stored launcher style picks which stub to inflate. Style 2 first updates its
                // screen visibility settings.
                AppComponents2 deviceCapabilityBridge = AppComponents.components;
                int launcherStyle = ((LauncherPreferences) ((ServiceContainer)
                        deviceCapabilityBridge.serviceContainer).get(LauncherPreferences.class)
                        ).getLauncherStyle();
                if (launcherStyle == 0) {
                    ViewStub stub = ((HomeScreenStubBinding) binding).classicStub;
                    state = new ClassicHomeController(stub, this);
                } else if (launcherStyle == 1) {
                    ViewStub stub = ((HomeScreenStubBinding) binding).minimalStub;
                    state = new HoloHomeController(stub, this);
                } else if (launcherStyle == 2) {
                    HoloSettings config = (HoloSettings) ((ServiceContainer) 
                            deviceCapabilityBridge.serviceContainer).get(HoloSettings.class);
                    config.updateScreenVisibility(getContext2());
                    ViewStub stub = ((HomeScreenStubBinding) binding).holoStub;
                    state = new HoloSettingsController(stub, this);
                }
                ((ViewStubController) state).start();
                return;
}
