/*
 * Draws a vertical column of section labels beside a RecyclerView and turns touches on it into a
 * chosen label. setDataSource supplies the sections and builds the BaseDrawer, which paints them
 * and holds item size, offsets and palette. onSizeChanged sizes the items from the view height,
 * onDraw centers and paints them, and onTouchEvent maps the finger's Y back to a section using the
 * same slot height. Each new label goes to the TaskHolder in selection and the finger position to
 * its SwitchDelegate. setDataSource must run before the view is attached, and
 * setAlphabetChosenListener before any touch, since those paths use helper, source and selection
 * without null checks.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.WeakHashMap;

public class AlphabetScrollBar extends Slider2
{
    public final WeakHolder recyclerViewRef;
    public BaseDrawer helper;
    public DrawerConfig source;
    public CompositeHolder selection;
    public MotionParams motionParams;
    public static MotionParams defaultMotionParams;
    /** Whether the bar fades out while idle and shows a letter preview while sliding (the minimal home turns both off). */
    public boolean autoHide = true;
    public boolean showPreview = true;

    /**
     * Hook for subclasses; onDraw halves this value and passes it to every drawItem call.
     */
    public int getTopOffset()
    {
        return 0;
    }

    public AlphabetScrollBar(RecyclerView view)
    {
        super(view.getContext());
        recyclerViewRef = new WeakHolder(view);
    }

	/**
	 * True when x lies left of the strip of SliderMetrics.edgeWidth pixels along the right edge.
	 */
	public boolean isBeforeEdge(float x)
    {
        return x < getWidth() - SliderMetrics.edgeWidth;
    }

	/**
	 * Builds the static default once and returns that same object to every caller, so instances
	 * share it unless a subclass overrides this method.
	 */
	public MotionParams createMotionParams()
    {
        if(defaultMotionParams == null)
            defaultMotionParams = new MotionParams(0.05F, 0.5F, 0.005F);
        return defaultMotionParams;
    }

    @Override
	public final int getSelectedIndex()
    {
        int index = selectedIndex;
        // -1 means no explicit selection, so the drawer decides
        if(index == -1)
            return helper.getSelectedIndex();
        return index;
    }

	/**
	 * Caches, per instance, whatever createMotionParams returns the first time.
	 */
	public MotionParams getMotionParams()
    {
        if(motionParams == null)
            motionParams = createMotionParams();
        return motionParams;
    }

    public final void setDataSource(DrawerConfig source)
    {
        this.source = source;
        // A new drawer is built for each source, so drawing and hit testing follow the current
        // sections.
        helper = createHelper();
    }

    public BaseDrawer createHelper()
    {
        return new BaseDrawer(this, source);
    }

    @Override
	public View getSliderView()
    {
        return this;
    }

    public void onSelectionReset()
    {
    }

    public void handleTouchDown(MotionEvent event)
    {
        helper.onTouchDown(event);
        // A fading bar shows while it is touched.
        if(autoHide)
        {
            animate().cancel();
            animate().alpha(1.0F).setStartDelay(0L).setDuration(150L).start();
        }
    }

    public void handleTouchUp()
    {
        // and fades out again a second after the touch ends.
        if(autoHide)
            animate().alpha(0.0F).setStartDelay(1000L).setDuration(250L).start();
        BaseDrawer layout = helper;
        // While the drawer is active, its delayed task is cancelled and then reposted, so only one
        // run is pending, 150 ms after the last release.
        if(layout.active != null && layout.active.booleanValue())
        {
            ThreadUtils.cancel(layout.delayedTask);
            ThreadUtils.postDelayedOnMain(layout.delayedTask, 150L);
        }
    }

    /**
     * Identity here; updateLayout passes the view height through it, so a subclass can change the
     * height the items share.
     */
    public float toY(int y)
    {
        return y;
    }

    /**
     * Gap on each side of an item as a fraction of its size, so each slot is 1 + 2 × 0.25 = 1.5
     * item sizes tall.
     */
    public float getItemHeightFactor()
    {
        return 0.25F;
    }

    public final void updateLayout(int height)
    {
        if(source != null && helper != null)
        {
            int size = source.getSections().size();
            if(size != 0)
            {
                // Splits the height evenly over all slots: 1200 px with 10 sections gives 1200 /
                // (10 × 1.5) = 80 px per item. Nothing changes without a source, a helper or any
                // sections, or when the size is the same.
                float newItemSize = toY(height) / (size * (1.0F + 2.0F * getItemHeightFactor()));
                BaseDrawer layout = helper;
                if(newItemSize != layout.itemSize)
                {
                    layout.setItemSize(newItemSize);
                    return;
                }
            }
        }
    }

    @Override
	public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Throws NullPointerException early if setDataSource has not run, then registers the
        // drawer in the theme registry's weak map so theme changes reach it.
        helper.getClass();
        ((WeakHashMap)((ListenerRegistry)AppComponents.components.themeRegistry).listeners).put(helper, Boolean.TRUE);
    }

    @Override
	public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Takes the drawer out of the registry, matching onAttachedToWindow.
        helper.getClass();
        ((WeakHashMap)((ListenerRegistry)AppComponents.components.themeRegistry).listeners).remove(helper);
    }

    @Override
	public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if(helper != null)
        {
            BaseDrawer layout = helper;
            int width = layout.view.getWidth();
            List titles = layout.config.getSections();
            int selectedIndex = layout.view.getSelectedIndex();
            int topOffset = layout.view.getTopOffset() / 2;
            boolean useWhite = AppComponents.components.useWhiteText();
            int totalItemCount = titles.size();
            float lastItemY = layout.getItemY(totalItemCount - 1);
            float itemHeightFactor = layout.view.getItemHeightFactor();
            float itemHeight = layout.itemSize;
            // Centers the stack: half of what remains after the padding, the last item's Y, its
            // size and the two gaps is left above the first item.
            layout.offsetY = (layout.view.getHeight() - layout.paddingTop - (itemHeightFactor * 2.0F * itemHeight + lastItemY + itemHeight)) / 2.0F;
            for(int i = 0; i < titles.size(); i++)
            {
                String s = (String)titles.get(i);
                layout.drawItem(canvas, selectedIndex, i, s, width, topOffset, layout.palette.primary, layout.offsetY, useWhite);
            }

        }
    }

    @Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout(h);
    }

    @Override
	public final boolean onTouchEvent(MotionEvent event)
    {
        if(isEnabled())
        {
            int action = event.getActionMasked();
            if(action == MotionEvent.ACTION_DOWN)
            {
                // A down stops any running scroll so the list does not move while the bar selects;
                // the reference may yield null, so it is checked first.
                RecyclerView recyclerView = (RecyclerView)recyclerViewRef.get();
                if(recyclerView != null)
                    recyclerView.stopScroll();
                handleTouchDown(event);
            } else
            if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE)
                handleTouchUp();
            CompositeHolder selectionHolder = selection;
            BaseDrawer layout = helper;
            DrawerConfig source = this.source;
            TaskHolder listenerHolder = ((TaskHolder)selectionHolder.primary);
            String letter = null;
            List letters = source.getSections();
            if(!letters.isEmpty())
            {
                float y = event.getY();
                // Inverts the layout: pos = (y - top) / slot height. With top 0, item size 80 and
                // y 250, 250 / 120 = 2.08 gives index 2. Positions off either end clamp to the
                // first or last section.
                int pos = (int)((y - (layout.paddingTop + layout.offsetY)) / ((1.0F + 2.0F * getItemHeightFactor()) * layout.itemSize));
                if(pos >= 0 && pos < letters.size())
                    letter = (String)letters.get(pos);
                else
                if(pos < 0)
                    letter = (String)letters.get(0);
                else
                    letter = (String)letters.get(letters.size() - 1);
                // The listener hears a label only when it differs from the last one sent;
                // TextUtils.equals also handles null.
                if(!TextUtils.equals((String)selectionHolder.state, letter))
                {
                    selectionHolder.state = letter;
                    listenerHolder.applyText(letter);
                }
                int actionMask = event.getActionMasked();
                // On release the listener is refreshed even when the label did not change.
                if(actionMask == MotionEvent.ACTION_UP || actionMask == MotionEvent.ACTION_CANCEL || actionMask == MotionEvent.ACTION_OUTSIDE)
                    listenerHolder.refresh();
                float x = event.getX();
                ((SwitchDelegate)selectionHolder.secondary).update(x, y);
            }
        }
        // Every event still reaches Slider2, whether or not the bar is enabled.
        return super.onTouchEvent(event);
    }

    /** The side of the list the bar sits on: 0 the left (its end in a right-to-left layout), 1 the right. */
    public int getSide()
    {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 0 : 1;
    }

    /** Turns the idle fading on or off; the bar shows fully while it is off. */
    public void setAutoFadeSlider(boolean autoFade)
    {
        autoHide = autoFade;
        animate().cancel();
        animate().alpha(autoFade ? 0.0F : 1.0F).setStartDelay(0L).setDuration(250L).start();
    }

	/**
	 * Must run before the first touch, because onTouchEvent uses both parts of selection.
	 */
	public void setAlphabetChosenListener(SearchListener listener)
    {
        selection = new CompositeHolder(new TaskHolder(5, this, listener), new SwitchDelegate(6, this));
    }
}
