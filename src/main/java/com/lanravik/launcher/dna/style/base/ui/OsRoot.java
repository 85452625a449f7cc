/*
 * Runs the icon zoom shown when a card is launched and when the user comes back, but only while
 * the launcher style is classic. startZoomAnimation places a copy of the card's icon over the card
 * and grows it toward the screen centre while fading it out. It keeps the card in launchItem and
 * the copy in floatingIcon. playReturnAnimation may switch to the card of the pending package from
 * AccessibilitySetting, shrinks the copy back onto the card, then removes it and clears both
 * fields. The animating flag stops a second return animation from starting while one is running,
 * and the os view is faded back in at the end of each return.
 */
package com.lanravik.launcher.dna.style.base.ui;

import screen.ScreenMetrics;

import card.Card;

import util.EventLogger;
import util.IconTintUtils;
import com.lanravik.core.utils.KeyboardUtils;

import anim.Interpolators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.blur.BlurX;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.setting.lock.AccessibilitySetting;

import user.UserHandles;
import cardregistry.CardRegistry;
import appkey.AppKeyUtil;
import appicons.IconCache;

public class OsRoot extends BlurX {
    public ImageView floatingIcon;
    /**
     * Reused buffer for getLocationOnScreen results. startZoomAnimation fills it, and
     * playReturnAnimation reads or overwrites it as the return target.
     */
    public int[] location = new int[2];
    public Card launchItem;
    /**
     * True while a return animation runs; playReturnAnimation will not start another until the end
     * handler clears it.
     */
    public boolean animating = false;

    public OsRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startZoomAnimation(Card card) {
        if (!isClassicHomeEnabled()) {
            return;
        }

        BaseOs os = findViewById(R.id.my_os);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(card.getCardWidth(), card.getCardHeight());

        ViewGroup viewContainer;
        // Home page cards animate inside the home content layout and others inside this root, so
        // the copy sits in the same scrolled space as the card.
        if (card.getMetaInfo().containerType == PageType.HOME.type()) {
            viewContainer = os.getContentLayout();
        } else {
            viewContainer = this;
        }

        // Screen coordinates are offset by the container's scroll, so the copy lands over the card
        // even when the container is scrolled.
        int scrollXOfView = viewContainer.getScrollX();

        // A copy left over from an earlier launch is stopped and detached before a new one is
        // made.
        if (floatingIcon != null) {
            floatingIcon.animate().cancel();
            if (floatingIcon != null && floatingIcon.getParent() != null) {
                ((ViewGroup) floatingIcon.getParent()).removeView(floatingIcon);
            }
        }

        launchItem = card;

        card.getCardView().getLocationOnScreen(location);
        floatingIcon = new ImageView(getContext());
        IconTintUtils.applyTint(getContext(), floatingIcon);
        floatingIcon.setImageBitmap(card.getIconBitmap());
        floatingIcon.setX(location[0] + scrollXOfView);
        floatingIcon.setY(location[1]);
        viewContainer.addView(floatingIcon, params);

        floatingIcon.setPivotX(params.width / 2F);
        floatingIcon.setPivotY(params.height / 2F);

        // The scale makes the copy 90% of the smaller screen side, e.g. 0.9 × 1080 / 150 ≈ 6.48.
        // The target x and y centre the unscaled box, e.g. (1080 - 150) / 2 = 465 plus the scroll.
        final float scale = 0.9F * Math.min(ScreenMetrics.getInstance().getWidth(), ScreenMetrics.getInstance().getHeight()) / params.width;
        final float translateX = (ScreenMetrics.getInstance().getWidth() - params.width) / 2F + scrollXOfView;
        final float translateY = (ScreenMetrics.getInstance().getHeight() - params.height) / 2F;

        EventLogger.logCardShown(launchItem);

        floatingIcon.animate().scaleX(scale).scaleY(scale).x(translateX).y(translateY).alpha(0F).setDuration(500).setInterpolator(Interpolators.STANDARD).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                floatingIcon.animate().setListener(null);
                floatingIcon.setScaleX(scale);
                floatingIcon.setScaleY(scale);
                floatingIcon.setAlpha(0F);
                floatingIcon.setX(translateX);
                floatingIcon.setY(translateY);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                floatingIcon.animate().setListener(null);
            }
        }).start();

        // In edit mode the os view shrinks to 0.9 and fades out along with the icon;
        // playReturnAnimation brings it back.
        if (os != null && os.isEditMode()) {
            os.animate().cancel();
            os.animate().scaleX(0.9F).scaleY(0.9F).alpha(0F).setDuration(500).setInterpolator(Interpolators.STANDARD).start();
        }

    }

    /**
     * True only when there is a launch item, an AccessibilitySetting instance exists, and the
     * item's package differs from that setting's packageName; false otherwise.
     */
    public final boolean isNotAccessibilityApp() {
        if (launchItem != null && AccessibilitySetting.getInstance() != null) {
            ComponentName component = ComponentName.unflattenFromString(launchItem.getMetaInfo().component);
            return !TextUtils.equals(AccessibilitySetting.getInstance().packageName, component.getPackageName());
        }

        return false;
    }

    public void playReturnAnimation() {
        if (!isClassicHomeEnabled()) {
            return;
        }

        BaseOs os = findViewById(R.id.my_os);

        // The labelled block lets the no-matching-card path break out and skip the shrink-back
        // animation, while the os restore after the block still runs.
        returnIcon:
        {
            if (isNotAccessibilityApp()) {
                final String packageName = AccessibilitySetting.getInstance().getPendingPackage();

                final Card[] item = new Card[1];

                // The visitor keeps the first card whose component package matches the pending
                // package and ignores the rest once one is found; cards with no component are
                // skipped.
                os.onItemSelected(new CardRegistry.Visitor() {
                    @Override
                    public void visit(Card newItem) {
                        if (item[0] != null) {
                            return;
                        }

                        if (newItem.getMetaInfo() != null && !TextUtils.isEmpty(newItem.getMetaInfo().component)) {
                            ComponentName component = ComponentName.unflattenFromString(newItem.getMetaInfo().component);

                            if (TextUtils.equals(component.getPackageName(), packageName)) {
                                item[0] = newItem;
                            }
                        }
                    }
                });

                EventLogger.logCardHidden(launchItem);

                // No card holds the pending package, so its icon is fetched from IconCache. If an
                // icon is found, the copy shows it and fades from full alpha to 0 in place over
                // 800 ms, then is detached and both fields are cleared.
                if (item[0] == null) {
                    LauncherActivityInfo activityInfo = KeyboardUtils.getLauncherActivityInfo(packageName, android.os.Process.myUserHandle());
                    Bitmap bitmap = null;
                    if (activityInfo != null) {
                        bitmap = IconCache.getInstance().getIcon(AppKeyUtil.getAppKey(activityInfo));
                    }

                    if (bitmap != null && floatingIcon != null) {
                        floatingIcon.setImageBitmap(bitmap);

                        floatingIcon.animate().cancel();

                        if (floatingIcon != null) {
                            floatingIcon.setAlpha(1F);
                            floatingIcon.animate().scaleX(1F).scaleY(1F).alpha(0F).setDuration(800).setInterpolator(Interpolators.RESTORE).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    super.onAnimationCancel(animation);
                                    onAnimationEnd(animation);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    floatingIcon.animate().setListener(null);
                                    ((ViewGroup) floatingIcon.getParent()).removeView(floatingIcon);
                                    launchItem = null;
                                    floatingIcon = null;
                                }

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    IconTintUtils.applyTint(getContext(), floatingIcon);
                                }
                            }).start();
                        }
                    }
                    break returnIcon;
                }

                // The matching card becomes the return target, so the copy shrinks onto it rather
                // than onto the launched card.
                launchItem = item[0];
                EventLogger.logCardShown(launchItem);

                floatingIcon.setImageBitmap(launchItem.getIconBitmap());

                launchItem.getCardView().getLocationOnScreen(location);
                // 放大后的 iconView 与原 iconView 中心点的距离
                int offset = (int) (Math.abs(location[0] - os.getWidth() / 2) / 0.9F);
                if (location[0] < os.getWidth() / 2) {
                    location[0] = os.getWidth() / 2 - offset;
                } else {
                    location[0] = os.getWidth() / 2 + offset;
                }

                offset = (int) (Math.abs(location[1] - os.getHeight() / 2) / 0.9F);
                if (location[1] < os.getHeight() / 2) {
                    location[1] = os.getHeight() / 2 - offset;
                } else {
                    location[1] = os.getHeight() / 2 + offset;
                }

                ViewGroup viewContainer;
                if (launchItem.getMetaInfo().containerType == PageType.HOME.type()) {
                    viewContainer = os.getContentLayout();
                } else {
                    viewContainer = this;
                }

                // The copy is moved to the new card's container when it differs, so the x and y
                // used below are in that container's space.
                if (floatingIcon.getParent() != viewContainer) {
                    ((ViewGroup) floatingIcon.getParent()).removeView(floatingIcon);
                    viewContainer.addView(floatingIcon);
                }
            }

            // When the check above is false, location still holds the launched card's position
            // from startZoomAnimation.
            if (floatingIcon != null && !animating) {
                ViewGroup viewContainer;
                if (launchItem.getMetaInfo().containerType == PageType.HOME.type()) {
                    viewContainer = os.getContentLayout();
                } else {
                    viewContainer = this;
                }

                final ViewGroup finalViewContainer = viewContainer;
                // The end handler also runs on cancel, so cleanup and the reset of animating
                // happen either way.
                animating = true;
                floatingIcon.animate().cancel();
                floatingIcon.animate()
                        .scaleX(1F)
                        .scaleY(1F)
                        .x(location[0] + viewContainer.getScrollX())
                        .y(location[1])
                        .alpha(1F)
                        .setDuration(800)
                        .setInterpolator(Interpolators.RESTORE)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                super.onAnimationCancel(animation);
                                onAnimationEnd(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                floatingIcon.animate().setListener(null);
                                EventLogger.logCardHidden(launchItem);
                                launchItem = null;
                                finalViewContainer.removeView(floatingIcon);
                                floatingIcon = null;
                                animating = false;
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                IconTintUtils.applyTint(getContext(), floatingIcon);
                            }
                        }).start();
            }
        }

        // When present, the os view is brought back to full scale and opacity whether or not an
        // icon animation ran.
        if (os != null) {
            os.animate().cancel();
            os.animate().scaleX(1F).scaleY(1F).alpha(1F).setDuration(800).setInterpolator(Interpolators.RESTORE).start();
        }

    }

    /**
     * Returns false until AppSettings is initialized, so both animations are skipped before
     * settings load.
     */
    public final boolean isClassicHomeEnabled() {
        if (!AppSettings.getInstance().isInitialized()) {
            return false;
        }

        return AppSettings.getInstance().getLauncherStyle().getStyle() == LauncherStyle.CLASSIC.getStyle();
    }


    public boolean hasLaunchItem() {
        return launchItem != null;
    }

}
