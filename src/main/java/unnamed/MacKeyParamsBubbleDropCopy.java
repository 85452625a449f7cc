// The BubbleView part of MacKeyParams.onDragAccepted (kind 1, built by PageContainer.placePages), moved out of it: the drop of the dragged apps at the end of a BubbleView page (MultiTypeHolder.dropItemsAtEnd, PageContainer.pageScroller: members this version lacks). It runs only when the child is a BubbleView, and nothing builds one (BubbleView is abstract since DT's session-16 step; `grep -rn "new BubbleView\|extends BubbleView" src` .java/.kt: none), so for every child that exists the method returns false before it; it stays out of the build (left-out.txt).
final class MacKeyParamsBubbleDropCopy {

    public boolean onDragAccepted(View v, int pos, int i) {
        List dropList = ((MultiTypeHolder) ((ImageLoadTask) this.holder).delegate).dropItemsAtEnd((BubbleView) v, appItems);
        appItems.clear();
        if (ListUtils.isEmpty(dropList)) {
            if (currentPageIndex != pos) {
                PageScroller switcher = pageContainer.pageScroller;
                switcher.targetPage = pos;
                switcher.abort();
                switcher.scrollTo(pageContainer, 320);
                PageChangeListener listener = (PageChangeListener) switcher.listener;
                if (listener != null) {
                    listener.onPageSelected(switcher.targetPage);
                }
            }
            return true;
        }
        appItems.addAll(dropList);
        return false;
    }
}
