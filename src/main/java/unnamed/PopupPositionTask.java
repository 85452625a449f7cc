/*
 * Places a popup, the NestedScrollView held in the owner's binding, beside an anchor item when
 * run. The edge value picks both the scale pivot corner and which side of the anchor the popup
 * sits on: edges 0 and 1 put it above the anchor, and edges 2 and 3 below. The vertical offset
 * grows with the metrics list and the shared lock's level, and the horizontal inset with the icon
 * size setting. A final vertical nudge depends on the item's container or on how its label view
 * hides the label.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class PopupPositionTask implements Runnable {
    public final PopupMenuController owner;
    public final int edge;
    public final ActionHost viewLookup;
    public final ImageInfo bounds;
    public final ListStack metrics;
    public final int offset;
    public final LogFactory lock;
    public final GridTracker sizeInfo;
    public final FakeDraggableItemView item;

    public PopupPositionTask(PopupMenuController owner, int edge, ActionHost viewLookup, ImageInfo bounds, ListStack metrics, int offset, LogFactory lock, GridTracker sizeInfo, FakeDraggableItemView item) {
        this.owner = owner;
        this.edge = edge;
        this.viewLookup = viewLookup;
        this.bounds = bounds;
        this.metrics = metrics;
        this.offset = offset;
        this.lock = lock;
        this.sizeInfo = sizeInfo;
        this.item = item;
    }

    @Override
    public final void run() {
        ImageInfo placement = this.bounds;
        ActionHost anchorView = this.viewLookup;
        // With a zero height, the pivots set below sit at zero height, so the requested layout
        // height is logged alongside.
        if (((NestedScrollView) this.owner.binding.tertiary).getHeight() == 0) {
            Logger5.logIssue("setPivot: " + ((NestedScrollView) this.owner.binding.tertiary).getLayoutParams().height);
        }

        // The pivot is the popup corner nearest the anchor: bottom corners for edges 0 and 1, top
        // corners for 2 and 3, and the right side for 1 and 3.
        switch (this.edge) {
            case 1:
                ((NestedScrollView) this.owner.binding.tertiary).setPivotX(((NestedScrollView) this.owner.binding.tertiary).getWidth());
                ((NestedScrollView) this.owner.binding.tertiary).setPivotY(((NestedScrollView) this.owner.binding.tertiary).getHeight());
                break;
            case 2:
                ((NestedScrollView) this.owner.binding.tertiary).setPivotX(0.0F);
                ((NestedScrollView) this.owner.binding.tertiary).setPivotY(0.0F);
                break;
            case 3:
                ((NestedScrollView) this.owner.binding.tertiary).setPivotX(((NestedScrollView) this.owner.binding.tertiary).getWidth());
                ((NestedScrollView) this.owner.binding.tertiary).setPivotY(0.0F);
                break;
            case 0:
                ((NestedScrollView) this.owner.binding.tertiary).setPivotX(0.0F);
                ((NestedScrollView) this.owner.binding.tertiary).setPivotY(((NestedScrollView) this.owner.binding.tertiary).getHeight());
                break;
        }

        Point anchor = placement.position;
        Rect bounds = placement.bounds;
        // The upward offset is the metrics entry count times offset, plus the lock's level read
        // while holding the lock; 3 entries, offset 48 and level 10 give 154.
        int scaledOffset = this.metrics.size() * this.offset;
        synchronized (this.lock) {
            scaledOffset = scaledOffset + this.lock.level;
        }

        Point position = new Point();

        // Horizontal inset derived from the icon size setting
        float iconSize = ((Integer)((ServiceRegistry2)AppContainer.instance).get(ClassicSettings.class).iconSize.getValue()).intValue();
        // The inset shrinks as the icon size setting grows: with a bounds width of 200, a setting
        // of 100 gives (1 - 0.9) * 100 = 10 px, and a setting of 50 gives 55 px.
        int padding = (int)((1.0F - iconSize / 100.0F * 0.9F) * bounds.width() / 2.0F);

        switch (this.edge) {
            case 0: // Top start
                position.x = anchor.x + padding;
                position.y = anchor.y - scaledOffset;
                break;
            case 1: // Top end
                // End-aligned popups move left by 57.5% of sizeInfo.width less the anchor width,
                // so a width of 1000 and a bounds width of 200 put x at anchor.x - 375 - padding.
                position.x = anchor.x - ((int)(this.sizeInfo.width * 0.575F) - bounds.width()) - padding;
                position.y = anchor.y - scaledOffset;
                break;
            case 2: // Bottom start
                position.x = anchor.x + padding;
                position.y = anchor.y + bounds.height();
                break;
            case 3: // Bottom end
                position.x = anchor.x - ((int)(this.sizeInfo.width * 0.575F) - bounds.width()) - padding;
                position.y = anchor.y + bounds.height();
                break;
            default:
                // An unknown edge reports and returns, leaving the popup where it was.
                ErrorReporter3.reportError("");
                return;
        }

        // Keep the popup from going above the top edge
        position.y = Math.max(0, position.y);

        // Update popup position
        ((NestedScrollView) this.owner.binding.tertiary).setX(position.x);

        // Calculate Y adjustment based on position type
        int yAdjustment = 0;

        LauncherItemEntity meta = this.item.getMetaData();
        // Items in container 100000 move by an eighth of the item view's height, e.g. 20 px for
        // 160 px: downward below the anchor and upward above it.
        if (meta.container == 100000) {
            yAdjustment = (int) (this.item.getHeight() * 0.125F);
            // Popups above the anchor shift up instead of down
            if (this.edge == 0 || this.edge == 1) {
                yAdjustment = -yAdjustment;
            }
        } else {
            // Elsewhere the nudge depends on the anchor's IconLabelView label handling, and any
            // other view, or none, leaves it at 0.
            View view = anchorView.findItemView(meta);
            if (view instanceof IconLabelView) {
                IconLabelView chip = (IconLabelView)view;
                int labelHandling = chip.getHideLabelType();
                switch (labelHandling) {
                    default:
                        break;
                    case 0:
                        // Type 0 only lifts popups placed below the anchor, by an eighth of the
                        // chip height minus half its icon bounds height.
                        if (this.edge == 2 || this.edge == 3) {
                            yAdjustment = -(int) ((chip.getHeight() - chip.getBounds().height() / 2) * 0.125F);
                        }
                        break;
                    case 1:
                        AnimationConfig config = AnimationConfig.obtain();
                        Rect area = placement.bounds;
                        int inset = (int)(Math.min(area.width(), area.height()) * config.tolerance / 2.0F);
                        int size = IconLabelView.computeIconSize(area.width(), area.height(), config);
                        // Type 1 lifts the popup by half the spare height around the computed icon
                        // size, less the tolerance inset.
                        yAdjustment = -((area.height() - size) / 2 - inset);
                        break;
                    case 2:
                        // Type 2 lowers the popup by a quarter of the same chip measure.
                        yAdjustment = (int) ((chip.getHeight() - chip.getBounds().height() / 2) * 0.25F);
                        break;
                    case 3:
                        yAdjustment = (int) (-0.0F * Math.min(placement.bounds.height(), placement.bounds.width()));
                        break;
                }
            }
        }

        ((NestedScrollView) this.owner.binding.tertiary).setY(position.y + yAdjustment);
    }
}
