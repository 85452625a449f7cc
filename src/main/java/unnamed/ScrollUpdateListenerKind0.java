// Kind 0 of ScrollUpdateListener (its onAnimationUpdate case), moved out of it: the style list's scroll-and-rescale step of LauncherStyleSelectView, another version's launcher-style picker page (a HomeContainerView) that nothing in this version builds (left out whole); kind 0 is built only by LauncherStyleSelectView:467 (`grep -rn "new ScrollUpdateListener(" src --include=*.java --include=*.kt`: LargeFolderIcon:1660 kind 2, WidgetPanel:115 kind 3, SearchBarFragment:825 kind 1, itself left out), so it stays out of the build (left-out.txt).
package unnamed;

final class ScrollUpdateListenerKind0 {
            case 0:
                ((HorizontalScrollView) view).scrollTo(((Number) value).intValue(), 0);
                ((LauncherStyleSelectView) owner).updateItemScales();
                break;
}
