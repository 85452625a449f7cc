/*
 * Supplies side-specific geometry for a Material side sheet's drag handling. Each method switches
 * on side and answers from the behavior's fields l, m, n and o, the child view's edges or the
 * layout margins, so shared drag code can treat either edge alike. getMaxOffset, getMinOffset and
 * getCollapsedOffset feed the hide test and the offset fraction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/* side 0 handles a sheet on the left edge, any other value one on the right edge */
public final class SideSheetDragCallback extends AnalyticsLogger {
    public final int side;
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior behavior, int side) {
        this.side = side;
        this.behavior = behavior;
    }

    @Override
    public final int getSlideDirection() {
        switch (side) {
            case 0:
                return 1;

            default:
                return 0;
        }
    }

    @Override
    public final boolean isDraggingOut(float xVelocity) {
        switch (side) {
            case 0:
                return xVelocity > 0.0F;

            default:
                return xVelocity < 0.0F;
        }
    }

    @Override
    public final boolean shouldHide(View child) {
        switch (side) {
            case 0:
                // Hides once the right edge falls left of half the offset span. With max 300 and
                // min -300, the sheet hides when its right edge is below 300.
                return child.getRight() < (getMaxOffset() - getMinOffset()) / 2;

            default:
                return child.getLeft() > (getMaxOffset() + behavior.m) / 2;
        }
    }

    /**
     * Both sides use the same test: horizontal speed must dominate and exceed 500. An x of 600
     * with a y of 200 passes; an x of 450 fails.
     */
    @Override
    public final boolean isFlingFast(float xVelocity, float yVelocity) {
        switch (side) {
            case 0:
                return (Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500.0F);

            default:
                return (Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500.0F);
        }
    }

    @Override
    public final boolean isOffsetChanging(View child, float distance) {
        switch (side) {
            case 0:
                {
                    float left = child.getLeft();
                    return (Math.abs(distance * behavior.k + left) > 0.5F);
                }

            default:
                {
                    float right = child.getRight();
                    return (Math.abs(distance * behavior.k + right) > 0.5F);
                }
        }
    }

    @Override
    public final int getEdgeMargin(ViewGroup.MarginLayoutParams marginParams) {
        switch (side) {
            case 0:
                return marginParams.leftMargin;

            default:
                return marginParams.rightMargin;
        }
    }

    @Override
    public final float getOffsetFraction(int offset) {
        switch (side) {
            case 0:
                {
                    float minOffset = getMinOffset();
                    return (offset - minOffset) / (getMaxOffset() - minOffset);
                }

            default:
                {
                    float parentWidth = behavior.m;
                    return (parentWidth - offset) / (parentWidth - getMaxOffset());
                }
        }
    }

    @Override
    public final void setEdgeMargin(ViewGroup.MarginLayoutParams marginParams, int margin) {
        switch (side) {
            case 0:
                marginParams.leftMargin = margin;
                break;

            default:
                marginParams.rightMargin = margin;
                break;
        }
    }

    @Override
    public final void applyMarginForOffset(ViewGroup.MarginLayoutParams marginParams, int offset, int originalMargin) {
        switch (side) {
            case 0:
                if (offset <= behavior.m) {
                    marginParams.leftMargin = originalMargin;
                }

                break;

            default:
                if (offset <= behavior.m) {
                    marginParams.rightMargin = behavior.m - offset;
                }

                break;
        }
    }

    @Override
    public final int getSheetMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (side) {
            case 0:
                return marginLayoutParams.leftMargin;

            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final int getMaxOffset() {
        switch (side) {
            case 0:
                return Math.max(0, behavior.n + behavior.o);

            default:
                return Math.max(0, behavior.m - behavior.l - behavior.o);
        }
    }

    @Override
    public final int getMinOffset() {
        switch (side) {
            case 0:
                return -behavior.l - behavior.o;

            default:
                return behavior.m;
        }
    }

    @Override
    public final int getHiddenOffset() {
        switch (side) {
            case 0:
                return behavior.o;

            default:
                return behavior.m;
        }
    }

    @Override
    public final int getCollapsedOffset() {
        switch (side) {
            case 0:
                return -behavior.l;

            default:
                return getMaxOffset();
        }
    }

    @Override
    public final int getViewOffset(View child) {
        switch (side) {
            case 0:
                return child.getRight() + behavior.o;

            default:
                return child.getLeft() - behavior.o;
        }
    }

    @Override
    public final int getParentEdge(CoordinatorLayout parent) {
        switch (side) {
            case 0:
                return parent.getLeft();

            default:
                return parent.getRight();
        }
    }
}
