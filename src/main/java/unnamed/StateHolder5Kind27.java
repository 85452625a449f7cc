// Kind 27 of StateHolder5, moved out of it (its dispatch branch): another version's theme-package listener registration (DockSearchLayout.context and ThemePackageUtils.registerListener(Context), which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class StateHolder5Kind27 {
            case 27:
                DockSearchLayout d = (DockSearchLayout) this.state;
                ThemePackageUtils.registerListener(d.context);
                break;
}
