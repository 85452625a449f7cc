package com.lanravik.launcher.dna.style.base.ui;

import screen.ScreenMetrics;

import G5.Card;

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

import user.UserHandles;
import R5.CardRegistry;
import appkey.AppKeyUtil;
import y6.IconCache;

/**
 * Hosts the floating icon that zooms out when a card launches and flies back on return.
 */
public class OsRoot extends BlurX {
    public ImageView floatingIcon;
    public int[] location = new int[2];
    public Card launchItem;
    public boolean animating = false;

    public OsRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startZoomAnimation(Card card) {
        // Only runs for the classic style once settings are initialized.
        if (!isClassicHomeEnabled()) {
            return;
        }

        BaseOs os = findViewById(R.id.my_os);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(card.getCardWidth(), card.getCardHeight());

        ViewGroup viewContainer;
        // Home cards sit in the scrolling content layout. Adding scrollX turns screen coordinates
        // into that container's coordinates.
        if (card.getMetaInfo().containerType == PageType.HOME.type()) {
            viewContainer = os.getContentLayout();
        } else {
            viewContainer = this;
        }

        int scrollXOfView = viewContainer.getScrollX();

        if (floatingIcon != null) {
            floatingIcon.animate().cancel();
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

        // Scales the icon to 90% of the shorter screen side. For example, 0.9 * 1080 / 144 px
        // gives 6.75.
        final float scale = 0.9F * Math.min(ScreenMetrics.getInstance().getWidth(), ScreenMetrics.getInstance().getHeight()) / params.width;
        // Centres the icon on screen. For example, (1080 - 144) / 2 = 468, plus the scroll offset.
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

        // In edit mode the whole os shrinks and fades together with the zoom.
        if (os != null && os.isEditMode()) {
            os.animate().cancel();
            os.animate().scaleX(0.9F).scaleY(0.9F).alpha(0F).setDuration(500).setInterpolator(Interpolators.STANDARD).start();
        }

    }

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
