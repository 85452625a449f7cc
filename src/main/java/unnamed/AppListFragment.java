/*
 * Presents the launcher's app list as a one-column grid in a RecyclerView that sits under a search
 * bar. initViews builds the adapter, layout manager, list and fade decoration, and bindPresenter
 * must run after it, because it attaches an action delegate to that adapter. prepareSearch marks
 * the fragment resumed and then runs flushPendingCallback, which hands one stored SyncEngine to
 * its search fragment for a layout pass. scrollToItem and stopAnimations switch the shared fade
 * decoration on for one package and off again, and pass each event on to the optional listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.HashSet;
import java.util.Iterator;

public final class AppListFragment extends BasePresenter implements SearchListener {
    /**
     * Holds the result of AppFilter.isEnabled(4) as read by prepareSearch; when true, the adapter
     * gets one extra icon.
     */
    public boolean accessibilityEnabled;
    /**
     * Set under the fragment's lock once flushPendingCallback hands off a callback; while it stays
     * set, later flushes return early.
     */
    public boolean dispatched;
    public AlphaTagItemDecoration fadeHelper;
    /**
     * Pixel offset from the top of the list at which scrollToItem places an item; computeTopOffset
     * sets it.
     */
    public int gridTop;
    public GridLayoutManager layoutManager;
    public MultiDispatcher listener;
    /**
     * Waits here until the fragment is resumed; flushPendingCallback takes it and clears it.
     */
    public SyncEngine pendingCallback;
    public RecyclerView recyclerView;
    /**
     * Read and written only under the fragment's lock, together with dispatched and
     * pendingCallback.
     */
    public boolean resumed;
    /** A view drawn with the list (its holder redraws it along); none unless the host sets one. */
    public View backgroundView;

    /**
     * resumed is set before the flush, because flushPendingCallback does nothing while it is
     * false. The query is reset to the empty string, so the list opens unfiltered.
     */
    public static void prepareSearch(AppListFragment fragment) {
        boolean z = AppFilter.isEnabled(4);
        fragment.accessibilityEnabled = z;
        if (z) {
            AppLibraryAdapter adapter = fragment.adapter;
            adapter.setIcon(536870918, "\u26bf");
        }
        AppLibraryAdapter adapter2 = fragment.adapter;
        adapter2.setIcon(536870913, "\u2699\ufe0e");
        adapter2.listModel.setQuery("");
        synchronized (fragment) {
            fragment.resumed = true;
        }
        fragment.flushPendingCallback();
    }

    /** The list fades out under the search bar, over the bar's height. */
    public static int getFadingEdgeLength(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.app_lib_search_bar_height);
    }

    /**
     * Takes the smaller of the top and right insets, scales it and clamps it. For example, a 40 px
     * inset gives (int)(40 × 0.618) = 24 px, which is then held between the pixel sizes of 3 dp
     * and 10 dp.
     */
    public static int computeColumnWidth(WindowHost host) {
        SystemInsets edgeInsets = ((BaseActivity) host).insets;
        return MathUtils.clamp((int) (Math.min(edgeInsets.top, edgeInsets.right) * 0.618f), LauncherUtils.dpToPxInt(3.0f), LauncherUtils.dpToPxInt(10.0f));
    }

    @Override
    public final void computeTopOffset() {
        BaseActivity baseActivity = (BaseActivity) ((WindowHost) this.context);
        // Adds the vertical inset above and below the search bar, plus the bar height and the
        // system top inset. For example, 16 + 56 + 24 + 16 gives 112 px.
        this.gridTop = baseActivity.pageMetrics.getVerticalInset() + LauncherUtils.getDimensionPixelSize2(R.dimen.app_lib_search_bar_height) + baseActivity.insets.top + baseActivity.pageMetrics.getVerticalInset();
    }

    @Override
    public final void initViews() {
        WindowHost windowHost = (WindowHost) this.context;
        // The adapter is registered with the label repository, so label changes reach it.
        this.adapter = new AppLibraryAdapter(windowHost, ((BaseActivity) windowHost).pageMetrics.getVerticalInset());
        AppContainer.instance.get(AppLabelRepository.class).addCallback(this.adapter);
        HoloGridController holoGridController = new HoloGridController(25, false);
        holoGridController.holder = new FragmentCallback(0, this);
        holoGridController.data = new FragmentAction(6, this);
        holoGridController.start();
        Context context = (Context) this.context;
        // A span count of 1, so the grid shows a single column.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 1);
        this.layoutManager = gridLayoutManager2;
        RecyclerView recyclerView = new RecyclerView(context);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(gridLayoutManager2);
        this.recyclerView.setAdapter(this.adapter);
        // The list starts invisible. The fade decoration handles the later fades.
        this.recyclerView.setAlpha(0.0f);
        RecyclerView recyclerView2 = this.recyclerView;
        this.fadeHelper = new AlphaTagItemDecoration(recyclerView2);
    }

    @Override
    public final void bindPresenter() {
        // The same delegate serves as the presenter's action delegate and as the adapter's
        // listener. this.adapter must already exist, so initViews has to run first.
        WindowHost windowHost = (WindowHost) this.context;
        AppLibraryAdapter appListAdapter = this.adapter;
        LauncherActionDelegate launcherActionDelegate = new LauncherActionDelegate(windowHost, 2);
        launcherActionDelegate.model = appListAdapter;
        this.actionDelegate = launcherActionDelegate;
        this.adapter.listener = launcherActionDelegate;
    }

    public final void flushPendingCallback() {
        SyncEngine syncEngine;
        synchronized (this) {
            // The three checks and the claim are made in one locked step, so at most one caller
            // can take a given callback. The layout work below runs outside the lock.
            if (!this.resumed || this.dispatched || (syncEngine = this.pendingCallback) == null) {
                return;
            }
            this.dispatched = true;
            this.pendingCallback = null;
        }
        AppSearchFragment appSearchFragment = (AppSearchFragment) syncEngine.target;
        SearchPanelController controller = appSearchFragment.getController();
        controller.screenSize.set(controller.screenSize.x, controller.screenSize.y);
        DropdownLayout dropdownLayout = controller.agendaPanel;
        if (dropdownLayout != null) {
            dropdownLayout.relayout();
        }
        AlphabetScrollBar alphabetScrollBar = controller.slider;
        if (alphabetScrollBar != null) {
            // The panel height comes from the controller's screen size.
            alphabetScrollBar.updateLayout(controller.screenSize.y);
        }
        appSearchFragment.finishLayout();
    }

    @Override
    public final void stopAnimations() {
        AlphaTagItemDecoration fadeHelper = this.fadeHelper;
        // Disabling the decoration and emptying hiddenViews together restores every view it had
        // hidden. Each attached child is first removed from the set and faded in. Then any views
        // still in the set, which are no longer children, are faded in as well, and the set is
        // cleared.
        fadeHelper.enabled = false;
        HashSet activeViews = fadeHelper.hiddenViews;
        ThreadUtils.assertMainThread();
        ViewGroup viewGroup = fadeHelper.recyclerView;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            activeViews.remove(childAt);
            FadeAnimations.fadeInWithDelay(childAt, 350, 0);
        }
        Iterator it = activeViews.iterator();
        while (it.hasNext()) {
            FadeAnimations.fadeInWithDelay((View) it.next(), 350, 0);
        }
        activeViews.clear();
        // Invalidating forces the decoration to redraw with its new disabled state.
        this.recyclerView.invalidateItemDecorations();
        MultiDispatcher multiDispatcher = this.listener;
        if (multiDispatcher != null) {
            multiDispatcher.onAnimateShow();
        }
    }

    @Override
    public final void scrollToItem(String packageName) {
        // A result of -1 means the package is not in the adapter; in that case nothing scrolls or
        // changes.
        int iPositionOf = this.adapter.indexOf(packageName);
        if (iPositionOf != -1) {
            // The gridTop offset leaves the item below the search bar rather than under it.
            this.layoutManager.scrollToPositionWithOffset(iPositionOf, this.gridTop);
            ThreadUtils.executeSerial(new PurgeTask(1));
            AlphaTagItemDecoration fadeHelper = this.fadeHelper;
            fadeHelper.enabled = true;
            // The decoration is turned on with the package as its filter tag, and the list is
            // invalidated so that the change draws at once.
            fadeHelper.filterTag = packageName;
            this.recyclerView.invalidateItemDecorations();
            MultiDispatcher multiDispatcher = this.listener;
            if (multiDispatcher != null) {
                multiDispatcher.scrollToItem(packageName);
            }
        }
    }

    public AppListFragment(WindowHost windowHost) {
        super(windowHost);
    }
}
