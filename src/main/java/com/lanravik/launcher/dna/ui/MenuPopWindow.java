/*
 * Shows a long-press menu over the launcher: it captures and blurs the screen behind itself, lays
 * a scaled copy of the pressed icon over its anchor, and places a scrolling menu list beside it.
 * show() sizes the icon view through resizePopup(), positions the list through positionPopup() and
 * starts animateIn(), then sets menuState to START. dismiss()/dismissAnimated() run the reverse
 * animations, notify every MenuListener and remove the window from its parent.
 * dismissImmediately() skips the icon and list animations and fades only the background. menuState
 * drives isShowing() and blocks touches while a dismiss animation runs.
 */
package com.lanravik.launcher.dna.ui;

import screen.ScreenMetrics;

import card.MenuState;

import util.BitmapUtils;
import util.DensityUtils;
import unnamed.ErrorReporter;
import util.EventLogger;
import util.LayoutUtils;
import util.PermissionUtils;

import anim.Interpolators;

import unnamed.LoadCallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.ui.MenusView;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.user.ThemeColorManager;
import com.lanravik.launcher.dna.user.UserSettings;

import folder.FolderHost;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

import com.lanravik.launcher.home.anim.Anims;

import java.util.ArrayList;
import java.util.List;

public class MenuPopWindow extends FrameLayout implements FolderHost, View.OnClickListener {

    private static final String TAG = "MenuPopWindow";

    public ImageView backgroundView;
    public ImageView popupImage;
    public NestedScrollView contentScroll;

    public MenusView menusView;
    /**
     * True only when blurBackground() produced a non-null blurred bitmap; show() reads it to
     * choose between the elevated and non-elevated list background.
     */
    public boolean blurred;

    /**
     * Moves from INIT to START in show(), to DISMISSING when an animated dismiss begins, and to
     * DISMISSED when it ends or on an immediate dismiss.
     */
    public MenuState menuState = MenuState.INIT;
    /**
     * Enlargement factor of the icon copy; resizePopup() overwrites it, and
     * animateIn()/animateOut() scale the icon between 1/scale and 1 so that its start and end size
     * match the unscaled anchor.
     */
    public float scale = 1.15F;

    /**
     * Icon view size in pixels after scaling, written by resizePopup() and read by show() to
     * centre the enlarged icon on its anchor.
     */
    public int scaledWidth;
    public int scaledHeight;

    /**
     * Each entry gets onStart/onEnd on every dismiss and onOutsideClick on taps outside the list
     * while the menu is showing.
     */
    public List<MenuListener> listeners = new ArrayList<>();

    public MenuPopWindow(Context context) {
        super(context);
        initView();
    }

    /**
     * The layout's list must hold a MenusView as its first child, since the cast below depends on
     * it; the window registers itself as its own click listener so that taps reaching this frame
     * count as outside clicks.
     */
    private void initView() {
        setId(R.id.menu_pop_window);
        LayoutInflater.from(getContext()).inflate(R.layout.menu_popup_window, this);
        backgroundView = findViewById(R.id.menu_background);
        popupImage = findViewById(R.id.menu_icon);
        contentScroll = findViewById(R.id.menu_list);
        backgroundView.setBackgroundColor(getResources().getColor(R.color.menu_popw_mask_bg));
        menusView = (MenusView) contentScroll.getChildAt(0);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        setOnClickListener(this);

        // Keeps the list inside the screen vertically once its position is known, shrinking its
        // height instead of moving it off screen.
        contentScroll.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the clamp runs for only the first draw after inflation.
                contentScroll.getViewTreeObserver().removeOnPreDrawListener(this);
                int y = ScreenMetrics.getInstance().getInset(2);
                // Top overshoot: with inset 80 and list Y 50, height 600 becomes 600 + (50 - 80) =
                // 570 and Y is pinned to 80, so the bottom edge stays where it was.
                if (contentScroll.getY() < y) {//上越界
                    LayoutParams layoutParams = (LayoutParams) contentScroll.getLayoutParams();
                    layoutParams.height = (int) (contentScroll.getHeight() + (contentScroll.getY() - y));
                    contentScroll.setLayoutParams(layoutParams);
                    contentScroll.setY(y);
                    return true;
                } else if (contentScroll.getY() + contentScroll.getHeight() > ScreenMetrics.getInstance().getScreenHeight()) {
                    LayoutParams layoutParams = (LayoutParams) contentScroll.getLayoutParams();
                    layoutParams.height = (int) (ScreenMetrics.getInstance().getScreenHeight() - contentScroll.getY());
                    contentScroll.setLayoutParams(layoutParams);
                    return true;
                }
                return false;
            }
        });
    }

    public void setMenuListener(MenusView.MenuItem menuItem) {
        menusView.addMenu(menuItem);
    }

    /**
     * Same as loadMenusFor() with no load callback.
     */
    public void loadMenus(ComponentName componentName, long flag) {
        loadMenusFor(componentName, flag, null);
    }

    /**
     * Menu items come from EventLogger.buildMenus() for the given component and flag and are
     * appended to any items already in the list.
     */
    public void loadMenusFor(ComponentName componentName, long flag, LoadCallback loadCallback) {
        List<MenusView.MenuItem> menus = EventLogger.buildMenus(getContext(), componentName, flag, loadCallback);
        menusView.addMenus(menus);
        if (menusView.getMenuSize() != 0) {
            setMenuListener(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.LOG) Logger.debug(TAG, "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        if (menuState == MenuState.DISMISSING) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Composes the scaled wallpaper, a capture of the parent view and a tint mask into one bitmap,
     * blurs it and sets it as the background image.
     */
    public void blurBackground() {
        blurred = false;
        // The capture needs a parent, so the window must already be attached when this runs;
        // otherwise, or without the permission, blurred stays false.
        if (getParent() != null && PermissionUtils.hasPermission()) {
            ViewGroup parent = (ViewGroup) getParent();
            Bitmap homeDecoded = BitmapUtils.captureView(parent);
            long startTime = System.currentTimeMillis();

            // 壁纸处理
            int maskColor;
            if (App.getInstance().isNightMode(getContext())) {
                // The tint alpha is shifted into bits 24 to 31 and ORed with the tint colour, so
                // in night mode the mask uses the theme's own transparency.
                maskColor = ThemeColorManager.getInstance().getTintColor() | ThemeColorManager.getInstance().getTintAlpha() << 24;
            } else {
                maskColor = getResources().getColor(R.color.popw_wallpaper_mask);
            }
            Bitmap wp = WallPagerHelper.getInstance().getBitmap(getContext(), Anims.BLUR_SCALE, 77786);
            // The wallpaper and the target size are both multiplied by Anims.BLUR_SCALE, so
            // composing and blurring work on a reduced bitmap that is later stretched to fill the
            // view.
            Bitmap srcWallP = BitmapUtils.scale(wp, Anims.BLUR_SCALE);
            int screenWidth = (int) (ScreenMetrics.getInstance().getScreenWidth() * Anims.BLUR_SCALE);
            int screenHeight = (int) (DensityUtils.getScreenHeight() * Anims.BLUR_SCALE);
            Bitmap r = BitmapUtils.compose(srcWallP, homeDecoded, screenWidth, screenHeight, maskColor);
            if (r != null) {
                // This local shadows the field, which is why the flag is then set through
                // this.blurred.
                Bitmap blurred = BitmapUtils.blur(getContext(), r, 7.0F, 3);
                backgroundView.setImageBitmap(blurred);
                if (blurred != null) {
                    this.blurred = true;
                }
            }
            if (DebugConfig.LOG) Logger.info("blurring time cost" + (System.currentTimeMillis() - startTime));
        }
    }

    public void dismiss() {
        dismissAnimated(350);
    }

    /**
     * The delay argument is used as the duration of all three exit animations, not as a start
     * delay.
     */
    public void dismissAnimated(int delay) {
        // Set before the animation starts so that dispatchTouchEvent() ignores touches for the
        // whole exit.
        menuState = MenuState.DISMISSING;
        // Only the icon animation carries the listener, so the list and background fades end
        // unobserved; all three share the same duration.
        animateOut(delay, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (!listeners.isEmpty()) {
                    for (MenuListener listener : listeners) {
                        listener.onStart();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                menuState = MenuState.DISMISSED;
                // The icon's ViewPropertyAnimator keeps its listener for later animate() calls, so
                // it is cleared here to keep this callback from firing again.
                popupImage.animate().setListener(null);
                popupImage.setImageBitmap(null);
                if (!listeners.isEmpty()) {
                    for (MenuListener listener : listeners) {
                        listener.onEnd();
                    }
                }

                // Removal is the final step, after listeners have had onEnd, and is skipped when
                // something already detached the window.
                if (getParent() != null) {
                    ((ViewGroup)getParent()).removeView(MenuPopWindow.this);
                }
            }
        });
    }

    public MenuState getMenuState() {
        return menuState;
    }

    /**
     * Cancels the icon and list animations and hides both at once, while the background still
     * fades over 350 ms.
     */
    public void dismissImmediately() {
        // cancel animations
        this.menuState = MenuState.DISMISSED;
        // Dropping the click listener stops further taps from calling dismiss() on a window that
        // is already going away.
        setOnClickListener(null);

        // icon
        popupImage.animate().cancel();
        popupImage.setVisibility(GONE);
        popupImage.setImageBitmap(null);

        // menuList
        contentScroll.animate().cancel();
        contentScroll.setAlpha(0);

        // background
        backgroundView.animate().alpha(0).setDuration(350).setStartDelay(0).setInterpolator(Interpolators.exit).start();

        // Listeners get onStart and then onEnd right away, before the window is detached, unlike
        // the animated path, where onEnd waits for the animation.
        if (!listeners.isEmpty()) {
            for (MenuListener listener : listeners) {
                listener.onStart();
            }
        }

        if (!listeners.isEmpty()) {
            for (MenuListener listener : listeners) {
                listener.onEnd();
            }
        }

        if (getParent() != null) {
            // The 350 ms delay matches the background fade; the parent is checked again because
            // the window may have been removed while it waited.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getParent() == null) return;
                    ((ViewGroup)getParent()).removeView(MenuPopWindow.this);
                }
            }, 350);
        }
    }

    public boolean isShowing() {
        // INIT, DISMISSING and DISMISSED all count as not showing.
        return menuState == MenuState.START || menuState == MenuState.DISPLAYING;
    }

    /**
     * Places the list next to the anchor according to menusView.getPosition(): cases 0 and 1 put
     * it above, 2 and 3 below, 4 and 5 to the left, 6 and 7 to the right, and 8 bottom-aligned
     * with the anchor. Each case moves inward by the icon's borders from BitmapUtils and sets the
     * pivot that the scale-in grows from. The third argument is added to X in cases 0 to 7 but not
     * in 8; any other position leaves the list where it was.
     */
    public final void positionPopup(RectF anchorRect, Bitmap icon, int translationY) {
        switch (menusView.getPosition()) {
            case 0:
                contentScroll.setX(anchorRect.left + BitmapUtils.getLeftBorder(icon) + translationY);
                // Above the anchor: list bottom sits at anchor top plus the icon's top border
                // minus the menu_icon_border gap.
                contentScroll.setY(anchorRect.top - menusView.measureHeight() + BitmapUtils.getTopBorder(icon) - DensityUtils.getDimen(R.dimen.menu_icon_border));
                contentScroll.setPivotX(0);
                contentScroll.setPivotY(menusView.measureHeight());
                break;
            case 1:
                contentScroll.setX(anchorRect.right - menusView.measureWidth() - BitmapUtils.getRightBorder(icon) + translationY);
                contentScroll.setY(anchorRect.top - menusView.measureHeight() + BitmapUtils.getTopBorder(icon) - DensityUtils.getDimen(R.dimen.menu_icon_border));
                contentScroll.setPivotX(menusView.measureWidth());
                contentScroll.setPivotY(menusView.measureHeight());
                break;
            case 2:
                contentScroll.setX(anchorRect.left + BitmapUtils.getLeftBorder(icon) + translationY);
                // Below the anchor: with anchor bottom 500, a bottom border of 10 and gap D, Y is
                // 490 + D.
                contentScroll.setY(anchorRect.bottom - BitmapUtils.getBottomBorder(icon) + DensityUtils.getDimen(R.dimen.menu_icon_border));
                contentScroll.setPivotX(0);
                contentScroll.setPivotY(0);
                break;
            case 3:
                contentScroll.setX(anchorRect.right - menusView.measureWidth() - BitmapUtils.getRightBorder(icon) + translationY);
                contentScroll.setY(anchorRect.bottom - BitmapUtils.getBottomBorder(icon) + DensityUtils.getDimen(R.dimen.menu_icon_border));
                contentScroll.setPivotX(menusView.measureWidth());
                contentScroll.setPivotY(0);
                break;
            case 4:
                // Left of the anchor: the list width and the gap are subtracted from the anchor's
                // left edge plus its left border.
                contentScroll.setX(anchorRect.left - menusView.measureWidth() + BitmapUtils.getLeftBorder(icon) - DensityUtils.getDimen(R.dimen.menu_icon_border) + translationY);
                contentScroll.setY(anchorRect.top + BitmapUtils.getTopBorder(icon));
                contentScroll.setPivotX(0);
                contentScroll.setPivotY(0);
                break;
            case 5:
                contentScroll.setX(anchorRect.left - menusView.measureWidth() + BitmapUtils.getLeftBorder(icon) - DensityUtils.getDimen(R.dimen.menu_icon_border) + translationY);
                contentScroll.setY(anchorRect.bottom - menusView.measureHeight() - BitmapUtils.getBottomBorder(icon));
                contentScroll.setPivotX(0);
                contentScroll.setPivotY(menusView.measureHeight());
                break;
            case 6:
                contentScroll.setX(anchorRect.right - BitmapUtils.getRightBorder(icon) + DensityUtils.getDimen(R.dimen.menu_icon_border) + translationY);
                contentScroll.setY(anchorRect.top + BitmapUtils.getTopBorder(icon));
                contentScroll.setPivotX(0);
                contentScroll.setPivotY(0);
                break;
            case 7:
                contentScroll.setX(anchorRect.right - BitmapUtils.getRightBorder(icon) + DensityUtils.getDimen(R.dimen.menu_icon_border) + translationY);
                contentScroll.setY(anchorRect.bottom - menusView.measureHeight() - BitmapUtils.getBottomBorder(icon));
                contentScroll.setPivotX(menusView.measureWidth());
                contentScroll.setPivotY(menusView.measureHeight());
                break;
            case 8:
                // Pivot at the list centre, so the scale-in grows evenly in all directions.
                contentScroll.setX(anchorRect.left + BitmapUtils.getLeftBorder(icon));
                contentScroll.setY(anchorRect.bottom - menusView.measureHeight() - BitmapUtils.getBottomBorder(icon));
                contentScroll.setPivotX(menusView.measureWidth() / 2f);
                contentScroll.setPivotY(menusView.measureHeight() / 2f);
                break;
        }
    }

    /**
     * Grows the icon from 1/scale to full size and fades the background in, both over 350 ms; with
     * scale 1.5 the icon starts at two thirds of its enlarged size, the anchor's original size.
     */
    public final void animateIn() {
        popupImage.setScaleX(1 / this.scale);
        popupImage.setScaleY(popupImage.getScaleX());
        popupImage.animate().scaleX(1).scaleY(1).setDuration(350).setInterpolator(Interpolators.decelerate).start();
        backgroundView.setAlpha(0f);
        backgroundView.animate().alpha(1).setDuration(350).setInterpolator(Interpolators.decelerate).start();
    }

    /**
     * Reverses animateIn(): the icon shrinks back to 1/scale while the list and background fade to
     * zero, all over the given duration; the listener rides on the icon animation only.
     */
    public final void animateOut(int delay, AnimatorListenerAdapter listener) {
        popupImage.animate().scaleX(1 / this.scale).scaleY(1 / this.scale).setDuration(delay).setInterpolator(Interpolators.exit).setListener(listener).start();
        contentScroll.animate().alpha(0).setDuration(delay).setStartDelay(0).setInterpolator(Interpolators.exit).start();
        backgroundView.animate().alpha(0).setDuration(delay).setInterpolator(Interpolators.exit).start();
    }

    /**
     * Caller must attach the window first, since blurring needs a parent. Steps run in order:
     * blur, so that blurred is known when the list background is chosen; resize the icon; compute
     * and refresh the menu position; place and pop in the list; animate; and finally set the icon
     * and its place.
     */
    public void show(RectF anchorRect, Bitmap icon, int backgroundHeight, int bgMinWidth, float scale) {
        // Runs for a null icon or one that is not recycled; a recycled bitmap is reported and
        // nothing is shown.
        if (icon == null || !icon.isRecycled()) {
            if (UserSettings.getInstance().isBlurEnabled()) {
                blurBackground();
            }
            LayoutUtils.vibrate();

            resizePopup(backgroundHeight, bgMinWidth, scale);
            menusView.computePosition(anchorRect);
            menusView.refresh();

            contentScroll.setBackground(getResources().getDrawable(blurred ? R.drawable.menu_background_round : R.drawable.menu_background_round_no_elevation));

            contentScroll.setElevation(DensityUtils.dpToPx(20));
            contentScroll.setAlpha(0);
            // With backgroundHeight 100, bgMinWidth 120 and scale 1.5, the icon view is 150 by
            // 180, so these offsets are -25 and -30 and the enlarged icon overlaps the anchor
            // equally on each side.
            int scaledBorderWidth = (backgroundHeight - scaledWidth) / 2;
            int scaledBorderHeight = (bgMinWidth - scaledHeight) / 2;

            // 定位弹出式
            positionPopup(anchorRect, icon, scaledBorderWidth);
            // The list starts at half size and zero alpha so that Interpolators.popIn() has
            // something to animate from.
            BitmapUtils.setScale(contentScroll, 0.5f);
            Interpolators.popIn(contentScroll);

            animateIn();

            menusView.clearAnimating();

            popupImage.setImageBitmap(icon);
            // Uses the same negative offsets to centre the enlarged icon over the anchor
            // rectangle.
            popupImage.setX(anchorRect.left + scaledBorderWidth);
            popupImage.setY(anchorRect.top + scaledBorderHeight);
            // State becomes START, which isShowing() counts as showing.
            menuState = MenuState.START;
        } else {
            ErrorReporter.report("无法popup bitmap不合法");
        }

    }

    @Override
    public void onClick(View v) {
        // Outside clicks are reported only while showing; dismiss() runs either way.
        if (isShowing() && !listeners.isEmpty()) {
            for (MenuListener listener : listeners) {
                listener.onOutsideClick();
            }
        }
        dismiss();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.LOG) Logger.debug(TAG, "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.LOG) Logger.debug(TAG, "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        return super.onTouchEvent(event);
    }

    /**
     * The icon view gets backgroundHeight * scale as its width and bgMinWidth * scale as its
     * height, both truncated to int, and the results are kept for show().
     */
    public void resizePopup(int backgroundHeight, int bgMinWidth, float scale) {
        this.scale = scale;
        ViewGroup.LayoutParams layoutParams = popupImage.getLayoutParams();
        scaledWidth = (int) (backgroundHeight * scale);
        layoutParams.width = scaledWidth;
        scaledHeight = (int) (bgMinWidth * scale);
        layoutParams.height = scaledHeight;
        popupImage.setLayoutParams(layoutParams);
    }

    /**
     * Appends without checking for duplicates, so a listener added twice is called twice.
     */
    public void setIListener(MenuListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Sets the visibility on every sibling in the parent, leaving this window untouched; nothing
     * happens while the window is detached.
     */
    public void setParentVisibility(int visibility) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != this) {
                child.setVisibility(visibility);
            }
        }
    }

    /**
     * onStart and onEnd bracket every dismiss, animated or immediate; onOutsideClick comes before
     * the dismiss that an outside tap triggers.
     */
    public interface MenuListener {
        void onStart();
        void onOutsideClick();
        void onEnd();
    }
}
