package unnamed;

import androidx.viewbinding.ViewBindings;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.ui.container.sys.base.absolute.fast.FastAbsoluteLayout;

/**
 * Hosts a dock background panel inside the area left by insets and padding. It keeps the panel's
 * bounds, corner radius, blur background and clip in step, filters touches, and briefly shows a
 * flash overlay when the window opens.
 */
public abstract class BaseContainerView extends InitializingLayout implements BlurListener, ContainerHost {

  /** Parent activity reference. */
  public final BaseActivity host;

  /* Set to 1 once initialized; also the fallback scale when none is set. */
  public int blurLevel;

  /** Inflated dock render views. */
  public ResourceHolder holder;

  /** Computed layout bounds. */
  public LayoutBounds lastBounds;

  /* Current rounding radius. */
  public int lastRadius = Integer.MIN_VALUE;

  /* Whether the bounds were computed for a bottom-docked layout. */
  public boolean vertical;

  /* Insets excluded from touch handling and layout. */
  public final Rect insets = new Rect();

  /* Area the content is limited to; empty for none. */
  public final Rect padding = new Rect();

  /* Layout scale. */
  public float scale;

  /* Whether the window is currently visible. */
  public boolean windowVisible;

  /* Reference to the active background blur setup. */
  public IconBackground blurDrawable;

  /* Transient flash overlay for window show transitions. */
  public FlashDrawable flashDrawable;
  public View flashView;

  /* Whether a flash transition is running. */
  public boolean animating;
  public ValueAnimator animator;

  /* Last bounds the outline was built for. */
  public final Rect outlineBounds = new Rect();
  public final Rect clipRect = new Rect();

  // Screen location of the foreground view
  public final int[] location = new int[2];

  // Deferred tasks
  public final DeferredAnimationTask updateRunnable = new DeferredAnimationTask(this,1);
  public final DeferredAnimationTask showFlashRunnable = new DeferredAnimationTask(this,2);
  public final DeferredAnimationTask updateBackgroundRunnable = new DeferredAnimationTask(this,3);
  public final DeferredAnimationTask hideFlashRunnable = new DeferredAnimationTask(this,4);

  /**
   * host is assigned before initialize2 runs, so subclass hooks can read it.
   */
  public BaseContainerView(ComponentContext owner) {
    super((BaseActivity) owner, false);
    this.host = (BaseActivity) owner;
    initialize2();
  }

  @Override
  public void onInitialize() {
    // Set before the ColumnGridView return, so every subclass gets 1. updateBounds uses it as its
    // readiness check and as the divisor when scale is not positive.
    this.blurLevel = 1;
    if(this instanceof ColumnGridView) return;

    // Inflate the layout.
    View container = LayoutInflater.from(getContext()).inflate(R.layout.dock_render_layout,null,false);

    // Resolve the foreground view.
    FrameLayout foregroundView = (FrameLayout) ViewBindings.findChildViewById(container,R.id.dock_foreground);

    // Validate.
    if (foregroundView == null) {
      // Leaves holder null. Every method guarded by holder == null then does nothing for the life
      // of this view.
      String name = container.getResources().getResourceName(R.id.dock_foreground);
      ErrorReporter3.report("Missing required view with ID: " + name);
      return;
    }

    // Create the holder.
    FastAbsoluteLayout root = (FastAbsoluteLayout) container;
    this.holder = new ResourceHolder(root,foregroundView,root,false,6);

    // Initial update.
    updateBackground();

    // Listen for layout changes.
    AnimUtils.runOnLayout((FastAbsoluteLayout) holder.second, false, new DeferredAnimationTask(this, 0));

    // Add.
    addContent((FastAbsoluteLayout) holder.first);
  }

  /** Allows subclass to inject more logic during initialization. */
  public void initialize2() {}

  @Override
  public final void onBlurStateChanged(boolean changed) {
    // Guard clause
    if(holder == null) return;
    // Update background
    updateBackground();
  }

  /**
   * Tier 1 or 3 draws a blur drawable and turns the blur radius off. Tier 2 uses a blur radius
   * with a plain colour. Any other tier gets the plain colour only. Tier 1 uses a zero overlay
   * colour unless layout mode is 1.
   */
  public final void updateBackground() {
    // Guard clause
    if(holder == null) return;

    // Check dark mode state.
    boolean nightMode = AppContainer.instance.get(NightModeController.class).isSystemNightMode(this.getContext());

    // Choose a primary color for the blur overlay.
    int blurColor = AppUtils3.getTintedColor(this.getContext(),AppUtils4.getLayoutMode());

    // Whether the blur view is detached or still blurring.
    boolean blurUnavailable = ThemePackageUtils.isAndroid12OrLater() && (!((FastAbsoluteLayout) holder.second).isAttachedToWindow() || ((FastAbsoluteLayout) holder.second).isBlurring());

    // Check ad tier.
    int tier = AppUtils3.getLayoutValue(this.getContext(),blurUnavailable);

    // Overlay color for the blur.
    int overlayColor = tier == 1 && AppUtils4.getLayoutMode() != 1 ? 0 : blurColor;

    // Create background drawable.
    IconBackground d = tier == 3 || tier == 1 ? AppUtils3.createBlur(tier,2,(FrameLayout)holder.third,lastRadius > 0 ? lastRadius : 0.0f,overlayColor,nightMode)
                                              : null;

    // Update the reference.
    blurDrawable = d;

    // Create background based on detected tier.
    if(d != null) {
      ((FastAbsoluteLayout) holder.second).setBlurRadius(0);
      ((FrameLayout) holder.third).setBackground(d);
    } else {
      // Only tier 2 reaches this branch with a live blur radius; the other non-drawable tiers
      // reset it to 0.
      if(tier == 2) {
        ((FastAbsoluteLayout) holder.second).setBlurRadius(AppUtils4.scaleForDevice(IconEditHelper.getIconSizeForLevel(1)));
      } else {
        ((FastAbsoluteLayout) holder.second).setBlurRadius(0);
      }
      ((FrameLayout) holder.third).setBackground(null);
      ((FrameLayout) holder.third).setBackgroundColor(blurColor);
    }

    //Sync with wallpaper updates
    if(AppUtils3.shouldShowAd(this.getContext(),blurUnavailable)) WallpaperCache.getInstance().addCallback(updateRunnable);
  }

  /** Recalculates geometry, corner radius, and visual bounds. */
  public final void updateBounds() {

    // Skip for column grid
    if(this instanceof ColumnGridView) return;

    //If not initialized yet, abort. Will be called again after initialization.
    if(holder == null) return;

    //Get dimensions
    int height = getHeight();
    // Zero before the first layout; the layout listener calls this again once there is a size.
    int width = getWidth();

    //Defer if not yet laid out.
    if (height <= 0 || width <= 0) return;

    //Not initialized yet.
    if(blurLevel <= 0) return;

    //Calculate actual drawing area considering [Insets/Padding]
    int left = insets.left;
    int top = insets.top;
    // Insets are edge widths, so right and bottom are measured back from the view size.
    int right = width - insets.right;
    int bottom = height - insets.bottom;

    //Use [Paddings] as [Parent]. Children views should not extend beyond these bounds.
    if(!padding.isEmpty()) {
      // Padding holds absolute coordinates, not widths, so it is intersected with the inset area.
      // For example, width 1080 with padding.right 1000 gives right = 1000.
      left = Math.max(left,padding.left);
      top = Math.max(top,padding.top);
      right = Math.min(right,padding.right);
      bottom = Math.min(bottom,padding.bottom);
    }

    //Detect layout bias using gravity.
    boolean gravity_down;
    ViewGroup.LayoutParams lp = getLayoutParams();

    //Check valid layout mode
    if(lp instanceof FrameLayout.LayoutParams) {
      //Calculate based on gravity
      gravity_down = (((FrameLayout.LayoutParams)lp).gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
    } else {
      //Without gravity, dock along the bottom when the area is wider than tall.
      gravity_down = (bottom - top) < (right - left);
    }

    //Detect layout bias using gravity.
    boolean gravity_end;

    //Get layout params
    lp = getLayoutParams();

    //Detect orientation
    if(lp instanceof FrameLayout.LayoutParams) {
      //Calculate based on horizontal gravity
      gravity_end = (((FrameLayout.LayoutParams) lp).gravity & Gravity.RIGHT) == Gravity.RIGHT;
    } else {
      //Default to right.
      gravity_end = true;
    }

    //Check if drawer is offset.
    float gravity_offset = scale > 0.0f ? scale : blurLevel;
    // Main-axis length divided by scale, used only when padding is set and scale is positive. For
    // example, length 300 and scale 1.5 give 200.
    int parallax = !padding.isEmpty() && scale > 0.0f ? Math.round((float) (gravity_down ? bottom - top : right - left) / scale) : 0;
    //Theme scale down
    float themeScale;
    // Bottom-docked uses one fixed factor. Otherwise the factor depends on whether the workspace
    // is taller than it is wide.
    if (gravity_down) {
      themeScale = 0.845f;
    } else {
      View workspace = (View) ((LauncherHost) host).getWorkspace();
      themeScale = workspace.getWidth() < workspace.getHeight() ? 0.87f : 0.545f;
    }
    //Grab style mode
    ClassicSettings prefs = ((ServiceRegistry2) AppContainer.instance).get(ClassicSettings.class);
    int corner_roundness = (Integer) prefs.dockCornerRadius.getValue();
    int style = (Integer) prefs.dockEdgeToEdge.getValue();


    //Resolve final metrics
    int available_width = Math.max(0,right - left);
    int available_height = Math.max(0, bottom - top);
    // The divisor is at least 1, so a scale below 1 never enlarges the radius. For example, a 200
    // px short side, factor 0.845 and a 50 percent clamp result give round(200 * 0.845 * 0.5 *
    // 0.5) = 42.
    int app_size = Math.round(Math.min(available_width,available_height) * themeScale * 0.5f * (LauncherUtils4.clampPercent(corner_roundness) / 100.0f / Math.max(1.0f,gravity_offset)));
    boolean edge_to_edge = style == 1;

    // Bounds resolver
    LayoutBounds bounds = new LayoutBounds();
    bounds.radius = Math.max(0, app_size);

    // Vertical position
    if(gravity_down) {
      //Size
      int height_size = parallax <= 0 ? Math.round(available_height * themeScale) : Math.max(0,available_height - (parallax - Math.round(parallax * themeScale)));
      //Calculate fill level
      bounds.top = ConcatHelpers.scaledOffset(available_height, height_size, 2, top);
      // height_size shrinks by parallax minus its scaled part and never goes below 0. For example,
      // available 300, parallax 200 and factor 0.845 give 300 - (200 - 169) = 269.
      bounds.bottom = bounds.top + height_size;
      // Edge-to-edge, below, widens to the full view and pushes the bottom past the view by the
      // radius, so only the top corners show rounded.
      bounds.left = left;
      bounds.right = right;

      //Edge-to-edge bounds
      if(edge_to_edge) { bounds.left = 0; bounds.right = width; bounds.bottom = height + bounds.radius; }

    } else { //Horizontal position
      //Size
      int width_size = parallax <= 0 ? Math.round(available_width * themeScale) : Math.max(0,available_width - (parallax - Math.round(parallax * themeScale)));
      //Calculate fill level
      bounds.left = ConcatHelpers.scaledOffset(available_width, width_size, 2, left);
      bounds.right = bounds.left + width_size;
      bounds.top = top;
      bounds.bottom = bottom;

      //Edge-to-edge bounds
      if(edge_to_edge) {
        // Same idea on the side axis: the docked edge is pushed out by the radius so its corners
        // fall outside the view.
        bounds.top = 0; bounds.bottom = height; if(gravity_end) {
          bounds.right = width + bounds.radius;
        } else {
          bounds.left = -bounds.radius;
        }
      }
    }

    this.lastBounds = bounds;
    this.vertical = gravity_down;

    //Update the corner radius
    if(bounds.radius != lastRadius) {
      FastAbsoluteLayout blurView = (FastAbsoluteLayout) holder.second;
      float newRadius = bounds.radius;
      if (blurView.hasBlur()) blurView.blurHelper.setCornerRadius(newRadius);
      lastRadius = bounds.radius;
      outlineBounds.setEmpty();
    }
    // lastRadius starts at Integer.MIN_VALUE, so the first pass always pushes the radius. Below,
    // child layout params are rewritten only when they differ, to avoid a needless relayout.
    int currentRad = bounds.radius;

    //Update background drawable
    int[] loc = this.location;
    if(holder != null) {
      if(blurDrawable != null) {
        blurDrawable.setCornerRadius(currentRad);
        // The offset reads the location array, so updateLocation must run first.
        updateLocation();
        blurDrawable.setOffset(loc[0],loc[1]);
      }
      if(flashDrawable != null) {
        flashDrawable.setRadius(currentRad);
        updateLocation();
        flashDrawable.setOffset(loc[0],loc[1]);
      }
    }

    //Access widget layout parameters
    AbsoluteLayout.LayoutParams boundParams = ((AbsoluteLayout.LayoutParams)((FastAbsoluteLayout) holder.second).getLayoutParams());
    //Update when bounds change
    if(!(boundParams.width == bounds.right - bounds.left && boundParams.height == bounds.bottom - bounds.top && boundParams.x == bounds.left && boundParams.y == bounds.top)) {
      //Apply changes if necessary
      boundParams.width = bounds.right - bounds.left; boundParams.height = bounds.bottom - bounds.top; boundParams.x = bounds.left; boundParams.y = bounds.top; ((FastAbsoluteLayout) holder.second).setLayoutParams(boundParams);
    }

    //Create bounds snapshot for comparison
    Rect currentRect = new Rect(bounds.left,bounds.top,bounds.right,bounds.bottom);

    //Rebuild the outline when the bounds moved
    if(!currentRect.equals(outlineBounds)) {
      //Apply outline
      View view = (FastAbsoluteLayout) holder.second;
      // outlineBounds starts empty, so the first non-empty result builds the outline. The outline
      // rect is view-local, with its origin at 0,0.
      int radius = bounds.radius;
      Rect outline = new Rect(0,0,bounds.right - bounds.left, bounds.bottom - bounds.top);
      view.setClipToOutline(true);
      view.setOutlineProvider(new RoundOutlineProvider(radius,outline));
      outlineBounds.set(currentRect);
    }

    //Apply clip.
    applyClipBounds();
  }

  /**
   * Only ACTION_DOWN is filtered. Returning false there keeps the rest of that gesture from this
   * view.
   */
  @Override
  public final boolean dispatchTouchEvent(MotionEvent event) {
    // Check
    if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      //Get position
      int x = (int) event.getX();
      int y = (int) event.getY();

      //Enclosed bounds.
      int i_width = this.getWidth(); int i_height = this.getHeight();
      int i_left = insets.left; int i_top = insets.top; int i_right = insets.right; int i_bottom = insets.bottom;
      // Inset check applies only when some inset is positive; the right and bottom edges are
      // exclusive.
      if(i_left > 0 || i_top > 0 || i_right > 0 || i_bottom > 0) { if(x < i_left || y < i_top || x >= i_width - i_right || y >= i_height - i_bottom) return false; }

      //Repeat the same but using padding
      x = (int) event.getX(); y = (int) event.getY();
      int p_left = padding.left; int p_top = padding.top; int p_right = padding.right; int p_bot = padding.bottom;
      // Same as a non-empty padding check, with padding read as absolute coordinates.
      if(p_right > p_left && p_bot > p_top) { if(x < p_left || y < p_top || x >= p_right || y >= p_bot) return false; }
    }
    // Continue.
    return super.dispatchTouchEvent(event);
  }

  @Override
  public void onAttachedToWindow() {
    // The update is posted so it runs after attachment completes.
    super.onAttachedToWindow();
    // Guard clause
    if(holder == null) return;
    // Add listener
    ((FastAbsoluteLayout) holder.second).addListener(this);
    //Queue update
    this.post(updateRunnable);
  }

  @Override
  public void onDetachedFromWindow() {
    // Clearing windowVisible makes the next VISIBLE report count as an open. The flash is reset
    // even when holder is null.
    super.onDetachedFromWindow();

    //Make sure view is flagged
    windowVisible = false;
    //Reset the flash
    resetFlash();
    // Guard clause
    if(holder == null) return;
    // Remove listener
    ((FastAbsoluteLayout) holder.second).removeListener(this);
  }

  /**
   * getCurrentBounds reads live child positions, so the clip is redone after every layout.
   */
  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed,l,t,r,b);
    //Try to update on bounds change.
    applyClipBounds();
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    // Only transitions count; a repeated VISIBLE does not retrigger the flash.
    super.onWindowVisibilityChanged(visibility);
    //Get the visibility state
    boolean visible = visibility == View.VISIBLE;
    //On open
    boolean v_opened = visible && !windowVisible;
    //On close
    boolean v_closed = !visible && windowVisible;
    //Make sure view is flagged either way
    windowVisible = visible;

    // Guard clause
    if(holder == null) return;

    //Check if view is actually visible
    if(this.getVisibility() == View.VISIBLE) {
      //Check if flash should be enabled
      boolean canFlash = ThemePackageUtils.isAndroid12OrLater() && AppUtils3.getLayoutValue(this.getContext(),true) == 2;

      //Trigger window open routines
      if(v_opened && canFlash && holder != null) {
        //Reset the affected state
        View target = flashView;
        if (target == null) {
          //Lazily create
          target = new View(this.getContext());
          // Created hidden and full size on the background layer, once per
          // view.
          target.setVisibility(GONE);
          //Add as overlay
          FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
          ((FrameLayout)holder.third).addView(target,lp);
          flashView = target;
        }
        //Set as animating
        animating = true;
        //Cancel any running fade
        target.animate().cancel();
        target.setAlpha(1.0f);
        target.setVisibility(VISIBLE);
        //Start drawing the flash.
        startFlash();
        //Remove the old tasks then requeue
        DeferredAnimationTask tk = hideFlashRunnable;
        // Removing first makes repeated opens restart the 1300 ms hide timer instead of stacking
        // it.
        this.removeCallbacks(tk);
        //Start hide timer
        this.postDelayed(tk,1300L);
      }
      //Trigger window close routines
      if(v_closed && canFlash) {
        // On close, the flash is prepared again once the wallpaper cache reports back.
        WallpaperCache.getInstance().addCallback(showFlashRunnable);
      }
    }
  }

  /**
   * Clip starts from the padding rect. Along the docked axis, each edge is chosen by selectByScale
   * from padding and panel bounds. Without padding, the clip is left untouched.
   */
  public final void applyClipBounds() {
    // Padding is required.
    if(padding.isEmpty()) return;

    //Reuse rect to avoid allocation.
    Rect clip = clipRect;
    clip.set(padding);

    //Fetch metadata.
    LayoutBounds bounds = getCurrentBounds();

    //Apply clipping algorithm
    if(bounds != null) {
      if(vertical) {
        clip.top = LauncherUtils4.selectByScale(scale,clip.top,bounds.top,true);
        clip.bottom = LauncherUtils4.selectByScale(scale,clip.bottom,bounds.bottom,false);
      } else {
        clip.left = LauncherUtils4.selectByScale(scale,clip.left,bounds.left,true);
        clip.right = LauncherUtils4.selectByScale(scale,clip.right,bounds.right,false);
      }
    }

    //Apply
    setClipBounds(clip);
  }

  /** Applies padding and scale, then recomputes bounds. */
  public final void setPaddingAndScale(Rect paddings, float scale) {
    //Skip when unchanged.
    boolean same_padding = paddings == null ? padding.isEmpty() : padding.equals(paddings);

    //Nothing changed, abort.
    if(same_padding && this.scale == scale) return;

    //Check if custom
    if(paddings != null) {
      // Reached only when padding or scale changed (float compared exactly). Null paddings counts
      // as empty padding.
      padding.set(paddings);
    } else {
      //Default empty
      padding.setEmpty();
    }

    //Update scale
    this.scale = scale;
    //Force recalculation.
    updateBounds();
  }

  /** Creates and syncs override drawable. */
  public final void startFlash() {
    // Guard clause
    if(this.flashView == null || holder == null) return;

      View target = this.flashView;
      WallpaperCache wm = WallpaperCache.getInstance();
      Bitmap bmp = wm.getCachedBitmap();

      // No wallpaper bitmap yet: retry through showFlashRunnable when the cache calls back.
      if(bmp == null) {
        wm.addCallback(showFlashRunnable);
        return;
      }

      int tint = AppUtils3.getTintedColor(this.getContext(),AppUtils4.getLayoutMode());
      // The shader is rebuilt only when the tint differs, to avoid reshading on every show.
      FlashDrawable fd = flashDrawable;

      //Create flash renderer instance
      if(fd == null) {
        //Create on first use
        fd = new FlashDrawable(tint,0.0f); flashDrawable = fd; target.setBackground(fd);
      } else if(fd.tint != tint) {
        //Rebuild shader if tint changed
        fd.tint = tint; fd.rebuildShader(); fd.invalidateSelf();
      }
      //Match corner radius
      fd.setRadius(lastRadius > 0 ? lastRadius : 0.0f);

      //Update location offset
      this.updateLocation();
      DisplayMetrics display = this.getResources().getDisplayMetrics();
      // At least 1 px each way, so the bitmap mapping never sees a zero size.
      int width = Math.max(1,display.widthPixels); int height = Math.max(1,display.heightPixels);
      int [] loc = this.location;
      fd.setBitmap(bmp,width,height,loc[0],loc[1]);
  }

  /**
   * Prefers the panel's live position once it has a size, keeping the computed radius. Otherwise
   * returns the cached bounds, which may be null.
   */
  public final LayoutBounds getCurrentBounds() {
    //Get cached bounds
    LayoutBounds bounds = this.lastBounds;
    //Abort if not ready
    if(bounds == null || holder == null) return bounds;

    //Validate layout
    boolean layout_valid = ((((FastAbsoluteLayout) holder.second).getWidth() > 0 && ((FastAbsoluteLayout) holder.second).getHeight() > 0));
    //Abort when invalid.
    if(!layout_valid) return bounds;

    LayoutBounds live_metrics = new LayoutBounds();
    live_metrics.left = ((FastAbsoluteLayout) holder.second).getLeft(); live_metrics.top = ((FastAbsoluteLayout) holder.second).getTop(); live_metrics.right = ((FastAbsoluteLayout) holder.second).getRight(); live_metrics.bottom = ((FastAbsoluteLayout) holder.second).getBottom(); live_metrics.radius = bounds.radius;
    return live_metrics;
  }

  public final void updateLocation() {
    //Get current workspace view
    View target = (host != null && ((LauncherHost)host).getWorkspace() != null) ? (View) ((LauncherHost)host).getWorkspace() : null;
    //Get raw target location to resolve transform bias.
    int [] loc = location;

    //Without a workspace, read the location directly
    if(target == null) {
      ((FrameLayout)holder.third).getLocationOnScreen(loc);
      return;
    }

    //Compensate
    float sx = target.getScaleX(); float sy = target.getScaleY();

    //Measure unscaled, then restore the scale
    try {
      // Workspace scale is set to 1 only while measuring, so the offset is unscaled; finally
      // restores it even if measuring throws. Callers must have a non-null holder.
      target.setScaleX(1.0f); target.setScaleY(1.0f); ((FrameLayout)holder.third).getLocationOnScreen(loc);
    } finally {
      target.setScaleX(sx); target.setScaleY(sy);
    }
  }

  /**
   * flashDrawable is dropped and the background cleared, so the next startFlash creates and
   * attaches a new drawable. Alpha goes back to 1 for the next show.
   */
  public final void resetFlash() {
    //Next draw op must animate in
    animating = false;

    //Cancel animator if running
    if(animator != null) {
      animator.cancel();
      animator = null;
    }

    //Remove callbacks
    this.removeCallbacks(hideFlashRunnable);

    //Reset view state
    View target = flashView;
    if(target != null) {
      target.animate().cancel();
      target.setVisibility(View.GONE);
      target.setAlpha(1.0f);
      target.setBackground(null);
    }

    //Clean reference
    flashDrawable = null;
  }
}
