package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;

/**
 * Base of the parts that a host builds and drives; which constructor made it tells the role.
 * <ul>
 * <li>(FragmentHost, LayoutInflater, ViewGroup): a page of the home-screen settings, either a
 * mode's page or a layer opened inside it for one cell. It inflates its binding at once, and
 * the host drives it through attach, resume, pause, detach, onLayerClosed, isActive and
 * createLayer.</li>
 * <li>(ComponentContext): a module of a launcher window, bound to the activity's context.</li>
 * <li>(DropSession, GridDragManager): a handler of the drag-over preview.</li>
 * <li>(int): an animator over that many segments.</li>
 * </ul>
 * The pages come from several versions that name their hooks differently; each driver calls
 * every name of its step, and a page overrides the one its version uses. The hooks do nothing
 * by default, and the factory hooks build nothing.
 */
public class BaseConfigFragment {
    /** The inflated view binding. */
    public Object binding;
    /** A layer's id: the string resource of its cell title. */
    public int styleId;

    public ComponentContext componentContext;
    public Object context;

    /** The preview's DropSession, or for a settings page its FragmentHost; readers cast it. */
    public Object host;
    public GridDragManager dragManager;

    public final int segmentCount;
    /** An animator's segments (PositionState), under both of its users' names. */
    public ArrayList segments;
    public ArrayList positions;

    public BaseConfigFragment(FragmentHost host, LayoutInflater inflater, ViewGroup container) {
        this.host = host;
        this.context = host.getContext2();
        this.segmentCount = 0;
        Object views = inflateBinding(inflater, container);
        if (views == null) {
            views = createBinding(inflater, container);
        }
        if (views == null) {
            views = createHolder(inflater, container);
        }
        this.binding = views;
    }

    public BaseConfigFragment(ComponentContext componentContext) {
        this.componentContext = componentContext;
        this.context = componentContext;
        this.segmentCount = 0;
    }

    public BaseConfigFragment(DropSession previewHost, GridDragManager dragManager) {
        this.host = previewHost;
        this.dragManager = dragManager;
        this.segmentCount = 0;
    }

    public BaseConfigFragment(int segmentCount) {
        this.segmentCount = segmentCount;
        this.segments = new ArrayList();
        for (int i = 0; i < segmentCount; i++) {
            this.segments.add(new PositionState());
        }
        this.positions = this.segments;
    }

    // Page driver, called by the host.

    /** Binds the page's views once its root is in place. */
    public void attach() {
        bindListeners();
        bindViews();
        setupViews();
        initView();
        onBindViews();
        setUpTryOn();
    }

    public void resume() {
        onResume();
        showScene();
        onResumingScene();
        onSceneResumed();
        refreshOnResume();
        resumePreview();
        refresh();
    }

    public void pause() {
        pauseScene();
        onPausingScene();
        pausePreview();
        onSceneStopped();
        onStop();
    }

    /** Releases the preview and whatever the page holds; the page is not shown again. */
    public void detach() {
        releaseScene();
        onStoppingScene();
        stopPreview();
        onSceneReady();
        onPause();
        dismissDialog();
        onDestroyView();
        onDestroy();
    }

    /** A layer opened over this page has closed; the page shows its values again. */
    public void onLayerClosed() {
        onShow();
        onResettingScene();
        onSceneHidden();
        refreshSkin();
        reload();
    }

    /** True while the page keeps the back step for itself, as while its paywall shows. */
    public boolean isActive() {
        return showPaywallIfNeeded() || onBackPressed();
    }

    /** Builds the layer for one cell of this page, or null when the page has no such layer. */
    public BaseConfigFragment createLayer(int cellId, LayoutInflater inflater, View container) {
        ViewGroup group = (ViewGroup) container;
        BaseConfigFragment layer = createPage(cellId, inflater, group);
        if (layer == null) {
            layer = createSubPage(cellId, inflater, group);
        }
        if (layer == null) {
            layer = createSubView(cellId, inflater, group);
        }
        if (layer == null) {
            layer = createHolder(cellId, inflater, group);
        }
        if (layer != null) {
            layer.styleId = cellId;
        }
        return layer;
    }

    /** The layer's title: its cell id, or the title the page gives. */
    public int getStyleId() {
        int title = getTitle();
        return title != 0 ? title : this.styleId;
    }

    // Hooks of the page versions.

    public Object inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public Object createBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public Object createHolder(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public BaseConfigFragment createPage(int id, LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public BaseConfigFragment createSubPage(int id, LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public BaseConfigFragment createSubView(int id, LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public BaseConfigFragment createHolder(int id, LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public int getTitle() {
        return 0;
    }

    public void bindListeners() {
    }

    public void bindViews() {
    }

    public void setupViews() {
    }

    public void initView() {
    }

    public void onBindViews() {
    }

    public void setUpTryOn() {
    }

    public void onResume() {
    }

    public void showScene() {
    }

    public void onResumingScene() {
    }

    public void onSceneResumed() {
    }

    public void refreshOnResume() {
    }

    public void resumePreview() {
    }

    public void refresh() {
    }

    public void pauseScene() {
    }

    public void onPausingScene() {
    }

    public void pausePreview() {
    }

    public void onSceneStopped() {
    }

    public void onStop() {
    }

    public void releaseScene() {
    }

    public void onStoppingScene() {
    }

    public void stopPreview() {
    }

    public void onSceneReady() {
    }

    public void onPause() {
    }

    public void dismissDialog() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onShow() {
    }

    public void onResettingScene() {
    }

    public void onSceneHidden() {
    }

    public void refreshSkin() {
    }

    public void reload() {
    }

    public boolean showPaywallIfNeeded() {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }

    /** How many colour swatches a colour layer shows; none by default. */
    public int getSwatchCount() {
        return 0;
    }

    /** A window module sets itself up; the host calls it once it is made, before its views are bound. */
    public void onReset() {
    }

    // Hooks of the animator role, driven by the drawable that owns it.

    public void updateDurations() {
    }

    public void startAnimation() {
    }

    public void restartAnimation() {
    }

    public void prepareAnimation() {
    }

    public void onPlay() {
    }

    public void cancelAnimations() {
    }

    public void cancelAnimator() {
    }

    public void clearAnimationCallback() {
    }

    /** The callback told when the animation has run to its end; both names are used. */
    public void setAnimationCallback(Animatable2Compat.AnimationCallback callback) {
    }

    public void onBind(Animatable2Compat.AnimationCallback callback) {
    }

    public void onUnbind() {
    }

    /** Called by the shell once it is ready; a page with a shell overrides it. */
    public void onShellReady() {
    }

    /** Called once the page's view transition has ended. */
    public void onTransitionEnd() {
    }

    // Helpers for pages.

    private FragmentHost host() {
        return (FragmentHost) this.host;
    }

    public String stringOf(int resId) {
        return host().getContext2().getString(resId);
    }

    public String getString(int resId) {
        return host().getContext2().getString(resId);
    }

    public String getStringRes(int resId) {
        return host().getContext2().getString(resId);
    }

    public String resolveString(int resId) {
        return host().getContext2().getString(resId);
    }

    public String getFormattedString(int resId, Object... args) {
        return host().getContext2().getString(resId, args);
    }

    public String formatString(int resId, Object... args) {
        return host().getContext2().getString(resId, args);
    }

    public void setOnItemClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void setClickAction(View view, Runnable action) {
        view.setOnClickListener(v -> action.run());
    }

    public void bindClick(View view, Runnable action) {
        view.setOnClickListener(v -> action.run());
    }

    public void bindOption(View view, Runnable action) {
        view.setOnClickListener(v -> action.run());
    }

    /** Opens the layer for the given cell over this page. */
    public void openSubPage(int cellId) {
        host().switchLayer(cellId, true);
    }

    /** A setting was changed here: the host records it and tells whoever listens. */
    public void reportKeyChange(String key) {
        host().reportKeyChange(key);
    }

    /** The page's preview changed: the host's mode preview shows it. */
    public void notifyPreviewChanged() {
        FragmentHost host = host();
        if (host.modeSelectorPreview != null) {
            host.modeSelectorPreview.refresh();
        }
    }

    public void notifySettingsChanged() {
        notifyPreviewChanged();
    }

    /** A setting's new value was stored from this page. */
    public void updateValue(Object value) {
        notifySettingsChanged();
    }

    public void notifyStateChanged() {
        notifyPreviewChanged();
    }

    public void notifyContentChanged() {
        notifyPreviewChanged();
    }

    public void applyChanges() {
        notifyPreviewChanged();
    }

    public void onSummariesUpdated() {
        notifyPreviewChanged();
    }
}
