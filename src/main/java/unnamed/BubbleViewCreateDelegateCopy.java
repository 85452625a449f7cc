// BubbleView's class line and createDelegate, moved out of it: another version's bubble page builds its layout through AlignedLayoutDelegate (over AbstractGridPresenter's AlignedLayoutBase steps, which this version's presenters lack); nothing in this version constructs a BubbleView (`grep -rn "new BubbleView(" src --include=*.java --include=*.kt`: only PageContainerBubblePagesCopy, PageManagementViewInstanceCopy and ClassicPageHost, all left out), so BubbleView stays abstract and this stays out of the build (left-out.txt).
package unnamed;

public final class BubbleView extends ChildRefreshable implements PageView {
    @Override
    public final ViewDelegate createDelegate() {
        return new AlignedLayoutDelegate(this);
    }
}
