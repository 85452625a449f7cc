/*
 * Shows an app as a card built in code: a square icon over an optional spacer and a label, laid
 * out with ConstraintLayout. APP_ICON items get their image through one ImageLoadCallback that
 * IconCache loads, re-registered on attach and unregistered on detach; ICON_LIB items go to
 * IconLoader. Loaded bitmaps pass through EventLogger.processIcon and applyBitmap into
 * IconUpdateTask on the main thread, which also tells appDataListeners. onPress and onRelease
 * scale the icon and a background layer, scheduleShow and scheduleHide add and remove a delete
 * button, and these extra views are held weakly and rebuilt when needed.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import card.BitmapCallback;
import card.IconLinkListener;
import icontype.IconType;

import util.BitmapUtils;
import com.lanravik.core.utils.ColorUtil;
import util.EventLogger;
import util.IconTintUtils;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;

import anim.Interpolators;
import com.lanravik.launcher.dna.user.AppSettings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import carddrop.LayoutHelper;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.style.base.ui.OsRoot;
import com.lanravik.launcher.dna.style.type.classical.view.item.base.CommonCard;
import com.lanravik.launcher.dna.ui.FrameLayoutInLayout;
import com.lanravik.launcher.dna.user.UserSettings;

import debug.DebugConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import backdrop.BackgroundFactory;

import stores.IconCallback;
import stores.IconLoader;
import stores.SaveCallback;

import appicons.CacheStrategy;
import appicons.IconCache;
import appicons.ImageLoadCallback;

public class AppCard extends CommonCard {

    public ImageView icon;
    public View badge;
    public TextView label;
    /**
     * Built by the first onPrepareIcon for an APP_ICON item and kept afterwards; later calls only
     * resize it, and while it exists its size is what getCardSize reports.
     */
    public ImageLoadCallback iconRequest;
    /**
     * The delete button, press background and count tip are made lazily and held weakly; a cleared
     * reference leads the getters to build a new view.
     */
    public WeakReference<ImageView> deleteButtonRef;
    public WeakReference<FrameLayoutInLayout> containerBgRef;
    public WeakReference<TextView> tipViewRef;
    /**
     * Kept free of duplicates by addIconLinkListener; told of label changes by refreshTitle and of
     * bitmap changes by IconUpdateTask, with null entries skipped.
     */
    public List<IconLinkListener> appDataListeners = new ArrayList<>();
    /** Set from onPress until onRelease while the press animation holds. */
    public boolean scrollable2;
    /**
     * Posted by scheduleShow. Nothing happens when AppSettings is off or the card is being
     * dragged; otherwise the button is created if needed, added sized to the icon container if it
     * has no parent or laid out again if it does, then faded in.
     */
    public Runnable showTask = new Runnable() {
        @Override
        public void run() {
            if (!AppSettings.getInstance().isEnabled()) {
                return;
            }
            if (cardState == CardState.DRAGGING) {
                return;
            }
            ImageView button = getDeleteButton(true);
            if (button.getParent() == null) {
                // 添加到视图中
                addView(button, LayoutHelper.createParams(getIconContainer(), getIconContainer().getHeight()));
            } else {
                // 修正布局
                LayoutHelper.layoutView(getContainerView(), getIconContainer(), getIconContainer().getWidth(), getIconContainer().getHeight());
            }
            Interpolators.fadeIn(button);
        }
    };
    /**
     * Posted by scheduleHide a minute after the fade-out; the parent check leaves alone a button
     * that is missing or no longer in this card.
     */
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            ImageView button = getDeleteButton(false);
            if (button != null && button.getParent() == AppCard.this) {
                removeView(button);
            }
        }
    };

    public AppCard(Context context) {
        super(context);
    }

    /**
     * The icon takes the full width at a 1:1 ratio from the top, the spacer sits under it and the
     * label fills what is left down to the bottom; the 0 used for start, end and bottom
     * constraints is the value of PARENT_ID.
     */
    public final void createViews() {
        icon = new ImageView(getContext());
        icon.setId(R.id.icon);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        icon.setImageResource(R.drawable.ic_loading);
        if (DebugConfig.debugColors) {
            icon.setBackgroundColor(ColorUtil.getColor());
        }
        IconTintUtils.applyTint(getContext(), icon);
        ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(0, 0);
        iconParams.verticalChainStyle = 2;
        iconParams.dimensionRatio = "1";
        iconParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        iconParams.bottomToTop = R.id.badge;
        iconParams.startToStart = 0;
        iconParams.endToEnd = 0;

        badge = new View(getContext());
        badge.setId(R.id.badge);
        if (DebugConfig.debugColors) {
            badge.setBackgroundColor(ColorUtil.getColor());
        }
        // One pixel wide, with height 0 so that matchConstraintPercentHeight sizes it as a
        // fraction of the parent's height; a title margin of 0 removes the spacer with GONE.
        ConstraintLayout.LayoutParams badgeParams = new ConstraintLayout.LayoutParams(1, 0);
        if (UserSettings.getInstance().getTitleMargin() == 0) {
            badge.setVisibility(GONE);
        } else {
            badgeParams.matchConstraintPercentHeight = UserSettings.getInstance().getTitleMargin();
            badge.setVisibility(VISIBLE);
        }
        badgeParams.topToBottom = R.id.icon;
        badgeParams.bottomToTop = R.id.label;


        label = new TextView(getContext());
        if (DebugConfig.debugColors) {
            label.setBackgroundColor(Color.BLACK);
        }
        label.setId(R.id.label);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        ConstraintLayout.LayoutParams labelParams = new ConstraintLayout.LayoutParams(0, 0);
        labelParams.startToStart = 0;
        labelParams.endToEnd = 0;
        labelParams.topToBottom = R.id.badge;
        labelParams.bottomToBottom = 0;

        addViewToLayout(icon, iconParams);
        addViewToLayout(badge, badgeParams);
        addViewToLayout(label, labelParams);
    }

    @Override
    public void initChildViews() {
        createViews();
    }

    @Override
    public void updateStyle() {
        if (DebugConfig.showPrefix) {
            label.setText(getRankText() + metaInfo.label);
        } else {
            label.setText(metaInfo.label);
        }
    }

    /**
     * Returns 0 because the children are built in code by createViews, which initChildViews calls.
     */
    @Override
    public int getLayoutResId() {
        return 0;
    }

    /**
     * Binds all four edges to the icon, so a view added with these params covers exactly the
     * icon's area; onPress uses it for the background layer.
     */
    public final ConstraintLayout.LayoutParams createFullParams() {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams.endToEnd = icon.getId();
        layoutParams.startToStart = icon.getId();
        layoutParams.bottomToBottom = icon.getId();
        layoutParams.topToTop = icon.getId();
        return layoutParams;
    }

    @Override
    public View getIconContainer() {
        return icon;
    }

    @Override
    public View getIcon() {
        return icon;
    }

    public final boolean isNullOrCleared(WeakReference reference) {
        return reference == null
                || reference.get() == null;
    }

    /**
     * With toCreate true a missing or cleared button is built, tinted and given a click handler
     * that logs through EventLogger. With false the current button or null comes back and nothing
     * is built; hideTask, scheduleHide and getIconView use this form.
     */
    public ImageView getDeleteButton(boolean toCreate) {
        if (toCreate) {
            if (isNullOrCleared(deleteButtonRef)) {
                ImageView deleteButton = new ImageView(getContext());
                deleteButton.setId(R.id.close);
                deleteButton.setImageResource(R.drawable.ic_close);
                IconTintUtils.applyTint(getContext(), deleteButton);
                deleteButtonRef = new WeakReference<>(deleteButton);

                // 事件处理
                deleteButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventLogger.logClick(AppCard.this, v.getContext());
                    }
                });
            }
            return deleteButtonRef.get();
        }
        return deleteButtonRef == null ? null : deleteButtonRef.get();
    }

    @Override
    public View getSubView() {
        return badge;
    }

    /**
     * On the main thread the IconUpdateTask runs at once; from another thread it is posted to this
     * view. The animate flag decides whether the swap fades.
     */
    public final void applyBitmap(boolean animate, Bitmap bitmap) {
        Runnable runnable = new IconUpdateTask(this, bitmap, animate);
        if (LayoutUtils.isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Dropping a pending hideTask first keeps a late removal from taking away the button about to
     * be shown. nextInt(200) gives 0 to 199, so the delay is 200 to 399 ms.
     */
    @Override
    public void scheduleShow() {
        super.scheduleShow();
        removeCallbacks(hideTask);
        postDelayed(showTask, Interpolators.random.nextInt(200) + 200);
    }

    /**
     * A pending show is dropped first. Only a button already in this card fades out; once the fade
     * ends hideTask is posted 60 s later, and the listener is cleared so later animations on the
     * button don't post it again. A scheduleShow within that minute removes the pending hideTask.
     */
    @Override
    public void scheduleHide() {
        super.scheduleHide();
        removeCallbacks(showTask);
        ImageView button = getDeleteButton(false);
        if (button != null && button.getParent() == this) {
            Interpolators.fadeOut(button, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // 淡出后延迟移除按钮
                    postDelayed(hideTask, 60000L);
                    button.animate().setListener(null);
                }
            });
        }
    }

    @Override
    public float getCardSize() {
        if (iconRequest != null) {
            return iconRequest.getSize();
        }
        return super.getCardSize();
    }

    @Override
    public int getIconWidth() {
        return icon.getWidth();
    }

    @Override
    public int getIconHeight() {
        return icon.getHeight();
    }

    @Override
    public Bitmap getIconBitmap() {
        Drawable drawable = icon.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon.getDrawable()).getBitmap();
        }
        return BitmapUtils.drawableToBitmap(drawable);
    }

    /**
     * The size comes from scaleByHeight of the current height. For APP_ICON the first call creates
     * the persisted request and starts the IconCache load keyed by appKey with the matching
     * activity info; a loaded bitmap is processed at getCardSizeInt and applied, fading only when
     * fromServer is true. Later calls just resize the request, cutting the float to int, so 47.8
     * becomes 47. For ICON_LIB an unparseable iconRes loads nothing.
     */
    @Override
    public void onPrepareIcon() {
        super.onPrepareIcon();
        float iconSize = scaleByHeight(getHeight());
        if (metaInfo.iconType == IconType.APP_ICON.getValue()) {
            if (iconRequest == null) {
                iconRequest = new ImageLoadCallback(
                        iconSize,
                        CacheStrategy.PERSIST) {
                    @Override
                    public void onLoaded(boolean fromServer, Bitmap source) {
                        super.onLoaded(fromServer, source);
                        EventLogger.processIcon(AppCard.this, getCardSizeInt(), true, CustomIconFrom.UNKNOWN, source, new BitmapCallback() {
                            @Override
                            public void onResult(Bitmap resultBitmap) {
                                // 应用图片 - 来自IconCache
                                applyBitmap(fromServer, resultBitmap);
                            }
                        });
                    }
                };
                IconCache.getInstance().load(metaInfo.appKey(), KeyboardUtils.findActivityInfo(metaInfo.appKey()), iconRequest);
            } else {
                iconRequest.setSize((int) iconSize);
            }
        } else if (metaInfo.iconType == IconType.ICON_LIB.getValue()) {
            Long res = LayoutUtils.parseIconRes(metaInfo
                    .iconRes);
            if (res != null) {
                IconLoader.getInstance().load(res, new IconCallback() {
                });
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Registers again on reattach so the cache resumes updating this card. This happens only
        // if a request was already created and no icon-library icon replaces the app icon.
        super.onAttachedToWindow();
        if (iconRequest != null && (metaInfo.iconType != IconType.ICON_LIB.getValue()
                || LayoutUtils.parseIconRes(metaInfo.iconRes) == null)) {
            IconCache.getInstance().register(metaInfo.appKey(), iconRequest);
        }
    }

    /**
     * Undoes the registration made by onAttachedToWindow or resetIcon.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IconCache.getInstance().unregister(metaInfo.appKey(), iconRequest);
    }

    /**
     * Returns the card to its own app icon: the library entry is removed from IconLoader, metaInfo
     * is switched to APP_ICON with no iconRes so later onPrepareIcon calls take the app-icon
     * branch, the loading image is shown and iconRequest is registered again.
     */
    @Override
    public void resetIcon() {
        Long res = LayoutUtils.parseIconRes(metaInfo.iconRes);
        if (res != null) {
            // 移除之前注册的图标
            IconLoader.getInstance().remove(res);
        }
        metaInfo.iconType = IconType.APP_ICON.getValue();
        metaInfo.iconRes = null;
        clearState();
        refreshIcon();
        IconCache.getInstance().register(metaInfo.appKey(), iconRequest);
    }

    /** Shows the loading image until the item's own icon is loaded again. */
    public final void clearState() {
        icon.setImageResource(R.drawable.ic_loading);
    }

    /**
     * APP_ICON items, and ICON_LIB items whose iconRes doesn't parse, only get the bitmap saved,
     * with the path written to iconRes and iconType unchanged. For a parseable library id the
     * bitmap is processed and applied with a fade at once; after the unregister,
     * onAttachedToWindow won't register the request again, since iconRes still parses.
     */
    @Override
    public void setCustomIcon(CustomIconFrom iconFrom, Bitmap source) {
        if (metaInfo.iconType == IconType.APP_ICON.getValue()) {
            cacheIcon(iconFrom, source);
        } else if (metaInfo.iconType == IconType.ICON_LIB.getValue()) {
            // 图标库中的自定义icon
            Long res = LayoutUtils.parseIconRes(metaInfo.iconRes);
            if (res == null) {
                // 重新缓存icon
                cacheIcon(iconFrom, source);
            } else {
                EventLogger.processIcon(this, getCardSizeInt(), false, iconFrom, source, new BitmapCallback() {
                    @Override
                    public void onResult(Bitmap resultBitmap) {
                        applyBitmap(true, resultBitmap);
                    }
                });
                IconLoader.getInstance().load(res, new IconCallback() {
                });
                // 移除后台更新图标
                IconCache.getInstance().unregister(metaInfo.appKey(), iconRequest);
            }
        }
    }

    /**
     * metaInfo.iconRes changes only when the save callback reports a path; until then it keeps its
     * old value.
     */
    public final void cacheIcon(CustomIconFrom iconFrom, Bitmap source) {
        // 重新缓存icon
        IconLoader.getInstance().cacheBitmap(source, 0, new SaveCallback() {
            @Override
            public void onSaved(String path) {
                metaInfo.iconRes = path;
            }
        });
    }

    /**
     * Returns the delete button only if it already exists; it is never created here.
     */
    @Override
    public ImageView getIconView() {
        return getDeleteButton(false);
    }

    @Override
    public TextView getTitleView() {
        return label;
    }

    /**
     * contains uses equals, so a listener equal to one already present is ignored.
     */
    @Override
    public void addIconLinkListener(IconLinkListener listener) {
        if (appDataListeners.contains(listener)) {
            // 存在
            return;
        }
        appDataListeners.add(listener);
    }

    @Override
    public void removeIconLinkListener(IconLinkListener listener) {
        appDataListeners.remove(listener);
    }

    /**
     * Expects an OsRoot with id root in the root view; it runs the zoom animation on this card and
     * then binds the icon to metaInfo through KeyboardUtils.
     */
    @Override
    public void start() {
        OsRoot osRoot = getRootView().findViewById(R.id.root);
        osRoot.startZoomAnimation(this);

        KeyboardUtils.bindIcon(icon, metaInfo);
    }

    /**
     * The scrollable2 guard lets only the first press run until onRelease. A background still
     * attached, such as one fading out after a release, has its listener cleared before the cancel
     * so the release listener's removeView can't run for it. A new one is added at index 0, behind
     * the icon, with corner radius width times cornerRatio.
     */
    @Override
    public void onPress() {
        super.onPress();
        if (scrollable2) {
            return;
        }
        scrollable2 = true;
        // 主icon 缩放
        icon.animate()
                .scaleX(0.75f)
                .scaleY(0.75f)
                .setDuration(300)
                .setInterpolator(Interpolators.STANDARD)
                .start();
        FrameLayoutInLayout containerBg = getExistedContainerBgOrCreate();
        if (containerBg.getParent() != null) {
            containerBg.animate().setListener(null);
            containerBg.animate().cancel();
        } else {
            // 添加到视图中
            addView(containerBg, 0, createFullParams());
            containerBg.setBackground(BackgroundFactory.create(getContext(), false, getWidth() * AppSettings.getInstance().getCornerRatio()));
        }
        // 容器背景 缩放
        float factor = Math.min(1.25f, 1.0f / UserSettings.getInstance().getIconScale());
        containerBg.animate()
                .scaleX(factor)
                .scaleY(factor)
                .alpha(1)
                .setDuration(300)
                .setInterpolator(Interpolators.STANDARD)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        containerBg.animate().setListener(null);
                    }
                })
                .start();
        AppSettings.getInstance().addCard(this);
    }

    /**
     * Does nothing unless onPress set scrollable2. The icon scales back to 1, and the background
     * cancels its press animation, fades to alpha 0 and is removed from this card when that fade
     * ends.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (!scrollable2) {
            return;
        }
        scrollable2 = false;
        FrameLayoutInLayout containerBg = getContainerBg();
        if (containerBg == null) {
            return;
        }
        // 主icon 缩放
        icon.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .setInterpolator(Interpolators.STANDARD)
                .start();

        // 容器背景 缩放
        containerBg.animate().cancel();
        containerBg.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(0)
                .setDuration(300)
                .setInterpolator(Interpolators.STANDARD)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        removeView(containerBg);
                        containerBg.animate().setListener(null);
                    }
                })
                .start();
    }

    public int getAppDataListenerSize() {
        return appDataListeners.size();
    }

    public FrameLayoutInLayout getContainerBg() {
        if (isNullOrCleared(containerBgRef)) {
            return null;
        }
        return containerBgRef.get();
    }

    public FrameLayoutInLayout getExistedContainerBgOrCreate() {
        if (isNullOrCleared(containerBgRef)) {
            FrameLayoutInLayout containerBg = new FrameLayoutInLayout(getContext());
            containerBg.setId(R.id.container_bg);
            containerBgRef = new WeakReference<>(containerBg);
        }

        return containerBgRef.get();
    }

    /**
     * Built lazily with a red-point background and centered orange text; it is not added to any
     * layout here.
     */
    public TextView getNotificationTipView() {
        if (isNullOrCleared(tipViewRef)) {
            TextView tipView = new TextView(getContext());
            tipView.setId(R.id.tv_tip);
            tipView.setTextColor(getResources().getColor(R.color.orange));
            tipView.setIncludeFontPadding(false);
            tipView.setBackgroundResource(R.drawable.red_point);
            tipView.setGravity(Gravity.CENTER);
            tipViewRef = new WeakReference<>(tipView);
        }
        return tipViewRef.get();
    }

    @Override
    public CardType getCardType() {
        return CardType.TYPE_APP;
    }

    @Override
    public void refreshTitle() {
        // Listeners hear the label only after the superclass refresh has run.
        super.refreshTitle();
        for (IconLinkListener listener : appDataListeners) {
            if (listener != null) {
                listener.onLabelChanged(getMetaInfo().label);
            }
        }
    }

    @Override
    public TextView getCountView() {
        // A count of 0 returns null, so the tip view isn't built for cards without notifications.
        return getNotificationCount() == 0 ? null : getNotificationTipView();
    }

    @Override
    public void onTouchDown(MotionEvent ev) {

    }

    @Override
    public void onTouchUp(MotionEvent ev) {

    }

    @Override
    public void onTouchMove(MotionEvent ev) {

    }

    @Override
    public void onTouchCancel(MotionEvent ev) {

    }

    @Override
    public void onPointerDown(MotionEvent ev) {

    }

    @Override
    public void onPointerUp(MotionEvent ev) {

    }

    @Override
    public void onLayoutSize(int w, int h) {
        // A size change refreshes the text and then runs onPrepareIcon, which resizes an existing
        // request instead of loading again.
        updateStyle();
        onPrepareIcon();
    }
}
