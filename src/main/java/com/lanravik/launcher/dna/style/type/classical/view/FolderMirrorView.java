/*
 * Draws a miniature grid of a folder's items inside a rounded card, and can capture itself as a
 * bitmap for reuse. Item views are kept in itemViews keyed by meta id. computeItemPositions fills
 * the itemX/itemY slot tables from the current size, and applyItemPositions then places the views
 * of metaList into those slots in list order. initViews must run first because it allocates the
 * slot tables. postInit starts the first refresh after layout. Refreshes go through refreshIfReady
 * and doRefreshMirror, which keep at most one refreshTask pending and post it after the folder
 * animation delay unless no item views exist yet.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import callback.ActionCallback;
import card.Card;

import util.IconTintUtils;
import util.EventLogger;
import util.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;

import debug.DebugConfig;
import drawables.FolderDrawables;
import com.lanravik.core.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StatusListener;
import stores.MessageHub;

public class FolderMirrorView extends BaseFrameLayout {
    /**
     * Fraction of the width and height left empty on each side, so the grid uses 1 - 2 * margin of
     * each dimension; 0.1 leaves 80% for cells.
     */
    public float margin = .1f;

    /**
     * Filled by onSizeChanged and by the post-layout callback in postInit, and read by
     * getItemWidth and getItemHeight; computeItemPositions reads getWidth and getHeight directly
     * instead.
     */
    public int width;
    public int height;

    public List<MetaInfo> metaList;
    public Set<Long> idSet;

    public int gridSize;
    /**
     * Share of each cell that an item fills; the remaining (1 - itemScale) of the cell is split
     * equally on both sides to centre the item.
     */
    public float itemScale = .9f;
    /**
     * Looked up by the id of each entry in metaList, so an entry without a view here is skipped
     * when positioning, tinting or loading icons.
     */
    public Map<Long, MirrorItemView> itemViews = new HashMap<>();
    /**
     * Slot coordinates, one per grid cell in row-major order; sized gridSize * gridSize in
     * initViews and refilled by computeItemPositions.
     */
    public float[] itemX;
    public float[] itemY;

    /**
     * While this is true, refreshIfReady does nothing. It is set until the queued refresh runs.
     * requestRefresh goes straight to startRefresh and ignores it.
     */
    public boolean refreshing = false;

    public MetaInfo metaInfo;

    public ActionCallback callback;

    // 缓存的内容
    public Boolean cacheDirty;
    /**
     * Held weakly, so the captured bitmap can be collected; getCachedBitmap then captures again. A
     * null cacheDirty counts as not dirty.
     */
    public WeakReference<Bitmap> cachedBitmap;


    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Cleared before anything else so that a later refreshIfReady can queue a new refresh
            // even if this run returns early.
            refreshing = false;
            if (metaInfoOf(FolderMirrorView.this) == null) {
                return;
            }
            // Requests the folder's data from the message hub by the bound meta id.
            MessageHub.getInstance().request(metaInfoOf(FolderMirrorView.this).id, new StatusListener() {

            });
        }
    };


    public FolderMirrorView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public static MetaInfo metaInfoOf(FolderMirrorView view) {
        return view.metaInfo;
    }

    /**
     * Reads the grid size from the folder details column count and allocates one slot per cell;
     * the background is built here too, although its radius is 0 until the view has a width.
     */
    @Override
    public void initViews() {
        gridSize = FolderDetailsView.COLUMN_COUNT;
        metaList = new ArrayList<>();
        idSet = new HashSet<>();
        itemX = new float[gridSize * gridSize];
        itemY = new float[gridSize * gridSize];

        updateBackground();
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();

        updateBackground();

        // Every item view is tinted again so its icon follows the new theme.
        forEachItem(new ItemVisitor() {
            @Override
            public void visit(MirrorItemView view) {
                IconTintUtils.applyTint(view.getContext(), view);
            }
        });
    }

    @Override
    public void initData2() {

    }

    /**
     * Waits for the first layout so that getWidth and getHeight are real before storing them and
     * starting the first refresh.
     */
    @Override
    public void postInit() {
        EventLogger.doOnLayout(this, new ActionCallback() {
            @Override
            public void onAction() {
                setMirrorWidth(FolderMirrorView.this, getWidth());
                setMirrorHeight(FolderMirrorView.this, getHeight());
                refreshMirrorOf(FolderMirrorView.this);
            }
        });
    }

    /**
     * Does nothing when no mirror item is registered for the card's meta id.
     */
    public void setItemBitmap(Card icon, Bitmap bitmap) {
        AppCompatImageView imageView = getItemView(icon.getMetaInfo().id);
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Positions and background are recomputed in a posted task, so they read getWidth and
     * getHeight after the new size is in effect; the corner radius depends on the width.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        if (DebugConfig.DEBUG) {
            Logger.logTag("FolderMirrorView", "onSizeChanged w(" + width + ") h(" + height + ")  ---" + hashCode());
        }
        post(new Runnable() {
            @Override
            public void run() {
                computePositionsOf(FolderMirrorView.this);
                updateBackground();
            }
        });
    }

    /**
     * Solid mode draws a flat colour with rounded corners through the base layout; otherwise a
     * folder background drawable is built. The foreground is replaced in both cases.
     */
    public void updateBackground() {
        if (UserSettings.getInstance().useSolidBackground()) {
            setCornerRadius(getRadius());
            setColor(getResources().getColor(R.color.card_background_secondary));
        } else {
            setBackground(FolderDrawables.createBackground(getContext(), false, getRadius()));
        }
        setForeground(FolderDrawables.createForeground(getRadius()));
    }

    /**
     * Corner radius is proportional to the current width, so it is 0 before layout and grows with
     * the view.
     */
    public final float getRadius() {
        return getWidth() * AppSettings.getInstance().getCornerRatio();
    }

    public MirrorItemView getItemView(long itemId) {
        return itemViews.get(itemId);
    }


    /**
     * Example: width 200, gridSize 3, margin 0.1 and itemScale 0.9 give (200 * 0.8 / 3) * 0.9 = 48
     * after truncation to int.
     */
    private int getItemWidth() {
        return (int) ((width * (1f - 2f * margin) / gridSize) * itemScale);
    }

    public final int getItemHeight() {
        return (int) ((height * (1f - 2f * margin) / gridSize) * itemScale);
    }

    public void setMetaInfo(MetaInfo metaInfo) {
        bindMetaInfo(metaInfo, null);
    }

    /**
     * If a refresh is already pending, refreshIfReady returns at once and this callback is not
     * recorded.
     */
    public void bindMetaInfo(MetaInfo metaInfo, ActionCallback callback) {
        this.metaInfo = metaInfo;
        refreshIfReady(callback);
    }

    /**
     * 获取缓存的Bitmap
     *
     * @return Bitmap
     */
    public synchronized Bitmap getCachedBitmap() {
        setPressed(false); // clear press state
        // A dirty flag discards both the view's drawing cache and the weak reference, which forces
        // the capture below.
        if (cacheDirty != null && cacheDirty) {
            destroyDrawingCache();
            cacheDirty = false;
            cachedBitmap = null;
        }

        // A capture is taken again when the reference was never set, has been collected, or points
        // at a recycled bitmap.
        if (cachedBitmap == null || cachedBitmap.get() == null || cachedBitmap.get().isRecycled()) {
            Drawable background = getBackground();
            // temporarily hide the background while capturing
            if (UserSettings.getInstance().useSolidBackground()) {
                setBackground(null);
            }

            Bitmap drawingCache = BitmapUtils.captureView(this);
            // The returned bitmap is held only by this weak reference, so callers that need it
            // must keep their own strong reference.
            cachedBitmap = new WeakReference<>(drawingCache);
            setBackground(background); // restore background
            return drawingCache;
        }
        return cachedBitmap.get();
    }



    /**
     * Example with width 200, gridSize 3 and margin 0.1: cell width is 160 / 3 = 53.33 and the
     * centring offset is 53.33 * 0.1 / 2 = 2.67. Column 0 then lies at x = 20 + 2.67 = 22.67
     * left-to-right, or at 180 - 53.33 + 2.67 = 129.33 right-to-left, where columns are mirrored
     * from the right edge.
     */
    public final void computeItemPositions() {
        float screenWidth = getWidth();
        float screenHeight = getHeight();
        int totalNum = gridSize * gridSize;
        float marginedWidth = screenWidth * (1f - 2 * margin);
        float itemWidth = marginedWidth / gridSize;
        float marginedHeight = screenHeight * (1f - 2 * margin);
        final float itemHeight = marginedHeight / gridSize;
        for (int i = 0; i < totalNum; i++) {
            // position 从 (左，上) ——(右，下)逐行
            int row = i / gridSize;
            int col = i % gridSize;
            if (App.getInstance().isLeftToRight()) {
                itemX[i] = margin * screenWidth + col * itemWidth + itemWidth * (1f - itemScale) / 2f;
            } else {
                itemX[i] = (1f - margin) * screenWidth - (col + 1) * itemWidth
                        + itemWidth * (1f - itemScale) / 2f;

            }
            itemY[i] = margin * screenHeight + row * itemHeight + itemHeight * (1f - itemScale) / 2f;
        }

        applyItemPositions();
    }

    public final synchronized void applyItemPositions() {
        if (DebugConfig.DEBUG) {
            Logger.logTag("FolderMirrorView", "准备设置镜像的位置 个数（" + metaList.size() + "）");
        }
        // The slot index is the entry's position in metaList, so entries without a view still use
        // up their slot. Entries past gridSize * gridSize are not positioned.
        for (int i = 0; i < metaList.size() && i < itemX.length; i++) {
            MetaInfo info = metaList.get(i);
            MirrorItemView itemView = itemViews.get(info.id);
            if (itemView == null) {
                continue;
            }
            itemView.setX(itemX[i]);
            itemView.setY(itemY[i]);
            // Cast to FrameLayout params on the assumption that items are direct children of this
            // FrameLayout; each item gets the scaled cell size.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            ((FrameLayout.LayoutParams) params).width = getItemWidth();
            ((FrameLayout.LayoutParams) params).height = getItemHeight();
            if (DebugConfig.DEBUG) {
                Logger.logTag("FolderMirrorView", "成功设置镜像的位置 " + info.label + " (" + i + ")  id(" + info.id + ")  item-width : " + ((FrameLayout.LayoutParams) params).width + " item-height : " +
                        ((FrameLayout.LayoutParams) params).height);
            }
            itemView.setLayoutParams(params);
        }
    }


    public void updateShortcutItems(boolean show) {
        for (MetaInfo info : metaList) {
            // Only shortcut-type entries that have a mirror view are told to load or clear their
            // icon.
            if (info.type != CardType.TYPE_SHORT_CUT.type()) {
                continue;
            }
            MirrorItemView itemView = itemViews.get(info.id);
            if (itemView == null) {
                continue;
            }
            itemView.loadIcon(show);
        }
    }

    public final void refreshMirror() {
        refreshIfReady(null);
    }

    /**
     * Returns without doing anything while a refresh is pending or before any meta info is bound.
     * Otherwise the flag stays set until refreshTask runs.
     */
    public final void refreshIfReady(ActionCallback callback) {
        if (refreshing || metaInfo == null) {
            return;
        }
        refreshing = true;
        startRefresh(callback);
    }

    public void requestRefresh() {
        startRefresh(null);
    }

    public static void refreshMirrorOf(FolderMirrorView view) {
        view.refreshMirror();
    }


    public void forEachItem(ItemVisitor visitor) {
        for (MirrorItemView view : itemViews.values()) {
            visitor.visit(view);
        }
    }

    public interface ItemVisitor {
        void visit(MirrorItemView view);
    }

    public static void setMirrorWidth(FolderMirrorView view, int width) {
        view.width = width;
    }

    public static void setMirrorHeight(FolderMirrorView view, int height) {
        view.height = height;
    }

    public static void computePositionsOf(FolderMirrorView view) {
        view.computeItemPositions();
    }

    public void startRefresh(ActionCallback callback) {
        doRefreshMirror(callback);
    }

    public void doRefreshMirror(ActionCallback callback) {
        this.callback = callback;

        if (DebugConfig.DEBUG) {
            Logger.logTag("folder_mirror", "refreshMirror");
        }

        if (DebugConfig.DEBUG) {
            Logger.logTag("EDIT_STATE", "refreshMirror");
        }

        // Any refresh already queued is dropped first, so several requests within the delay result
        // in a single run.
        removeCallbacks(refreshTask);

        // With no item views there is nothing to animate, so the task runs at once, and
        // synchronously; otherwise it waits for the folder animation duration.
        if (itemViews.isEmpty()) {
            refreshTask.run();
        } else {
            postDelayed(refreshTask, FolderDetailsView.ANIM_DURATION);
        }
    }
}
