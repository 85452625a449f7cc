// Kind 2 of ScrollChangeListener (the body of onScrolled's default, which served kind 2), moved out of it: the style list's rescale step of LauncherStyleSelectView, another version's launcher-style picker page (a HomeContainerView) that nothing in this version builds (left out whole); kind 2 is built only by LauncherStyleSelectView:385 (`grep -rn "new ScrollChangeListener(" src --include=*.java --include=*.kt`: kinds 1 HoloSettingsController, 3 ContainerHolder), so it stays out of the build (left-out.txt). The owner keeps `default: break;`.
package unnamed;

final class ScrollChangeListenerKind2 {
                ((LauncherStyleSelectView) this.owner).updateItemScales();
}
