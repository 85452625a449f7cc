/*
 * Shows one home-screen page of app icons and boxes (folders) on a fixed grid and lets the user
 * launch, drag, merge, reorder and remove them. setOriginData supplies the launcher activities and
 * box layout; onDataRefresh then runs buildDataAsync on a shared single-thread executor, which
 * either reuses the cached AppInfo list from AppDataManager or rebuilds it by grouping runs of
 * activities into boxes. The result is posted back through getHandler(). buildView then waits for
 * GridLayoutManager2 and creates one DragView per item, one posted message at a time. Every later
 * change keeps appInfoList, dragViewMap keys, each view's R.id.index tag, DragActionManager
 * positions and AppDataManager records aligned by the same index. EventBus events from other pages
 * and the activity drive edit mode, back and home keys, rotation and dock size.
 */
package com.lanravik.launcher.home.fragment;

import android.widget.Toast;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.data.AppDataManager;
import com.lanravik.launcher.base.data.AppInfo;
import com.lanravik.launcher.base.data.AppItem;
import com.lanravik.launcher.base.data.AppLocationInfo;
import com.lanravik.launcher.base.data.BasicAppInfo;
import com.lanravik.launcher.base.data.BoxInfo;
import com.lanravik.launcher.base.data.MergeNameInfo;
import com.lanravik.launcher.base.event.AppDropEvent;
import com.lanravik.launcher.base.event.AppEvents;
import com.lanravik.launcher.base.ui.Box;
import com.lanravik.launcher.base.ui.CheckLocationListener;
import com.lanravik.launcher.base.ui.DelCallback;
import com.lanravik.launcher.base.ui.DragStateListener;
import com.lanravik.launcher.base.ui.DragView;
import com.lanravik.launcher.base.ui.HomeAppSpaceContainer;
import com.lanravik.launcher.base.ui.HomeSpaceViewPager;
import com.lanravik.launcher.base.ui.MenusView;
import com.lanravik.launcher.base.util.AnimationUtils;
import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.launcher.base.util.LabelUtils;
import com.lanravik.launcher.base.util.ViewAnimator;
import com.lanravik.core.utils.ViewUtils;
import com.lanravik.launcher.base.view.BaseFragment;
import com.lanravik.launcher.greendao.gen.MergeNameInfoDao;
import com.lanravik.launcher.home.HomeActivity;
import com.lanravik.launcher.home.HomeCallback;
import com.lanravik.launcher.home.HomeFragmentListener;
import com.lanravik.launcher.home.RenameCallback;
import com.lanravik.launcher.home.drag.DragActionManager;
import com.lanravik.launcher.home.layout.model.CellPosition;
import com.lanravik.launcher.home.layout.model.DragTarget;
import com.lanravik.launcher.home.config.Dimens;
import com.lanravik.launcher.home.layout.GridLayoutManager2;
import com.lanravik.launcher.home.config.HomeLayoutMode;
import com.lanravik.launcher.record.LaunchRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class HomeAppSpaceFragment extends BaseFragment
        implements AppDataManager.AppDataListener, HomeFragmentListener {

    /**
     * Static, so every page queues its build on the same single-threaded executor and builds never
     * run in parallel. It is null after shutdownExecutor; buildDataAsync then does nothing until
     * the next onCreate creates a new one.
     */
    private static ExecutorService buildExecutor;

    /**
     * Values for pendingAction: menuActionMode (0) marks a long-press menu as the open overlay,
     * and dragActionMode (1) marks an opened box. handleBackAction picks dismissMenu or closeBox
     * from this value.
     */
    private static int menuActionMode = 0;
    private static int dragActionMode = menuActionMode + 1;

    AppsReadyListener readyListener;
    /**
     * Container that holds every DragView of this page. While a menu or box is open, its click
     * listener is set to dismiss or close that overlay and is cleared again afterwards;
     * performClick on it is how other code closes an overlay.
     */
    HomeAppSpaceContainer mConstraintLayout;

    ConstraintLayout rootLayout;
    /**
     * currentPosition is always fragmentIndex + pageOffset. lastPosition holds the value last
     * reported, so getItemPosition can tell the pager whether this page moved.
     */
    public int currentPosition;
    private int lastPosition;
    DragView shadowView;
    /**
     * The last menu or box opened on this page, kept so a back or home key press can close it
     * through handleBackAction with the same arguments the click handler used.
     */
    private int pendingAction;
    private DragView pendingDragView;
    private AppInfo pendingAppInfo;
    private boolean pendingTwoLines;
    /**
     * isMenuPlaying is true while a menu's or box's show or close animation runs.
     * isBlurringPlaying is true from a box click until its icons have faded out. Clicks, long
     * presses, closeBox, dismissMenu and handleBackAction all return early while either flag is
     * set.
     */
    private boolean isMenuPlaying;
    private boolean isBlurringPlaying;
    /**
     * Launcher activities for this page in display order, with box members listed right after the
     * box's first app. buildDataAsync reads it on the executor thread and needs it non-null.
     */
    private List<LauncherActivityInfo> originApps;

    private int dockSize;
    /**
     * One "index.count" entry per box, in page order. Kept when setOriginData is given null.
     */
    private List<String> boxOrder;
    private MenusView menusView;
    private HomeCallback homeCallback;
    /**
     * blurAnimator opens a box and fadeAnimator closes it. Each one's first runnable cancels the
     * other, so an open and a close never run together.
     */
    private Animator blurAnimator;
    private Animator fadeAnimator;

    /**
     * Items of this page in grid order. Index i here must match dragViewMap key i and the
     * R.id.index tag of that view; every move, merge and removal below shifts all three together.
     */
    public List<AppInfo> appInfoList = new ArrayList<>();
    /**
     * Page index read from the "index" argument. It keys this page's records in AppDataManager,
     * DragActionManager and MergeNameInfo, and it changes only through changeFragmentIndex.
     */
    public int fragmentIndex = -1;
    /**
     * canOpen is false while a box is open and becomes true when closeBox's fade-in ends.
     * isMenuAnimDone goes false on long press and true only after dismissMenu's icon fade-in
     * completes.
     */
    private boolean canOpen = true;
    private boolean isMenuAnimDone = true;
    /**
     * isEditMode is true while this page's views shake. shakeStarted makes only the first
     * ShakeEvent after a quit set the delete buttons.
     */
    private boolean isEditMode = false;
    private boolean shakeStarted = false;
    private volatile boolean isActive = false;

    HomeSpaceViewPager viewPager;
    /**
     * Keyed by grid index, from 0 to size-1 with no gaps. Code that loops "i < dragViewMap.size()"
     * depends on that. The values() order of a ConcurrentHashMap is not tied to key order, so
     * getDragViews gives no index order.
     */
    ConcurrentHashMap<Integer, DragView> dragViewMap = new ConcurrentHashMap<>();
    /**
     * buildIndex is the item setupIconsAndNames creates on its next posted step. isBuilding is
     * cleared only when the activity is gone.
     */
    private int buildIndex = 0;
    private boolean isBuilding = true;
    /**
     * Added to fragmentIndex for the pager position and for the page number shown in the move
     * toast and in ItemRemovedEvent.
     */
    private int pageOffset = 1;
    /**
     * Index of the box last opened. addAppInfo checks view 1 instead of view 0 when it is 0,
     * because the opened box stays visible while the other views are hidden.
     */
    private int lastOpenedIndex = -1;
    /**
     * Views whose mini icon background is on as drag targets. clearHighlights and the drag-hover
     * runnable take entries out again. dragViewMap.get can put null here, and clearHighlights
     * skips nulls.
     */
    List<DragView> highlightedViews = new ArrayList<>();
    /**
     * False after fadeOutIcons ends and true again when fadeInIcons starts. fadeOutIcons only runs
     * when it is true, fadeInIcons only when it is false, and closeBox returns early while it is
     * still true.
     */
    private boolean iconsVisible = true;
    /**
     * Set false by checkEmptyPage once the page has no items; getItemPosition then returns
     * POSITION_NONE so the pager drops this page.
     */
    private boolean hasApps = true;

    /**
     * Rows and columns swap with Dimens.isWideScreen: 15×12 on wide screens, 12×15 otherwise, so
     * the grid holds 180 cells either way.
     */
    public static int getRowCount() {
        return Dimens.isWideScreen ? 15 : 12;
    }

    public static int getColumnCount() {
        return Dimens.isWideScreen ? 12 : 15;
    }

    /**
     * Only the first ShakeEvent after a quit shows or hides delete buttons, shown only on pages
     * listed in the event. Every event then puts this page into edit mode if it is listed and out
     * of it otherwise. isEditMode keeps a repeated event from restarting the shake.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startAppShakeAnim(AppEvents.ShakeEvent event) {
        if (!shakeStarted) {
            shakeStarted = true;

            for (DragView itemView : getDragViews()) {
                itemView.showDelButton(event.fragmentIndexes.contains(fragmentIndex));
            }
        }

        if (event.fragmentIndexes.contains(fragmentIndex)) {
            if (isEditMode) {
                return;
            }

            // startEditMode does not check the flag itself, so the flag is set after the call.
            // exitEditMode needs it still true, because it returns early otherwise and clears it
            // itself.
            startEditMode();
            isEditMode = true;
        } else {
            if (!isEditMode) {
                return;
            }

            exitEditMode();
            isEditMode = false;
        }
    }

    /**
     * Tells each view to leave edit mode and clears both edit flags, so the next ShakeEvent shows
     * delete buttons again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quitEditMode(AppEvents.QuitEditEvent event) {
        for (DragView itemView : getDragViews()) {
            itemView.quitEditMode();
            isEditMode = false;
            shakeStarted = false;
        }
    }

    /**
     * Resets DragView.lastTag, then starts each view's shake with a running counter (0, 1, 2…) in
     * getDragViews order, which the view may use to vary its shake.
     */
    private void startEditMode() {
        DragView.lastTag = "";

        int i = 0;

        for (DragView itemView : getDragViews()) {
            Log.d("EditMode", "开始 : " + i);
            itemView.startShake(i);
            i++;
        }
    }

    /**
     * Called when a shift animation starts. It stops the moving view's shake only in edit mode;
     * setDragViewAnimating restarts it when the animation ends. Both do nothing outside edit mode.
     */
    private void prepareDragView(DragView itemView) {
        if (!isEditMode) {
            return;
        }

        itemView.cancelShake();
    }

    private void setDragViewAnimating(boolean isAnimating, DragView itemView) {
        if (!isEditMode) {
            return;
        }

        itemView.restartShake(isAnimating);
    }

    /**
     * Clears the shake on every view and leaves edit mode. Does nothing if the page is not in edit
     * mode.
     */
    private void exitEditMode() {
        if (!isEditMode) {
            return;
        }

        Log.d("EditMode", "结束 : " + fragmentIndex);

        for (DragView itemView : getDragViews()) {
            itemView.clearShake();
        }

        isEditMode = false;
    }

    public void updateItemPosition() {
        currentPosition = fragmentIndex + pageOffset;
    }

    /**
     * Records the position just reported, so the next getItemPosition call compares against it.
     */
    public void saveItemPosition() {
        lastPosition = currentPosition;
    }

    /**
     * Follows the PagerAdapter contract. Example: fragmentIndex 2 gives currentPosition 3; if 3
     * was last reported it returns POSITION_UNCHANGED. After changeFragmentIndex(1) it returns 2
     * and saves 2, so the next call is unchanged again.
     */
    public int getItemPosition() {
        if (!hasApps) {
            return PagerAdapter.POSITION_NONE;
        }
        updateItemPosition();
        int position = currentPosition == lastPosition ? PagerAdapter.POSITION_UNCHANGED : currentPosition;
        saveItemPosition();
        return position;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_app_space_layout;
    }

    public void onFirstLoad() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // The fragment must be created with an arguments Bundle holding "index".
        fragmentIndex = getArguments().getInt("index");

        Log.d("dest_getItemPosition", "onCreate setFragmentIndex : " + fragmentIndex);
        // Seeds lastPosition with the current position, so the pager's first getItemPosition call
        // reports the page as unchanged.
        updateItemPosition();
        saveItemPosition();

        // buildExecutor is static, so each onCreate replaces the executor that every page uses.
        // Tasks already queued on the earlier one still run there. Tasks on one executor run one
        // at a time, in submission order. The earlier one is shut down only after the field
        // holds the new one, so a running build never sees the field's executor shut down.
        ExecutorService oldExecutor = buildExecutor;
        buildExecutor = Executors.newSingleThreadExecutor();
        if (oldExecutor != null) {
            oldExecutor.shutdown();
        }
        // The activity layout must already contain R.id.viewpager here. It is used to turn touch
        // interception off while a menu or box is open and back on afterwards.
        viewPager = getActivity().findViewById(R.id.viewpager);
        // From here on, data refreshes and app removals reach this page. onDestroy unregisters it.
        AppDataManager.getInstance().registerListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("err_home_app_space", "onCreateView : " + fragmentIndex);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("err_home_app_space", "onDestroyView : " + fragmentIndex);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Root of the activity. It hosts the drag shadow view and is searched for it by id.
        rootLayout = getActivity().findViewById(R.id.root_layout);
    }

    /**
     * The dock's current item count, used by onDragReleased to accept or refuse a drop onto the
     * dock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDockSize(AppEvents.DockSizeEvent event) {
        dockSize = event.dockSize;
    }

    @Override
    public void onItemMoving(int position, float positionOffset, float positionOffsetPixels) {

    }

    public void setHomeCallback(HomeCallback callback) {
        this.homeCallback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppDataManager.getInstance().unregisterListener(this);
    }

    /**
     * A refresh can come before setOriginData; it is ignored until the activity list is known.
     */
    @Override
    public void onDataRefresh() {
        Log.d("HomeAppSpaceFragment", originApps == null ? "mOriginData is null " : " mOriginData is OK");
        if (originApps != null) {
            buildDataAsync();
        }
    }

    /**
     * Stores the inputs for the next buildDataAsync. A null boxInfo keeps the earlier box order.
     */
    public void setOriginData(List<LauncherActivityInfo> newData, List<String> boxInfo) {
        originApps = newData;
        if (boxInfo != null) {
            boxOrder = boxInfo;
        }
    }

    /**
     * Moves every DragView back to the cell matching its current index.
     */
    public void refreshAllDragViews() {
        // Re-registers and repositions every view at the cell for its map key, for example after
        // Dimens changed. The loop expects keys 0 to size-1; a gap would give a null view here.
        for (int i = 0; i < dragViewMap.size(); i++) {
            CellPosition centerOfXY = GridLayoutManager2.getInstance().getCellPosition(i);
            final DragView dragView = dragViewMap.get(i);
            AppInfo info = dragView.getAppInfo();
            DragActionManager.getInstance()
                    .registerPosition(
                            fragmentIndex,
                            (int) dragView.getTag(R.id.index),
                            centerOfXY.centerX,
                            centerOfXY.centerY,
                            info.isBox() ? info.getBoxName() : info.basicInfo.getName());

            // An open box is first closed through the container's click listener, and its view is
            // moved only 500 ms later. Closed items are moved at once.
            if (dragView.getBox().isOpened()) {
                // Animator.end jumps a running open animation to its final values before the close
                // starts.
                if (blurAnimator.isRunning()) {
                    blurAnimator.end();
                }
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Click the container so the open box closes
                        mConstraintLayout.performClick();
                        AnimationUtils.clear();
                        refreshSingleDragView(dragView, centerOfXY);
                    }
                }, 500);
                mConstraintLayout.performClick();
            } else {
                refreshSingleDragView(dragView, centerOfXY);
            }
        }
    }

    /**
     * Applies the current Dimens item size and the cell coordinates, and re-runs initViews so the
     * view's children pick up the new size.
     */
    private void refreshSingleDragView(DragView dragView, CellPosition centerOfXY) {
        ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) dragView.getLayoutParams());
        params.width = Dimens.itemWidth;
        params.height = Dimens.itemHeight;
        dragView.setLayoutParams(params);
        dragView.initViews();
        dragView.setX(centerOfXY.centerX);
        dragView.setY(centerOfXY.centerY);
        if (dragView.getBoxName().getVisibility() == View.VISIBLE) {
            Log.d("refreshSingleDragView", "" + centerOfXY.centerX);
        }
    }

    /**
     * Queues a build of this page's item list on the shared executor and hands the result to the
     * main thread. It returns at once when shutdownExecutor has cleared the executor.
     */
    public void buildDataAsync() {
        Log.d("HomeAppSpaceFragment", (buildExecutor == null) + "  ref " + fragmentIndex);
        if (buildExecutor == null) {
            return;
        }
        buildExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<AppInfo> mAppInfoList = AppDataManager.getInstance().loadAppInfos(fragmentIndex);
                List<AppInfo> builtList = new ArrayList<>();
                Log.d("HomeAppSpaceFragment", fragmentIndex + " appInfoList " + (mAppInfoList == null));
                // The cached list is reused only when its entry count equals the activity count. A
                // null cache or any mismatch clears the cached records and rebuilds them from
                // originApps and boxOrder.
                if (mAppInfoList != null && mAppInfoList.size() == originApps.size()) {
                    Log.d("HomeAppSpaceFragment", fragmentIndex + " 直接设置Data");
                    builtList.addAll(mAppInfoList);
                } else {
                    AppDataManager.getInstance().clearAppInfos(fragmentIndex);
                    Log.d("HomeAppSpaceFragment", fragmentIndex + " buildData");

                    // Each boxOrder entry has the form "index.count"
                    int boxIndex;
                    // boxIndex is the originApps position where the next box starts, and boxSize
                    // is how many activities it takes. boxedApps is the total size of all boxes
                    // read so far, and boxesSeen is how many entries have been read.
                    int boxSize;
                    int boxedApps;
                    int boxesSeen;

                    // With boxOrder null, boxIndex 0 still matches the first activity, but boxSize
                    // 0 stops the member loop at once, so that activity stays a plain app.
                    if (boxOrder != null && boxOrder.size() > 0) {
                        String[] strings = boxOrder.get(0).split("\\.");
                        boxIndex = Integer.parseInt(strings[0]);
                        boxSize = Integer.parseInt(strings[1]);
                        boxedApps = boxSize;
                        boxesSeen = 1;
                    } else {
                        boxSize = 0;
                        boxIndex = 0;
                        boxedApps = 0;
                        boxesSeen = 0;
                    }

                    // nameIndex selects the entry whose index gives the next box's stored name.
                    // orderIndex is the last entry already turned into boxIndex and boxSize.
                    int nameIndex = 0;
                    int orderIndex = 0;

                    for (int i = 0; originApps != null && i < originApps.size(); i++) {
                        LauncherActivityInfo info = originApps.get(i);
                        // Checked before each activity. A cleared executor stops the build. A
                        // shut-down one also drops the partly written cache. The partial builtList
                        // is still posted to the page.
                        if (buildExecutor == null) {
                            break;
                        }
                        if (buildExecutor.isShutdown()) {
                            AppDataManager.getInstance().clearAppInfos(fragmentIndex);
                            break;
                        }

                        AppInfo   appInfo       = new AppInfo(info);
                        // The activity at boxIndex starts a box. When more boxes are reached than
                        // boxOrder has entries, the build stops there.
                        if (boxIndex == i) {
                            if (boxOrder != null) {
                                if (nameIndex > boxOrder.size() - 1) {
                                    break;
                                }
                                appInfo.setBoxName(
                                        AppDataManager
                                                .getInstance()
                                                .getBoxNameAt(
                                                        fragmentIndex,
                                                        Integer.parseInt(boxOrder.get(nameIndex).split("\\.")[0])));
                                nameIndex++;
                            }

                            // The following apps of the box go into its box info
                            while (boxSize-- > 1) {
                                // Each member takes the next activity by pre-incrementing i, so
                                // the outer loop continues after the box's last member.
                                LauncherActivityInfo info1 = originApps.get(++i);
                                appInfo.initBox(fragmentIndex, i - 1);
                                appInfo.getBoxInfo().addApp(new AppInfo(info1));
                            }

                            if (boxOrder != null && boxOrder.size() > 0) {
                                if (boxOrder.size() > orderIndex + 1) {
                                    String[] strings = boxOrder.get(orderIndex + 1).split("\\.");
                                    // Entry indexes count page positions, where a box is one item;
                                    // adding boxedApps minus boxesSeen turns that into an
                                    // originApps position. Example: entries "0.3" and "4.2". The
                                    // first box takes activities 0 to 2, then boxIndex = 4 + 3 − 1
                                    // = 6, so activities 3 to 5 are plain and the second box is 6
                                    // and 7.
                                    boxIndex = Integer.parseInt(strings[0]) + boxedApps - boxesSeen;
                                    boxSize = Integer.parseInt(strings[1]);
                                    boxesSeen++;
                                    boxedApps += boxSize;
                                    orderIndex++;
                                }
                            }
                        }
                        // Each page item, plain app or box holding its members, goes into the
                        // result list and into the cache in page order.
                        builtList.add(appInfo);
                        AppDataManager.getInstance().insertAppInfo(fragmentIndex, appInfo);
                    }
                }

                // The list is swapped and views are built through getHandler(), not on the
                // executor thread, so appInfoList and the views change only there.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        appInfoList.clear();
                        appInfoList.addAll(builtList);
                        buildView();
                    }
                });
            }
        });
    }

    /**
     * Stops new builds for every page. A running build sees the null field at its next activity
     * and stops; buildDataAsync does nothing until an onCreate creates a new executor.
     */
    public static void shutdownExecutor() {
        if (buildExecutor != null && !buildExecutor.isShutdown()) {
            buildExecutor.shutdown();
        }
        buildExecutor = null;
    }

    /**
     * Views need cell positions, so when GridLayoutManager2 is not ready this waits for its first
     * ready callback. That callback builds once and removes itself.
     */
    public void buildView() {
        Log.d("HomeAppSpaceFragment", fragmentIndex + " buildView");
        if (GridLayoutManager2.getInstance().isReady()) {
            setupIconsAndNames();
        } else {
            GridLayoutManager2.getInstance().addLayoutListener(new GridLayoutManager2.LayoutListener() {
                @Override
                public void onLayoutReady() {
                    setupIconsAndNames();
                    GridLayoutManager2.getInstance().removeLayoutListener(this);
                }
            });
        }
    }

    /**
     * A live view of the map's values in no fixed order; changes to dragViewMap show through it.
     */
    public Collection<DragView> getDragViews() {
        return dragViewMap.values();
    }

    /**
     * Builds one item per posted message and posts itself again for the next index, so the main
     * thread is never held for the whole page. With an empty list the first step's exception on
     * index 0 is caught and printed, and readyListener fires right away.
     */
    private void setupIconsAndNames() {
        Log.d("time_test", " setupIconAndName ");

        buildIndex = 0;

        // When the activity is gone no views are built, and isBuilding records that.
        if (getActivity() == null || getActivity().isFinishing()) {
            isBuilding = false;
            Log.d("HomeAppSpaceFragment", fragmentIndex + " 跳过setupSingleItem");
            return;
        }

        isBuilding = true;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    setupSingleItem(buildIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // After the last index the container is laid out again and readyListener is told.
                // If no listener is set, the chain simply ends.
                if (buildIndex >= appInfoList.size() - 1) {
                    if (readyListener != null) {
                        mConstraintLayout.requestLayout();
                        mConstraintLayout.invalidate();
                        readyListener.onAppsReady();
                    }
                } else {
                    buildIndex++;
                    getHandler().post(this);
                }
            }
        });
    }

    /**
     * Appends a dropped item at the end of this page. Returns false when the page already holds
     * Dimens.maxAppCount items or the new index has no grid cell.
     */
    public boolean addAppInfo(AppInfo info, boolean limitVisibility, String action) {
        if (appInfoList.size() >= Dimens.maxAppCount) {
            return false;
        }
        Toast.makeText(getContext(), getString(R.string.move_app_location_tips, info.isBox() ? info.getBoxName() : info.basicInfo.getName(), fragmentIndex + pageOffset), Toast.LENGTH_SHORT).show();
        if (info.isBox()) {
            // The box name is stored at appInfoList.size() before the append, which is the box's
            // index once appended.
            AppDataManager.getInstance().renameBox(fragmentIndex, appInfoList.size(), info.getBoxName());
        }

        appInfoList.add(info);
        int index = appInfoList.size() - 1;
        // An app taken out of a box gets its location record found or created, marked not hidden,
        // timestamped, given this page and placed at row 0, column 0.
        if (action.equals("from_box")) {
            AppLocationInfo locationInfo = AppDataManager.getInstance().findLocation(
                    info.basicInfo.getPackageName(),
                    info.basicInfo.getClassName(),
                    info.basicInfo.getUserSerial());
            boolean isNew = false;
            if (locationInfo == null) {
                isNew = true;
                locationInfo = new AppLocationInfo();
                locationInfo.setCreateTime(System.currentTimeMillis());
                locationInfo.setPackageName(info.basicInfo.getPackageName());
                locationInfo.setClassName(info.basicInfo.getClassName());
                locationInfo.setUserSerial(info.basicInfo.getUserSerial());
            }
            locationInfo.setHidden(false);
            locationInfo.setCreateTime(System.currentTimeMillis());
            locationInfo.setFragmentIndex(fragmentIndex);

            // Example: the list had 5 items and now has 6. If canMergeAt(page, 5) is true the
            // stored index becomes 6, otherwise 5. The same index then goes to updateAppInfo.
            if (AppDataManager.getInstance().canMergeAt(fragmentIndex, appInfoList.size() - 1)) {
                index = appInfoList.size();
                locationInfo.setIndex(index);
            } else {
                index = appInfoList.size() - 1;
                locationInfo.setIndex(index);
            }
            locationInfo.setColumn(0);
            locationInfo.setRow(0);

            if (isNew) {
                AppDataManager.getInstance().saveLocation(locationInfo);
            } else {
                AppDataManager.getInstance().saveLocation(locationInfo);
            }
        }

        // May return a view reused from dragViewMap, or null when the grid has no cell for this
        // index.
        DragView addView = setupSingleItem(appInfoList.size() - 1);

        mConstraintLayout.requestLayout();
        mConstraintLayout.invalidate();

        if (addView == null) {
            return false;
        }
        int newVisibility;
        // The new view is visible when it is the only one, when the reference view (index 0, or 1
        // if the box at 0 was opened) is visible, or when limitVisibility is false. Otherwise it
        // stays invisible like the other icons hidden behind an open box or menu.
        if (dragViewMap.size() == 1 || dragViewMap.get(lastOpenedIndex == 0 ? 1 : 0).getVisibility() == View.VISIBLE || !limitVisibility) {
            newVisibility = View.VISIBLE;
        } else {
            newVisibility = View.INVISIBLE;
        }
        addView.setVisibility(newVisibility);

        AppDataManager.getInstance().updateAppInfo(info, fragmentIndex, index);

        return true;
    }

    /**
     * Turns off the mini icon background of highlighted plain apps; boxes keep theirs. The list is
     * emptied in every case.
     */
    public void clearHighlights() {
        for (int i = 0; i < highlightedViews.size(); i++) {
            DragView view = highlightedViews.get(i);
            if (view == null) {
                continue;
            }
            int index = (int) view.getTag(R.id.index);
            AppInfo itemInfo = appInfoList.get(index);
            if (!itemInfo.isBox()) {
                view.setMiniIconBgVisiblity(View.GONE);
            }
        }
        highlightedViews.clear();
    }

    /**
     * Creates the view for appInfoList[index], positions and registers it, and wires all its
     * listeners. An existing map entry is reused only while it is still attached to a parent;
     * otherwise a new view replaces it.
     */
    private DragView setupSingleItem(int index) {
        if (dragViewMap.containsKey(index)) {
            Log.d("setupSingleItem_tracer",
                    "try to add item " + " in " + index + " at fragment" + fragmentIndex + ", but it has been set. so return.");
            DragView itemView = dragViewMap.get(index);
            if (itemView.getParent() != null) {
                return itemView;
            }
        }

        Log.d("setupSingleItem_tracer", "add item " + " in " + index + " at fragment" + fragmentIndex);

        final AppInfo info = appInfoList.get(index);
        final DragView dragView = new DragView(getContext());
        dragView.setAppInfo(info);
        if (info.isBox()) {
            dragView.showBoxMode();
            dragView.reloadMiniItems();
            dragView.name = info.getBoxName();
        } else {
            dragView.setAppName(appInfoList.get(index).basicInfo.getName());
            // The icon loads through a callback, and the bitmap is applied through getHandler(). A
            // plain app's view shows its name until then.
            appInfoList.get(index).basicInfo.loadIcon(new BasicAppInfo.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            dragView.setImageDrawable(bitmap);
                            dragView.invalidate();
                        }
                    });
                }
            });
            appInfoList.get(index).basicInfo.setNeedIcon(true);
            dragView.setId(View.generateViewId());
            dragView.name = info.basicInfo.getName();
        }

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(Dimens.itemWidth, Dimens.itemHeight);

        dragView.setOnCheckLocationListener(
                new CheckLocationListener() {
                    @Override
                    public void onLocationCheck(
                            boolean isMergeAllowed,
                            int curIndex,
                            DragView curView,
                            DragTarget target) {
                        // Called repeatedly while a view is dragged over the page.
                        // DragActionManager turns the drag target into an action. A merge action
                        // reorders items; a put-in-box action joins the dragged item with the
                        // target into a box.
                        DragActionManager.DragAction draggerAction =
                                DragActionManager.getInstance().getTargets(fragmentIndex).resolveAction(target);

                        clearHighlights();

                        // No action, or a target that is the dragged item's own slot, leaves the
                        // page as it is apart from the cleared highlights.
                        if (draggerAction != null && draggerAction.targetIndex != curIndex) {
                            Log.d("trace_anim", " mCheckLocationListener.check result : draggerAction.action = " + draggerAction.action + " draggerAction.targetIndex = " + draggerAction.targetIndex);
                            DragView    targetView = dragViewMap.get(draggerAction.targetIndex);
                            highlightedViews.add(targetView);
                            // distance sets the stagger of the shift animations. Each moved view
                            // gets (staggerLimit − distance) × 100 ms, or 0 once distance exceeds
                            // staggerLimit. distance drops by one per view. With staggerLimit 6
                            // and distance 4 the views get 200, 300, 400 ms.
                            int            distance   = Math.abs(curIndex - draggerAction.targetIndex);
                            long           duration;

                            if (draggerAction.isMerge() && draggerAction.targetIndex < dragViewMap.size()) {
                                MergeNameInfo mergeNameInfo = null;
                                // For a dragged box, its merge name record at the target index is
                                // read before the shift changes indexes, and its mini items are
                                // moved to the target index.
                                if (info.isBox()) {
                                    mergeNameInfo = App.getInstance().getDaoSession().getMergeNameInfoDao().queryBuilder().where(
                                            MergeNameInfoDao.Properties.FragmentIndex.eq(fragmentIndex),
                                            MergeNameInfoDao.Properties.Index.eq(draggerAction.targetIndex)
                                    ).unique();
                                    AppDataManager.getInstance().moveMiniItem(fragmentIndex, curIndex, draggerAction.targetIndex);
                                }
                                // Shift every item between the current and the target index
                                if (curIndex < draggerAction.targetIndex) {
                                    // Forward move: items curIndex+1 to target each slide one cell
                                    // back and take the key and tag one lower. Boxes carry their
                                    // stored mini items, or at the target their merge info, with
                                    // them. Example: cur 2, target 5: views 3, 4, 5 move to 2, 3,
                                    // 4.
                                    for (int i = curIndex + 1; i <= draggerAction.targetIndex && i < dragViewMap.size(); i++) {
                                        if (appInfoList.get(i).isBox()) {
                                            if (i == draggerAction.targetIndex) {
                                                AppDataManager.getInstance().moveMergeInfo(fragmentIndex, i, i - 1, mergeNameInfo);
                                            } else {
                                                AppDataManager.getInstance().moveMiniItem(fragmentIndex, i, i - 1);
                                            }
                                        }

                                        final DragView movedView = dragViewMap.get(i);
                                        View view = dragViewMap.get(i);
                                        CellPosition centerOfXY = GridLayoutManager2.getInstance().getCellPosition(i - 1);
                                        duration = distance > Dimens.staggerLimit ? 0 : (Dimens.staggerLimit - distance) * 100;
                                        AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                                super.onAnimationStart(animation);
                                                prepareDragView(movedView);
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                setDragViewAnimating(true, movedView);
                                            }
                                        };
                                        ViewAnimator.animateTo(
                                                view,
                                                centerOfXY,
                                                duration,
                                                adapter);
                                        // The map briefly holds the same view under two keys. The
                                        // last step fixes this when the dragged view takes the
                                        // target key.
                                        dragViewMap.put(i - 1, dragViewMap.get(i));
                                        dragViewMap.get(i).setTag(R.id.index, i - 1);
                                        distance--;
                                    }
                                } else {
                                    // Backward move: items curIndex−1 down to target each slide
                                    // one cell forward. Example: cur 5, target 2: views 4, 3, 2
                                    // move to 5, 4, 3, and the dragged view then takes 2.
                                    for (int i = curIndex - 1; i >= draggerAction.targetIndex && i < dragViewMap.size(); i--) {
                                        if (appInfoList.get(i).isBox()) {
                                            if (i == draggerAction.targetIndex) {
                                                AppDataManager.getInstance().moveMergeInfo(fragmentIndex, i, i + 1, mergeNameInfo);
                                            } else {
                                                AppDataManager.getInstance().moveMiniItem(fragmentIndex, i, i + 1);
                                            }
                                        }

                                        final DragView movedView = dragViewMap.get(i);
                                        View view = dragViewMap.get(i);
                                        CellPosition centerOfXY = GridLayoutManager2.getInstance().getCellPosition(i + 1);
                                        duration = distance > Dimens.staggerLimit ? 0 : (Dimens.staggerLimit - distance) * 100;
                                        AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                                super.onAnimationStart(animation);
                                                prepareDragView(movedView);
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                setDragViewAnimating(true, movedView);
                                            }
                                        };
                                        ViewAnimator.animateTo(
                                                view,
                                                centerOfXY,
                                                duration,
                                                adapter);
                                        dragViewMap.put(i + 1, dragViewMap.get(i));
                                        dragViewMap.get(i).setTag(R.id.index, i + 1);
                                        distance--;
                                    }
                                }

                                Log.d("appMerge", " target index " + draggerAction.targetIndex + " curIndex : " + curIndex);
                                // Moves the list item the same way as the views, then stores the
                                // new position of every item between the two indexes.
                                moveAppInfo(curIndex, draggerAction.targetIndex);
                                int min = Math.min(curIndex, draggerAction.targetIndex);
                                int max = Math.max(curIndex, draggerAction.targetIndex);
                                for (int i = min; i <= max; i++) {
                                    AppDataManager.getInstance().updateAppPosition(appInfoList.get(i), i);
                                }

                                Log.d("appMerge", "draggerAction.targetIndex : " + draggerAction.targetIndex);
                                // The dragged view gets the target cell as its landing place and
                                // takes the target's map key and tag, replacing the entry the
                                // shift left there.
                                dragView.setTargetInfo(GridLayoutManager2.getInstance().getCellPosition(draggerAction.targetIndex));
                                dragViewMap.put(draggerAction.targetIndex, dragView);
                                dragView.setTag(R.id.index, draggerAction.targetIndex);

                                // The target view has shifted away from its old slot, so it is
                                // taken out of the highlights. A plain app's background is also
                                // turned off here.
                                highlightedViews.remove(targetView);
                                if (!appInfoList.get((int) targetView.getTag(R.id.index)).isBox()) {
                                    targetView.setMiniIconBgVisiblity(View.GONE);
                                }

                                AppDataManager.getInstance().updateAppPosition(info, draggerAction.targetIndex);
                            } else if (draggerAction.isPutInBox()) {
                                // The target is highlighted in every case, but the items are only
                                // joined when the drag reports that merging is allowed.
                                if (isMergeAllowed) {
                                    targetView.showBoxMode();
                                    AppInfo targetInfo = appInfoList.get(draggerAction.targetIndex);

                                    // Box onto box. The dragged box's name is cleared, except when
                                    // only it has a name: then its stored record moves to the
                                    // target index and the target label is read back. All of its
                                    // items are then copied into the target box page by page.
                                    if ((targetInfo.isBox()) && (info.isBox())) {
                                        boolean targetHasName = !TextUtils.isEmpty(AppDataManager.getInstance().getBoxNameAt(fragmentIndex, draggerAction.targetIndex));
                                        boolean curHasName = !TextUtils.isEmpty(AppDataManager.getInstance().getBoxNameAt(fragmentIndex, curIndex));

                                        if (targetHasName && curHasName) {
                                            AppDataManager.getInstance().clearBoxName(fragmentIndex, curIndex);
                                        } else if (!targetHasName && curHasName) {
                                            AppDataManager.getInstance().clearBoxName(fragmentIndex, draggerAction.targetIndex);
                                            AppDataManager.getInstance().moveMiniItem(fragmentIndex, curIndex, draggerAction.targetIndex);
                                            TextView name = dragViewMap.get(draggerAction.targetIndex).getBoxName();

                                            name.setText(
                                                    AppDataManager
                                                            .getInstance()
                                                            .getBoxNameAt(fragmentIndex, draggerAction.targetIndex));
                                        } else if (targetHasName && !curHasName) {
                                            AppDataManager.getInstance().clearBoxName(fragmentIndex, curIndex);
                                        } else {
                                            AppDataManager.getInstance().clearBoxName(fragmentIndex, curIndex);
                                        }

                                        BoxInfo curBoxInfo = appInfoList.get(curIndex).getBoxInfo();
                                        if (curBoxInfo == null) {
                                            throw new NullPointerException("Home App Space L602 curBoxInfo is null.");
                                        }
                                        for (int i = 0; i < curBoxInfo.getPageCount(); i++) {
                                            List<AppItem> curInfoList = curBoxInfo.getPage(i);
                                            for (AppItem appItem : curInfoList) {
                                                appInfoList.get(draggerAction.targetIndex).getBoxInfo().addItem(appItem);
                                            }
                                        }

                                        appInfoList.get(draggerAction.targetIndex).getBoxInfo().updateMiniIcons();
                                    } else if (targetInfo.isBox() && (!info.isBox())) {
                                        appInfoList.get(draggerAction.targetIndex).mergeInto(fragmentIndex, draggerAction.targetIndex, appInfoList.get(curIndex));
                                        appInfoList.get(draggerAction.targetIndex).getBoxInfo().updateMiniIcons();
                                    } else if ((!targetInfo.isBox()) && info.isBox()) {
                                        AppDataManager.getInstance().moveMiniItem(fragmentIndex, curIndex, draggerAction.targetIndex);
                                        TextView name = targetView.getBoxName();
                                        name.setText(AppDataManager.getInstance().getBoxTitle(fragmentIndex, draggerAction.targetIndex));

                                        appInfoList.get(draggerAction.targetIndex).setBoxName(
                                                AppDataManager.getInstance().getBoxTitle(fragmentIndex, draggerAction.targetIndex));
                                        BoxInfo curBoxInfo = appInfoList.get(curIndex).getBoxInfo();

                                        if (curBoxInfo == null) {
                                            throw new NullPointerException("Home App Space L642 curBoxInfo is null.");
                                        }
                                        for (int i = 0; i < curBoxInfo.getPageCount(); i++) {
                                            List<AppItem> curMiniInfoList = curBoxInfo.getPage(i);
                                            for (AppItem appItem : curMiniInfoList) {
                                                appInfoList.get(draggerAction.targetIndex).mergeItem(fragmentIndex, draggerAction.targetIndex, appItem);
                                            }
                                        }
                                        appInfoList.get(draggerAction.targetIndex).getBoxInfo().updateMiniIcons();
                                    } else if ((!targetInfo.isBox()) && (!info.isBox())) {
                                        AppDataManager.getInstance().renameBox(fragmentIndex, draggerAction.targetIndex, "");

                                        TextView name = targetView.getBoxName();
                                        name.setText(AppDataManager.getInstance().getBoxTitle(fragmentIndex, draggerAction.targetIndex));
                                        appInfoList.get(draggerAction.targetIndex).mergeInto(fragmentIndex, draggerAction.targetIndex, appInfoList.get(curIndex));
                                        appInfoList.get(draggerAction.targetIndex).getBoxInfo().updateMiniIcons();
                                    }
                                    // After any join the dragged view leaves the page.
                                    // removeDragViewAt slides the views after it one cell back and
                                    // drops its list item and map key.
                                    targetView.reloadMiniItems();
                                    shadowView.setVisibility(View.GONE);
                                    curView.clearIcon();
                                    mConstraintLayout.removeView(curView);
                                    removeDragViewAt(curIndex, distance);
                                }

                                targetView.setMiniIconBgVisiblity(View.VISIBLE);
                                // The target stays highlighted while the drag lasts. The check
                                // repeats every 100 ms until the drag ends, then the target leaves
                                // highlightedViews.
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dragView.isInDragState()) {
                                            targetView.postDelayed(this, 100);
                                        } else {
                                            highlightedViews.remove(targetView);
                                        }
                                    }
                                };
                                targetView.postDelayed(runnable, 100);
                            }
                        }
                    }
                });

        Log.d("index", " " + index);
        // The tag must be set before registerPosition below, which reads the index from it.
        dragView.setTag(R.id.index, index);
        CellPosition centerPos = GridLayoutManager2.getInstance().getCellPosition(index);
        // No cell for this index means the grid is full. The item is announced as removed from the
        // page and no view is added or put in the map.
        if (centerPos == null) {
            EventBus.getDefault().post(new AppEvents.ItemRemovedEvent(info, "from_page"));
            return null;
        }

        dragView.setX(centerPos.centerX);
        dragView.setY(centerPos.centerY);

        if (info.isBox()) {
            Log.d("trace_merge_name", info.getMergedName());
            dragView.getBoxName().setText(info.getMergedName());
        }

        // Index −1 appends the view as the container's last child.
        mConstraintLayout.addChildInLayout(dragView, -1, params);
        Log.d("mConstraintLayout", "center Of xy " + centerPos.centerY);

        dragViewMap.put(index, dragView);

        // Every item needs either a box or basicInfo, because registration below reads a name from
        // one of them.
        if (info.basicInfo == null && !info.isBox()) {
            throw new NullPointerException("Home App Space L706 wrong logic");
        }

        DragActionManager.getInstance()
                .registerPosition(
                        fragmentIndex,
                        (int) dragView.getTag(R.id.index),
                        centerPos.centerX,
                        centerPos.centerY,
                        info.isBox() ? info.getBoxName() : info.basicInfo.getName());

        // A tap on a view's blank area counts as a tap on the container, so it closes an open menu
        // or box the same way.
        dragView.setOnClickBlankAreaListener(
                new DragView.OnClickBlankAreaListener() {
                    @Override
                    public void onClickBlankArea() {
                        mConstraintLayout.performClick();
                    }
                });

        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a box is open, only a view that is showing its menu reacts to clicks.
                if (!canOpen) {
                    if (!dragView.isMenuShown()) {
                        return;
                    }
                }

                Log.d("trace_box_anim", "mIsMenuPlaying : " + isMenuPlaying + " mIsMenuAnimDone : " + isMenuAnimDone);
                // Box click: waits for running animations, removes a leftover menu, records the
                // open, opens the box and blurs the page, then fades the other icons. App click
                // outside drag mode launches the item at the view's current index if the list
                // still has it.
                if (!isMenuPlaying && isMenuAnimDone) {
                    backHandled = false;
                    if (info.isBox()) {
                        if (isBlurringPlaying) {
                            return;
                        }

                        isBlurringPlaying = true;

                        dragView.cancelShake();

                        if (menusView != null) {
                            menusView.setVisibility(View.GONE);
                            ConstraintLayout root = getActivity().findViewById(R.id.root_layout);
                            root.removeView(menusView);
                            menusView = null;
                        }

                        LaunchRecorder.recordOpen(viewPager.getAdapter().getCount() - 1, fragmentIndex, (int) dragView.getTag(R.id.index));
                        lastOpenedIndex = (int) dragView.getTag(R.id.index);

                        viewPager.disableTouchIntercept();
                        dragView.getBox().setMiniPageSize(info.getMiniPageSize());

                        dragView.getBox().open();

                        // twoLines is true only when the label has been laid out and has fewer
                        // than two lines. The same value goes to the open animator and, through
                        // pendingTwoLines, to closeBox.
                        boolean twoLines = dragView.getBoxName().getLayout() != null && dragView.getBoxName().getLayout().getLineCount() < 2;
                        HomeAppSpaceFragment.this.canOpen = false;

                        EventBus.getDefault().post(new AppEvents.BlurStartEvent());
                        if (Dimens.isEdgeEnabled) {
                            EventBus.getDefault().post(new AppEvents.PreviewShowEvent());
                        }

                        CellPosition centerOfXY = GridLayoutManager2.getInstance().getCellPosition((int) dragView.getTag(R.id.index));
                        Runnable beforeOpenRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // The three runnables given to the open animator cancel a running
                                // close animator, do nothing, and set up the box's clip and page
                                // indicator. AnimationUtils.createBoxAnimator decides when each
                                // one runs.
                                blurAnimator = AnimationUtils.createBoxAnimator(
                                        true,
                                        dragView,
                                        twoLines,
                                        info.getMiniPageSize(),
                                        (int) dragView.getTag(R.id.index),
                                        centerOfXY.centerX, centerOfXY.centerY,
                                        Dimens.animDuration,
                                        1.0f,
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (fadeAnimator != null) {
                                                    fadeAnimator.cancel();
                                                }
                                            }
                                        },
                                        new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        },
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                dragView.buildClipPath();
                                                dragView.enableClip();
                                                dragView.updatePageIndicator();
                                            }
                                        });

                                blurAnimator.start();
                                fadeOutIcons(dragView, new AnimationDoneCallback() {
                                    @Override
                                    public void onAnimationDone() {
                                        isBlurringPlaying = false;
                                    }
                                });
                            }
                        };

                        // The clicked view is hidden only while the container is captured, so the
                        // blurred snapshot handed to runWithBlur shows the page without it.
                        dragView.setEnabled(false);
                        dragView.setVisibility(View.GONE);
                        ((HomeActivity) getActivity()).runWithBlur(ViewUtils.captureBitmap(mConstraintLayout), beforeOpenRunnable);
                        dragView.setVisibility(View.VISIBLE);
                        // Stored so a back or home press can call closeBox with the same view,
                        // item and twoLines.
                        pendingDragView = dragView;
                        pendingAppInfo = info;
                        pendingTwoLines = twoLines;
                        pendingAction = dragActionMode;
                        HomeAppSpaceFragment.this.mConstraintLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeBox(dragView, info, twoLines);
                            }
                        });
                    } else {
                        if (!DragView.isDragMode()) {
                            int position = (int) dragView.getTag(R.id.index);
                            if (position < appInfoList.size()) {
                                KeyboardUtils.launchApp(v, appInfoList.get(position));
                            }
                        }
                    }
                }
            }
        });

        dragView.setOnDelCallback(new DelCallback() {
            @Override
            public void onDelete() {
                // Deleting a view asks the system to uninstall its app's package; the view is not
                // removed here.
                KeyboardUtils.uninstallApp(getContext(), info.basicInfo.getPackageName());
            }
        });

        dragView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("trace_box_anim", "setOnLongClickListener mIsBlurringAnimPlaying : " + isBlurringPlaying);
                // A long press is not consumed during drag mode, while any menu or box animation
                // runs, or while a box is open. Returning false lets the view handle the press
                // instead.
                if (DragView.isDragMode()) {
                    return false;
                }

                if (!isMenuAnimDone) {
                    return false;
                }

                if (isMenuPlaying) {
                    return false;
                }

                if (isBlurringPlaying) {
                    return false;
                }

                if (!canOpen) {
                    return false;
                }

                isMenuPlaying = true;
                Log.d("trace_box_anim", "setOnLongClickListener mIsMenuPlaying : " + isMenuPlaying);
                isMenuAnimDone = false;

                // With a menu still attached the press is not consumed, and isMenuPlaying and
                // isMenuAnimDone keep the values just set.
                if (menusView != null && menusView.getParent() != null) {
                    return false;
                }
                backHandled = false;

                menusView = new MenusView(getContext(), null);
                EventBus.getDefault().post(new AppEvents.BlurStartEvent());

                // App shortcuts are listed on top of the menu
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // Shortcuts are only queried for plain apps on API 25 and up, where
                    // ShortcutInfo and LauncherApps shortcuts exist.
                    if (!info.isBox()) {
                        List<ShortcutInfo> shortcutInfoList = KeyboardUtils.getShortcuts(new ComponentName(info.basicInfo.getPackageName(), info.basicInfo.getClassName()), info.basicInfo.getUid());
                        if (shortcutInfoList != null && shortcutInfoList.size() != 0) {
                            LauncherApps launcherApps = (LauncherApps) App.getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);

                            for (ShortcutInfo shortcut : shortcutInfoList) {
                                if (shortcut.getShortLabel() == null) {
                                    continue;
                                }

                                MenusView.MenuItemBuilder builder = new MenusView.MenuItemBuilder();
                                // Label rules: shortcuts without a short label are skipped, both
                                // labels are normalized, and a shortcut whose two labels are both
                                // empty is skipped. A subtitle equal to the title is dropped, and
                                // a lone subtitle becomes the title. Example: short "" and long
                                // "New tab" give title "New tab" and no subtitle.
                                String title = LabelUtils.normalizeLabel(shortcut.getShortLabel());
                                String subtitle = LabelUtils.normalizeLabel(shortcut.getLongLabel());
                                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subtitle)) {
                                    continue;
                                }

                                if (TextUtils.equals(title, subtitle)) {
                                    subtitle = "";
                                }

                                if (TextUtils.isEmpty(title)) {
                                    title = subtitle;
                                    subtitle = "";
                                }

                                builder.title(title);
                                builder.subtitle(subtitle);
                                builder.icon(KeyboardUtils.getShortcutIcon(shortcut));
                                builder.action(
                                        new MenusView.MenuAction() {
                                            @Override
                                            public void run() {
                                                // A failed shortcut start is ignored, and the menu
                                                // is dismissed either way.
                                                try {
                                                    launcherApps.startShortcut(shortcut, null, null);
                                                } catch (ActivityNotFoundException | NullPointerException e) {
                                                }
                                                dismissMenu(dragView);
                                            }
                                        });

                                menusView.addMenu(builder.build());
                            }
                        }
                    }
                }

                // A null entry follows the shortcut items, and only when there are any.
                if (menusView.getMenuSize() != 0) {
                    menusView.addMenu(null);
                }

                pendingDragView = dragView;
                pendingAction = menuActionMode;
                // Every menu starts with the edit-layout item. It starts drag mode and posts a
                // ShakeEvent naming only this page, so this page enters edit mode and every other
                // registered page leaves it.
                menusView.addMenu(
                        new MenusView.MenuItemBuilder()
                                .title(getString(R.string.opr_app_layout))
                                .icon(R.drawable.ic_edit_mode)
                                .rawIcon(false)
                                .action(
                                        new MenusView.MenuAction() {
                                            @Override
                                            public void run() {
                                                dismissMenu(dragView);
                                                DragView.startDragMode();
                                                EventBus
                                                        .getDefault()
                                                        .post(new AppEvents.ShakeEvent(new int[]{fragmentIndex}));
                                            }
                                        })
                                .build());

                if (info.isBox()) {
                    menusView.addMenu(
                            new MenusView.MenuItemBuilder()
                                    .title(getString(R.string.opr_app_rename))
                                    .icon(R.drawable.ic_rename)
                                    .rawIcon(false)
                                    .action(
                                            new MenusView.MenuAction() {
                                                @Override
                                                public void run() {
                                                    ((HomeActivity) getActivity()).showRenameDialog(new RenameCallback() {
                                                        @Override
                                                        public void onRename(String name) {
                                                            // Rename updates the item, the stored name at the
                                                            // view's current index, and the label built from the
                                                            // merged name.
                                                            info.setBoxName(name);
                                                            AppDataManager.getInstance().renameBox(fragmentIndex, (int) dragView.getTag(R.id.index), name);
                                                            dragView.getBoxName().setText(info.getMergedName());
                                                        }
                                                    }, info.getBoxName());
                                                    dismissMenu(dragView);
                                                }
                                            })
                                    .build());
                } else {
                    menusView.addMenu(
                            new MenusView.MenuItemBuilder()
                                    .title(getString(R.string.opr_app_info))
                                    .icon(R.drawable.ic_app_info)
                                    .rawIcon(false)
                                    .action(
                                            new MenusView.MenuAction() {
                                                @Override
                                                public void run() {
                                                    KeyboardUtils.openAppDetails(getContext(), info.basicInfo.getPackageName());
                                                    dismissMenu(dragView);
                                                }
                                            })
                                    .build());

                    menusView.addMenu(
                            new MenusView.MenuItemBuilder()
                                    .title(getString(R.string.opr_app_uninstall))
                                    .icon(R.drawable.ic_uninstall_icon)
                                    .rawIcon(false)
                                    .textColor(R.color.red900)
                                    .action(
                                            new MenusView.MenuAction() {
                                                @Override
                                                public void run() {
                                                    KeyboardUtils.uninstallApp(getContext(), info.basicInfo.getPackageName());
                                                    dismissMenu(dragView);
                                                }
                                            })
                                    .build());
                }

                // The menu is placed from the view's index and its top-left screen corner. It is
                // also given the label's line count, box name or app name, or 0 if the label has
                // not been laid out.
                menusView.setPosition((int) dragView.getTag(R.id.index), Dimens.staggerLimit, Dimens.menuOffset);
                menusView.prepare();

                Rect rect = new Rect();
                dragView.getGlobalVisibleRect(rect);
                int[] xy = new int[]{rect.left, rect.top};

                menusView.showAt(xy, info.isBox(), info.isBox() ? dragView.getBoxName().getLayout() != null ? dragView.getBoxName().getLayout().getLineCount() : 0 : dragView.getAppName().getLayout() != null ? dragView.getAppName().getLayout().getLineCount() : 0);

                ((ConstraintLayout) getActivity().findViewById(R.id.root_layout)).addView(
                        menusView,
                        ((ConstraintLayout) getActivity().findViewById(R.id.root_layout)).getChildCount() - 3
                );

                menusView.show();

                viewPager.disableTouchIntercept();

                // After the blur, the other icons fade out. Only then is the view ready to drag
                // and isMenuPlaying cleared, so dismissMenu ignores calls until then.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        fadeOutIcons(dragView, new AnimationDoneCallback() {
                            @Override
                            public void onAnimationDone() {
                                dragView.markReadyToDrag();
                                isMenuPlaying = false;
                            }
                        });
                    }
                };

                // Hidden only during the capture, as on box open, so the blurred snapshot leaves
                // out the pressed view.
                dragView.setVisibility(View.GONE);
                ((HomeActivity) getActivity()).runWithBlur(ViewUtils.captureBitmap(mConstraintLayout), runnable);
                dragView.setVisibility(View.VISIBLE);
                mConstraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissMenu(dragView);
                    }
                });

                return true;
            }
        });

        dragView.setOnDragStateChangeListener(new DragStateListener() {
            @Override
            public void onDragPrepared(View view) {
                view.bringToFront();
            }

            @Override
            public void onDragTriggered(View view) {
                mConstraintLayout.performClick();
            }

            // Looks up the shadow by id in the root layout and creates it only if none is found.
            // The shadow takes the dragged view's layout params and position, while the real view
            // is hidden.
            @Override
            public void onDragShowShadow(View view) {

                if (shadowView == null) {
                    shadowView = rootLayout.findViewById(R.id.shadow_icon);
                }

                if (shadowView == null) {
                    shadowView = new DragView(getContext());
                    shadowView.setAlpha(0.8f);
                    shadowView.setId(R.id.shadow_icon);
                    shadowView.getBox().setVisibility(View.VISIBLE);
                    rootLayout.addView(shadowView, view.getLayoutParams());
                } else {
                    shadowView.setLayoutParams(view.getLayoutParams());
                }

                view.setVisibility(View.GONE);
                shadowView.setVisibility(View.VISIBLE);
                // A box's shadow shows a snapshot bitmap of its box. An app's shadow shows the
                // icon or, when DragView.sShowIcon is false, the name.
                if (appInfoList.get((int) dragView.getTag(R.id.index)).isBox()) {
                    shadowView.setMergedDrawable(
                            new BitmapDrawable(
                                    getResources(),
                                    ViewUtils.captureBitmap(dragView.getBox())));
                    shadowView.setImageDrawable(null);
                } else {
                    shadowView.setMergedDrawable(null);
                    if (DragView.sShowIcon) {
                        shadowView.setImageDrawable(
                                appInfoList.get((int) dragView.getTag(R.id.index)).basicInfo.getIcon());
                    } else {
                        shadowView
                                .getAppName()
                                .setText(dragView.getAppName().getText().toString());
                    }
                }

                shadowView.setX(view.getX());
                shadowView.setY(view.getY());
            }

            @Override
            public void onDragMove(float x, float y) {
                Log.d("trace_preview", "onXY " + x + " " + y);
                if (shadowView != null) {
                    if (HomeLayoutMode.isMirrored()) {
                        shadowView.setX(x);
                    } else {
                        shadowView.setX(x);
                    }
                    shadowView.setY(y);
                    Log.d("trace_preview", "getXY " + shadowView.getX() + " " + shadowView.getY());
                }
            }

            @Override
            public void onDragX(float x) {
                Log.d("trace_preview", "onX " + x + " ");
                if (shadowView != null) {
                    if (HomeLayoutMode.isMirrored()) {
                        shadowView.setX(x);
                    } else {
                        shadowView.setX(x);
                    }
                }
            }

            @Override
            public void onDragY(float y) {
                Log.d("trace_preview", "onY " + y + " ");
                if (shadowView != null) {
                    shadowView.setY(y);
                }
            }

            @Override
            public void onDragRemoved(View view) {
                // Hide the shadow and remove the dragged view from this page
                shadowView.setVisibility(View.GONE);
                mConstraintLayout.removeView(view);

                // The item is read before removeDragViewAt removes it from the list, so the
                // ItemRemovedEvent can carry it. That event uses the activity's current home page
                // index plus pageOffset.
                int index = (int) view.getTag(R.id.index);

                AppInfo itemInfo = appInfoList.get(index);

                AppDataManager.getInstance().clearBoxName(fragmentIndex, index);

                removeDragViewAt(index, Math.abs(appInfoList.size() - 1 - index));

                EventBus.getDefault().post(
                        new AppEvents
                                .ItemRemovedEvent(
                                itemInfo,
                                ((HomeActivity) getActivity()).getHomePageIndex() + pageOffset,
                                "from_page"));
                checkEmptyPage();
            }

            @Override
            public void onDragReleased(View view, boolean dragScreen) {
                Log.d("space_onActionUp", " DockSize : " + dockSize);
                // A drop that is not a screen drag goes to the dock if the dock has room. Boxes
                // are refused with a toast and restored. An app leaves this page, and the views
                // after it slide one cell back as in a removal.
                if (!dragScreen && dockSize < Dimens.dockMaxCount) {
                    int index = (int) view.getTag(R.id.index);
                    if (info.isBox()) {
                        Toast.makeText(view.getContext(), getString(R.string.dock_not_support_mini_apps_warning), Toast.LENGTH_SHORT).show();
                        ((DragView) view).restore();
                        return;
                    }

                    shadowView.setVisibility(View.GONE);
                    mConstraintLayout.removeView(view);

                    // Example: index 2 on a page of 6 gives distance 4. The three views at 3, 4, 5
                    // move to 2, 3, 4 and the last map key, 5, is dropped.
                    int distance = Math.abs(index - dragViewMap.size());
                    for (int i = index + 1; i < dragViewMap.size(); i++) {
                        Log.d("onActionUp_move", " i : " + i);
                        final DragView movedView = dragViewMap.get(i);
                        View view1 = dragViewMap.get(i);
                        CellPosition centerOfXY = GridLayoutManager2.getInstance().getCellPosition(i - 1);
                        long duration = distance > Dimens.staggerLimit ? 0 : (Dimens.staggerLimit - distance) * 100;
                        ViewAnimator.animateTo(
                                view1,
                                centerOfXY,
                                duration, new AnimatorListenerAdapter() {

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        prepareDragView(movedView);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        setDragViewAnimating(true, movedView);
                                    }
                                });
                        dragViewMap.put(i - 1, dragViewMap.get(i));
                        dragViewMap.get(i).setTag(R.id.index, i - 1);
                        distance--;
                    }

                    // The dropped view's own tag is still its old index, because the shift only
                    // retags later views.
                    DragActionManager.getInstance().removePosition(fragmentIndex, (int) view.getTag(R.id.index));
                    dragViewMap.remove(dragViewMap.size() - 1);

                    Log.d("grandgrandpapa", view.getX() + " " + view.getY());
                    int[] xy = new int[2];
                    shadowView.getLocationOnScreen(xy);
                    Log.d("dock", "aciton up y : " + xy[HomeLayoutMode.isVerticalLayout() ? 0 : 1]);
                    AppDataManager.getInstance().removeApp(fragmentIndex, index, info.basicInfo.getPackageName(), info.basicInfo.getClassName(), info.basicInfo.getUserSerial());
                    // The drop event carries the shadow's screen x in vertical layouts, otherwise
                    // its y, plus half the icon size.
                    EventBus.getDefault().post(new AppDropEvent(info, (HomeLayoutMode.isVerticalLayout() ? xy[0] : xy[1]) + Dimens.iconSize / 2));
                    removeAppInfo(info);
                    checkEmptyPage();
                } else if (!dragScreen && dockSize == Dimens.dockMaxCount) {
                    // The dock is full, so the view goes back
                    Toast.makeText(view.getContext(), getString(R.string.dock_max_capacity_warning, Dimens.dockMaxCount), Toast.LENGTH_SHORT).show();
                    ((DragView) view).restore();
                } else {
                    ((DragView) view).restore();
                }
            }

            @Override
            public void onDragRestored(View view) {
                view.setVisibility(View.VISIBLE);
                if (shadowView != null) {
                    shadowView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEdge(Edge edge) {
                if (edge == Edge.Left) {
                    Log.d("onEdge", "left ");
                } else if (edge == Edge.Right) {
                    Log.d("onEdge", "right ");
                } else {
                    Log.d("onEdge", "dots indicator ");
                }
                // Also sends the container's width-to-height ratio, for example 1080/1920 =
                // 0.5625.
                EventBus.getDefault().post(new AppEvents
                        .EdgeEvent(edge,
                        mConstraintLayout.getWidth() * 1.0f / mConstraintLayout.getHeight()));
            }

            @Override
            public void onNoneEdgePreview() {
                Log.d("onEdge", "onNoneEdgeOnPreViewMode ");
                EventBus.getDefault().post(new AppEvents.NoneEdgeEvent());
            }

            @Override
            public void onScrollPreviewLeft() {
                Log.d("onEdge", "onScrollPreViewToLeft ");
                EventBus.getDefault().post(new AppEvents.ScrollLeftEvent());
            }

            @Override
            public void onScrollPreviewRight() {
                Log.d("onEdge", "onScrollPreViewToRight ");
                EventBus.getDefault().post(new AppEvents.ScrollRightEvent());
            }

            @Override
            public void onPreviewEnd() {
                EventBus.getDefault().post(new AppEvents.PreviewEndEvent());
            }

            @Override
            public void onDragStarted(View view) {
            }

            @Override
            public void onDragStopped(View view) {

            }

            @Override
            public void onDragPaused(View view) {

            }
        });

        return dragView;
    }

    /**
     * A rotation closes an open menu or box on the page it names, through the container's click
     * listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenRotate(AppEvents.ScreenRotateEvent event) {
        if (event.fragmentIndex == fragmentIndex) {
            mConstraintLayout.performClick();
        }
    }

    /**
     * Closes an open box. PreviewHideEvent is posted even if closing is refused. Closing is
     * refused while the other icons have not faded out yet or an animation runs. isMenuPlaying
     * stays true until the icons have faded back in.
     */
    private void closeBox(final DragView view, AppInfo info, boolean twoLines) {
        if (Dimens.isEdgeEnabled) {
            EventBus.getDefault().post(new AppEvents.PreviewHideEvent());
        }

        if (iconsVisible) {
            return;
        }

        if (isMenuPlaying) {
            return;
        }

        view.restartShake(true);
        view.getBoxIndicator().setVisibility(View.GONE);
        viewPager.enableTouchIntercept();
        view.disableClip();
        view.getBox().close();

        isMenuPlaying = true;
        EventBus.getDefault().post(new AppEvents.MenuEndEvent());

        CellPosition centerOfXY = GridLayoutManager2.getInstance().getCellPosition((int) view.getTag(R.id.index));

        final List<View> mIconViews = new ArrayList<>();
        for (DragView itemView : dragViewMap.values()) {
            if (itemView == view) {
                continue;
            }
            mIconViews.add(itemView);
        }
        // On the fade-in's end canOpen, iconsVisible and the container listener are reset. A box
        // marked for removal is then taken off the page: its item and view are removed, and later
        // views slide one cell back with their keys and tags.
        final Animator fadeInAnim = ViewAnimator.fadeIn(false,
                mIconViews,
                500, 0, new AccelerateInterpolator(),
                new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        for (View itemView : mIconViews) {
                            itemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isMenuPlaying = false;
                        canOpen = true;

                        Log.d("trace_box_anim", info.getBoxName() + " : 整个动画完成，可以重新开始");
                        iconsVisible = true;
                        mConstraintLayout.setOnClickListener(null);

                        if (info.needsRemoval()) {
                            int index = (int) view.getTag(R.id.index);
                            int distance = Math.abs(index - dragViewMap.size());
                            // The list item is removed first, but dragViewMap.size() still counts
                            // the removed view, so the loop shifts every later view and the final
                            // remove drops the last key.
                            appInfoList.remove(index);

                            mConstraintLayout.removeView(view);
                            for (int i = index + 1; i < dragViewMap.size(); i++) {
                                View view1 = dragViewMap.get(i);
                                CellPosition cellPosition = GridLayoutManager2.getInstance().getCellPosition(i - 1);
                                ViewAnimator.animateTo(
                                        view1,
                                        cellPosition,
                                        distance > Dimens.staggerLimit ? 0 : (Dimens.staggerLimit - distance) * 100);
                                dragViewMap.put(i - 1, dragViewMap.get(i));
                                dragViewMap.get(i).setTag(R.id.index, i - 1);
                            }
                            dragViewMap.remove(dragViewMap.size() - 1);
                        }
                    }
                });
        Log.d("trace_menu", "fadeInIcons");

        view.setEnabled(true);
        // The three runnables given to the close animator cancel the open animator, end fadeInAnim
        // and call onFadeIn. AnimationUtils.createBoxAnimator decides when each one runs.
        fadeAnimator = AnimationUtils.createBoxAnimator(false, view, twoLines, info.getMiniPageSize(), (int) view.getTag(R.id.index), centerOfXY.centerX, centerOfXY.centerY, Dimens.animDuration, 1.0f, new Runnable() {
            @Override
            public void run() {
                if (blurAnimator != null) {
                    blurAnimator.cancel();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                fadeInAnim.end();
            }
        }, new Runnable() {
            @Override
            public void run() {
                view.getBox().onFadeIn();
            }
        });
        fadeAnimator.start();
        ((HomeActivity) getActivity()).applyBlur();
        fadeInAnim.start();
    }

    private interface AnimationDoneCallback {
        void onAnimationDone();
    }

    /**
     * Ignored while the menu's show animation runs. isMenuAnimDone returns to true only through
     * fadeInIcons' callback, which does not run if the icons were never faded out.
     */
    private void dismissMenu(final DragView dragView) {
        if (isMenuPlaying) {
            return;
        }

        mConstraintLayout.setOnClickListener(null);

        fadeInIcons(dragView, new AnimationDoneCallback() {
            @Override
            public void onAnimationDone() {
                Log.d("trace_box_anim", "set mIsMenuAnimDone true");
                isMenuAnimDone = true;
            }
        });

        if (menusView != null) {
            menusView.dismiss();
            menusView = null;
        }

        ((HomeActivity) getActivity()).applyBlur();
        if (viewPager != null) {
            viewPager.enableTouchIntercept();
        }
        EventBus.getDefault().post(new AppEvents.MenuEndEvent());
    }

    /**
     * Fades every view except the given one over 500 ms. At the end it sets them GONE, runs the
     * callback, then marks icons hidden. Does nothing if icons are already hidden.
     */
    private void fadeOutIcons(final DragView view, final AnimationDoneCallback callback) {
        if (!iconsVisible) {
            return;
        }

        Log.d("trace_menu", "fadeOutIcons");

        final List<View> mIconViews = new ArrayList<>();
        for (DragView itemView : dragViewMap.values()) {
            if (itemView == view) {
                continue;
            }
            mIconViews.add(itemView);
        }
        ViewAnimator.fadeOut(
                mIconViews,
                500,
                0,
                new androidx.interpolator.view.animation.FastOutSlowInInterpolator(),
                new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        for (View itemView : mIconViews) {
                            itemView.setVisibility(View.GONE);
                        }
                        if (callback != null) {
                            callback.onAnimationDone();
                        }
                        iconsVisible = false;
                    }
                });
    }

    /**
     * Fades every view except the given one back in over 500 ms. They are made visible and
     * iconsVisible is set when the fade starts; the callback runs when it ends.
     */
    private void fadeInIcons(final DragView view, final AnimationDoneCallback callback) {
        if (iconsVisible) {
            return;
        }

        Log.d("trace_menu", "fadeInIcons normal");

        final List<View> mIconViews = new ArrayList<>();
        for (DragView itemView : dragViewMap.values()) {
            if (itemView == view) {
                continue;
            }
            mIconViews.add(itemView);
        }
        ViewAnimator.fadeIn(false,
                mIconViews,
                500, 0, new AccelerateInterpolator(),
                new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        for (View itemView : mIconViews) {
                            itemView.setVisibility(View.VISIBLE);
                        }
                        iconsVisible = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (callback != null) {
                            callback.onAnimationDone();
                        }
                    }
                }).start();
    }

    /**
     * Rebuilds the container's drawing cache on every call, so the bitmap shows its current state.
     */
    public Bitmap getDrawingCache() {
        mConstraintLayout.destroyDrawingCache();
        mConstraintLayout.buildDrawingCache();
        return mConstraintLayout.getDrawingCache();
    }

    /**
     * Removes first and inserts into the shorter list. Example: [A,B,C,D] with 0→2 becomes
     * [B,C,D], then [B,C,A,D], so A ends at index 2 as the views do.
     */
    private void moveAppInfo(int srcPos, int dstPos) {
        AppInfo item = appInfoList.get(srcPos);
        removeAppInfoAt(srcPos);
        appInfoList.add(dstPos, item);
    }

    private void removeAppInfoAt(int index) {
        appInfoList.remove(index);
    }

    private void removeAppInfo(AppInfo info) {
        appInfoList.remove(info);
    }

    /**
     * setHomeCallback must have been called before a page can become empty.
     */
    private void checkEmptyPage() {
        if (appInfoList.size() == 0) {
            hasApps = false;
            homeCallback.onAppSpaceEmpty(fragmentIndex);
        }
    }

    /**
     * Moves every item's stored page and every merge name record to destIndex, the merge names in
     * one transaction, and only then switches fragmentIndex. The next getItemPosition reports the
     * new position.
     */
    public void changeFragmentIndex(int destIndex) {
        Log.d("destroyFragment", "将" + fragmentIndex + "改为" + destIndex);
        for (int i = 0; appInfoList != null && i < appInfoList.size(); i++) {
            AppDataManager.getInstance().updateAppPage(destIndex, appInfoList.get(i));
        }

        List<MergeNameInfo> list = App.getInstance().getDaoSession().getMergeNameInfoDao().queryBuilder().where(
                MergeNameInfoDao.Properties.FragmentIndex.eq(fragmentIndex)
        ).build().list();
        for (MergeNameInfo info : list) {
            info.setFragmentIndex(destIndex);
        }
        App.getInstance().getDaoSession().getMergeNameInfoDao().updateInTx(list);

        fragmentIndex = destIndex;
    }

    private void removeDragViewAt(int index, int distance) {
        // Views after index slide one cell back. The value passed to animateTo starts at 100 and
        // grows by 500 / i with integer division. Example index 1: view 2 gets 350 and view 3 gets
        // 516.
        long delay = 100;
        for (int i = index + 1; i < dragViewMap.size(); i++) {
            if (i < appInfoList.size()) {
                if (appInfoList.get(i).isBox()) {
                    AppDataManager.getInstance().moveMiniItem(fragmentIndex, i, i - 1);
                }
            }
            final DragView movedView = dragViewMap.get(i);
            View view1 = dragViewMap.get(i);
            CellPosition centerOfXY = GridLayoutManager2.getInstance().getCellPosition(i - 1);
            delay += 500 / i;
            ViewAnimator.animateTo(
                    view1,
                    centerOfXY,
                    delay,
                    new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            prepareDragView(movedView);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            setDragViewAnimating(true, movedView);
                        }
                    }
            );
            // updateAppPosition runs before the list item is removed, so appInfoList.get(i) is
            // still the item that moves to i − 1.
            dragViewMap.get(i).setTag(R.id.index, i - 1);
            dragViewMap.put(i - 1, dragViewMap.get(i));
            AppDataManager.getInstance().updateAppPosition(appInfoList.get(i), i - 1);
        }
        // Afterwards the removed index's registration, its list item and the now-duplicate last
        // map key are gone.
        DragActionManager.getInstance().removePosition(fragmentIndex, index);
        removeAppInfoAt(index);
        dragViewMap.remove(dragViewMap.size() - 1);
    }

    /**
     * True if either a box can be opened or the menu animation is done.
     */
    public boolean isInteractive() {
        return canOpen || isMenuAnimDone;
    }

    public void setReadyListener(AppsReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /**
     * Removes every trace of an uninstalled package on this page, matching by package name only.
     * Boxes lose matching items and are redrawn. Plain apps lose their view, later views slide
     * back, and the stored record is deleted. The page may end up empty.
     */
    @Override
    public void onRemoveAppData2(BasicAppInfo removed) {
        Iterator<AppInfo> iterator = appInfoList.iterator();
        int index = 0;

        int whichPage = fragmentIndex;
        while (iterator.hasNext()) {
            AppInfo info = iterator.next();

            if (info.isBox()) {
                boolean notifyUpdate = false;

                for (int i = 0; i < info.getBoxInfo().getPageCount(); i++) {
                    List<AppItem> miniInfoList = info.getBoxInfo().getPage(i);
                    if (miniInfoList == null) {
                        throw new NullPointerException("onRemoveAppData() miniInfoList is null.");
                    }
                    int miniIndex = 0;
                    Iterator<AppItem> miniInfoIterator = miniInfoList.iterator();
                    while (miniInfoIterator.hasNext()) {
                        AppInfo miniInfo = miniInfoIterator.next().getAppInfo();
                        if (TextUtils.equals(miniInfo.basicInfo.getPackageName(), removed.getPackageName())) {
                            miniInfoIterator.remove();
                            AppDataManager.getInstance().removeMiniApp(fragmentIndex, index, i, miniIndex, miniInfo.basicInfo.getPackageName(), miniInfo.basicInfo.getClassName(), miniInfo.basicInfo.getUserSerial());
                            notifyUpdate = true;
                            // miniIndex is stepped back after a removal so it still matches the
                            // next item's position. Example: in [X,Y,Z] removing Y records 1, and
                            // Z, now at 1, is checked as 1.
                            miniIndex--;
                        }
                        miniIndex++;
                    }
                }

                if (notifyUpdate) {
                    // Only the box contents changed, so the view is just refreshed
                    DragView dragView = dragViewMap.get(index);
                    dragView.setAppInfo(info);
                    dragView.reloadMiniItems();
                }
            } else {
                int distance = appInfoList.size() - 1 - index;
                if (TextUtils.equals(info.basicInfo.getPackageName(), removed.getPackageName())) {
                    DragView curView = dragViewMap.get(index);
                    curView.clearShake();
                    mConstraintLayout.removeView(curView);

                    for (int i = index + 1; i <= appInfoList.size() - 1 && i < dragViewMap.size(); i++) {
                        if (appInfoList.get(i).isBox()) {
                            AppDataManager.getInstance().moveMiniItem(fragmentIndex, i, i - 1);
                        }
                        final DragView movedView = dragViewMap.get(i);
                        View view1 = movedView;
                        CellPosition centerOfXY = GridLayoutManager2.getInstance().getCellPosition(i - 1);
                        long duration = distance > Dimens.staggerLimit ? 0 : (Dimens.staggerLimit - distance) * 100;
                        AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                prepareDragView(movedView);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                setDragViewAnimating(true, movedView);
                            }
                        };
                        ViewAnimator.animateTo(
                                view1,
                                centerOfXY,
                                duration, adapter);
                        dragViewMap.get(i).setTag(R.id.index, i - 1);
                        dragViewMap.put(i - 1, dragViewMap.get(i));
                        distance--;
                    }
                    // This runs before iterator.remove, so size() − 1 is still the old last key
                    // that the shift left duplicated.
                    dragViewMap.remove(appInfoList.size() - 1);
                    iterator.remove();
                    AppDataManager.getInstance().removeApp(fragmentIndex, index, info.basicInfo.getPackageName(), info.basicInfo.getClassName(), info.basicInfo.getUserSerial());
                    // The next item now sits at this index, and the decrement keeps the count on
                    // it after the index++ below.
                    index--;
                }
            }
            index++;
        }
        checkEmptyPage();
    }

    /**
     * Sticky subscriptions also receive an event posted before this page registered. backHandled
     * makes only the first back or home press after a menu or box opens act on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBackPressed(AppEvents.BackPressEvent event) {
        handleBackAction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHomePressed(AppEvents.HomeKeyPressedEvent event) {
        if (event.fragmentIndex == fragmentIndex) {
            handleBackAction();
        }
    }

    private boolean backHandled = false;

    /**
     * Closes the menu or box recorded in pendingAction. Presses during an animation are ignored
     * without setting backHandled, so a later press can still close it.
     */
    private void handleBackAction() {
        if (backHandled) {
            return;
        }

        if (isBlurringPlaying) {
            return;
        }

        if (isMenuPlaying) {
            return;
        }

        if (pendingAction == menuActionMode) {
            dismissMenu(pendingDragView);
        } else if (pendingAction == dragActionMode) {
            closeBox(pendingDragView, pendingAppInfo, pendingTwoLines);
        }
        backHandled = true;
    }

    /**
     * True while any box is open, or while this page's menu is attached to a parent.
     */
    public boolean isMenuShowing() {
        return Box.isAnyOpened() || ((menusView != null && menusView.getParent() != null));
    }

    /**
     * Called once setupIconsAndNames has stepped through the page's last item.
     */
    public interface AppsReadyListener {
        void onAppsReady();
    }
}
