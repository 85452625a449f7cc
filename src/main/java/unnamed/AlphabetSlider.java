/*
 * A vertical letter index drawn beside a RecyclerView. The renderer paints the letters and takes
 * the touches, while onTouchEvent maps the finger's y to one letter and reports each change to the
 * listener set by setAlphabetChosenListener. Letters come from a TickSource, or from a
 * SectionProvider through setData, and each new source rebuilds the renderer. updateOffset turns
 * the view height into a per-letter scale that the touch mapping divides by, so drawn slots and
 * hit slots share one pitch. A data source must be set before the view is attached or touched, and
 * the listener before any touch, because those paths use renderer, dataSource and touchHandler
 * without null checks.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AlphabetSlider extends Slider2 {
    public TickSource dataSource;
    public DrawableWidget renderer;
    public MultiTypeHolder2 touchHandler;
    /**
     * Holds the list so a touch down can stop its scrolling; get() may return null, which
     * onTouchEvent checks.
     */
    public final ObservableValue recyclerRef;
    public int sliderWidth;
    public int kind;
    /** Which side of the list the slider sits on: 0 start, 2 end. */
    public int sliderPosition;
    public Vec3f baseVec;
    public Vec3f currentVec;
    /** Whether a letter bubble shows while sliding and the slider hides when idle (the minimal list turns both off). */
    public boolean showBubble = true;
    public boolean autoHide = true;

    public AlphabetSlider(RecyclerView rv) {
        super(rv.getContext());
        this.recyclerRef = new ObservableValue(rv);
    }

    /**
     * The pages' form: the slider's width in pixels and its kind (0 hidden apps, 1 locked-app
     * picker, as their index decorations are), both kept for its owner.
     */
    public AlphabetSlider(RecyclerView rv, int width, int kind) {
        this(rv);
        this.sliderWidth = width;
        this.kind = kind;
    }

    /**
     * Only the first argument is tested: it must lie left of the view's width minus the minimum
     * touch size. The second argument is ignored.
     */
    public boolean isInSliderArea(float width, float height) {
        return width < ((float) getWidth()) - SwipeTouchHandler.MIN_TOUCH_SIZE;
    }

    /**
     * Created on first use with (0.05, 0.5, 0.005) and kept from then on.
     */
    public Vec3f getBaseVec() {
        if (this.baseVec == null) {
            this.baseVec = new Vec3f(0.05f, 0.5f, 0.005f);
        }
        return this.baseVec;
    }

    @Override
    public final int getSelectedIndex() {
        // -1 means no letter has been chosen by touch, so the renderer's current page index is
        // returned instead.
        int i = this.selectedIndex;
        return i == -1 ? this.renderer.getPageIndex() : i;
    }

    public Vec3f getCurrentVec() {
        // Falls back to the base vector instance itself, so both fields then refer to one object.
        if (this.currentVec == null) {
            this.currentVec = getBaseVec();
        }
        return this.currentVec;
    }

    public final void setDataSource(TickSource source) {
        // Assigned before createRenderer runs, because the default renderer is built around this
        // source.
        this.dataSource = source;
        this.renderer = createRenderer();
    }

    /** The letters of a sectioned list: its section headers. */
    public final void setData(final SectionProvider provider) {
        setDataSource(new TickSource() {
            @Override
            public List<String> getItems() {
                // Read on every call, so the letters follow the provider's current headers.
                return provider.getSectionHeaders();
            }
        });
    }

    public int getItemOffset() {
        return 0;
    }

    /**
     * Can be overridden; the default FolderController is built from this view and the current data
     * source.
     */
    public DrawableWidget createRenderer() {
        return new FolderController(this, this.dataSource);
    }

    @Override
    public View getSliderView() {
        return this;
    }

    public float getSpacingFactor() {
        return 0.25f;
    }

    public void reset() {
    }

    public void onTouchDown(MotionEvent motionEvent) {
        this.renderer.handleTouch(motionEvent);
    }

    public void onTouchUp() {
        this.renderer.reset();
    }

    public float indexToOffset(int i) {
        return (float) i;
    }

    /**
     * Each letter gets a slot of (1 + 2 × spacing) units, which is 1.5 with the default 0.25, so
     * scale = offset / (1.5 × count). A 900 px height with 20 letters gives 900 / 30 = 30, a 45 px
     * pitch. Nothing happens with no source, no renderer or no letters, and the renderer is only
     * updated when the value changes.
     */
    public final void updateOffset(int i) {
        TickSource source = this.dataSource;
        if (source != null && this.renderer != null) {
            int size = source.getItems().size();
            if (size != 0) {
                float scale = indexToOffset(i) / (((getSpacingFactor() * 2.0f) + 1.0f) * ((float) size));
                if (scale != this.renderer.getScale()) {
                    this.renderer.setScale(scale);
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.renderer.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.renderer.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawableWidget widget = this.renderer;
        if (widget != null) {
            widget.draw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // The new height is the input, so the letter pitch is recomputed on every resize.
        updateOffset(i2);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (isEnabled()) {
            int actionMasked = motionEvent.getActionMasked();
            // Action 0 is ACTION_DOWN. Actions 1, 3 and 4 are UP, CANCEL and OUTSIDE, and each of
            // them ends the slide.
            if (actionMasked != 0) {
                if (actionMasked == 1 || actionMasked == 3 || actionMasked == 4) {
                    onTouchUp();
                }
            } else {

                RecyclerView recyclerView = (RecyclerView) this.recyclerRef.get();
                if (recyclerView != null) {
                    // Halts any fling, so the list stops moving when a letter is picked.
                    recyclerView.stopScroll();
                }

                onTouchDown(motionEvent);
            }

            MultiTypeHolder2 handler = this.touchHandler;
            DrawableWidget widget = this.renderer;
            TickSource source = this.dataSource;
            MultiTypeHolder listener = (MultiTypeHolder) handler.first;
            List<String> items = source.getItems();
            if (!items.isEmpty()) {
                float y = motionEvent.getY();
                float progress = y - widget.getProgress();

                float spacingFactor = (getSpacingFactor() * 2.0f) + 1.0f;
                float scale = widget.getScale();
                // The y is measured from the renderer's progress and divided by the slot pitch to
                // get the letter. With progress 0 and a 45 px pitch, y = 100 gives index 2.
                int index = (int) (progress / (spacingFactor * scale));
                // An index out of range clamps to the first or last letter, so dragging above or
                // below the strip still picks an end letter.
                String nextItem = (index < 0 || index >= items.size())
                        ? (index < 0) ? items.get(0) : items.get(items.size() - 1)
                        : items.get(index);

                // handler.second remembers the last reported letter, so the listener hears each
                // letter once per change, not once per move event.
                if (!TextUtils.equals((String) handler.second, nextItem)) {
                    handler.second = nextItem;
                    listener.logMessage(nextItem);
                }

                actionMasked = motionEvent.getActionMasked();
                // Re-read after the letter work; an ending gesture also pauses the listener.
                if (actionMasked == 1 || actionMasked == 3 || actionMasked == 4) {
                    listener.onPause();
                }
                // Every event in a non-empty list also passes its raw x and y to the holder's
                // third callback.
                float x = motionEvent.getX();
                ((SizeChangeCallback) handler.third).onSizeChanged(x, y);
            }
        }
        // The superclass gets every event, whether the view is enabled or not.
        return super.onTouchEvent(motionEvent);
    }

    public void setAlphabetChosenListener(SearchCallback callback) {
        // Must be called before the first touch, because onTouchEvent reads this holder without a
        // check. Its second slot later holds the last reported letter.
        this.touchHandler = new MultiTypeHolder2(new MultiTypeHolder(3, this, callback), new MultiCallback(9, this));
    }
}
