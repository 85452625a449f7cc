/*
 * Shows a sphere of app tags inside a ConstraintLayout and launches or inspects the app behind a
 * tag. Construction inflates the layout, sets up the text paint and the tap and long-press
 * listeners, then calls loadTags, whose callback turns each LabelData into a SphereItem that
 * shares the single layoutHelper bounds object, which onSizeChanged later updates. A long press
 * sets longPressing, which onTagReleased clears and isLongPressing reports. Tags are released both
 * when a reload replaces them and when the view leaves the window.
 */
package com.lanravik.launcher.dna.sphere;

import static utils.AppUtils.getLauncherActivityInfo;
import static utils.AppUtils.launchApp;
import static util.DensityUtils.dpToPx;
import static com.lanravik.core.utils.ViewUtils.boundsOf;
import static com.lanravik.core.utils.ViewUtils.getActivity;
import static com.lanravik.core.utils.ViewUtils.whenLaidOut;

import sphere.SphereBounds;
import sphere.SphereItem;
import sphere.SphereItemSpec;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import callback.SphereReadyListener;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.board.SphereHandler;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomContainer;
import com.lanravik.launcher.dna.ui.base.BoardLayout;
import com.lanravik.launcher.dna.user.ShortcutPrefs;
import com.magicgoop.tagsphere.TagSphereView;

import display.ScreenInfo;

import item.TagItem;

import util.EventLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import label.LabelRepository;

import listener.OnTagLongPressListener;
import listener.OnTagTapListener;

import tracker.TagTracker;

public class DnaSphere extends ConstraintLayout implements ShortcutPrefs.AppChangeListener, BoardLayout.SphereCallback, SphereHandler {

    /**
     * Found in the inflated layout by initView; the paint, listeners, sensitivity and tag list all
     * go to this view.
     */
    public TagSphereView tagSphere;
    /**
     * Null until the first loadTags callback runs; later loads release and clear the same list
     * rather than replacing it, so the reference stays the same.
     */
    public List<SphereItem> tags;

    /**
     * Set by a long press or setLongPressing and cleared only by onTagReleased.
     */
    public boolean longPressing;
    /**
     * One bounds object referenced by every spec built in loadTags, so updating it in
     * onSizeChanged affects each tag's spec.
     */
    public SphereBounds layoutHelper;

    public DnaSphere(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sphere, this);
        tagSphere = findViewById(R.id.tagSphere);

        // White anti-aliased text at 22dp converted to pixels, so label size follows screen
        // density.
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(22));
        textPaint.setColor(Color.WHITE);

        // Created before loadTags runs so each spec built in the callback can point at it.
        layoutHelper = new SphereBounds();

        tagSphere.setTextPaint(textPaint);

        tagSphere.setOnTagTapListener(new OnTagTapListener() {
            @Override
            public void onTagTap(TagItem tag) {
                SphereItem t = (SphereItem) tag;

                // Tags carry only an app key; the activity is looked up at tap time, and nothing
                // is launched when the lookup returns null.
                LauncherActivityInfo app = getLauncherActivityInfo(t.getSpec().appKey);
                if (app != null) launchApp(tagSphere, app);
            }
        });

        tagSphere.setOnLongPressedListener(new OnTagLongPressListener() {

            @Override
            public void onTagLongPress(TagItem tag) {
                onTagLongPressed(tagSphere, tag);
            }
        });

        // Sensitivity is set to 50 once the sphere is laid out; loadTags schedules 90 three
        // seconds after its labels arrive, so whichever runs last sets the final value.
        whenLaidOut(tagSphere, new SphereReadyListener() {
            @Override
            public void onReady() {
                tagSphere.setTouchSensitivity(50);
            }
        });

        // Called last so the listeners, paint and layoutHelper are ready before labels arrive.
        loadTags();
    }

    @Override
    public void onAppAdded(LauncherActivityInfo app) {
    }

    @Override
    public void onPackageChanged(String pkg) {
    }

    @Override
    public void onAppUpdated(LauncherActivityInfo app) {
    }

    @Override
    public void onPackageRemoved(String pkg) {
    }

    @Override
    public int getMaxTags() {
        return 4;
    }

    @Override
    public void onHostResume() {
        onInteractionStart();
    }

    @Override
    public void onRefresh() {
        tagSphere.invalidate();
        onInteractionEnd();
    }

    @Override
    public boolean canHandleDrag(int x, int y) {
        return false;
    }

    @Override
    public boolean isScrollEnabled() {
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // boundsOf turns the new width and height into bounds stored in the shared helper that
        // every tag spec references.
        layoutHelper.setBounds(boundsOf(w, h));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (tags != null) releaseTags();
    }

    @Override
    public boolean canTouchSphere() {
        return true;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility != VISIBLE) onInteractionStart();
    }

    @Override
    public void loadTags() {
        LabelRepository.getInstance().fetchLabels(10, true, new LabelRepository.LabelListCallback() {

            @Override
            public void onLabels(List<LabelData> labelList) {
                // The first load creates the list; later loads release the old items and clear the
                // list in place.
                if (tags == null) {
                    tags = new ArrayList<>();
                } else {
                    releaseTags();
                }

                // Each label becomes one SphereItem with weight 1 and the shared layoutHelper as
                // bounds, so all tags weigh the same; an empty label list leaves tags empty.
                for (LabelData labelData : labelList) {
                    SphereItemSpec spec = new SphereItemSpec();
                    spec.appKey = labelData.appKey;
                    spec.weight = 1;
                    spec.bounds = layoutHelper;

                    SphereItem tag = new SphereItem(spec);
                    tags.add(tag);
                }

                tagSphere.c();
                // Shuffling gives a different order on each load; the list is then passed on
                // inside a posted runnable, which runs on a later turn of the view's message
                // queue.
                Collections.shuffle(tags);
                post(new Runnable() {
                    @Override
                    public void run() {
                        tagSphere.b(tags);
                    }
                });
                // After 3000 ms the sensitivity goes from the 50 set at layout to 90.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tagSphere.setTouchSensitivity(90);
                    }
                }, 3000);
            }
        });
    }

    /**
     * tags must be non-null, which holds only after a loadTags callback has run; a detach before
     * that skips this call.
     */
    private void releaseTags() {
        for (SphereItem t : tags) t.release();
        tags.clear();
    }

    @Override
    public boolean isLongPressing() {
        return longPressing;
    }

    public void setLongPressing() {
        this.longPressing = true;
    }

    @Override
    public Rect getSphereRect() {
        return computeSphereRect();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each gesture is bracketed: down calls onInteractionStart, up, cancel or outside call
        // onInteractionEnd, and the event is then dispatched unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onInteractionStart();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            onInteractionEnd();
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // Intercepts a down outside the vertically centred band as tall as the view is wide,
            // so those touches never reach the sphere; e.g. width 1080 and height 1920 give a band
            // from 420 to 1500, so a down at y 300 is taken here.
            if (ev.getY() < (getHeight() - getWidth()) / 2 || (getHeight() - getWidth()) / 2 + getWidth() < ev.getY()) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onTagReleased() {
        // A release clears the flag set by a long press.
        if (!longPressing) return;
        this.longPressing = false;
    }

    /**
     * Flags the long press, records the app key with TagTracker, then fetches the label and shows
     * a CommonBottomContainer on the root layout; the show is posted so it runs on the view's UI
     * thread whatever thread the callback uses.
     */
    public void onTagLongPressed(View board, TagItem tag) {
        this.longPressing = true;

        TagTracker.getInstance().onTagSelected(((SphereItem) tag).getSpec().appKey);

        LabelRepository.getInstance().fetchLabel(((SphereItem) tag).getSpec().appKey, new LabelRepository.LabelCallback() {
            @Override
            public void onLabel(LabelData labelData) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        CommonBottomContainer container = new CommonBottomContainer(getContext());
                        container.show(EventLogger.findRootLayout(DnaSphere.this));
                    }
                });
            }
        });

        post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void onInteractionStart() {
    }

    public void onInteractionEnd() {
    }

    @Override
    public void onDataChanged() {
    }

    public void setOnLongClickTagListener(OnLongClickTagListener listener) {
    }

    @Override
    public Rect computeSphereRect() {
        // Middle half of the screen across its full width, independent of this view's own size;
        // e.g. a 1080 by 1920 screen gives top 480 and bottom 1440.
        return new Rect(0, ScreenInfo.getInstance().getHeight() / 2 - ScreenInfo.getInstance().getHeight() / 4, ScreenInfo.getInstance().getWidth(), ScreenInfo.getInstance().getHeight() / 2 + ScreenInfo.getInstance().getHeight() / 4);
    }

    public interface OnLongClickTagListener {
    }
}
