// Kind 14 of DispatchTask7, moved out of it: PageManagementView's long-press step (reads the view's downScrollX/downScrollY and its static beginLongPressDrag, which stand in PageManagementViewInstanceCopy.java); its only builder is PageManagementView's instance code (`grep -rn "new DispatchTask7(" src`: kind 14 only at PageManagementView:797), which nothing in this version constructs, so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchTask7Kind14 {
            case 14: {
                // Page management long press: the drag starts from the press point in content
                // coordinates.
                PageManagementView pages = (PageManagementView) target;
                PageManagementView.beginLongPressDrag(pages, (View) argument, pages.downScrollX, pages.downScrollY);
                break;
            }
}
