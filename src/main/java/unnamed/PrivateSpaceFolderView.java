/*
 * Launcher tile for the private-space profile, made of a 2×2 grid, a title header and a status
 * line that follows the profile state from PrivateSpaceHelper. Attaching registers folder, group
 * and profile listeners, an optional profile broadcast receiver and a scroll listener; detaching
 * removes each of these and cancels posted work. Visibility, focus and attach events go through
 * scheduleRefresh, which collapses them into a single post of lockRefreshRunnable while
 * refreshPending is set. Taps reach handleTap, which, depending on the state, runs onUnlocked
 * after an authentication request, runs it directly, or passes it to runWhenUnlocked.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PrivateSpaceFolderView extends TemplateView {
    public GridLayoutContainer gridLayout;
    public TextView statusText;
    public ManagerImpl titleHolder;
    public FrameLayout contentContainer;
    public DispatchingReceiver receiver;
    public ViewTreeObserver observer;
    public boolean hasFocus;
    public boolean refreshPending;
    public boolean removeRefreshPending;
    /**
     * Same object as the constructor argument; handleTap also casts it to BaseLauncherActivity.
     */
    public final BaseActivity activity;
    public final LauncherItemFactory helper;
    public boolean authenticated;
    public String refreshReason;
    public String lastRefreshReason;
    /**
     * The last profile state read by updateLockState; it stays -1 until the first read.
     */
    public int status;
    public final Rect visibleRect;
    public final Rect tempRect;
    public final FolderRefreshTask folderChangeListener;
    public final ViewVisibilityTask refreshRunnable;
    public final ViewVisibilityTask lockRefreshRunnable;
    public final ViewVisibilityTask lockRunnable;
    public final ProfileChangeListener profileListener;
    public final ScrollChangeDispatcher scrollListener;

    public PrivateSpaceFolderView(ComponentContext componentContext) {
        // requireNonNull runs before super, and a context that is not a BaseActivity fails at this
        // cast with ClassCastException.
        super((BaseActivity) java.util.Objects.requireNonNull(componentContext));

        this.visibleRect = new Rect();
        this.tempRect = new Rect();
        // Listener objects are created once, so attach and detach find the same instances with
        // contains and remove.
        this.folderChangeListener = new FolderRefreshTask(this, 2);
        this.refreshRunnable = new ViewVisibilityTask(this, 0);
        this.lockRefreshRunnable = new ViewVisibilityTask(this, 1);
        this.lockRunnable = new ViewVisibilityTask(this, 2);
        this.profileListener = new ProfileChangeListener(this);
        this.scrollListener = new ScrollChangeDispatcher(this, 1);
        this.hasFocus = true;
        // Both reason strings start as "init"; each scheduleRefresh call replaces refreshReason.
        this.refreshReason = "init";
        this.lastRefreshReason = "init";
        this.status = -1;

        this.activity = (BaseActivity) componentContext;
        this.helper = new LauncherItemFactory(componentContext);

        setOnClickListener(new FolderClickListener(this, 3));
    }

    @Override
    public final void onInitData() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        this.contentContainer = frameLayout;
        frameLayout.setOnClickListener(new FolderClickListener(this, 0));

        GridLayoutContainer grid = new GridLayoutContainer(getContext());
        this.gridLayout = grid;
        grid.setColumnCount(2);
        grid.setRowCount(2);
        grid.setOnClickListener(new FolderClickListener(this, 2));

        // The layout root must be a FontAwareTextView; a null inflation result goes to
        // throwMissing("rootView") below.
        View header =
                LayoutInflater.from(getContext()).inflate(R.layout.category_folder_title, null, false);

        if (header != null) {
            FontAwareTextView titleView = (FontAwareTextView) header;

            this.titleHolder = new ManagerImpl(2, titleView);
            titleView.setText(R.string.private_space_title);

            TextView status = new TextView(getContext());
            // setTextSize(float) is in sp, and -1 is opaque white as an ARGB int.
            status.setTextSize(13.0f);
            status.setTextColor(ProviderUtils.applyAlpha(-1, 0.78f));
            status.setGravity(Gravity.CENTER);
            this.statusText = status;

            // Each task is handed to AnimUtils.runOnLayout together with the view it targets.
            AnimUtils.runOnLayout(this, false, new FolderRefreshTask(this, 0));
            AnimUtils.runOnLayout(this.contentContainer, false, new FolderRefreshTask(this, 1));
            return;
        }

        ErrorReporter5.throwMissing("rootView");
    }

    public final void handleTap() {
        int state = PrivateSpaceHelper.getProfileState();
        BaseActivity activity = this.activity;

        // In state 2, a profile that is not unlocked sends DispatchTask8 to the main thread and
        // stops here.
        if (state == 2) {
            if (!PrivateSpaceHelper.isUnlocked()) {
                ThreadUtils.runOnMain(new DispatchTask8(20, activity));
                return;
            }

            FolderRefreshTask onUnlocked = new FolderRefreshTask(this, 4);

            // isUnlocked is checked again after onUnlocked is built; if it now returns false,
            // onUnlocked runs at once with no prompt.
            if (!PrivateSpaceHelper.isUnlocked()) {
                onUnlocked.run();
                return;
            }

            // Ask the user to re-authenticate before opening the private space.
            AuthRequest authReq = new AuthRequest(new ImageLoader(19, onUnlocked));
            // The request wraps onUnlocked in an ImageLoader and runs on the auth helper's
            // executor, not on this thread.
            authReq.mode = 0;
            authReq.title = " ";
            activity.getClass();
            authReq.subtitle = activity.getString(R.string.private_space_reauth_subtitle);
            authReq.description = activity.getString(R.string.private_space_reauth_desc);

            // The activity must be a BaseLauncherActivity whose model's authHolder is an
            // AuthHolder.
            LauncherModel model = ((BaseLauncherActivity) activity).getLauncherModel();
            AuthHolder authHolder = (AuthHolder) model.authHolder;
            AuthHelper authHelper = authHolder.helper;

            authHelper.executor.execute(
                    new TaskRunnable18(19, authHelper, authReq)
            );
        } else {
            // Every state other than 2 goes through runWhenUnlocked, tagged "PrivateSpaceFolder".
            FolderRefreshTask onUnlocked2 = new FolderRefreshTask(this, 4);
            PrivateSpaceHelper.runWhenUnlocked(activity, onUnlocked2, "PrivateSpaceFolder");
        }
    }

    public final void refresh() {
        // The lock state is read again first, so status and authenticated match the profile at
        // this moment.
        updateLockState();

        int statusLocal = this.status;
        updateStatusText(statusLocal, this.authenticated);
        // The grid is emptied on every refresh, whatever the state.
        this.gridLayout.removeAllViews();

        switch (statusLocal) {
            case 2:
                // State 2 without authentication hands FolderRefreshTask kind 3 to
                // ThreadUtils.executeSerial and skips the scheduled refresh; every other case,
                // including state 2 when authenticated, schedules one.
                if (!this.authenticated) {
                    ThreadUtils.executeSerial(new FolderRefreshTask(this, 3));
                    return;
                }
        }

        scheduleRefresh("refreshLockedOrNotUnlocked");
    }

    public final void scheduleRefresh(String reason) {
        // The reason is overwritten even while a post is pending, so the last caller's reason
        // wins. For example, an attach followed by a focus gain before the frame gives one post
        // with reason "windowFocusChanged:true".
        this.refreshReason = reason;

        if (this.refreshPending) {
            return;
        }

        // The flag stays set until something clears it; onDetachedFromWindow clears it and removes
        // the callback.
        this.refreshPending = true;
        postOnAnimation(this.lockRefreshRunnable);
    }

    public final void updateLockState() {
        int state = PrivateSpaceHelper.getProfileState();
        this.status = state;

        // authenticated is true only in state 2 with isUnlocked() true, and false in every other
        // state.
        if (state != 2) {
            this.authenticated = false;
        } else {
            this.authenticated = PrivateSpaceHelper.isUnlocked();
        }
    }

    /**
     * 0 shows "not created" and 1 shows "locked". 2 shows "locked" only when authenticated.
     * Anything else, including -1, hides the text.
     */
    public final void updateStatusText(int profileState, boolean authenticated) {
        if (profileState != 0) {
            if (profileState != 1) {
                if (profileState != 2) {
                    this.statusText.setVisibility(View.GONE);
                    this.statusText.setText(null);
                    return;
                }

                TextView statusText = this.statusText;

                if (authenticated) {
                    statusText.setVisibility(View.VISIBLE);
                    this.statusText.setText(R.string.private_space_folder_status_locked);
                    return;
                }

                statusText.setVisibility(View.GONE);
                this.statusText.setText(null);
                return;
            }

            this.statusText.setVisibility(View.VISIBLE);
            this.statusText.setText(R.string.private_space_folder_status_locked);
            return;
        }

        this.statusText.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.private_space_folder_status_not_created);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        CopyOnWriteArrayList folderListeners = PrivateSpaceHelper.availableListeners;
        FolderRefreshTask folderListener = this.folderChangeListener;

        // CopyOnWriteArrayList accepts duplicates, so each add is guarded to keep a single
        // registration across repeated attaches.
        if (!folderListeners.contains(folderListener)) {
            folderListeners.add(folderListener);
        }

        CopyOnWriteArrayList callbacks = PrivateSpaceHelper.groupActiveListeners;
        ViewVisibilityTask refreshRunnable = this.refreshRunnable;

        if (!callbacks.contains(refreshRunnable)) {
            callbacks.add(refreshRunnable);
        }

        DispatchingReceiver currentReceiver = this.receiver;

        // Registered at most once, only when isSdkSupported() is true, and with the application
        // context that onDetachedFromWindow uses to unregister.
        if (currentReceiver == null) {
            if (PrivateSpaceHelper.isSdkSupported()) {
                Context context = getContext().getApplicationContext();

                DispatchingReceiver receiver = new DispatchingReceiver(16, this);

                this.receiver = receiver;
                IntentFilter filter = new IntentFilter();

                filter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
                filter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
                filter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
                filter.addAction("android.intent.action.PROFILE_AVAILABLE");
                filter.addAction("android.intent.action.PROFILE_UNAVAILABLE");

                util.LayoutUtils.registerReceiver(context, this.receiver, filter);
            }
        }

        ViewTreeObserver observer = getViewTreeObserver();

        // A dead ViewTreeObserver throws IllegalStateException on addOnScrollChangedListener.
        // Storing the observer lets detach remove the listener from the same one and keeps it from
        // being added twice.
        if (observer.isAlive()) {
            ViewTreeObserver currentObserver = this.observer;

            if (currentObserver != observer) {
                this.observer = observer;
                observer.addOnScrollChangedListener(this.scrollListener);
            }
        }

        // The private-space profile listeners, as PrivateSpaceDrawer registers with.
        CopyOnWriteArrayList profileListeners = PrivateSpaceManager.profileListeners;
        ProfileChangeListener profileListener = this.profileListener;

        if (!profileListeners.contains(profileListener)) {
            profileListeners.add(profileListener);
        }

        // refresh reads the lock state again and may schedule its own refresh;
        // scheduleRefresh("attached") then overwrites the reason if that post is still pending.
        this.hasFocus = hasWindowFocus();
        updateLockState();
        refresh();

        scheduleRefresh("attached");
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        FolderRefreshTask folderListener = this.folderChangeListener;

        if (folderListener == null) {
            HashMap availableCallbacks = PrivateSpaceHelper.availableCallbacks;
        } else {
            PrivateSpaceHelper.availableListeners.remove(folderListener);
        }

        ViewVisibilityTask refreshRunnable = this.refreshRunnable;

        if (refreshRunnable != null) {
            PrivateSpaceHelper.groupActiveListeners.remove(refreshRunnable);
        }

        DispatchingReceiver currentReceiver = this.receiver;

        if (currentReceiver != null) {
            // Unregistered with the application context, matching registration, and cleared so the
            // next attach registers a new receiver.
            Context context = getContext().getApplicationContext();
            AnalyticsLogger.unregisterReceiver(context, currentReceiver);
            this.receiver = null;
        }

        ViewTreeObserver currentObserver = this.observer;

        if (currentObserver != null) {
            // The field is cleared even when the observer is dead, so the next attach registers on
            // the current observer.
            if (currentObserver.isAlive()) {
                currentObserver.removeOnScrollChangedListener(this.scrollListener);
            }
            this.observer = null;
        }

        CopyOnWriteArrayList profileListeners = PrivateSpaceManager.profileListeners;
        ProfileChangeListener profileListener = this.profileListener;

        if (profileListener != null) {
            profileListeners.remove(profileListener);
        }

        PrivateSpaceHelper.setAllowed("folderViewDetached", false);

        // Clearing refreshPending matters: if it were left set, scheduleRefresh would never post
        // again after reattaching.
        if (this.refreshPending) {
            this.refreshPending = false;
            removeCallbacks(this.lockRefreshRunnable);
        }

        if (!this.removeRefreshPending) {
            return;
        }

        this.removeRefreshPending = false;
        removeCallbacks(this.lockRunnable);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // The int is the View visibility constant, so GONE gives "viewVisibilityChanged:8".
        scheduleRefresh("viewVisibilityChanged:" + visibility);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        this.hasFocus = hasWindowFocus;

        scheduleRefresh("windowFocusChanged:" + hasWindowFocus);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Like the other two callbacks this only records a reason, so events that arrive before
        // the post runs collapse into one refresh.
        scheduleRefresh("windowVisibilityChanged:" + visibility);
    }
}
