/*
 * Manages a scroll slider drawn in a RecyclerView's overlay. bindSlider removes any previous
 * slider view and touch listener, then builds an alphabet or themed slider according to
 * GuidePosition.position and adds its view to the overlay. attachSlider pairs the new slider with
 * a GridWrapper layout helper and a SwipeTouchListener on the list. updateSliderOffset lays that
 * helper out for the visible height and shifts the slider view by how far the list has scrolled
 * within its container. getBounds returns the list's padding, or an override, to Host2 callers.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroupOverlay;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;

public final class SliderOverlayController implements Host2 {
    /**
     * getBounds reuses this Rect, so the result of one call is overwritten by the next.
     */
    public final Rect paddingRect = new Rect();
    public int sliderWidthMode;
    /**
     * Despite its name, this holds the GuidePosition passed to bindSlider: its position picks the
     * slider kind and its length becomes sliderPosition.
     */
    public GuidePosition recyclerView;
    public RecyclerView recyclerView2;

    public int themeColor = Color.WHITE;
    public SwipeTouchListener scrollListener;
    public SwipeTouchHandler touchHandler;
    public Slider2 activeSlider;
    public GridWrapper sliderHelper;
    public int sliderHeightOffset;
    /**
     * An optional override that getBounds returns in place of the list's own padding.
     */
    public Rect padding;
    public SearchCallback alphabetListener;
    public View sliderView;
    public View scrollContainer;
    public SectionProvider slider;
    /**
     * Does nothing until attachSlider has created sliderHelper. When there is no scrollContainer,
     * the scroll offset stays 0.
     */
    public static void updateSliderOffset(SliderOverlayController controller) {
        // 更新滑动块位置
        if (controller.sliderHelper == null) {
            return;
        }
        View scrollContainer = controller.scrollContainer;
        View next = controller.recyclerView2;
        int scrollOffset = 0;
        l1:
        {
            if (scrollContainer != null) {
                if (scrollContainer instanceof CollapseRecyclerFrameLayout) {
                    scrollOffset = ((CollapseRecyclerFrameLayout) scrollContainer).getSpacerHeight(next);
                } else {
                    float offset = 0.0f;
                    // Walks up from the list to scrollContainer, adding each view's y and
                    // subtracting each parent's scrollY. For example, a list at y 200 in a
                    // container scrolled by 350 yields -150, so scrollOffset is 150. If a non-View
                    // parent is reached first, the walk ends and scrollOffset stays 0.
                    while (next != scrollContainer) {
                        offset += next.getY();
                        ViewParent parent = next.getParent();
                        if (!(parent instanceof View)) {
                            break l1;
                        }
                        next = (View) parent;
                        offset -= next.getScrollY();
                    }
                    scrollOffset = Math.max(0, Math.round(-offset));
                }
            }
        }
        View container = controller.scrollContainer; // 即是得到可使用的区域高度
        View view = controller.recyclerView2;
        int visibleHeight;
        // The visible height comes from the collapse layout when there is one, otherwise from the
        // container's height, otherwise from the list's own height when there is no container.
        if (container instanceof CollapseRecyclerFrameLayout) {
            // 得到可视高度
            visibleHeight = ((CollapseRecyclerFrameLayout) container).getVisibleHeight(view);
        } else {
            if (container == null) {
                visibleHeight = view.getHeight();
            } else {
                visibleHeight = container.getHeight();
            }
        }
        // 传入可视高度重新布局 sliderHelper
        controller.sliderHelper.layoutChild(controller.recyclerView2.getWidth(), visibleHeight, controller.sliderWidthMode);
        if (controller.sliderView != null) {
            // offsetTopAndBottom moves the view by a delta, not to an absolute position.
            controller.sliderView.offsetTopAndBottom(scrollOffset);
        }

    }

    /**
     * Returns left, top, right and bottom padding in the Rect's four fields, so right and bottom
     * are padding widths rather than coordinates.
     */
    @Override
    public final Rect getBounds() {
        Rect padding = this.padding;
        Rect rect = this.paddingRect;
        if (padding != null) {
            rect.set(padding);
        } else {
            rect.set(this.recyclerView2.getPaddingLeft(), this.recyclerView2.getPaddingTop(), this.recyclerView2.getPaddingRight(), this.recyclerView2.getPaddingBottom());
        }
        return rect;
    }

    /**
     * The old overlay view, touch listener, activeSlider and sliderHelper are cleared first, so a
     * rebind does not stack overlay views or listeners. A position other than 0 or 1 leaves the
     * list without a slider.
     */
    public final void bindSlider(GuidePosition cellSpan) {
        this.recyclerView = cellSpan;
        Slider2 newSlider;
        View sliderView = this.sliderView;
        if (sliderView != null) {
            this.recyclerView2.getOverlay().remove(this.sliderView);
            this.sliderView = null;
        }
        SwipeTouchListener scrollListener = this.scrollListener;
        if (scrollListener != null) {
            this.recyclerView2.removeOnItemTouchListener(scrollListener);
            this.scrollListener = null;
        }
        this.activeSlider = null;
        this.sliderHelper = null;
        ViewGroupOverlay overlay = this.recyclerView2.getOverlay();
        int position = this.recyclerView.position;
        if (position != 0) {
            if (position == 1) {
                AlphabetSlider alphabetSlider = new AlphabetSlider(this.recyclerView2);
                newSlider = alphabetSlider;
                // If slider is null, attachSlider returns early and no helper or touch listener is
                // set, but the slider view is still added to the overlay below.
                attachSlider(alphabetSlider);
                alphabetSlider.setData(this.slider);
                alphabetSlider.sliderPosition = this.recyclerView.length;
                alphabetSlider.setAlphabetChosenListener(this.alphabetListener);
            } else {
                newSlider = null;
            }
        } else {
            ThemedSlider themedSlider = new ThemedSlider(this.recyclerView2);
            newSlider = themedSlider;
            themedSlider.slider = this.slider;
            themedSlider.sliderPosition = this.recyclerView.length;
            attachSlider(newSlider);
        }
        if (newSlider != null) {
            this.activeSlider = newSlider;
            if (newSlider instanceof ThemedSlider) {
                ((ThemedSlider) newSlider).setThemeColor(this.themeColor);
            }
            this.sliderView = this.activeSlider.getSliderView();
            overlay.add(this.sliderView);
        }
        // Invalidating the item decorations makes the list redraw to reflect the new slider.
        this.recyclerView2.invalidateItemDecorations();
    }

    /**
     * Logs when a helper already exists but replaces it anyway. bindSlider removes the previous
     * touch listener before it calls this method.
     */
    public final void attachSlider(Slider2 target) {
        if (this.slider == null) {
            return;
        }
        if (this.sliderHelper != null) {
            Logger5.logIssue("setSlider err.");
        }
        GridWrapper helper = new GridWrapper(target);
        this.sliderHelper = helper;
        // The helper's owner is the current GuidePosition, so recyclerView must be set before this
        // call, as bindSlider does.
        helper.owner = this.recyclerView;
        SwipeTouchHandler helper2 = new SwipeTouchHandler(target, this);
        this.touchHandler = helper2;
        SwipeTouchListener listener = new SwipeTouchListener(4, this);
        this.scrollListener = listener;
        this.recyclerView2.addOnItemTouchListener(listener);
    }
}
