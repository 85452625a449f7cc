/*
 * Hosts the home-screen mode settings page. It inflates one mode controller for the current
 * launcher style into a frame, and can open one inline layer for a cell inside that mode's group
 * host. applyStyle tears down the current controller, builds the next one and moves the shared
 * mode selector into the new header. switchLayer may first switch to the mode that owns the cell,
 * then hides the group's children and records header and scroll state in layerTransition;
 * clearTransitionLayer undoes all of that and reverts a forced mode switch through pendingRebuild.
 * selectStyle handles user selection, undo and external preference changes: it stores the style,
 * re-applies it and drives the undo snackbar.
 */
package unnamed;

import binding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.selector.LauncherModeSelectorView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.one.settings.view.UndoSnackbarView;

import java.util.Set;
import java.util.Stack;

/** Home-screen mode configuration page shell; swaps mode configs and inline layers in place. */
public final class FragmentHost extends BaseSettingsPage {

  /**
   * Static, so it is shared by every instance; selectStyle advances it for each external, select
   * and undo change, and select and undo pass the new value to their task as a token.
   */
  public static volatile int switchSeq;

  public LauncherPrefs styleRepository;
  /**
   * Controller for the mode currently shown; applyStyle replaces it, and it stays null only until
   * the first successful applyStyle.
   */
  public BaseConfigFragment modeController;
  public ModeSelectorPreview modeSelectorPreview;
  public UndoSnackbarView undoSnackbar;
  /**
   * Set by detachFrom; after that, selectStyle still stores and reports a style but no longer
   * rebuilds views.
   */
  public boolean destroyed;
  /**
   * Kept by the lifecycle callbacks so that applyStyle resumes a freshly built controller only
   * when the page is resumed.
   */
  public boolean resumed;
  /**
   * True while an open layer forced a mode other than the stored one; closing the layer then
   * re-applies the stored style, and selectStyle compares against styleBeforePending instead of
   * currentStyleId.
   */
  public boolean pendingRebuild;
  /**
   * Stays -1 until applyStyle first succeeds; afterwards holds the resolved id, which can differ
   * from the id passed in when that id was unknown.
   */
  public int currentStyleId = -1;
  /** Style to restore on undo. */
  public int previousStyleId = -1;
  /** Swapped in for a layer and restored when it ends. */
  public final LayerTransition layerTransition;
  /** Style displayed before a pending layer switch. */
  public int styleBeforePending;

  public FragmentHost() {
    LayerTransition transition = new LayerTransition();
    // Empty arrays let clearTransitionLayer's restore loop run over nothing before any layer has
    // been opened.
    transition.savedChildren = new View[0];
    transition.savedVisibilities = new int[0];
    layerTransition = transition;
    styleBeforePending = -1;
  }

  @Override
  public final void setupViews() {
    styleRepository = AppComponents.components.serviceContainer
        .get(LauncherPrefs.class);
    undoSnackbar = ((HomeScreenBinding) this.binding).undoHolder.snackbarView;

    // The selector preview exists only when a preview renderer is available and the product has
    // several modes; the other code checks for null before using it.
    if (PreviewEnvironment.get().renderer != null && WallpaperColorUtils.getProductInfo().multiModeSuite) {
      modeSelectorPreview = new ModeSelectorPreview(getContext(),
                                                    id -> selectStyle(id, STYLE_CHANGE_SELECT));
    }

    // The first applyStyle sees a null modeController, so it skips teardown, rebuildView and the
    // host refresh.
    applyStyle(styleRepository.getLauncherStyle());
    if (modeSelectorPreview != null) {
      modeSelectorPreview.refresh();
    }
  }

  @Override
  public final int getLayoutId() {
    return R.string.setting_home_screen;
  }

  @Override
  public final int getLayoutResource() {
    // While a layer is open, the page's title resource becomes the layer's style id;
    // refreshSettingsTitle falls back to this when a page has no title text.
    BaseConfigFragment layer = layerTransition.layer;
    return layer != null ? layer.getStyleId() : R.string.setting_home_screen;
  }

  /** Closes an open layer that is no longer active; otherwise asks the mode controller. */
  @Override
  public final boolean isEditable() {
    // Returns true whenever a layer is open; a layer that is no longer active is closed on the
    // way.
    BaseConfigFragment layer = layerTransition.layer;
    if (layer != null) {
      if (layer.isActive()) return true;
      clearTransitionLayer();
      return true;
    }
    BaseConfigFragment controller = modeController;
    return controller != null && controller.isActive();
  }

  @Override
  public final ViewBinding createBinding(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.home_screen_stub_layout, null, false);
    // missingId tracks the view checked last, so the error names whichever required view was
    // absent: the mode host, the snackbar, or one of its two text children.
    int missingId = R.id.home_screen_mode_host;
    FrameLayout modeHost =
        (FrameLayout) ViewBindings.findChildViewById(view, R.id.home_screen_mode_host);
    if (modeHost != null) {
      missingId = R.id.home_screen_undo_snackbar;
      View snackbarView = ViewBindings.findChildViewById(view, R.id.home_screen_undo_snackbar);
      if (snackbarView != null) {
        int missingChildId = R.id.undo_snackbar_action;
        if ((TextView) ViewBindings.findChildViewById(snackbarView, R.id.undo_snackbar_action) != null) {
          missingChildId = R.id.undo_snackbar_message;
          if ((TextView) ViewBindings.findChildViewById(snackbarView, R.id.undo_snackbar_message) != null) {
            IncludeBinding undoHolder = new IncludeBinding(13, (UndoSnackbarView) snackbarView);
            return new HomeScreenBinding((FrameLayout) view, modeHost, undoHolder);
          }
        }
        // Reports the missing child through ErrorReporter and returns null if that call returns.
        ErrorReporter.throwNullPointer("Missing required view with ID: "
            .concat(snackbarView.getResources().getResourceName(missingChildId)));
        return null;
      }
    }
    ErrorReporter.throwNullPointer("Missing required view with ID: "
        .concat(view.getResources().getResourceName(missingId)));
    return null;
  }

  @Override
  public final void onResumeContent() {
    super.onResumeContent();
    // onResumeContent and onStart both mark the page resumed and resume only the mode controller,
    // not an open layer.
    resumed = true;
    if (modeController != null) modeController.resume();
  }

  @Override
  public final void onStart() {
    super.onStart();
    resumed = true;
    if (modeController != null) modeController.resume();
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Both pause paths also pause any open layer and refresh the selector preview.
    resumed = false;
    if (modeController != null) modeController.pause();
    if (layerTransition.layer != null) layerTransition.layer.pause();
    if (modeSelectorPreview != null) modeSelectorPreview.refresh();
  }

  @Override
  public final void onStop() {
    resumed = false;
    if (modeController != null) modeController.pause();
    if (layerTransition.layer != null) layerTransition.layer.pause();
    if (modeSelectorPreview != null) modeSelectorPreview.refresh();
  }

  @Override
  public final void onSettingsUpdated(Set keys) {
    // Only a change to the launcher-style key triggers a switch, and it is tagged external so
    // selectStyle does not store the value again.
    if (keys.contains(styleRepository.launcherStyle.key)) {
      selectStyle(styleRepository.getLauncherStyle(), STYLE_CHANGE_EXTERNAL);
    }
  }

  @Override
  public final void onConfigChanged(Configuration newConfig) {
    ModeSelectorPreview preview = modeSelectorPreview;
    if (preview != null) {
      Context context = getContext();
      boolean wasResumed = resumed;
      boolean nightMode = BackupUtils2.resolveDarkMode(context, newConfig);
      if (nightMode != preview.nightMode) {
        preview.nightMode = nightMode;
        // The preview keeps the new night-mode flag either way, but it is redrawn at once only
        // while the page is not resumed.
        if (!wasResumed) {
          preview.refresh();
        }
      }
    }
  }

  @Override
  public final void detachFrom() {
    destroyed = true;
    ModeSelectorPreview preview = modeSelectorPreview;
    if (preview != null) {
      preview.released = true;
      // Marks the preview released and advances its generation before removing the render and
      // retry callbacks, clearing pending work and cancelling the current render job.
      preview.generation++;
      Handler handler = preview.handler;
      handler.removeCallbacks(preview.renderTask);
      handler.removeCallbacks(preview.retryTask);
      preview.release();
      preview.pending.clear();
      RenderJob renderJob = preview.renderJob;
      if (renderJob != null) {
        renderJob.cancel();
        preview.renderJob = null;
      }
      // Cards drop their thumbnails before the bitmaps are recycled, since Android throws when it
      // draws a recycled bitmap.
      for (ModeCard card : preview.selectorView.modeViews) {
        card.setThumbnail(null);
      }
      // recycle the cached thumbnails
      for (int i = 0; i < preview.thumbnails.length; i++) {
        Bitmap bitmap = preview.thumbnails[i];
        if (bitmap != null) {
          bitmap.recycle();
          preview.thumbnails[i] = null;
        }
      }
    }
    if (undoSnackbar != null) undoSnackbar.hide();
    if (layerTransition.layer != null) {
      layerTransition.layer.detach();
    }
    if (modeController != null) {
      modeController.detach();
    }
    super.detachFrom();
  }

  public final CollapsingHeaderLayout findHeaderLayout() {
    if (modeController == null) return null;
    View root = ((ViewBinding) modeController.binding).getRoot();

    // root IS the header
    if (root instanceof CollapsingHeaderLayout) {
      // Returns null when there is no controller, or when neither the root nor any ancestor of
      // header_content is a CollapsingHeaderLayout; the walk can go past the mode root into its
      // parents.
      return (CollapsingHeaderLayout) root;
    }

    // otherwise walk up from header_content to the header
    if (root != null) {
      View content = root.findViewById(R.id.home_screen_header_content);
      while (content != null) {
        if (content instanceof CollapsingHeaderLayout) return (CollapsingHeaderLayout) content;
        ViewParent parent = content.getParent();
        content = parent instanceof View ? (View) parent : null;
      }
    }
    return null;
  }

  /**
   * Rebuilds the mode page for styleId. An open layer is closed first, the old controller is
   * detached and its views removed, a plugin is resolved with fallbacks, and the new controller is
   * attached with the selector preview placed in its header.
   */
  public final void applyStyle(int styleId) {
    if (layerTransition.layer != null) {
      // Cleared before closing the layer so clearTransitionLayer does not call applyStyle again
      // with the stored style.
      pendingRebuild = false;
      clearTransitionLayer();
    }

    FrameLayout modeHost = ((HomeScreenBinding) this.binding).modeHost;
    View preview = modeSelectorPreview == null ? null : modeSelectorPreview.selectorView;
    boolean isFirstApply = modeController == null;

    if (!isFirstApply) {
      modeController.detach();
      clearClickActions();
      // The preview is detached from the old header first; a View with a parent cannot be added to
      // the new header.
      if (preview != null && preview.getParent() instanceof ViewGroup) {
        ((ViewGroup) preview.getParent()).removeView(preview);
      }
      modeHost.removeAllViews();
    }

    LayoutInflater inflater = LayoutInflater.from(getContext());
    // AppState's form gives null for an id outside the module list (-1: no style stored yet).
    HomeScreenCallbacks plugin = AppState.getPluginAt(styleId);
    if (plugin == null) {
      if (WallpaperColorUtils.isSingleModeSuite()) {
        plugin = WallpaperColorUtils.getSingleModeProduct();
        // In a single-mode suite, every unresolved id renders the single product, and the recorded
        // style id is the value returned by its getPageCount.
        styleId = plugin.getPageCount();
      } else {
        if (styleId != -1) {
          Logger5.logMessage("HomeScreenConfig",
                                    "unknown launcher style " + styleId + ", rendering as CLASSIC",
                                    true);
        }
        // Otherwise any unknown id falls back to 0; for example 7 logs "unknown launcher style 7"
        // before rendering 0, while -1 falls back without a log.
        styleId = 0;
        plugin = WallpaperColorUtils.getPluginAt(styleId);
        if (plugin == null) {
          Logger.error("Unregistered launcher mode styleId: " + styleId);
          // If even style 0 has no plugin, the method returns with the old controller already
          // detached and the host left empty.
          return;
        }
      }
    }
    modeController = plugin.createPageHolder(this, inflater, modeHost);
    View modeRoot = ((ViewBinding) modeController.binding).getRoot();
    modeHost.addView(modeRoot);

    if (modeSelectorPreview != null && preview != null) {
      ViewGroup headerContent = modeRoot.findViewById(R.id.home_screen_header_content);
      // The selector always goes first in the header content, full width and as tall as it needs,
      // then highlights and scrolls to the resolved id.
      headerContent.addView(preview, 0, new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT));
      ModeSelectorPreview selectorPreview = modeSelectorPreview;
      selectorPreview.activeStyle = styleId;
      LauncherModeSelectorView selectorView = selectorPreview.selectorView;
      selectorView.setActiveStyle(styleId);
      selectorView.scrollToActive();
    }

    modeController.attach();
    if (resumed) modeController.resume();
    currentStyleId = styleId;

    if (!isFirstApply) {
      rebuildView(modeRoot);
      LauncherSettings settings = null;
      // Walks down the ContextWrapper chain to the first LauncherSettings, if any, so the settings
      // host can refresh after a rebuild.
      for (Context context = getContext(); context instanceof ContextWrapper;
           context = ((ContextWrapper) context).getBaseContext()) {
        if (context instanceof LauncherSettings) {
          settings = (LauncherSettings) context;
          break;
        }
      }
      if (settings != null) {
        settings.refreshHost();
      }
    }
  }

  /** Updates the settings title, if there is one. */
  public final void refreshSettingsTitle() {
    // Finds the LauncherSettings context the same way applyStyle does; with none, nothing is
    // updated.
    LauncherSettings settings = null;
    for (Context context = getContext(); context instanceof ContextWrapper;
         context = ((ContextWrapper) context).getBaseContext()) {
      if (context instanceof LauncherSettings) {
        settings = (LauncherSettings) context;
        break;
      }
    }
    if (settings == null) {
      return;
    }
    SettingsController2 pageManager = settings.controller;
    if (pageManager != null) {
      BaseSettingsPage current = pageManager.currentPage();
      // Both stacks must be non-empty because their top entries are overwritten in place, not
      // pushed.
      if (current != null && !pageManager.titleStack.isEmpty() && !pageManager.subtitleIdStack.isEmpty()) {
        String title = current.getTitle();
        if (TextUtils.isEmpty(title)) {
          // A blank title falls back to getLayoutResource, so this page shows the open layer's
          // title while one is open and the home-screen title otherwise.
          title = pageManager.activity.getString(current.getLayoutResource());
        }
        int depth = current.getTitleRes();
        Stack titleStack = pageManager.titleStack;
        titleStack.set(titleStack.size() - 1, title);
        Stack depthStack = pageManager.subtitleIdStack;
        depthStack.set(depthStack.size() - 1, depth);
        pageManager.setTitle(depth, title);
      }
    }
    settings.refreshHost();
  }

  /**
   * Closes the open layer and returns the page to its pre-layer state: group children and the
   * selector become visible again, header offset and scroll are restored before the next draw, and
   * a forced mode switch is reverted. Does nothing when no layer is open.
   */
  public final void clearTransitionLayer() {
    LayerTransition transition = layerTransition;
    BaseConfigFragment layer = transition.layer;
    if (layer == null) {
      return;
    }
    layer.detach();
    View layerView = transition.layerView;
    // Cancels a fade-in that may still be running before the container is removed.
    layerView.animate().cancel();
    transition.groupHost.removeView(layerView);

    // restore the group children hidden while the layer was open
    for (int i = 0; i < transition.savedChildren.length; i++) {
      // Both arrays were filled together in switchLayer, so index i restores each child's own
      // earlier visibility.
      transition.savedChildren[i].setVisibility(transition.savedVisibilities[i]);
    }
    View previousView = transition.previousView;
    if (previousView != null) {
      // The selector is made VISIBLE rather than restored, because switchLayer recorded no
      // visibility for it.
      previousView.setVisibility(View.VISIBLE);
    }
    // The restore is deferred to the next pre-draw, and pendingHeader records which header it
    // belongs to so switchLayer can tell that the header's live offset is not yet the saved one.
    if (transition.savedLaidOut) {
      CollapsingHeaderLayout header = transition.headerView;
      NestedScrollView scrollView = transition.scrollView;
      int headerOffset = transition.savedHeaderOffset;
      int scrollY = transition.savedScrollY;
      transition.pendingHeader = header;
      transition.preDraw = OneShotPreDraw.install(header,
          new HeaderStateRestorer(transition, header, headerOffset, scrollView, scrollY));
    }

    transition.layer = null;
    transition.layerView = null;
    transition.previousView = null;
    transition.headerView = null;
    transition.scrollView = null;
    transition.groupHost = null;
    transition.savedChildren = new View[0];
    transition.savedVisibilities = new int[0];
    // layerView was read before the fields were cleared, so its click action is removed from the
    // container that was just detached.
    removeClickAction(layerView);

    if (pendingRebuild) {
      // the layer forced a mode switch; go back to the stored style
      pendingRebuild = false;
      int styleId = 0;
      int storedStyle = styleRepository.getLauncherStyle();
      if (DesktopItemLookup.getItemInfo(storedStyle) != null) {
        styleId = storedStyle;
      } else if (WallpaperColorUtils.isSingleModeSuite()) {
        styleId = WallpaperColorUtils.getSingleModeId();
      }
      applyStyle(styleId);
      CollapsingHeaderLayout header = findHeaderLayout();
      NestedScrollView scrollView =
          ((ViewBinding) modeController.binding).getRoot().findViewById(R.id.scroll_view);
      // applyStyle built a new header, so the restore queued on the old header is dropped and
      // reinstalled on the new one with the same saved values.
      OneShotPreDraw preDraw = transition.preDraw;
      if (preDraw != null) {
        preDraw.removeListeners();
        transition.preDraw = null;
        transition.pendingHeader = null;
      }
      if (transition.savedLaidOut) {
        int headerOffset = transition.savedHeaderOffset;
        int scrollY = transition.savedScrollY;
        transition.pendingHeader = header;
        transition.preDraw = OneShotPreDraw.install(header,
            new HeaderStateRestorer(transition, header, headerOffset, scrollView, scrollY));
      }
    } else {
      // Without a mode switch, the current mode is rebuilt and its controller is told that the
      // layer is gone.
      rebuildView(((ViewBinding) modeController.binding).getRoot());
      modeController.onLayerClosed();
    }
    refreshSettingsTitle();
  }

  /** Opens the layer for a cell inside the mode that owns it. */
  public final void switchLayer(int cellId, boolean animate) {
    // re-switching to the layer that is already open does nothing
    BaseConfigFragment currentLayer = layerTransition.layer;
    // Opening a different cell closes the current layer first, which may itself revert a forced
    // mode switch before the new one is looked at.
    if (currentLayer != null) {
      if (currentLayer.getStyleId() == cellId) return;
      clearTransitionLayer();
    }

    // reject ids with no mapped cell — they have no home-screen mode
    int modeId = DesktopItemLookup.findIdForCell(cellId);
    // findIdForCell returns -1 for a cell that no mode owns.
    if (modeId == -1) {
      Logger5.logMessage("HomeScreenConfig",
                                "not a home screen layer: " + cellId, true);
      return;
    }

    ModeSelectorPreview preview = modeSelectorPreview;
    LauncherModeSelectorView modeView = preview == null ? null : preview.selectorView;
    CollapsingHeaderLayout header = findHeaderLayout();
    View root = ((ViewBinding) modeController.binding).getRoot();
    NestedScrollView scrollView = root.findViewById(R.id.scroll_view);

    // capture header + scroll before mode switch (only on first layer of this sequence)
    if (layerTransition.preDraw == null || layerTransition.pendingHeader != header) {
      // State is captured only when no restore is pending for this header. While a restore from a
      // just-closed layer is still pending, the header still shows the layer's offset, so the
      // earlier saved values are kept.
      layerTransition.savedHeaderOffset = header.scrollOffset;
      layerTransition.savedScrollY = scrollView.getScrollY();
      // Height of the selector, which will be hidden; 0 when there is no selector.
      layerTransition.savedModeHeight = modeView == null ? 0 : modeView.getMeasuredHeight();
      layerTransition.savedLaidOut = header.isLaidOut();
    }

    // switch mode if different from current
    if (modeId != currentStyleId) {
      // The mode shown before the forced switch is kept so selectStyle can compare against it
      // while pendingRebuild is set.
      styleBeforePending = currentStyleId;
      applyStyle(modeId);
      pendingRebuild = true;
    }

    // Inflate the layer in the (possibly new) mode's group host.
    root = ((ViewBinding) modeController.binding).getRoot();
    // root is fetched again because applyStyle may have replaced the controller; the header and
    // scroll view read above may belong to the old mode.
    BaseConfigFragment layerController = modeController.createLayer(cellId,
        LayoutInflater.from(getContext()), root.findViewById(R.id.group_host));
    if (layerController == null) {
      Logger5.logMessage("HomeScreenConfig",
          "mode " + currentStyleId + " builds no layer " + cellId, true);
      // When the layer cannot be built, a forced mode switch is undone using the same stored-style
      // fallback as clearTransitionLayer.
      if (pendingRebuild) {
        pendingRebuild = false;
        int styleId = 0;
        int storedStyle = styleRepository.getLauncherStyle();
        if (DesktopItemLookup.getItemInfo(storedStyle) != null) {
          styleId = storedStyle;
        } else if (WallpaperColorUtils.isSingleModeSuite()) {
          styleId = WallpaperColorUtils.getSingleModeId();
        }
        applyStyle(styleId);
      }
      return;
    }

    // Updated references after possible mode switch
    CollapsingHeaderLayout layerHeader = findHeaderLayout();
    // From here on, all views come from the mode that now hosts the layer.
    scrollView = root.findViewById(R.id.scroll_view);
    ViewGroup groupHost = root.findViewById(R.id.group_host);

    // store transition state and drop any pending deferred restore
    layerTransition.layer = layerController;
    // Once the layer owns the header, a pending restore would overwrite its positioning, so it is
    // cancelled; the saved values stay for when this layer closes.
    layerTransition.previousView = modeView;
    layerTransition.headerView = layerHeader;
    layerTransition.scrollView = scrollView;
    layerTransition.groupHost = groupHost;
    if (layerTransition.preDraw != null) {
      layerTransition.preDraw.removeListeners();
      layerTransition.preDraw = null;
      layerTransition.pendingHeader = null;
    }

    // freeze previous: hide MSV, hide previous group children
    if (modeView != null) modeView.setVisibility(View.GONE);
    // Children are recorded with their current visibility before being hidden, so closing the
    // layer can restore each one exactly.
    int count = groupHost.getChildCount();
    layerTransition.savedChildren = new View[count];
    layerTransition.savedVisibilities = new int[count];
    for (int i = 0; i < count; i++) {
      View child = groupHost.getChildAt(i);
      layerTransition.savedChildren[i] = child;
      layerTransition.savedVisibilities[i] = child.getVisibility();
      child.setVisibility(View.GONE);
    }

    // add layer view to groupHost
    FrameLayout layerContainer = new FrameLayout(root.getContext());
    // The layer's root is wrapped in its own container, so closing the layer only needs to remove
    // that container.
    layerContainer.addView(((ViewBinding) layerController.binding).getRoot());
    groupHost.addView(layerContainer, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    layerTransition.layerView = layerContainer;

    // scroll to top and position header for layer
    scrollView.scrollTo(0, 0);
    // When the saved offset is above the title reserve (header open), it is reduced by the
    // selector height but kept at least at the reserve. For example, saved 500, reserve 120 and
    // selector 200 give 300; saved 400 with selector 350 gives 120; saved 100 stays 100.
    int headerTitleHeight = layerHeader.getTitleReserveHeight();
    int targetOffset = layerTransition.savedHeaderOffset > headerTitleHeight
        // header OPEN: preserve position with MSV space removed
        ? Math.max(headerTitleHeight, layerTransition.savedHeaderOffset - layerTransition.savedModeHeight)
        : layerTransition.savedHeaderOffset;
    // minOffset is only ever raised here, to the target and never below 0, and a layout is
    // requested only when it changes.
    int minOffset = Math.max(layerHeader.minOffset, Math.max(0, targetOffset));
    if (layerHeader.minOffset != minOffset) {
      layerHeader.minOffset = minOffset;
      layerHeader.requestLayout();
    }

    // A header not yet laid out gets the offset on its next pre-draw, but only if the header seen
    // before the switch had been laid out.
    if (layerHeader.isLaidOut()) {
      layerHeader.setOffset(targetOffset);
    } else if (layerTransition.savedLaidOut) {
      OneShotPreDraw.install(layerHeader, () -> {
        layerHeader.setOffset(targetOffset);
      });
    }
    if (animate) {
      layerContainer.setAlpha(0f);
      AnimationHelper.fadeInWithDelay(layerContainer, 350, 0);
    }

    // Attached after being added and positioned; the title refresh then reads the layer's id
    // through getLayoutResource.
    layerController.attach();
    rebuildView(layerContainer);
    refreshSettingsTitle();
  }

  private static final int STYLE_CHANGE_SELECT = 1;
  private static final int STYLE_CHANGE_UNDO = 2;
  private static final int STYLE_CHANGE_EXTERNAL = 4;

  public final void selectStyle(int styleId, int reason) {
    if (WallpaperColorUtils.isSingleModeSuite()) return;
    // While a layer forces a mode, the comparison uses the mode shown before the layer. For
    // example, from mode 0 with a layer showing mode 2, selecting 0 does nothing.
    int prevStyleId = pendingRebuild ? styleBeforePending : currentStyleId;
    int validId = DesktopItemLookup.getItemInfo(styleId) != null
        ? styleId
        : WallpaperColorUtils.isSingleModeSuite() ? WallpaperColorUtils.getSingleModeId() : 0;
    // An unknown id resolves to 0 for this check only; applyStyle below still receives the raw id
    // and does its own fallback.
    if (validId == prevStyleId) return; // no-op

    // Only a user selection records the undo target; an undo keeps previousStyleId until the
    // snackbar is hidden below.
    if (reason == STYLE_CHANGE_SELECT) {
      previousStyleId = prevStyleId;
      LauncherUtils5.logLauncherMode(styleId, "settings_style_select", "select");
    } else if (reason == STYLE_CHANGE_UNDO) {
      LauncherUtils5.logLauncherMode(styleId, "settings_style_select", "undo");
    } else if (reason == STYLE_CHANGE_EXTERNAL) {
      // An external change advances the counter and queues DeferredTask4 on the serial executor
      // without taking a token.
      switchSeq++;
      ThreadUtils.executeSerial(new DeferredTask4(this, styleId, 11));
    }

    // an external apply already stored the value
    if (reason != STYLE_CHANGE_EXTERNAL) {
      styleRepository.launcherStyle.setValue(styleId);
    }

    if (!destroyed) {
      // The preference is stored even after detach; only the view rebuild is skipped.
      applyStyle(styleId);
    }
    if (reason != STYLE_CHANGE_EXTERNAL) {
      reportKeyChange(styleRepository.launcherStyle.key);
    }

    if (reason == STYLE_CHANGE_SELECT || reason == STYLE_CHANGE_UNDO) {
      // Select and undo each take a new token from the shared counter, so every later switch of
      // any kind gives a larger value.
      int token = ++switchSeq;
      ThreadUtils.executeSerial(new StyleSwitchTask(this, token, styleId, prevStyleId));
    }

    // show/clear undo snackbar
    UndoSnackbarView snackbar = undoSnackbar;
    // A selection shows the new mode's label, or an empty label if it has no item info, with an
    // undo action back to previousStyleId.
    if (reason == STYLE_CHANGE_SELECT) {
      ItemInfo2 item = DesktopItemLookup.getItemInfo(styleId);
      snackbar.show(
          getFormattedString(R.string.settings_mode_switched_to,
              item == null ? "" : getStringRes(item.labelRes)),
          () -> selectStyle(previousStyleId, STYLE_CHANGE_UNDO));
      return;
    }
    // Undo and external changes hide the snackbar and clear the undo target, so an undo cannot
    // itself be undone.
    snackbar.hide();
    previousStyleId = -1;
  }
}
