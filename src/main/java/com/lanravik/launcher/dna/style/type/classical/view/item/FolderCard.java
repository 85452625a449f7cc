/*
 * A folder tile on the launcher page. A press scales up its mirrored icon and fades its title, a
 * further press at full size plays a short squash pulse, and the end of the pulse opens the
 * folder. Opening goes through openFolderInternal. It shows a verify dialog for private folders,
 * and otherwise reuses a details view still held by weak reference or builds a new one and binds
 * it at its pre-draw step. animateOpen then sets a blurred cover and calls openFolder. The
 * animState field ties the press, release and pulse callbacks together, and the card also opens a
 * bottom multi-app selector whose sorted batch result goes to saveLabels.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import util.BitmapUtils;
import util.DeviceFeatures;
import util.EventLogger;
import com.lanravik.core.utils.Logger;

import callback.PreDrawCallback;
import bind.BindCallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.icu.text.Collator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import carddrop.LayoutHelper;

import anim.Interpolators;
import debug.DebugConfig;
import blur.Blurable;
import callback.ActionCallback;
import screen.ScreenMetrics;
import selector.ItemOperator;
import com.lanravik.launcher.dna.user.AppSettings;

import com.lanravik.launcher.R;
import com.lanravik.launcher.blur.BlurTarget;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.FolderCardState;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomContainer;
import com.lanravik.launcher.dna.style.base.ui.OsRoot;
import com.lanravik.launcher.dna.style.base.ui.multi.BaseMultiAppSelectorView;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.style.type.classical.view.FolderDetailsView;
import com.lanravik.launcher.dna.style.type.classical.view.FolderMirrorView;
import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;
import com.lanravik.launcher.dna.style.type.classical.view.item.base.BaseCard;
import com.lanravik.launcher.dna.style.type.classical.view.item.base.CommonCard;
import com.lanravik.launcher.dna.ui.VerifyDialog;
import com.lanravik.launcher.dna.user.UserSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import stores.MessageHub;
import unnamed.StatusListener;

public class FolderCard extends CommonCard implements Blurable {

    // 2 idle, 0 scaling up, 4 scaled up, 1 pulsing, 3 pulse finished
    public int animState = 2;

    /**
     * Held weakly, so a details view no longer held elsewhere can be collected; openFolderInternal
     * then builds a new one, and clearDetailsView drops it on purpose.
     */
    public WeakReference<FolderDetailsView> detailsRef;
    public FolderMirrorView mirrorView;
    public View coverView;
    public TextView titleView, subtitleView;
    /**
     * Target scale of the mirror for a press; startPulseAnimation swings around this value by 0.1
     * either way.
     */
    public float scale;
    /**
     * Reused by showSelectorDialog while the selector container is still alive.
     */
    public WeakReference<CommonBottomContainer> selectorRef;
    /**
     * Created on the first pulse and kept; onRelease and prepareOpen strip its listeners before
     * ending it, so the pending open never runs.
     */
    public ObjectAnimator scaleAnimator;
    /**
     * Set to OPENED once an open gets past the private-folder check.
     */
    public FolderCardState cardState2 = FolderCardState.CLOSE;

    public FolderCard(Context context) {
        super(context);
    }

    @Override
    public void onPress() {
        super.onPress();
        // Only an idle card starts scaling; state 0 lasts until the title fade ends and sets 4.
        if (animState == 2) {
            animState = 0;
            float extraPxFixTop = mirrorView.getY();
            float extraPxFixBottom = getCardHeight() - (mirrorView.getY() + mirrorView.getHeight());
            float targetWidth = Math.min(getCardWidth(), getCardHeight());
            float originWidth = Math.min(mirrorView.getWidth(), mirrorView.getHeight() - Math.abs(extraPxFixTop - extraPxFixBottom));
            scale = Math.min(1.15f, targetWidth * 1f / originWidth - 0.1f);
            // The scale undoes the user's icon scale, capped at 1.25: an icon scale of 0.9 gives
            // about 1.11, while 0.5 would give 2 and is capped to 1.25.
            scale = Math.min(1.25f, 1f / UserSettings.getInstance().getIconScale());
            mirrorView.animate().scaleX(scale).scaleY(scale)
                    .setInterpolator(Interpolators.STANDARD)
                    .setDuration(BaseCard.SCALED_DELAY).start();
            // The end of the fade, not of the scale, moves the state to 4; both run for
            // SCALED_DELAY.
            getTitleView().animate().alpha(0f)
                    .setDuration(BaseCard.SCALED_DELAY)
                    .setInterpolator(Interpolators.STANDARD)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The listener is removed so later title animations, such as the
                            // fade-in in resetScale, do not set the state again.
                            getTitleView().animate().setListener(null);
                            animState = 4;
                        }
                    }).start();
        } else if (animState == 4) {
            // A press while fully scaled starts the pulse, whose end callback opens the folder.
            startPulseAnimation();
            animState = 1;
        }
    }

    @Override
    public void onTouchMove(MotionEvent event) {
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Still scaling up: the running scale and fade are cancelled before resetScale animates
        // back.
        if (animState == 0) {
            mirrorView.animate().cancel();
            getTitleView().animate().cancel();
        } else if (scaleAnimator != null && scaleAnimator.isStarted()) {
            // Listeners go first so that ending the pulse never reaches its end callback and does
            // not open the folder.
            scaleAnimator.removeAllListeners();
            scaleAnimator.end();
        }
        resetScale();
        // Any release returns the card to idle, ready for the next press.
        animState = 2;
    }

    public final void resetScale() {
        // The mirror and title return over SCALED_DELAY with the same interpolator the press used.
        mirrorView.animate().scaleX(1).scaleY(1)
                .setDuration(SCALED_DELAY).setInterpolator(Interpolators.STANDARD).start();
        getTitleView().animate().alpha(1)
                .setDuration(SCALED_DELAY).setInterpolator(Interpolators.STANDARD).start();
    }

    /** Before the folder opens, a running press pulse is stopped and the mirror and title rest. */
    public final void prepareOpen() {
        if (scaleAnimator != null && scaleAnimator.isStarted()) {
            scaleAnimator.removeAllListeners();
            scaleAnimator.end();
        }
        resetScale();
    }

    @Override
    public CardType getCardType() {
        return CardType.TYPE_FOLDER;
    }

    @Override
    public void start() {
        // Launching the card opens with mode 1, the same path the pulse end takes; only mode 2
        // focuses the title.
        openWithAnimation(1);
    }

    public void openWithAnimation(int startScaling) {
        openFolderInternal(false, startScaling);
    }

    @Override
    public void onTouchDown(MotionEvent event) {
    }

    @Override
    public void onTouchCancel(MotionEvent event) {
    }

    @Override
    public void onTouchUp(MotionEvent event) {
    }

    @Override
    public void onPointerDown(MotionEvent event) {

    }

    @Override
    public void onPointerUp(MotionEvent event) {

    }

    @Override
    public View getTouchView() {
        return mirrorView;
    }

    @Override
    public View getSubView() {
        return coverView;
    }

    @Override
    public int getIconWidth() {
        return mirrorView.getWidth();
    }

    @Override
    public int getIconHeight() {
        return mirrorView.getHeight();
    }

    @Override
    public void initChildViews() {
        // Child views come from the folder layout by id; mirrorView must be found here, since
        // press, release, touch and icon sizing all use it.
        mirrorView = findViewById(R.id.mirror_icon);
        coverView = findViewById(R.id.cover_view);
        titleView = findViewById(R.id.label);
        subtitleView = findViewById(R.id.sub_label);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dna_card_folder;
    }

    @Override
    public View getIconContainer() {
        return mirrorView;
    }

    @Override
    public ImageView getIconView() {
        // The folder has no single icon image; the mirror view serves as touch target and icon
        // container instead.
        return null;
    }

    @Override
    public void setAlpha(float alpha) {

    }

    @Override
    public TextView getCountView() {
        // No badge text is shown for a zero count; otherwise the subtitle serves as the count
        // view.
        if (getNotificationCount() == 0) {
            return null;
        }
        return subtitleView;
    }

    @Override
    public void updateStyle() {
        // Debug builds prefix the title with the rank text; an empty label falls back to the
        // default folder name in both branches.
        if (DebugConfig.DEBUG) {
            if (TextUtils.isEmpty(metaInfo.label)) {
                titleView.setText(getRankText() + getResources().getString(R.string.launch_folder_default));
            } else {
                titleView.setText(getRankText() + metaInfo.label);
            }
        } else if (TextUtils.isEmpty(metaInfo.label)) {
            titleView.setText(R.string.launch_folder_default);
        } else {
            titleView.setText(metaInfo.label);
        }
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    public void openFolderInternal(boolean manual, int startScaling) {
        // Reset to idle first, so an open driven by the pulse leaves the card ready for a new
        // press.
        animState = 2;
        BaseOs mComponentHost = getRootView().findViewById(R.id.host_view);
        // Private folders need verification first unless the call is manual; the dialog receives
        // the card and mode, and this call stops here.
        if (!manual && getMetaInfo().isPrivate) {
            new VerifyDialog(getContext()).showForCard(mComponentHost, this, startScaling);
            return;
        }
        setFolderCardState(FolderCardState.OPENED);
        prepareOpen();

        // A details view that is still referenced is reused: re-armed, re-enabled, set to the
        // current mode and re-added at the current page index if it was detached.
        WeakReference<FolderDetailsView> ref = detailsRef;
        if (ref != null && ref.get() != null) {
            FolderDetailsView foldView = ref.get();
            foldView.addTitleWatcher();
            foldView.getDynamicView().resetState();
            foldView.setEnabled(true);
            foldView.getFolderScroller().setVisibility(View.VISIBLE);
            foldView.getFolderScroller().applyMode(AppSettings.getInstance().getMode());
            if (foldView.getParent() == null) {
                mComponentHost.addView(foldView, mComponentHost.getCurrentPageIndex());
            }
            foldView.rebuildDynamicInfo();
            animateOpen(mComponentHost, foldView, startScaling);
        } else {
            // A host that is not a page-info listener passes null to bindFolder.
            PageScroller.OnPageInfoListener pageInfoListener = mComponentHost instanceof PageScroller.OnPageInfoListener ? (PageScroller.OnPageInfoListener) mComponentHost : null;
            Logger.log("新建Folder Details");
            FolderDetailsView foldView = new FolderDetailsView(getContext());
            foldView.setFolderCard(this);
            foldView.setBlurInfo(mComponentHost.getBlurInfo());
            // Binding waits for the new view's pre-draw step, and the open starts only once
            // binding reports back, so the view is laid out and filled before it opens.
            foldView.setOnPreDrawCallback(new PreDrawCallback() {
                @Override
                public void onPreDraw() {
					foldView.bindFolder(FolderCard.this, getMetaInfo(FolderCard.this), pageInfoListener, new BindCallback() {
                        @Override
                        public void onBound() {
                            showFolderDetails(FolderCard.this, mComponentHost, foldView, startScaling);
                        }
                    });
                }
            });
            // The reference is stored before the view is added, so a second open during binding
            // sees it and takes the reuse path.
            detailsRef = new WeakReference<>(foldView);
            mComponentHost.addView(foldView, mComponentHost.getCurrentPageIndex());
        }
    }

    public final void animateOpen(BaseOs mComponentHost, FolderDetailsView foldView, int startScaling) {
        // Registers the details view with AppSettings and logs the open before the cover and
        // visibility change.
        AppSettings.getInstance().register(foldView);
        EventLogger.track(FolderCard.this);
        mComponentHost.consumeBlurInfo(new BlurTarget.BlurAction() {
            @Override
            public void apply(BlurTarget blurInfo) {
                // A cover is made only when the details view has none and the host has a blur
                // bitmap; the capture is taken from the host's parent, which must be an OsRoot for
                // the cast to succeed.
                if (!foldView.hasCover() && blurInfo.getBitmap() != null) {
                    Bitmap background = BitmapUtils.blur(
                            getContext(),
                            BitmapUtils.capture((OsRoot) mComponentHost.getParent()),
                            6f,
                            1,
                            0.05f
                    );
                    foldView.setCover(background);
                }
            }
        });
        boolean notOnBoardPage = !PageType.isOnBoard(getMetaInfo().containerType);
        int show_cover;
        // show_cover is 1 only for a card off the board page that sits on the first land page.
        if (notOnBoardPage && PageType.isAtFirstLandPage(getMetaInfo().containerType)) {
            show_cover = 1;
        } else {
            // Otherwise the card's container or page view is hidden for the open, along with the
            // folder's extra views when that view sits inside another FolderDetailsView, and the
            // cover background becomes transparent.
            show_cover = 0;
            View folderCard = !notOnBoardPage ? getContainerView() : getPageView();
            if (folderCard != null) {
                folderCard.setVisibility(View.INVISIBLE);
                if (folderCard.getParent() != null && folderCard.getParent() instanceof FolderDetailsView) {
                    ((FolderDetailsView) folderCard.getParent()).setFolderExtraViewsVisibility(View.INVISIBLE);
                }
            }
            foldView.setCoverBackgroundColor(Color.TRANSPARENT);
        }
        foldView.setVisibility(View.VISIBLE);
        // The progress listener is passed only when show_cover is 1, so the alpha of the host's
        // main views tracks the folder's progress only in that case.
        foldView.openFolder(FolderCard.this, notOnBoardPage && show_cover != 0 ? new FolderDetailsView.ProgressListener() {
            @Override
            public void onProgress(float progress) {
                mComponentHost.setMainHostViewsAlpha(progress);
            }
        } : null);
        // Mode 2, from openFolder(), also focuses the folder title once SCALED_DELAY has passed.
        if (startScaling == 2) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    foldView.focusTitle();
                }
            }, BaseCard.SCALED_DELAY);
        }
    }

    /**
     * Static entry that the bind callback uses to reach animateOpen.
     */
    public static void showFolderDetails(FolderCard card, BaseOs mComponentHost, FolderDetailsView foldView, int startScaling) {
        card.animateOpen(mComponentHost, foldView, startScaling);
    }

    public FolderCardState getFolderCardState() {
        return cardState2;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize drops a closed details view so the next open builds a fresh one; an open one is
        // kept.
        dismissDetailsView();
    }

    public void dismissDetailsView() {
        FolderDetailsView dt = getFolderDetailsView();
        // Only a closed view is detached from the card's parent and forgotten.
        if (dt != null && dt.isClosed()) {
            LayoutHelper.detach(dt, getParent());
            clearDetailsView();
        }
    }

    public FolderMirrorView getFolderMirrorView() {
        return mirrorView;
    }

    @Override
    public Bitmap getIconBitmap() {
        return mirrorView.getCachedBitmap();
    }

    public void saveLabels(List<LabelData> labels) {
        MessageHub.getInstance().refresh(metaInfo.id, new StatusListener() {
        });
    }

    public void notifyDefaultState() {
        // State 0 is the default folder state sent through MessageHub; applyData arranges for it
        // to be sent when the logger's observer fires.
        notifyFolderState(0, new StatusListener() {
        });
    }

    public void notifyFolderState(int state, StatusListener listener) {
        // State changes are keyed by the folder's metaInfo id.
        MessageHub.getInstance().setState(metaInfo.id, state, listener);
    }

    public void clearLabels() {
        MessageHub.getInstance().refresh(metaInfo.id, new StatusListener() {
        });
    }

    public void startPulseAnimation() {
        // Keyframes at quarter steps swing scaleX up then down by 0.1 while scaleY does the
        // reverse. With scale 1.2, scaleX goes 1.2, 1.3, 1.2, 1.1, 1.2 and scaleY goes 1.2, 1.1,
        // 1.2, 1.3, 1.2.
        if (scaleAnimator == null) {
            Keyframe frame0 = Keyframe.ofFloat(0f, scale);
            Keyframe frame1 = Keyframe.ofFloat(0.25f, scale + 0.1f);
            Keyframe frame2 = Keyframe.ofFloat(0.5f, scale);
            Keyframe frame3 = Keyframe.ofFloat(0.75f, scale - 0.1f);
            Keyframe frame4 = Keyframe.ofFloat(1f, scale);
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, frame0, frame1, frame2, frame3, frame4);
            frame0 = Keyframe.ofFloat(0f, scale);
            frame1 = Keyframe.ofFloat(0.25f, scale - 0.1f);
            frame2 = Keyframe.ofFloat(0.5f, scale);
            frame3 = Keyframe.ofFloat(0.75f, scale + 0.1f);
            frame4 = Keyframe.ofFloat(1f, scale);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, frame0, frame1, frame2, frame3, frame4);
            scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(mirrorView, scaleX, scaleY);
            // Two repeats mean three runs of 250 ms, about 750 ms before the end callback.
            scaleAnimator.setRepeatCount(2);
            scaleAnimator.setDuration(250);
            scaleAnimator.setInterpolator(Interpolators.STANDARD);
        }
        // A new end listener is added on each pulse and removes itself when it fires.
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                scaleAnimator.removeListener(this);
                // After the pulse the scale resets, and start() opens the folder SCALED_DELAY
                // later.
                animState = 3;
                resetCardScale(FolderCard.this);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start();
                    }
                }, SCALED_DELAY);
            }
        });
        scaleAnimator.start();
    }

    public static void resetCardScale(FolderCard card) {
        card.resetScale();
    }

    public void openFolder() {
        // Opening through this method uses mode 2, which focuses the title after the open.
        openWithAnimation(2);
    }

    public int getAnimState() {
        return animState;
    }

    @Override
    public void onStyleChanged() {
        super.onStyleChanged();
        // Style changes pass to a details view that is still alive.
        if (detailsRef != null && detailsRef.get() != null) {
            detailsRef.get().refreshStyle();
        }
    }

    public void setBlurRadius(int blurRadius) {

    }

    public void clearDetailsView() {
        // Dropping the reference makes the next openFolderInternal build a new details view.
        detailsRef = null;
    }

    public void setFolderCardState(FolderCardState state) {
        cardState2 = state;
    }

    /** The folder's icon is its mirror of the items: it asks for them again (after the folder closed). */
    @Override
    public void refreshIcon() {
        mirrorView.post(mirrorView.refreshTask);
    }

    public FolderDetailsView getFolderDetailsView() {
        return detailsRef == null ? null : detailsRef.get();
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // A live details view has its dynamic view reset and redrawn along with the card content.
        if (getFolderDetailsView() != null) {
            getFolderDetailsView().getDynamicView().resetState();
            getFolderDetailsView().getDynamicView().invalidate();
        }
    }

    public static MetaInfo getMetaInfo(FolderCard card) {
        return card.metaInfo;
    }

    public void showSelectorDialog() {
        CommonBottomContainer commonBottomContainer;
        // The selector is built once and reused while the weak reference holds; otherwise a new
        // one is made.
        if (selectorRef != null && selectorRef.get() != null) {
            commonBottomContainer = selectorRef.get();
        } else {
            BaseMultiAppSelectorView baseMultiAppSelectorView = new BaseMultiAppSelectorView(getContext());
            // The batch title names the folder, or uses the default folder name when the label is
            // empty.
            baseMultiAppSelectorView.setBatchOprTitle(
                    getResources().getString(
                            R.string.tip_batch_should_select_apps,
                            TextUtils.isEmpty(metaInfo.label) ? getResources().getString(R.string.launch_folder_default)
                                    : metaInfo.label
                    )
            );
            baseMultiAppSelectorView.setonItemOperator(new ItemOperator<LabelData>() {
                @Override
                public void onBatchOperate(Set<LabelData> labels) {
                    // An empty selection only shows a toast, and nothing is saved.
                    if (labels.isEmpty()) {
                        Logger.toast(R.string.tip_apps_count_too_less);
                        return;
                    }
                    // The set is copied to a list and sorted by label with a collator for the
                    // device locale, so the order follows that language's rules rather than raw
                    // character codes.
                    List<LabelData> temp = new ArrayList<>(labels);
                    temp.sort(new Comparator<LabelData>() {
                        private int compareLabels(final LabelData a, final LabelData b) {
                            Collator collator = Collator.getInstance(DeviceFeatures.getLocale());
                            return collator.compare(a.label, b.label);
                        }

                        @Override
                        public int compare(LabelData a, LabelData b) {
                            return compareLabels(a, b);
                        }
                    });
                    saveLabels(temp);
                }

                @Override
                public void onItemOperate(int pos, LabelData data, int selectedCount) {
                }

                @Override
                public void onCountChanged(int pos) {
                }
            });
            final CommonBottomContainer finalBottomContainer = new CommonBottomContainer(getContext());
            // The selector takes 90% of the screen height, for example 2160 px on a 2400 px
            // screen, and can close only while its first item is visible.
            finalBottomContainer.addCustomView(baseMultiAppSelectorView, (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.9f), new CommonBottomContainer.CanCloseCheck() {
                @Override
                public boolean canClose() {
                    return baseMultiAppSelectorView.isFirstItemVisible();
                }
            });
            selectorRef = new WeakReference<>(finalBottomContainer);
            commonBottomContainer = finalBottomContainer;
        }
        // It is shown at the root layout only when it is not already attached, so repeated calls
        // do not add it twice.
        if (commonBottomContainer.getParent() == null) {
            commonBottomContainer.show(EventLogger.findRootLayout(this));
        }
    }

    @Override
    public void applyData() {
        super.applyData();
        // The title is refreshed from the new data, then an observer is registered that resets the
        // folder state to 0 when it fires.
        updateStyle();
        EventLogger.observe(this, new ActionCallback() {
            @Override
            public void onAction() {
                notifyDefaultState();
            }
        });

    }
}
