// Kind 12 of ClickHandler3, moved out of it: another version's widget-stack edit cancel (reads FeaturedThemeAdapter.host as a WidgetStackEditModule with cancelPendingUpdate(), which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ClickHandler3Kind12 {
            case 12:
                ((WidgetStackEditModule) ((FeaturedThemeAdapter) obj).host).cancelPendingUpdate();
                return;
}
