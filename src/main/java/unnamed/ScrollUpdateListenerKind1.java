// Kind 1 of ScrollUpdateListener (its onAnimationUpdate case), moved out of it: the search-bar translation step of SearchBarFragment, another version's search-bar window that nothing in this version builds (left out whole); kind 1 is built only by SearchBarFragment:825 (`grep -rn "new ScrollUpdateListener(" src --include=*.java --include=*.kt`: LauncherStyleSelectView:467 kind 0, LargeFolderIcon:1660 kind 2, WidgetPanel:115 kind 3, SearchBarFragment:825 kind 1), so it stays out of the build (left-out.txt).
package unnamed;

final class ScrollUpdateListenerKind1 {
            case 1:
                View bar = ((SearchBarFragment) owner).searchBar;
                if (bar != null) bar.setTranslationY(((Number) value).floatValue());
                break;
}
