package unnamed;

import android.view.View;

/**
 * Visits a view group's children, chosen by kind. Kind 0: see its case. Kind 3: a DockSpace whose dock position changed
 * lays each of its dock pages out again for the new position, as it does for a page added to it.
 */
public final class LayoutCallback implements ChildVisitor {
    public final int kind;
    public final Object target;

    public LayoutCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean applyToChild(View view, int index, int rank) {
        switch (kind) {
            case 0: {
                // Kind 0 (target: a space's TaskDispatcher2): after the home's size changed, each
                // page takes the space's page padding again.
                if (view instanceof DockGridLayout) {
                    ((BaseSpace) ((TaskDispatcher2) target).primary).applyPadding((DockGridLayout) view);
                }
                return false;
            }
            case 15: {
                // Kind 15 (target: the classic page host's MultiModeHandler over its pages): after
                // the home's size changed, each page takes the pages' padding again.
                if (view instanceof BubbleView) {
                    ((PageContainer) ((MultiModeHandler) target).primary).applyPadding((BubbleView) view);
                }
                return false;
            }
            default: {
                if (view instanceof DockGridLayout) {
                    DockSpace space = (DockSpace) target;
                    space.applyDockLayout((DockGridLayout) view, space.atBottom);
                }
                // Every page is visited; the walk never stops early.
                return false;
            }
        }
    }
}
