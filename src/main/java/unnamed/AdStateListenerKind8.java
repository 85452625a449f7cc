// Kind 8 of AdStateListener (its onAdAvailable case), moved out of it: the ad-ready step of LauncherStyleSelectView, another version's launcher-style picker page (a HomeContainerView) that nothing in this version builds (left out whole); kind 8 is built only by LauncherStyleSelectView:72 (`grep -rn "new AdStateListener(" src --include=*.java --include=*.kt`: kinds 0, 1, 3, 4, 5 elsewhere), so it stays out of the build (left-out.txt).
package unnamed;

final class AdStateListenerKind8 {
            case 8:
                ThreadUtils.runOnMain(((LauncherStyleSelectView) target)::showStyleSelectAd);
                return;
}
