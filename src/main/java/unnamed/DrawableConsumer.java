/*
 * Callback whose setState sends a value to a target object chosen by a type code set at
 * construction, casting the target differently in each case. Most cases pass a ShapedIconDrawable
 * to an image view, a consumer or a receiver, while type 4 ignores the value and schedules
 * main-thread work.
 */
package unnamed;

import android.widget.ImageView;

import java.util.function.Consumer;

public final class DrawableConsumer extends SwipeDragCallback {
    public final int type;
    public final Object target;

    /**
     * Always passes 3 to the superclass; target must be of the class that setState casts to for
     * this type, or a ClassCastException follows.
     */
    public DrawableConsumer(int type, Object target) {
        super(3);
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes type 4 and passes 0 to the superclass, so setState ignores the value.
     */
    public DrawableConsumer(ClassicHomeView classicHomeView) {
        super(0);
        this.type = 4;
        this.target = classicHomeView;
    }

    @Override
    public final void setState(Object value) {
        switch (this.type) {
            case 0: {
                ShapedIconDrawable shapedIconDrawable = (ShapedIconDrawable) value;
                ((ImageView) this.target).setImageDrawable(shapedIconDrawable);
                return;
            }
            case 1: {
                ShapedIconDrawable shapedIconDrawable2 = (ShapedIconDrawable) value;
                ((ImageView) ((TaggedHolder) ((AppMenuView) this.target).binding.tertiary).first).setImageDrawable(shapedIconDrawable2);
                // The fade starts only after the drawable is set on the holder's first view.
                AnimationHelper.fadeInDrawable(shapedIconDrawable2);
                return;
            }
            case 2: {
                ShapedIconDrawable shapedIconDrawable3 = (ShapedIconDrawable) value;
                ((DispatchConsumer2) this.target).accept(shapedIconDrawable3);
                return;
            }
            case 3: {
                ShapedIconDrawable shapedIconDrawable4 = (ShapedIconDrawable) value;
                ((DrawableReceiver) this.target).receive(shapedIconDrawable4);
                return;
            }
            case 4: {
                Void voidR = (Void) value;
                ClassicHomeView classicHomeView = (ClassicHomeView) this.target;
                ThreadUtils.runOnMain(new ClassicHomeViewTask(classicHomeView, 0));
                return;
            }
            case 5: {
                ShapedIconDrawable shapedIconDrawable5 = (ShapedIconDrawable) value;
                BadgeView badgeView = (BadgeView) this.target;
                // The label is read at call time, so the icon is paired with the item's current
                // label before the delegate refreshes.
                String label = badgeView.itemData.getLabel();
                badgeView.setBadgeIcon(shapedIconDrawable5, label);
                badgeView.delegate.refresh();
                return;
            }
            default: {
                // Any type above 5 lands here; a null drawable is dropped, while the other cases
                // pass null on to their target.
                ShapedIconDrawable shapedIconDrawable6 = (ShapedIconDrawable) value;
                if (shapedIconDrawable6 == null) {
                    return;
                }
                ((Consumer) this.target).accept(shapedIconDrawable6);
                return;
            }
        }
    }
}
