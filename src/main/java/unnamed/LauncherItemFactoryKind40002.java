// Item type 40002 of LauncherItemFactory.createItem, moved out of it: another version's home tool-panel item (ToolPanelView, which this version lacks); nothing in this version makes a type-40002 item (`grep -rn 40002 src`: only this case; ItemFactory.createMetaItem/getComponentKey are called with 40001 only), so it stays out of the build (left-out.txt); an unknown type takes the default branch (logged, no item).
final class LauncherItemFactoryKind40002 {
            case 40002:
                item = new ToolPanelView(Objects.requireNonNull((BaseActivity) this.context));
                break;
}
