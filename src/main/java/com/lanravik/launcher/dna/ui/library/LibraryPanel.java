/*
 * Shows a panel of widgets that slides up over a dimmed overlay, a second sheet (widgetScroll)
 * with one app's icon, name, header widgets and a horizontal widget list, and starts a widget drag
 * when a list item is long-pressed. The constructor inflates the layout and binds the sheet's
 * views; setDragListener should be called before initWidgetPanel, which binds the overlay, the
 * panel and widgetPanel and must run before show3. The state field is STATE_A while the panel is
 * shown and STATE_B after it collapses or a drag starts. hideRunnable detaches the whole view from
 * its parent once nothing is visible and the panel setting is off.
 */
package com.lanravik.launcher.dna.ui.library;

import util.DensityUtils;
import util.LayoutUtils;
import com.lanravik.core.utils.Logger;
import util.ViewHitUtil;

import com.lanravik.launcher.dna.user.AppSettings;
import drag.IAppDragListener;
import dragstart.WidgetDropListener;

import callback.ActionCallback;
import azlist.AzEntry;
import itemtouch.RecyclerItemTouchListener;
import library.LibraryAdapter;
import com.lanravik.core.utils.LogUtils;
import style.ListStyle;
import appkey.AppKeyUtil;
import delays.DelayConfig;
import widgetapps.AppEntry;
import widget.WidgetInfo;
import appicons.CacheStrategy;
import appicons.IconCache;
import appicons.ImageLoadCallback;
import debug.DebugConfig;
import com.lanravik.launcher.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.dna.widget.WidgetPanel;

import java.util.List;

public class LibraryPanel extends ConstraintLayout implements View.OnClickListener {

    /**
     * 小部件大杂烩
     */
    private final int STATE_A = 0;
    /**
     * 收起小部件
     */
    private final int STATE_B = 1;

    public TextView titleView;
    public Group infoGroup;
    public ImageView iconView;
    public View closeView;
    public ScrollView widgetScroll;
    public Group headerGroup;
    public Group listGroup;
    /**
     * Only read by initWidgetPanel, which hands it to widgetPanel, so setting it later does not
     * reach widgetPanel.
     */
    public IAppDragListener dragListener;
    /**
     * overlay, panelView and widgetPanel stay null until initWidgetPanel runs; the constructor
     * does not bind them.
     */
    public View overlay;
    public View panelView;
    public WidgetPanel widgetPanel;
    /**
     * Built once on the first initWidgetPanel call and reused on later calls.
     */
    public RecyclerItemTouchListener widgetTouchListener;
    public RecyclerView listRecycler;
    public RecyclerView headerRecycler;
    public WidgetDropListener widgetDragListener;
    /**
     * Set to STATE_A only by show3; collapsePanel and the start of a drag set it back to STATE_B.
     */
    public int state = STATE_B;
    /**
     * The tracker returned by ViewHitUtil.trackVelocity is kept here and passed back on the next
     * touch event, so one tracker follows the gesture.
     */
    public VelocityTracker velocityTracker;
    /**
     * Called when the collapse dim animation ends, after the panel has been set to GONE.
     */
    public ActionCallback dismissCallback;

    public LibraryPanel(Context context) {
        super(context);
        initViews();
    }

    public LibraryPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs when the resetHideTimer delay expires. If the panel setting is on, or this view or the
     * widget sheet is still visible, it re-arms itself instead, so the view is detached only after
     * a check finds everything hidden.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppSettings.getInstance().isPanelEnabled()) {
                resetHideTimer();
                return;
            }

            if (getVisibility() == VISIBLE || widgetScroll.getVisibility() == VISIBLE) {
                resetHideTimer();
                return;
            }

            removeFromParent();
        }
    };

    /**
     * Animates the view's background from milk_white_70 to trans over 200 ms and makes the view
     * visible when the animation starts; collapsePanel runs the same colors in reverse.
     */
    private void fadeInBackground(View view) {
        ObjectAnimator backgroundDimEffect = ObjectAnimator.ofInt(view, "backgroundColor",
                getContext().getResources().getColor(R.color.milk_white_70), getContext().getResources().getColor(R.color.trans));

        backgroundDimEffect.setDuration(200);
        // Without ArgbEvaluator, ofInt would step the packed colour integer as a plain number and
        // show unrelated colours between the two ends.
        backgroundDimEffect.setEvaluator(new ArgbEvaluator());
        backgroundDimEffect.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(VISIBLE);
            }
        });
        backgroundDimEffect.start();
    }

    /**
     * Binds only the sheet's views; the overlay, panel and widgetPanel are bound later by
     * initWidgetPanel.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_panel, this);

        iconView = findViewById(R.id.app_icon);
        titleView = findViewById(R.id.app_name);
        infoGroup = findViewById(R.id.groupAppInfo);

        closeView = findViewById(R.id.btnClose);
        widgetScroll = findViewById(R.id.widgetScroll);
        headerGroup = findViewById(R.id.headerGroup);
        listGroup = findViewById(R.id.listGroup);
        headerRecycler = findViewById(R.id.headerRecycler);
        listRecycler = findViewById(R.id.listRecycler);

        closeView.setOnClickListener(this);

        Logger.log("新建了Library");
    }

    /**
     * Brings a view back to translationY 0 over 500 ms. It undoes the downward offset (its own
     * height) that collapsePanel and hideWidgetListAnimated leave behind, and it makes the view
     * visible when the animation starts.
     */
    private void slideIn(View view) {
        view.animate()
                .translationY(0)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        view.setVisibility(VISIBLE);
                    }
                })
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG)
            LogUtils.d("----LibraryPanel", "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));

        // Repeated on every event because ViewGroup clears this flag when a new gesture begins.
        requestDisallowInterceptTouchEvent(true);// 阻止父布局拦截事件

        velocityTracker = ViewHitUtil.trackVelocity(ev, velocityTracker);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Units of 100 make the velocities pixels per 100 ms. For example, if dpToPx(30)
            // returns 90, a downward fling must exceed 900 px per second.
            velocityTracker.computeCurrentVelocity(100);
            // The panel collapses on release only when the widget sheet is gone, the vertical
            // velocity is larger than the signed horizontal one and above the threshold, and
            // widgetPanel is scrolled to its top, so dragging inside a scrolled list does not
            // close the panel.
            if (widgetScroll.getVisibility() == GONE) {
                if (velocityTracker.getYVelocity() > velocityTracker.getXVelocity()) {
                    if (velocityTracker.getYVelocity() > DensityUtils.dpToPx(30)) {
                        if (widgetPanel.isScrolledToTop()) {
                            collapsePanel();
                        }
                    }
                }
            }
        }

        // The event still reaches the children, so gestures used for collapsing also scroll and
        // click normally.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Removing the pending run first keeps at most one hideRunnable queued; each call restarts the
     * countdown at the base delay plus 10 seconds.
     */
    public final void resetHideTimer() {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, DelayConfig.getBaseDelay() + 10000L);
    }

    /**
     * A null or empty list hides the whole list group instead of showing an empty row; otherwise
     * the items go into the adapter that getListAdapter creates on first use.
     */
    public void showListItems(List<AzEntry> items) {
        if (items == null || items.isEmpty()) {
            listGroup.setVisibility(GONE);
            return;
        }

        listGroup.setVisibility(VISIBLE);
        bindListItems(getListAdapter(), items);
    }

    public int getState() {
        return state;
    }

    public final void hideWidgetList() {
        hideWidgetListAnimated(null);
    }

    /**
     * Restores the panel's scale first, then slides the sheet down by its own height. The sheet
     * and the close button are hidden, and the listener is called, only when the slide ends.
     */
    public final void hideWidgetListAnimated(OnHideListener listener) {
        restorePanelView();

        widgetScroll.animate()
                .translationY(widgetScroll.getHeight())
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        widgetScroll.setVisibility(GONE);
                        closeView.setVisibility(GONE);

                        if (listener != null) {
                            listener.onHidden();
                        }
                    }
                })
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    /**
     * Both animations are started together and run at the same time.
     */
    public final void closeAll() {
        hideWidgetList();
        collapsePanel();
    }

    /**
     * Slides the panel down by its height over 500 ms while the overlay colour runs from trans to
     * milk_white_70 over 200 ms. Because the shorter colour animation ends first, this whole view
     * is set to GONE, the hide timer is re-armed and dismissCallback fires before the slide has
     * finished.
     */
    public void collapsePanel() {
        if (panelView == null) return;

        panelView.animate()
                .translationY(panelView.getHeight())
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        panelView.setVisibility(GONE);
                    }
                })
                .setInterpolator(new DecelerateInterpolator(2))
                .start();

        ObjectAnimator backgroundDimEffect = ObjectAnimator.ofInt(overlay, "backgroundColor",
                getContext().getResources().getColor(R.color.trans), getContext().getResources().getColor(R.color.milk_white_70));

        backgroundDimEffect.setDuration(200);
        backgroundDimEffect.setEvaluator(new ArgbEvaluator());
        backgroundDimEffect.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                resetHideTimer();
                if (dismissCallback != null) dismissCallback.onAction();
            }
        });
        backgroundDimEffect.start();

        // The state changes as soon as collapsing starts, not when the animations end.
        state = STATE_B;
    }

    /**
     * Fills the sheet with a placeholder icon and the question-mark string for an entry that has
     * no app.
     */
    public void showEmptyInfo(){
        shrinkPanel();
        this.closeView.setVisibility(VISIBLE);

        slideIn(widgetScroll);
        infoGroup.setVisibility(VISIBLE);

        iconView.setImageResource(R.mipmap.um);
        titleView.setText(R.string.questionmark);
    }
    /**
     * With null info the sheet still slides in, but the icon and name group is hidden.
     */
    public void showAppInfo(LauncherActivityInfo info) {
        shrinkPanel();
        this.closeView.setVisibility(VISIBLE);

        slideIn(widgetScroll);
        if (info == null) {
            infoGroup.setVisibility(GONE);
            return;
        }

        infoGroup.setVisibility(VISIBLE);
        IconCache.getInstance().load(AppKeyUtil.getAppKey(info), info, new ImageLoadCallback(CacheStrategy.TIMER_CLEAR) {
            @Override
            public void onLoaded(boolean complete, Bitmap bitmap) {
                super.onLoaded(complete, bitmap);
                // The icon is set through post, so setImageBitmap runs on the view's UI thread
                // whichever thread the cache calls back on.
                iconView.post(new Runnable() {
                    @Override
                    public void run() {
                        iconView.setImageBitmap(bitmap);
                    }
                });
            }
        });
        titleView.setText(info.getLabel());
    }

    @Override
    public void onClick(View v) {
        // The overlay gets this listener only in initWidgetPanel. A tap on it closes the whole
        // panel, while the close button closes only the sheet.
        if (v == overlay) {
            collapsePanel();
        } else if (v == closeView) {
            hideWidgetList();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG)
            LogUtils.d("----LibraryPanel", "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(ev.getAction()));

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG)
            LogUtils.d("----LibraryPanel", "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));

        return super.onTouchEvent(event);
    }

    /**
     * Returns true when the back press was used. The sheet is closed before the panel, so two
     * presses are needed when both are open; it returns false when the view is detached or both
     * are hidden.
     */
    public boolean handleBack() {
        if (getParent() == null) {
            return false;
        }

        // 如果显示小部件列表，隐藏它
        if (widgetScroll.getVisibility() == VISIBLE) {
            hideWidgetList();
            return true;
        }

        // 如果面板展开，收起面板
        if (this.getVisibility() == VISIBLE) {
            collapsePanel();
            return true;
        }

        return false;
    }

    public final LibraryAdapter getListAdapter() {
        // A missing layout manager marks the list as not yet set up, so the adapter, decoration
        // and touch listener are added only once; later calls return the adapter already attached.
        if (listRecycler.getLayoutManager() == null) {
            LibraryAdapter adapter = new LibraryAdapter(ListStyle.IOS);
            listRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

            listRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // The first and last items get 15 dp on each side and the rest get 5 dp; with
                    // three items, positions 0 and 2 get 15 dp and position 1 gets 5 dp.
                    if (position == 0 || position == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = outRect.left = DensityUtils.dpToPx(15);
                    } else {
                        outRect.right = outRect.left = DensityUtils.dpToPx(5);
                    }
                }
            });

            listRecycler.setAdapter(adapter);
            listRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), listRecycler, new RecyclerItemTouchListener.ClickCallback() {
                @Override
                public void onItemLongClick(View view, int position) {
                    if (widgetDragListener == null) return;

                    AzEntry entry = adapter.getItem(position);
                    // The drop starts at the centre of the item's preview image on screen.
                    Rect rect = LayoutUtils.getViewRect((ImageView) view.findViewById(R.id.widgetPreviewImage));

                    // Setting STATE_B and allowing the parent to intercept again lets the gesture
                    // move to the drag listener.
                    state = STATE_B;
                    requestDisallowInterceptTouchEvent(false);

                    // Type 3 entries carry an AppWidgetProviderInfo and type 4 entries a
                    // WidgetInfo; other types start no drop but still close the panel.
                    if (entry.type == 3) {
                        AppWidgetProviderInfo info = (AppWidgetProviderInfo) entry.data;
                        widgetDragListener.onAppWidgetDrop(info, rect.centerX(), rect.centerY());
                    } else if (entry.type == 4) {
                        WidgetInfo widgetInfo = (WidgetInfo) entry.data;
                        widgetDragListener.onWidgetInfoDrop(widgetInfo, rect.centerX(), rect.centerY());
                    }

                    closeAll();
                    if (DebugConfig.DEBUG)
                        LogUtils.d("----LibraryPanel", "打印事件 - 收起小桌板！！！！");
                }

                @Override
                public void onItemClick(View view, int position) {
                    AzEntry item = adapter.getItem(position);
                    // Only type 3 items react to a tap, by showing the no_more_activation message.
                    if (item.type == 3) {
                        Toast.makeText(view.getContext(), R.string.no_more_activation, Toast.LENGTH_LONG).show();
                    }
                }
            }));

            return adapter;
        }

        return (LibraryAdapter) listRecycler.getAdapter();
    }

    /**
     * A null overlay means initWidgetPanel has not run yet, so the method shows the initializing
     * message and returns.
     */
    public void show3() {
        if (overlay == null) {
            Toast.makeText(getContext(), R.string.initializing, Toast.LENGTH_LONG).show();
            return;
        }
        setVisibility(VISIBLE);
        fadeInBackground(overlay);
        slideIn(panelView);
        requestDisallowInterceptTouchEvent(true);
        state = STATE_A;
    }

    /**
     * Undoes shrinkPanel over 300 ms by returning the scale to 1 and translationY to 0.
     */
    public void restorePanelView() {
        panelView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0)
                .setDuration(300)
                .start();
    }

    /**
     * Does nothing but log when the view is already detached.
     */
    public void removeFromParent() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        Logger.log("已销毁widget panel资源");
    }
    public void setDragListener(IAppDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setOnDismissCallback(ActionCallback callback) {
        dismissCallback = callback;
    }


    public void setWidgetDragListener(WidgetDropListener dragListener) {
        this.widgetDragListener = dragListener;
    }

    /**
     * setItems and setRecentItems fill the same list adapter, so whichever runs last decides what
     * the list shows, and each call redraws every item.
     */
    public final void bindListItems(LibraryAdapter adapter, List<AzEntry> entries) {
        adapter.setItems(entries);
        adapter.notifyDataSetChanged();
    }

    public final void bindRecentItems(LibraryAdapter adapter, List<AzEntry> entries) {
        adapter.setRecentItems(entries);
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds the overlay, the panel and widgetPanel, then attaches the shared touch listener to
     * widgetPanel's recycler.
     */
    public void initWidgetPanel() {
        overlay = findViewById(R.id.widgetOverlay);
        overlay.setOnClickListener(this);

        panelView = findViewById(R.id.panelView);
        widgetPanel = findViewById(R.id.widgetPanel);
        widgetPanel.setDragListener(dragListener);

        ItemListener itemListener = new ItemListener() {

            @Override
            public void onItemClick(View view, AzEntry entry) {
            }

            @Override
            public void onItemLongClick(View view, AzEntry entry) {
                // Type 0 shows the placeholder info, no header widgets and every WidgetInfo; any
                // other type is read as an AppEntry and shows that app's info, header widgets and
                // recent items.
                if (entry.type == 0) {
                    showEmptyInfo();
                    showHeaderWidgets(null);
                    showListItems(WidgetInfo.getAll());
                } else {
                    AppEntry appEntry = (AppEntry) entry.data;
                    showAppInfo(appEntry.info);
                    showHeaderWidgets(appEntry.getHeaderWidgets());
                    showRecentItems(appEntry.getRecentItems());
                }
            }
        };

        if (widgetTouchListener == null) {
            widgetTouchListener = new RecyclerItemTouchListener(getContext(), widgetPanel.getWidgetPanelRv(), new RecyclerItemTouchListener.ClickCallback() {
                // The callbacks are crossed: a tap calls itemListener.onItemLongClick, which opens
                // the sheet, and a long press calls the empty onItemClick.
                @Override
                public void onItemClick(View view, int position) {
                    itemListener.onItemLongClick(view, ((LibraryAdapter) widgetPanel.getWidgetPanelRv().getAdapter()).getItem(position));
                }

                @Override
                public void onItemLongClick(View view, int position) {
                    itemListener.onItemClick(view, ((LibraryAdapter) widgetPanel.getWidgetPanelRv().getAdapter()).getItem(position));
                }
            });
        }

        widgetPanel.getWidgetPanelRv().addOnItemTouchListener(widgetTouchListener);
        widgetPanel.loadWidgets(null, null);
    }

    /**
     * Uses the same one-time setup and spacing as getListAdapter but adds no touch listener, so
     * header items handle no clicks here.
     */
    public void showHeaderWidgets(List<AzEntry> items) {
        if (items == null || items.isEmpty()) {
            headerGroup.setVisibility(GONE);
            return;
        }

        headerGroup.setVisibility(VISIBLE);

        LibraryAdapter adapter;
        if (headerRecycler.getLayoutManager() == null) {
            adapter = new LibraryAdapter(ListStyle.IOS);
            headerRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

            headerRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0 || position == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = outRect.left = DensityUtils.dpToPx(15);
                    } else {
                        outRect.right = outRect.left = DensityUtils.dpToPx(5);
                    }
                }
            });

            headerRecycler.setAdapter(adapter);
        } else {
            adapter = (LibraryAdapter) headerRecycler.getAdapter();
        }

        adapter.setHeaderItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Scales the panel to 95% and lifts it by 5% of its height over 300 ms; a 1000 px panel moves
     * to translationY -50.
     */
    public final void shrinkPanel() {
        panelView.animate()
                .scaleX(0.95f)
                .scaleY(0.95f)
                .translationY(-panelView.getHeight() * 0.05f)
                .setDuration(300)
                .start();
    }

    /**
     * Shares the list group and list adapter with showListItems, so the two replace each other's
     * content.
     */
    public void showRecentItems(List<AzEntry> items) {
        if (items == null || items.isEmpty()) {
            listGroup.setVisibility(GONE);
            return;
        }

        listGroup.setVisibility(VISIBLE);
        bindRecentItems(getListAdapter(), items);
    }

    /**
     * Called only after the sheet's hide animation has ended.
     */
    public interface OnHideListener {
        void onHidden();
    }

    /**
     * Used inside initWidgetPanel to route taps on widgetPanel items to the sheet.
     */
    public interface ItemListener {
        void onItemClick(View v, AzEntry i);

        void onItemLongClick(View v, AzEntry i);
    }

}
