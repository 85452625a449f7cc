/*
 * A card that shows a rotating sphere of app tags and launches the tagged app on tap.
 * initChildViews builds the TagSphereView with a shared white text paint, adds it as content and
 * starts auto-rotation with touch rotation turned off. bindData then sets the tap, long-press and
 * easing handlers and adds three fixed tags whose keys name launcher components. The card serves
 * as its own card view and reports no icon, label or badge, and persist writes its cardInfo
 * through CardStore.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import card.OnLocationChangedListener;
import card.Orientation;

import util.AppLauncher;
import util.DensityUtils;
import com.lanravik.core.utils.ViewUtils;

import function.EasingFunction;

import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.service.notification.StatusBarNotification;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import com.lanravik.launcher.dna.AppRepository;
import easing.EasingCurves;
import listener.OnTagLongPressedListener;
import listener.OnTagTapListener;
import sphere.SphereItem;
import sphere.SphereItemSpec;
import tag.TagItem;

import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.style.type.classical.view.item.base.BaseCard;
import com.magicgoop.tagsphere.TagSphereView;

import store.CardStore;

public class AppHoloCard extends BaseCard {
    public TagSphereView tagSphere;

    protected AppHoloCard() {
        // Protected, so only this package and subclasses can create the card.
        super(null);
    }

    @Override
    public CardType getCardType() {
        return CardType.TYPE_APP_HOLO;
    }

    @Override
    public Bitmap getSnapshot() {
        // The snapshot covers the whole card, sphere included.
        return ViewUtils.captureBitmap(this);
    }

    @Override
    public void onOrientationChanged(Orientation orientation) {

    }

    @Override
    public void initChildViews() {
        // The sphere is created and added here, and bindData uses it, so initChildViews must run
        // before bindData.
        tagSphere = new TagSphereView(getContext());
        // A single white 18-unit paint, converted through DensityUtils.toPx, is shared by every tag
        // on the sphere.
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dpToPx(18));  // 设置字大小
        textPaint.setColor(0xffffffff);     // 设置字为白色
        tagSphere.setTextPaint(textPaint);
        addContent(tagSphere);
        tagSphere.rotateOnTouch(false);
        // Rotation starts as soon as the view is built, before bindData adds any tags.
        tagSphere.startAutoRotation(-1 * 1f, 1);
    }

    @Override
    public void bindData() {
        tagSphere.setOnTagTapListener(new OnTagTapListener() {
            @Override
            public void onTap(TagItem item) {
                // The cast holds because every tag added in bindData is a SphereItem.
                SphereItem tItem = (SphereItem) item;

                // The tapped tag's app is found by the component its key names ("<type>|<component>");
                // an app that is not installed launches nothing.
                LauncherActivityInfo info = AppRepository.getInstance().findApp(tItem.getSpec().appKey.split("\\|")[1]);
                if (info != null) {
                    AppLauncher.launch(tagSphere, info);
                }
            }
        });

        // Long presses are accepted but have no effect.
        tagSphere.setOnLongPressedListener(new OnTagLongPressedListener() {
            @Override
            public void onLongPressed(TagItem tItem) {
            }
        });

        // invoke receives a boxed value, casts it to Float and passes it to apply, which uses
        // EasingCurves.DEFAULT; an argument that is not a Float throws ClassCastException.
        tagSphere.setEasingFunction(new EasingFunction() {

            public Float apply(Float x) {
                return EasingCurves.DEFAULT.ease(x);
            }

            @Override
            public Object invoke(Object o) {
                return apply((Float) o);
            }
        });

        // Each tag gets a key of the form "type|package/activity"; the part after the pipe is what
        // onTap looks up.
        tagSphere.addTag(new SphereItem(new SphereItemSpec(1, "0|com.lbh.logiclauncher/com.lbh.logiclauncher.View.HomeActivity")));
        tagSphere.addTag(new SphereItem(new SphereItemSpec(1, "0|launcher.ios/com.example.launcher_ios_iphone_pro.MainActivity")));
        tagSphere.addTag(new SphereItem(new SphereItemSpec(1, "0|com.future.captcha/com.future.captcha.Gambling")));
        // Redraws the sphere so the newly added tags appear.
        tagSphere.invalidate();
    }

    @Override
    public void applyLayout(String layout) {

    }

    @Override
    public void setOnLocationChangedListener(OnLocationChangedListener listener) {

    }

    @Override
    public void setOrientation(Orientation orientation) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onTouchUp(MotionEvent event) {

    }

    @Override
    public void onTouchDown(MotionEvent event) {

    }

    @Override
    public void onTouchMove(MotionEvent event) {

    }

    @Override
    public void onPointerDown(MotionEvent event) {

    }

    @Override
    public void onPointerUp(MotionEvent event) {

    }

    @Override
    public void onTouchCancel(MotionEvent event) {

    }

    @Override
    public View getCardView() {
        // The card itself is the view the host places and moves.
        return this;
    }

    @Override
    public View getIconView() {
        // No icon or label view exists, and getIconSize, getLabelHeight and getBadgeCount all
        // report 0.
        return null;
    }

    @Override
    public View getLabelView() {
        return null;
    }

    @Override
    public int getIconSize() {
        return 0;
    }

    @Override
    public void onHide() {

    }

    @Override
    public int getBadgeCount() {
        return 0;
    }

    @Override
    public void onExitEditMode() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public int getLabelHeight() {
        return 0;
    }

    @Override
    public void onEnterEditMode() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void persist() {
        // Saves the cardInfo field inherited from BaseCard through the shared CardStore instance.
        CardStore.getInstance().save(cardInfo);
    }

    @Override
    public void release() {

    }

    @Override
    public void setCustomIcon(CustomIconFrom from, Bitmap icon) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void onNotificationChanged(boolean snippetNotify, StatusBarNotification data) {

    }

    @Override
    public void start() {

    }
}
