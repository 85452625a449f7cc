// MultiTypeHolder2.accept3 (its ObjectPredicate role; the implements list began `implements ObjectPredicate,` / `SettingsBinding,` before), moved out of it: another version's shortcut-menu step (one menu entry per resolvable ShortcutInfo, its action a ComponentKey(this, shortcut, false, 13) form this version's ComponentKey lacks). Nothing hands a MultiTypeHolder2 on as an ObjectPredicate (`grep -rn "accept3\|ObjectPredicate\|scanForward\|scanBackward\|runOnTop\|attachAbove\|attachBelow" src` .java/.kt: the ListStack users pass RewardRequest, StateHolder2, GridWrapper, GridLayoutResult, TouchEventTask, PointRunnable1, TaskDispatcher2, a menu adapter; fc7 case 10's target is a DialogBuilderHolder), so it stays out of the build (left-out.txt).
final class MultiTypeHolder2ShortcutMenuCopy {

    /**
     * This always returns false. Its effect is adding one visible menu entry per resolvable
     * shortcut to the list in second, and shortcuts without an entry are skipped.
     */
    @Override
    public boolean accept3(Object obj) {
        ShortcutInfo shortcut = (ShortcutInfo) obj;
        ShortcutEntry2 info = ShortcutEntry2.fromShortcutInfo(shortcut);
        if (info == null) {
            return false;
        }
        TypefaceHolder item = new TypefaceHolder();
        item.typefaceSettings.kind = 0;
        item.typefaceSettings.title = info.shortLabel;
        item.typefaceSettings.subtitle = info.longLabel;
        item.typefaceSettings.icon = info.icon;
        item.typefaceSettings.enabled = true;
        MenuItemState task = item.typefaceSettings;
        ComponentKey row = new ComponentKey(this, shortcut, false, 13);
        task.action =
                row;
        ((ArrayList) second).add(item);
        return false;
    }
}
