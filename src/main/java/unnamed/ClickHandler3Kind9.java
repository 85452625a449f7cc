// Kind 9 of ClickHandler3, moved out of it: another version's settings-page click (calls a static SettingsPage.handleClick(page), which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ClickHandler3Kind9 {
            case 9:
                SettingsPage.handleClick((SettingsPage) obj);
                return;
}
