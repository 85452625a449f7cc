/*
 * Keeps a collapsing header view and a RecyclerView in step inside a host group. The constructor
 * finds the enclosing CollapseRecyclerFrameLayout, the view tagged collapse_chrome and the fast
 * scroller, and adds a top inset decoration when the frame exists. setTopInset stores the inset,
 * pads the chrome and calls updateStaticInset, which measures how far the chrome's bottom reaches
 * into the frame and pushes that into the decoration, the frame and the scroller track.
 * applyCollapseOffset slides the chrome upward and informs the frame. The callback setters attach
 * listeners, and dispose undoes all of this, after which the methods that check disposed do
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;
import com.lanravik.ui.bar.FastScroller;

public final class RecyclerHeaderController implements AnimatedView {
    public final CollapseRecyclerFrameLayout collapseLayout;
    public final ViewGroup hostGroup;
    public final View collapseChrome;
    public final FastScroller fastScroller;
    public final RecyclerView recyclerView;
    public boolean disposed;
    public RecyclerView.Adapter adapter;
    public Runnable onDismissAction;
    
    public ScrollCallbacks scrollCallbacks;
    public HeaderCallbacks headerCallbacks;
    
    /**
     * Chrome padding captured at construction; it is added to each requested inset and restored by
     * dispose.
     */
    public final int chromeTopPadding;
    /**
     * Fixed at 64dp converted to pixels, for example 128 at density 2.0; collapse offsets are
     * clamped to it.
     */
    public final int maxCollapseOffset;
    
    /**
     * Only ever set to 0 here, by resetScroll, by an adapter change and by resetScrollAndRun;
     * scrollToOffset measures from it.
     */
    public int collapseOffset;
    /**
     * Last requested top inset, clamped to at least 0.
     */
    public int staticTopOffset;
    
    public final TopInsetDecoration staticInsetDecoration;
    
    public final ScrollListener layoutChangeListener = new ScrollListener(this, 0);
    public final ScrollListener adapterLayoutListener = new ScrollListener(this, 1);
    public final LayoutChangeSyncListener topInsetLayoutListener = new LayoutChangeSyncListener(this, 0);
    public final LayoutChangeSyncListener collapseLayoutListener = new LayoutChangeSyncListener(this, 1);
    public final AdapterObserver adapterObserver = new AdapterObserver(2, this);
    
    /**
     * Records that the decoration was added, so dispose removes it once and only when it was
     * added.
     */
    public boolean hasCollapseLayout;

    public RecyclerHeaderController(RecyclerView recyclerView, View contentView) {
        this.recyclerView = recyclerView;
        
        // Find the main host group view
        View groupHost = contentView.findViewById(R.id.group_host);
        this.hostGroup = groupHost instanceof ViewGroup ? (ViewGroup) groupHost : null;
        
        // Traverse up the parent hierarchy until finding a CollapseRecyclerFrameLayout
        View current = recyclerView;
        CollapseRecyclerFrameLayout foundFrame = null;
        
        // Walks up from the RecyclerView until it reaches the host group or the root. If hostGroup
        // is null, the walk runs to the root; the first CollapseRecyclerFrameLayout found ends it.
        while (current != this.hostGroup) {
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            current = (View) parent;
            if (current instanceof CollapseRecyclerFrameLayout) {
                foundFrame = (CollapseRecyclerFrameLayout) current;
                break;
            }
        }
        this.collapseLayout = foundFrame;
        
        this.collapseChrome = findCollapseChrome(contentView);
        
        // Find the fast scroller view
        View scrollerView = contentView.findViewById(R.id.resource_fast_scroller);
        this.fastScroller = scrollerView instanceof FastScroller ? (FastScroller) scrollerView : null;
        
        this.chromeTopPadding = (collapseChrome == null) ? 0 : collapseChrome.getPaddingTop();
        // Multiplies density by 64 and rounds to whole pixels.
        this.maxCollapseOffset = Math.round(recyclerView.getResources().getDisplayMetrics().density * 64.0f);
        this.staticInsetDecoration = new TopInsetDecoration();
        
        // Setup inset decoration if we have a valid collapse layout
        if (collapseLayout != null) {
            // Inserted at index 0, so it comes ahead of any decorations already on the list.
            recyclerView.addItemDecoration(staticInsetDecoration, 0);
            hasCollapseLayout = true;
        }
        
        if (collapseChrome != null) {
            // Raised above its siblings so that it draws over the list when it is translated
            // upward.
            collapseChrome.bringToFront();
            collapseChrome.addOnLayoutChangeListener(collapseLayoutListener);
        }
    }

    @Override
    public final void scrollToOffset(int delta) {
        if (disposed) {
            return;
        }
        // Negative targets are treated as the top.
        if (delta < 0) {
            delta = 0;
        }
        // Scrolls by the distance from the tracked offset; for example, a target of 50 with
        // collapseOffset 20 scrolls by 30.
        int collapseDelta = delta - collapseOffset;
        recyclerView.smoothScrollBy(0, collapseDelta);
    }

    @Override
    public final void setTopInset(int newInset) {
        if (disposed) return;
        if (collapseLayout != null) {
            // Does nothing without a collapse frame.
            newInset = Math.max(0, newInset);
            staticTopOffset = newInset;
            
            if (collapseChrome != null) {
                int targetPadding = newInset + chromeTopPadding;
                // Setting the padding only when it differs avoids an extra layout request on
                // repeated calls.
                if (collapseChrome.getPaddingTop() != targetPadding) {
                    collapseChrome.setPadding(
                            collapseChrome.getPaddingLeft(),
                            targetPadding,
                            collapseChrome.getPaddingRight(),
                            collapseChrome.getPaddingBottom()
                    );
                }
            }
            updateStaticInset();
        }
    }

    @Override
    public final View getView() {
        return recyclerView;
    }

    @Override
    public final void applyCollapseOffset(int offset) {
        if (disposed || hostGroup == null || collapseLayout == null) {
            return;
        }

        // Clamped to the range 0 to maxCollapseOffset; for example, 200 with a maximum of 128
        // becomes 128, and -5 becomes 0.
        int clampedOffset = Math.max(0, Math.min(maxCollapseOffset, offset));

        if (collapseChrome != null) {
            // A negative translation moves the chrome up by the collapsed amount.
            collapseChrome.setTranslationY(-clampedOffset);
        }
        
        collapseLayout.setCollapseOffset(clampedOffset);

        if (fastScroller != null && collapseLayout != null) {
            // The scroller track starts below whatever spacer height the frame now reports.
            int trackInset = collapseLayout.getSpacerHeight(recyclerView);
            fastScroller.setTrackTopInset(trackInset);
        }
    }

    @Override
    public final int getScrollOffset() {
        return collapseOffset;
    }

    @Override
    public final int getScrollRange() {
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        
        // Gives 0 until the list is laid out and has items; otherwise the content range minus the
        // visible extent, never below 0.
        if (recyclerView.isLaidOut() && adapter != null && adapter.getItemCount() != 0) {
            int scrollRange = recyclerView.computeVerticalScrollRange();
            int scrollExtent = recyclerView.computeVerticalScrollExtent();
            return Math.max(0, scrollRange - scrollExtent);
        }
        return 0;
    }

    @Override
    public final void resetScroll() {
        if (!disposed) {
            recyclerView.scrollToPosition(0);
            collapseOffset = 0;
        }
    }

    @Override
    public final void setScrollCallbacks(ScrollCallbacks callbacks) {
        RecyclerView recyclerView = this.recyclerView;
        ScrollListener sl = this.layoutChangeListener;
        
        // Removing first keeps the listener from being added twice on repeated calls; passing null
        // only detaches it.
        recyclerView.removeOnScrollListener(sl);
        scrollCallbacks = callbacks;
        
        if (callbacks != null) {
            recyclerView.addOnScrollListener(sl);
        }
    }

    @Override
    public final void setHeaderCallbacks(HeaderCallbacks callbacks) {
        RecyclerView recyclerView = this.recyclerView;
        ScrollListener sl = this.adapterLayoutListener;
        
        recyclerView.removeOnScrollListener(sl);
        headerCallbacks = callbacks;
        
        if (callbacks != null) {
            recyclerView.addOnScrollListener(sl);
        }
    }

    @Override
    public final void setDismissCallback(DismissCallback dismissRunnable) {
        RecyclerView recyclerView = this.recyclerView;
        LayoutChangeSyncListener sl = this.topInsetLayoutListener;
        
        // Detaches the layout listener and the adapter observer first, so that passing null leaves
        // neither attached.
        recyclerView.removeOnLayoutChangeListener(sl);
        
        // Remove old adapter observer if attached
        RecyclerView.Adapter oldAdapter = this.adapter;
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.adapterObserver);
            this.adapter = null;
        }
        
        this.onDismissAction = dismissRunnable;
        
        if (dismissRunnable != null) {
            recyclerView.addOnLayoutChangeListener(sl);
            
            RecyclerView.Adapter newAdapter = recyclerView.getAdapter();
            RecyclerView.Adapter previousAdapter = this.adapter;
            
            // Since the old adapter was cleared above, this holds whenever the list currently has
            // an adapter, so the observer is registered on it and the offset resets.
            if (previousAdapter != newAdapter) {
                if (previousAdapter != null) {
                    previousAdapter.unregisterAdapterDataObserver(this.adapterObserver);
                    this.adapter = null;
                }
                
                collapseOffset = 0;
                this.adapter = newAdapter;
                
                if (newAdapter != null) {
                    newAdapter.registerAdapterDataObserver(this.adapterObserver);
                }
            }
        }
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        
        // Must run before disposed is set, because applyCollapseOffset returns early once the
        // controller is disposed.
        applyCollapseOffset(0);
        setScrollCallbacks(null);
        setHeaderCallbacks(null);
        setDismissCallback(null);
        
        if (collapseChrome != null) {
            collapseChrome.removeOnLayoutChangeListener(collapseLayoutListener);
            
            int currentPadding = collapseChrome.getPaddingTop();
            if (currentPadding != chromeTopPadding) {
                collapseChrome.setPadding(
                        collapseChrome.getPaddingLeft(),
                        chromeTopPadding,
                        collapseChrome.getPaddingRight(),
                        collapseChrome.getPaddingBottom()
                );
            }
        }
        
        if (collapseLayout != null) {
            collapseLayout.setStaticTopInset(0);
        }
        
        if (fastScroller != null) {
            fastScroller.setTrackTopInset(0);
        }
        
        // Removes the decoration only if the constructor added it.
        if (hasCollapseLayout) {
            recyclerView.removeItemDecoration(staticInsetDecoration);
            hasCollapseLayout = false;
        }

        disposed = true;
    }

    public static void resetScrollAndRun(RecyclerHeaderController controller) {
        if (controller.disposed) {
            return;
        }
        controller.collapseOffset = 0;
        if (controller.disposed) {
            return;
        }
        
        // The dismiss action is whatever setDismissCallback stored last, and may be null.
        Runnable dismiss = controller.onDismissAction;
        if (dismiss != null) {
            dismiss.run();
        }
    }

    /**
     * Depth-first search in child order that returns the first view whose tag equals
     * "collapse_chrome", or null when none is found.
     */
    public static View findCollapseChrome(View view) {
        if ("collapse_chrome".equals(view.getTag())) {
            return view;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findCollapseChrome(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public final void updateStaticInset() {
        CollapseRecyclerFrameLayout layout = collapseLayout;
        if (layout == null) return;

        int insetTop = staticTopOffset;
        View chrome = collapseChrome;

        if (chrome != null && hostGroup != null) {
            int chromeBottom = 0;

            // Adds up getTop along the parent chain to get the chrome's top relative to the host
            // group; if the chain reaches the root first, the sum restarts at 0.
            View v = chrome;
            while (v != hostGroup) {
                chromeBottom += v.getTop();
                
                ViewParent parent = v.getParent();
                if (!(parent instanceof View)) {
                    chromeBottom = 0;
                    break;
                }
                v = (View) parent;
            }
            // Adding the height turns the top into the chrome's bottom edge.
            chromeBottom += chrome.getHeight();

            // The frame's top is found by the same walk.
            int layoutTop = 0;
            View lv = layout;
            while (lv != hostGroup) {
                layoutTop += lv.getTop();
                
                ViewParent parent = lv.getParent();
                if (!(parent instanceof View)) {
                    layoutTop = 0;
                    break;
                }
                lv = (View) parent;
            }

            // The inset is how far the chrome's bottom extends below the frame's top; for example,
            // a bottom at 120 and a frame top at 40 give 80.
            insetTop = Math.max(0, chromeBottom - layoutTop);

            // Before the chrome has a measured height, the fallback is its original padding plus
            // the requested inset.
            if (chrome.getHeight() == 0) {
                insetTop = chromeTopPadding + staticTopOffset;
            }
        }

        TopInsetDecoration staticInset = staticInsetDecoration;
        int finalInset = Math.max(0, insetTop);

        // Decorations are invalidated only when the value changes, so unchanged insets do not
        // trigger a relayout.
        if (staticInset.topInset != finalInset) {
            staticInset.topInset = finalInset;
            recyclerView.invalidateItemDecorations();
        }

        layout.setStaticTopInset(insetTop);

        FastScroller scroller = fastScroller;
        if (scroller != null && layout != null) {
            int trackTop = layout.getSpacerHeight(recyclerView);
            scroller.setTrackTopInset(trackTop);
        }
    }
}
