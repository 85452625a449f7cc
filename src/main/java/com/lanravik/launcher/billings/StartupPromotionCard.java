/*
 * A card that shows a promotion layout with a native ad slot, built on the BaseFrameLayout hooks
 * inflateLayout, bindViews and onAppear. Inflation fills the layout, attaches the ad through
 * NativeAdHolder and fades the background in. Binding looks up the scroll view and the two
 * buttons, and appearing slides three step views in from the left. Either button plays an exit
 * animation, and only when it ends does the card detach from its parent; the action button first
 * starts PromoActions.
 */
package com.lanravik.launcher.billings;

import ui.Animations;
import ui.ClickBinder;

import adview.AdCallbacks;
import adview.NativeAdHolder;

import adoptions.AdCardStyle;
import adoptions.NativeAdOptions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.google.android.material.button.MaterialButton;

import promo.PromoActions;

import widget.ViewDetacher;

import unnamed.LauncherUtils;
import utils.ViewTasks;

public class StartupPromotionCard
        extends BaseFrameLayout
        implements View.OnClickListener {

    public MaterialButton actionButton;
    public MaterialButton closeButton;
    public NestedScrollView scrollView;

    public StartupPromotionCard(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onAppear() {
        startEntranceAnimation();
    }

    public final void startEntranceAnimation() {
        // Deferred through ViewTasks.post on scrollView so that scrollView.getWidth is read later
        // rather than now, when it can still be 0 before layout.
        ViewTasks.post(scrollView, new Runnable() {
            @Override
            public void run() {
                View vStep1 = findViewById(R.id.v_step_1);
                View vStep2 = findViewById(R.id.v_step_2);
                View vStep3 = findViewById(R.id.v_step_3);

                // Each step starts one scroll-view width to the left, for example 1080 px off
                // screen on a view 1080 px wide, and is then moved back to 0.
                vStep1.setTranslationX(-scrollView.getWidth());
                vStep2.setTranslationX(-scrollView.getWidth());
                vStep3.setTranslationX(-scrollView.getWidth());

                Animations.translateX(vStep1, 0, 450, null);
                Animations.translateX(vStep3, 0, 900, null);
                Animations.translateX(vStep2, 0, 1350, null);

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton || v == closeButton) {
            // Other clicked views are ignored; v is never reassigned, so the listener below can
            // still compare it after the animation.
            Animations.animateOut(this, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (v == actionButton) {
                        PromoActions.start(getContext());
                        ViewDetacher.detach(StartupPromotionCard.this, getParent());
                    } else if (v == closeButton) {
                        ViewDetacher.detach(StartupPromotionCard.this, getParent());
                    }
                }
            });
        }
    }

    @Override
    public void bindViews() {
        // Needs the views that inflateLayout added to this frame; before that, the lookups return
        // null.
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        closeButton = (MaterialButton) findViewById(R.id.bt_close);
        actionButton = (MaterialButton) findViewById(R.id.bt_action);
        ClickBinder.bind(this, closeButton, actionButton);
    }

    @Override
    public void inflateLayout() {
        // The two-argument inflate with this as root attaches the layout as a child of this card.
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_startup_promotion_card, this);

        ViewGroup cvNative = (ViewGroup) findViewById(R.id.cv_native);
        setupNativeAd(cvNative);
        // Colour 0 is fully transparent, so the background goes from clear to gray_100.
        Animations.fadeBackground(StartupPromotionCard.this, 0, getContext().getColor(R.color.gray_100));

    }

    private void setupNativeAd(ViewGroup container) {
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        builder.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        builder.setAdsType(2);
        builder.setLayout(R.layout.layout_view_ad_native);
        builder.setPlace("start_up");

        builder.setStyle(new AdCardStyle(true, LauncherUtils.dpToPxInt(16)));

        builder.setListener(new AdCallbacks.Listener() {
            @Override
            public void onAdLoaded(int id, int adsType) {
                AdCallbacks.Listener.super.onAdLoaded(id, adsType);
                // Once an ad arrives, the card scrolls to the bottom of its content.
                scrollCardToBottom(scrollView);
            }
        });

        NativeAdOptions adProvider = builder.build();
        new NativeAdHolder(container, adProvider);
    }

    public final void scrollCardToBottom(NestedScrollView scrollView) {
        // Takes the scroll view's single child, then that child's last child, and scrolls to that
        // child's bottom edge. For example, a last row ending at 1800 px gives scrollTo(0, 1800),
        // which NestedScrollView clamps to its scroll range. The content needs at least one child,
        // or getChildAt(-1) returns null.
        scrollView.scrollTo(0, ((ViewGroup) scrollView.getChildAt(0)).getChildAt(
                ((ViewGroup) scrollView.getChildAt(0)).getChildCount() - 1
        ).getBottom());
    }
}
