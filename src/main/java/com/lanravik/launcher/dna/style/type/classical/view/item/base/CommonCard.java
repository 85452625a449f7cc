/*
 * Abstract card with an icon area, a title, an optional sub view and a notification badge, all
 * sized in proportion to the card's height. updateLayout splits the height, using user settings,
 * into icon and title areas, and sizes the title text and padding from the line count. It then
 * posts the resulting layout params to be applied later on the UI thread, where the badge and icon
 * are resized too. Posted notifications are kept in notificationArray, keyed by notification id;
 * the count view is added on the first one, shows the count or 99+, and is removed with the last
 * one.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item.base;

import callback.ActionCallback;
import com.lanravik.launcher.dna.user.DockSettings;
import card.IconLinkListener;
import card.OnLocationChangedListener;

import util.EventLogger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import carddrop.LayoutHelper;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.user.UserSettings;

import debug.DebugConfig;

import java.util.ArrayList;
import java.util.List;

import stores.MessageHub;

public abstract class CommonCard extends BaseCard {
    public boolean marked;
    /**
     * Notification id to notification; null until the first post and null again once the last one
     * is removed, which getNotificationCount treats as zero.
     */
    public SparseArray notificationArray;
    public List<StatusBarNotification> notificationList = new ArrayList<>();

    public CommonCard(Context context) {
        super(context);
    }

    /**
     * Every size change reruns updateLayout with the new dimensions.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout(w, h);
    }

    public void refreshTitle() {
        // A null or empty label shows the no_label string resource instead.
        if (TextUtils.isEmpty(metaInfo.label)) {
            getTitleView().setText(R.string.no_label);
        } else {
            getTitleView().setText(metaInfo.label);
        }
        updateLabelText();
    }

    public abstract TextView getTitleView();

    public abstract View getIconContainer();

    public abstract View getSubView();

    @Override
    public void setLabel(String newLabel) {
        // TextUtils.equals is null-safe, so setting the same label, including null over null, does
        // nothing and sends no meta message.
        if (TextUtils.equals(newLabel, metaInfo.label)) {
            return;
        }
        metaInfo.updateLabel(newLabel);

        refreshTitle();

        // The model is updated first, so the message sent here carries the new label.
        notifyMetaChanged();
    }

    @Override
    public void onNotificationChanged(boolean post, StatusBarNotification sbn) {
        if (post) {
            // 处理角标
            if (notificationArray == null) {
                notificationArray = new SparseArray(1);
            }
            // Each id keeps one entry: reposting an existing id replaces it and does not raise the
            // count.
            notificationArray.append(sbn.getId(), sbn);

            TextView view = getCountView();
            if (view == null) {
                return;
            }
            // A count view with no parent is not on screen yet, so it is sized from the icon
            // container and attached with a circular constraint.
            if (view.getParent() == null) {
                // 说明是刚通知，需要创建，然后添加
                ViewGroup.MarginLayoutParams layoutParams = createBadgeParams();
                setBadgeTextSize(view, layoutParams.width, layoutParams.height);
                addView(view, layoutParams);
            }
            // Example: 7 notifications show 7, 99 show 99, and 100 or more show 99+.
            if (notificationArray.size() < 100) {
                view.setText(String.valueOf(notificationArray.size()));
            } else {
                view.setText("99+");
            }
        } else {
            TextView view = getCountView();
            if (view == null) {
                return;
            }
            // A removal before any post, or after the array was reset to null, has nothing to
            // update.
            if (notificationArray == null) {
                return;
            }
            notificationArray.remove(sbn.getId());
            // When the last notification goes, the badge view is removed and the array is dropped,
            // so the next post builds both again.
            if (notificationArray.size() <= 0) {
                // notification已经移除完毕，移除该badge；
                removeView(view);
                notificationArray = null;
            } else if (notificationArray.size() < 100) {
                view.setText(String.valueOf(notificationArray.size()));
            } else {
                view.setText("99+");
            }
        }
    }

    @Override
    public void clearNotifications() {
        // Empties the array but keeps it non-null, so getNotificationCount returns 0 and a later
        // post reuses it.
        if (notificationArray != null) {
            notificationArray.clear();
        }

        View countView = getCountView();
        if (countView != null && countView.getParent() == this) {
            removeView(countView);
        }
    }

    @Override
    public View getLabelView() {
        return getTitleView();
    }

    public final ConstraintLayout.LayoutParams createBadgeParams() {
        // The badge is sized from the icon container's shorter side with the one-digit factor; a
        // 120x100 container gives min 100 and a 30x30 badge.
        int length = Math.min(getIconContainer().getWidth(), getIconContainer().getHeight());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(computeBadgeSize(length, 1), computeBadgeSize(length, 1));
        layoutParams.circleConstraint = getIconContainer().getId();
        layoutParams.circleRadius = LayoutHelper.computeRadius(getIconContainer(), getIconContainer().getHeight(), layoutParams.width, layoutParams.height);
        // In ConstraintLayout the angle runs clockwise from the top, so 45 degrees places the
        // badge centre toward the container's top-right.
        layoutParams.circleAngle = 45f;
        return layoutParams;
    }

    public abstract TextView getCountView();

    public void onLayoutSize(int width, int height) {

    }

    @Override
    public void onLayoutReady() {
        // The callback given to EventLogger.runWhenReady runs the size hook, layout, refresh
        // (which binds again), label text and a location report, in that order.
        EventLogger.runWhenReady(CommonCard.this, new ActionCallback() {
            @Override
            public void onAction() {
                onLayoutSize(getWidth(), getHeight());
                relayout(CommonCard.this, getWidth(), getHeight());
                onRefresh();
                refreshLabel(CommonCard.this);
                if (locationListener != null) {
                    locationListener.onLocationChanged(CommonCard.this, getY());
                }
            }
        });
    }

    public abstract ImageView getIconView();

    public View getContentIcon() {
        return getIconView();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void addIconLinkListener(IconLinkListener iconLinkListener) {

    }

    @Override
    public void removeIconLinkListener(IconLinkListener iconLinkListener) {

    }

    @Override
    public View getOverlayView() {
        return getCountView();
    }

    public int getCardSizeInt() {
        return (int) getCardSize();
    }

    public float getCardSize() {
        int height = getHeight();
        // Before the first layout the height is 0, so the user's default card size is used instead
        // of scaling.
        if (height == 0) {
            return UserSettings.getInstance().getDefaultCardSize();
        }
        return scaleByHeight(height);
    }

    /**
     * Static wrappers that the anonymous callback in onLayoutReady calls.
     */
    public static void relayout(CommonCard iCard, int width, int height) {
        iCard.updateLayout(width, height);
    }

    public static void refreshLabel(CommonCard iCard) {
        iCard.updateLabelText();
    }

    @Override
    public void setCustomIcon(CustomIconFrom iconFrom, Bitmap customBitmap) {

    }

    @Override
    public void refreshLayout() {
        LayoutHelper.reset(getItemView());
        LayoutHelper.applyTextColor(getTitleView(), UserSettings.getInstance().getTextColor(getContext()));
    }

    public float scaleByHeight(int height) {
        // Example: height 200, gap 0.1 and scale 1.0 give 200 * 0.9 * 1.0 = 180.
        float scale = UserSettings.getInstance().getCardScale();
        return height * (1 - UserSettings.getInstance().getCardGap()) * scale;
    }

    public List<StatusBarNotification> getStatusBarNotificationList() {
        return notificationList;
    }

    @Override
    public void onRelayout() {
        updateLayout(getCardWidth(), getLayoutHeight());
    }

    @Override
    public void notifyMetaChanged() {
        // Beyond broadcasting as the base class does, this also refreshes the debug label text.
        MessageHub.getInstance().send(metaInfo);
        updateLabelText();
    }

    @Override
    public void onRefresh() {
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setTypeface(UserSettings.getInstance().getTypeface(), UserSettings.getInstance().isFontBold() ? Typeface.BOLD : Typeface.NORMAL);
        }

        // onBind reruns updateLayout, so a refresh also reapplies the sizes.
        onBind();
    }

    public int getNotificationCount() {
        return this.notificationArray == null ? 0 : this.notificationArray.size();
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void onBind() {
        updateLayout(getCardWidth(), getLayoutHeight());
    }

    @Override
    public void setOnLocationChangedListener(OnLocationChangedListener listener) {
        locationListener = listener;
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        OnLocationChangedListener listener = locationListener;
        if (listener != null) {
            listener.onLocationChanged(this, y);
        }
    }

    public final void updateLayout(int width, int height) {
        View iconContainer = getIconContainer();
        View subView = getSubView();
        TextView titleView = getTitleView();

        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) iconContainer.getLayoutParams();
        float iconWeight;
        float subWeight;
        // When the title is shown, or for a hidden title outside the dock, the icon ratio and gap
        // come from settings; a dock card with a hidden title gives the icon the full height and
        // no sub area.
        if (shouldShowContent()) {
            iconWeight = UserSettings.getInstance().getIconRatio(getMetaInfo().getPageType());
            subWeight = UserSettings.getInstance().getCardGap();
        } else {
            if (PageType.DOCK.type() == getMetaInfo().containerType) {
                iconWeight = 1.0f;
                subWeight = 0f;
            } else {
                iconWeight = UserSettings.getInstance().getIconRatio(getMetaInfo().getPageType());
                subWeight = UserSettings.getInstance().getCardGap();
            }
        }

        // 图标区域的高度
        float heightAreaAll = height * (1 - subWeight) * iconWeight;
        // 标题区域的高度
        float heightAreaTitle = height * (1 - subWeight) * (1 - iconWeight);

        // Example: height 200, gap 0.1 and icon ratio 0.7 give an icon area of 200 * 0.9 * 0.7 =
        // 126 and a title area of 200 * 0.9 * 0.3 = 54.
        int iconSize;
        // A card narrower than the icon area gets a 0 (match-constraint) icon size driven by
        // percent width, and iconSize is the whole area; otherwise the height is fixed to the area
        // times the ratio again, e.g. (int)(126 * 0.7) = 88, and both percents become 1 - gap.
        if (width < heightAreaAll) {
            iconParams.width = iconParams.height = 0;
            iconParams.matchConstraintPercentWidth = UserSettings.getInstance().getIconRatio(getMetaInfo().getPageType()) - subWeight;
            iconParams.matchConstraintPercentHeight = 1;
            iconSize = (int) heightAreaAll;
        } else {
            iconParams.width = 0;
            iconSize = (int) (heightAreaAll * UserSettings.getInstance().getIconRatio(getMetaInfo().getPageType()));
            iconParams.height = iconSize;
            iconParams.matchConstraintPercentWidth = 1 - subWeight;
            iconParams.matchConstraintPercentHeight = 1 - subWeight;
        }
        ConstraintLayout.LayoutParams subParams = null;
        ConstraintLayout.LayoutParams titleParams = null;
        if (shouldShowContent()) {
            titleParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            int lineCount = getLineCount();
            // The title height is the title area times the settings factor, divided per line;
            // padding is a fraction of one line, and text size is 75% of what remains. With area
            // 54, factor 1, one line and padding ratio 0.1: padding 5, text (54 - 10) * 0.75 = 33
            // px.
            float height1 = heightAreaTitle * UserSettings.getInstance().getTitleHeightFactor();
            float height2 = height1 / lineCount;
            int padding = (int) (height2 * UserSettings.getInstance().getLinePaddingRatio());
            float v = (height2 - padding * 2) * 0.75f;
            if (UserSettings.getInstance().isPaddingUniform()) {
                titleView.setPadding(padding, padding, padding, padding);
            } else {
                titleView.setPadding(0, padding, 0, padding);
            }

            // Uniform padding also draws a shadow whose radius equals the padding; otherwise the
            // radius is 0.
            titleView.setShadowLayer(UserSettings.getInstance().isPaddingUniform() ? padding : 0, 0, 0, App.o().getResources().getColor(R.color.color_50_black));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, v);
            titleView.setMaxLines(lineCount);
            titleParams.height = Math.round(height1);
            titleView.setVisibility(VISIBLE);
            if (subView != null) {
                subParams = (ConstraintLayout.LayoutParams) subView.getLayoutParams();
                // A zero gap hides the sub view; otherwise the sub view takes the gap as its
                // percent of the parent height.
                if (subWeight == 0f) {
                    subView.setVisibility(GONE);
                } else {
                    subParams.matchConstraintPercentHeight = subWeight;
                    subView.setVisibility(VISIBLE);
                }
            }
        } else {
            if (subView != null) {
                subView.setVisibility(GONE);
            }
            titleView.setVisibility(GONE);
        }
        if (titleView != null) {
            titleView.setTextColor(UserSettings.getInstance().getTextColor(getContext()));
        }

        ConstraintLayout.LayoutParams subParamsFinal = subParams;
        ConstraintLayout.LayoutParams titleParamsFinal = titleParams;
        int finalSize = iconSize;
        // Params computed here are applied later in this posted runnable; the final copies exist
        // because the anonymous class can capture only effectively final locals. The icon view is
        // then sized as a square from the larger of the container's two param values.
        post(new Runnable() {
            @Override
            public void run() {

                iconContainer.setLayoutParams(iconParams);
                if (subParamsFinal != null) {
                    subView.setLayoutParams(subParamsFinal);
                }
                if (titleParamsFinal != null) {
                    titleView.setLayoutParams(titleParamsFinal);
                }
                // The badge is resized from iconSize, not from the container's measured size.
                updateBadgeSize(finalSize);

                int width = Math.max(iconParams.width, iconParams.height);
                int height = width;
                LayoutHelper.sizeIcon(getIconView(), getIconContainer(), width, height);
            }
        });
    }

    public void updateBadgeSize(float cardSize) {
        // There is nothing to resize if there are no notifications or the count view has no params
        // yet.
        if (getNotificationCount() == 0) {
            return;
        }

        TextView countView = getCountView();
        if (countView == null) {
            return;
        }
        if (countView.getLayoutParams() == null) {
            return;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) countView.getLayoutParams();
        // Badge size grows with the digit count; iconSize 88 with 12 notifications gives (int)(88
        // * 0.38) = 33.
        layoutParams.width = computeBadgeSize((int) cardSize, notificationArray.size());
        layoutParams.height = computeBadgeSize((int) cardSize, notificationArray.size());
        layoutParams.circleRadius = LayoutHelper.computeRadius(getIconContainer(), (int) cardSize, layoutParams.width, layoutParams.height);
        setBadgeTextSize(countView, layoutParams.width, layoutParams.height);
        countView.setLayoutParams(layoutParams);
    }

    public final void setBadgeTextSize(TextView countView, int width, int height) {
        // Text fills 80% of the badge's shorter side, so a 33 px badge gets 26.4 px text.
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(width, height) * 0.8f);
    }

    public final int computeBadgeSize(int cardSize, int size) {
        float factor;
        // The digit count picks the factor: counts 0 to 9 use 0.3, 10 to 99 use 0.38, and 100 and
        // above use 0.46.
        if (size / 10 == 0) {
            factor = 0.3f;
        } else if (size / 100 == 0) {
            factor = 0.38f;
        } else {
            factor = 0.46f;
        }
        return (int) (cardSize * factor);
    }

    public final boolean shouldShowContent() {
        // Dock cards follow the dock label setting, first-land-page and folder cards follow the
        // user title setting, and all other containers always show the title.
        if (getMetaInfo().containerType == PageType.DOCK.type()) {
            return DockSettings.getInstance().isLabelVisible();
        } else if (PageType.isAtFirstLandPage(getMetaInfo().containerType) || PageType.isPageTypeFolder(getMetaInfo().containerType)) {
            return UserSettings.getInstance().isTitleVisible();
        }
        return true;
    }

    public final int getLineCount() {
        int count;
        // Dock titles are always one line; elsewhere the double-line setting picks 1 or 2.
        if (getMetaInfo().containerType == PageType.DOCK.type()) {
            count = 1;
        } else {
            count = UserSettings.getInstance().isDoubleLine() ? 2 : 1;
        }
        return count;
    }

    public final void updateLabelText() {
        // This acts only under the debug flags. debugLabel replaces the title with the container
        // type, or with the label's first 7 characters plus rank and type ("Calculator" becomes
        // "Calcula... " then a new line); debugStyle calls the subclass's updateStyle.
        if (DebugConfig.debugLabel) {
            if (TextUtils.isEmpty(metaInfo.label)) {
                getTitleView().setText(PageType.convert(metaInfo.containerType).toString());
            } else {
                getTitleView().setText(metaInfo.label.substring(0, Math.min(metaInfo.label.length(), 7)) + "... \n" + metaInfo.rank + " " + PageType.convert(metaInfo.containerType));
            }
        }
        if (DebugConfig.debugStyle) {
            updateStyle();
        }
    }

    public abstract void updateStyle();

    public String getRankText() {
        // Rank wrapped in brackets, so rank 3 gives [3].
        return "[" + metaInfo.rank + "]";
    }
}
