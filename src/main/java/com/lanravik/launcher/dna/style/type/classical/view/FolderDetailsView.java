/*
 * Shows an opened folder as an overlay panel: a page scroller of the folder's cards, an editable
 * title, a scroll bar and a cover, animated to and from the folder's mirror icon on its page.
 * bindFolder attaches a FolderCard and its MetaInfo. openFolder waits for layout, then showFolder
 * hands DynamicView the per-card animation items that rebuildDynamicInfo built from mirror-view
 * and first-page positions, and starts the open animator; closeFolder runs the reverse animator.
 * Both animators drive the same fraction setters, and either can pause the other and continue from
 * the matching visual point. The state field, moved by the animator listeners, gates touch
 * dispatch, reopening and closing.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import callback.ActionCallback;
import cardregistry.CardRegistry;
import com.lanravik.launcher.dna.user.DockSettings;
import card.Card;
import card.IconLinkListener;

import util.BitmapUtils;
import util.DensityUtils;
import util.EventLogger;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;

import callback.PreDrawCallback;

import anim.Interpolators;
import com.lanravik.launcher.dna.user.AppSettings;
import drag.DragState;

import bind.BindCallback;

import carddrop.LayoutHelper;

import folder.FolderHost;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;


import stores.MessageHub;
import unnamed.StatusListener;

import screen.ScreenSize;

import background.BackgroundUtils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.blur.BlurTarget;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.DynamicView;
import com.lanravik.launcher.dna.style.base.i.CardState;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.DynamicType;
import com.lanravik.launcher.dna.style.base.i.FolderCardState;
import com.lanravik.launcher.dna.style.base.i.FolderDetailState;
import com.lanravik.launcher.dna.style.base.i.PageScrollerType;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.base.scroll.PageScrollBar;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.PageModel;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.style.type.classical.view.item.FolderCard;
import com.lanravik.launcher.dna.ui.ConstraintLayoutInLayout;
import com.lanravik.launcher.dna.user.UserSettings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.service.notification.StatusBarNotification;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class FolderDetailsView extends ConstraintLayoutInLayout
        implements FolderHost,
        View.OnClickListener,
        AppSettings.SettingsListener,
        TextWatcher,
        View.OnFocusChangeListener {
    /**
     * Evaluated once when the class loads: 4 when the screen diagonal is above 7, otherwise 3, so
     * PAGE_CAPACITY is 16 or 9.
     */
    public static final int COLUMN_COUNT = DensityUtils.getScreenSize().diagonal > 7 ? 4 : 3;
    public static final int PAGE_CAPACITY = COLUMN_COUNT * COLUMN_COUNT;
    /**
     * Read once at class load, so a later change to Interpolators.durationScale does not change
     * it; with a scale of 1 both animators last 420 ms.
     */
    public static final int ANIM_DURATION = Interpolators.durationScale * 420;

    public ImageView coverView;
    public PageScroller pageScroller;
    public ImageView clearButton;  // 清除标题
    public PageScrollBar pageScrollBar;

    public BlurTarget blurView;

    public FolderCard folderCard;

    public DynamicView dynamicView;

    public EditText titleEdit; // 标题的编辑框
    public PageModel pageModel; // 内部的一页
    public MetaInfo metaInfo; // 文件夹的数据
    public String titleText; // 文件夹的标题文本
    /**
     * Filled by trackTouchMove since the last down: totalDx and totalDy keep the signed net
     * travel, while absDx and absDy add up absolute step sizes so back-and-forth motion still
     * counts toward the touch slop.
     */
    public float totalDx, totalDy;
    public float absDx, absDy;
    public float lastX, lastY;

    public int touchSlop;
    /**
     * Null means the current gesture is still undecided; false means it was decided. Only null or
     * false is ever assigned here, so onInterceptTouchEvent never takes events from its children.
     */
    public Boolean interceptResult;
    public ProgressListener progressListener; // open/close 进度
    /**
     * Created lazily and reused across opens and closes: the open animator runs its value from 1
     * to 0, the close animator from 0 to 1.
     */
    public ValueAnimator openAnimator, closeAnimator;

    public FolderDetailState state = FolderDetailState.CLOSE;

    public boolean hasCover; // 是否有封面
    public int folderWidth;    // 宽度
    public int folderHeight;   // 高度

    /**
     * The mirror's bottom-centre point on screen, set by showFolder; applyAnimationFraction moves
     * the scroll bar toward it as the fraction falls.
     */
    public float pivotX, pivotY;

    /**
     * True from the start of an open animation until a close animation ends; cover clicks are
     * ignored while it is false.
     */
    public boolean isAnimating;
    /**
     * Raw position of the latest down or pointer-down, captured in dispatchTouchEvent before
     * children see it, and tested by onClick against the pager and folder-card bounds.
     */
    public float downX, downY; // 记录 down 事件
    public List<DynamicView.FolderItem2> dynamicInfoList = new ArrayList<>(); // 未完成动画的动画信息列表
    /**
     * Counts cards that got animation items in the last rebuild; reset to zero by
     * rebuildDynamicInfo.
     */
    public int mirrorCount;
    public IconLinkListener iconLinkListener;

    /**
     * A copy of the folder card's notifications taken at bind time, emptied by bindFolder and
     * reset.
     */
    public List<StatusBarNotification> notificationList = new ArrayList<>();

    public PreDrawCallback preDrawCallback;

    /**
     * Inflates the layout and wires the child views, then waits for the first pre-draw to size the
     * panel.
     */
    public FolderDetailsView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initLayout();
    }

    /**
     * Uses the parent when it is a BaseOs, otherwise looks up the container by id from the root
     * view; yields null when neither exists.
     */
    public BaseOs getBaseOs() {
        return getParent() instanceof BaseOs
                ? (BaseOs) getParent()
                : (BaseOs) getRootView().findViewById(R.id.id_generic_replacement_page_container);
    }

    /**
     * Starts a fresh gesture: zeroes the accumulated travel and uses the down position as the
     * baseline for the next move.
     */
    private void resetTouch(MotionEvent event) {
        totalDx = 0;
        totalDy = 0;
        absDx = 0;
        absDy = 0;
        lastX = event.getX();
        lastY = event.getY();
    }

    /**
     * Called only from onFocusChange, after focus is lost and the edited text differs from the
     * stored label.
     */
    private void commitTitle() {
        metaInfo.label = titleText;
        folderCard.refreshTitle();
        folderCard.notifyMetaChanged();
    }

    public boolean isClosed() {
        return state == FolderDetailState.CLOSE;
    }

    /**
     * Receives the open animator's raw value, which falls from 1 to 0 as the folder opens; set by
     * showFolder.
     */
    public interface ProgressListener {
        void onProgress(float elapsedFraction);
    }

    public boolean hasCover() {
        return hasCover;
    }

    /**
     * Needs pageModel, which initLayout creates just before calling this. The title and scroll bar
     * start fully transparent and are faded in by the open animation.
     */
    private void initViews() {
        pageScroller = findViewById(R.id.id_folder_card_pager);
        pageScroller.setHostType(PageScroller.HostType.IN_FOLDER);

        pageScrollBar = findViewById(R.id.id_folder_pager_scroll_bar);
        pageScrollBar.setIsConsumeEvent(true);
        pageScroller.setType(PageScrollerType.FOLDER);
        pageScroller.setDataModel(pageModel);

        coverView = findViewById(R.id.id_cover);
        coverView.setOnClickListener(this);

        isAnimating = false;

        titleEdit = findViewById(R.id.id_folder_name_input);
        titleEdit.setTypeface(UserSettings.getInstance().getTypeface(), UserSettings.getInstance().isFontBold() ? Typeface.BOLD : Typeface.NORMAL);
        titleEdit.setShadowLayer(DensityUtils.getDimen(R.dimen.shadow_layer_radius) / 2.0f, 0.0f, 0.0f, App.getInstance().getResources().getColor(R.color.white_alpha_150));
        titleEdit.setSelectAllOnFocus(true);
        titleEdit.setOnFocusChangeListener(this);
        titleEdit.setTypeface(UserSettings.getInstance().getTypeface(), UserSettings.getInstance().isFontBold() ? Typeface.BOLD : Typeface.NORMAL);
        titleEdit.setAlpha(0);

        pageScrollBar.setAlpha(0);

        clearButton = findViewById(R.id.id_folder_name_clear);
        clearButton.setOnClickListener(this);

        // Inserted at child index 1, so by default it draws after the first inflated child and
        // before the rest.
        dynamicView = new DynamicView(getContext());
        addView(dynamicView, 1);
    }

    /**
     * Only logs in debug builds before passing the event on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG) {
            Logger.debug("--------" + FolderDetailsView.class.getSimpleName(),
                    "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        }

        return super.onTouchEvent(event);
    }

    /**
     * On down, a pager that is still scrolling is told to take the gesture and the decision is
     * made at once; otherwise tracking restarts and the decision waits. Later events add travel
     * until either axis reaches the touch slop. With a slop of 16, a move of 10 right then 7 left
     * gives absDx 17 and decides the gesture, though the net travel is only 3.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (DebugConfig.DEBUG) {
            Logger.debug("--------" + FolderDetailsView.class.getSimpleName(), "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pageScroller.setIsMoved(false);
                if (pageScroller.isScrolling()) {
                    pageScroller.setToIntercept(true);
                    interceptResult = false;
                } else {
                    pageScroller.setToIntercept(false);
                    interceptResult = null;
                    resetTouch(event);
                    return super.onInterceptTouchEvent(event);
                }
                break;
            default:
                if (interceptResult == null) {
                    trackTouchMove(event);
                    // True once either accumulated absolute travel is at least touchSlop; the
                    // pager is then told to take over and flagged as moved, and the title loses
                    // focus.
                    if (!(absDx < touchSlop) || !(absDy < touchSlop)) {
                        interceptResult = false;
                        pageScroller.setToIntercept(true);
                        pageScroller.setIsMoved(true);
                        if (titleEdit.hasFocus()) {
                            titleEdit.clearFocus();
                        }
                    }
                }
                break;
        }
        // Null and false both yield false, so events always continue to the children.
        return interceptResult != null ? interceptResult : false;
    }


    /**
     * Adds the step since the previous event to both the signed and absolute totals, then moves
     * the baseline.
     */
    private void trackTouchMove(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        totalDx += (eventX - lastX);
        totalDy += (eventY - lastY);
        absDx += Math.abs(eventX - lastX);
        absDy += Math.abs(eventY - lastY);
        lastX = eventX;
        lastY = eventY;
    }

    /** The folder card's style changed: the title takes the current font again and the cards are laid out anew. */
    public void refreshStyle() {
        titleEdit.setTypeface(UserSettings.getInstance().getTypeface(), UserSettings.getInstance().isFontBold() ? Typeface.BOLD : Typeface.NORMAL);
        refreshDynamicCards();
    }

    /**
     * Rebuilds the items from current positions and gives the new list to the animation view.
     */
    public void refreshDynamicCards() {
        rebuildDynamicInfo();
        dynamicView.setItems(dynamicInfoList);
        if (DebugConfig.DEBUG) {
            Logger.debug("dynamic_folder", "updateDynamicCardInfoList "
                    + "重置folder动画item信息");
        }

    }

    /**
     * Recomputes only the start points of existing items from the mirror views, keeping their end
     * points; does nothing when the folder has no first page.
     */
    public void updateDynamicPositions() { // for add or relayout
        HomePage homePage = getFolderScroller().findPageAt(0);
        if (homePage == null) {
            return;
        }

        homePage.forEachCard(new CardRegistry.Visitor() {
            @Override
            public void visit(Card card) {
                updateItemPosition(card);
            }
        });
    }

    /**
     * Cards with no view in the mirror are skipped. Icon items start at the mirror rect's top
     * leading corner (left in LTR, right in RTL), label items at its bottom edge.
     */
    public final void updateItemPosition(Card card) {

        MirrorItemView mirrorItemView = folderCard.getFolderMirrorView().getItemView(card.getMetaInfo().id);
        if (mirrorItemView == null) {
            return;
        }
        Rect startPos = getMirrorRect(mirrorItemView);

        DynamicView.FolderItem2 iconDynamicInfo = findDynamicInfo(card.getMetaInfo().id, DynamicType.ICON);
        if (iconDynamicInfo != null) {
            iconDynamicInfo.setStartPos(App.getConfig().isLtr() ? startPos.left : startPos.right, startPos.top);
        }

        DynamicView.FolderItem2 labelDynamicInfo = findDynamicInfo(card.getMetaInfo().id, DynamicType.LABEL);
        if (labelDynamicInfo != null) {
            labelDynamicInfo.setStartPos(App.getConfig().isLtr() ? startPos.left : startPos.right, startPos.bottom);
        }
    }

    /**
     * Stores the card and metadata, copies the card's notifications, and loads the label into the
     * title field. A null card skips only the notification copy; info must be non-null.
     */
    public void bindFolder(FolderCard card,
                           MetaInfo info,
                           PageScroller.OnPageInfoListener listener,
                           BindCallback bindCallback) {
        folderCard = card;
        metaInfo = info;
        notificationList.clear();
        if (card != null) notificationList.addAll(folderCard.getStatusBarNotificationList());

        // A null or empty label becomes "", so titleText always matches the text shown.
        if (TextUtils.isEmpty(info.label)) {
            titleEdit.setText("");
            titleText = "";
        } else {
            titleEdit.setText(info.label);
            titleText = info.label;
        }

        // Added after the text is set, so loading the label does not reach afterTextChanged;
        // closeFolder removes it and addTitleWatcher adds it back.
        titleEdit.addTextChangedListener(this);

        MessageHub.getInstance().subscribe(info.id, false, new StatusListener() {
        });
        // The caller opens the details once they are bound.
        if (bindCallback != null) {
            bindCallback.onBound();
        }
    }

    /**
     * Empties the notification copy and the pager's contents.
     */
    public void reset() {
        notificationList.clear();
        pageScroller.clear();
    }

    /**
     * Screen-space visible bounds of the pager; the boolean from getGlobalVisibleRect is ignored,
     * so an invisible pager still yields a rect.
     */
    public Rect getFolderContainerRect() {
        Rect rect = new Rect();
        pageScroller.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * Registers for settings callbacks, which the close-end handler undoes when not editing or
     * dragging. The relayout is posted so it runs after the current pass.
     */
    @Override
    public void detachAndRefresh() {
        AppSettings.getInstance().register(this);
        post(new Runnable() {
            @Override
            public void run() {
                LayoutHelper.relayout(FolderDetailsView.this, getParent());
            }
        });
    }

    /**
     * Otherwise, the parent is asked not to intercept on every event so the folder keeps the whole
     * gesture, and the raw position of the pointer that just went down is recorded by its pointer
     * id.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // CLOSING is only reached after closeAnimator exists, so it is non-null here. Past 80% of
        // the close, every event is swallowed.
        if (state == FolderDetailState.CLOSING && closeAnimator.getAnimatedFraction() > 0.8f) {
            // 关闭动画接近结束时，按下直接结束动画，事件不再分发
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                closeAnimator.end();
            }

            return false;
        }

        if (DebugConfig.DEBUG) {
            Logger.debug("--------" + FolderDetailsView.class.getSimpleName(),
                    "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        }

        getParent().requestDisallowInterceptTouchEvent(true);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            int pointerIndex = event.getActionIndex();
            int pointerId = event.getPointerId(pointerIndex);
            downX = KeyboardUtils.getRawX(event, pointerId);
            downY = KeyboardUtils.getRawY(event, pointerId);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Bounds are recomputed after the size change on a posted run, which also rewrites the pager
     * and scroll bar layout params; the rect goes to the animation view only while the folder is
     * displayed.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                RectF folderRect = computeFolderBounds(w, h);
                if (state == FolderDetailState.DISPLAYING) {
                    dynamicView.setRect(folderRect);
                }
            }
        });
    }

    /**
     * A cover tap is ignored until an open animation has started, and a focused title only loses
     * focus. Taps inside the pager are ignored. A tap over the folder card's own bounds while a
     * close is running reverses into an open; any other tap closes.
     */
    @Override
    public void onClick(View v) {
        if (v == coverView) {
            if (isAnimating == false) return;

            if (titleEdit.hasFocus()) {
                titleEdit.clearFocus();
            } else {

                Rect pagerRect = new Rect();
                pageScroller.getGlobalVisibleRect(pagerRect);
                if (pagerRect.contains((int) downX, (int) downY)) {
                    return;
                }

                Rect containerRect = new Rect();
                folderCard.getGlobalVisibleRect(containerRect);
                if (containerRect.contains((int) downX, (int) downY)) {
                    if (closeAnimator != null && closeAnimator.isRunning() && !closeAnimator.isPaused()) {
                        startOpenAnimation();
                    } else {
                        closeFolder();
                    }
                } else {
                    closeFolder();
                }
            }
        } else if (v == clearButton) {
            clearButton.setVisibility(GONE);
            // Clearing the text goes through afterTextChanged, so titleText becomes "" too; the
            // metadata changes only when focus is later lost.
            titleEdit.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only keeps titleText in step with the field; the metadata is written on focus loss.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.equals(s, titleText)) {
            titleText = s.toString();
        }
    }

    /**
     * Gaining focus shows the clear button only if there is text. Losing focus hides the keyboard
     * and button and writes the title back only when it differs from the label; TextUtils.equals
     * also treats two nulls as equal.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(titleText) == false) {
                clearButton.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(GONE);
            }
            titleEdit.setBackgroundResource(R.drawable.inline_name_background);
        } else {
            KeyboardUtils.hideKeyboard(titleEdit);
            titleEdit.setBackground(null);
            clearButton.setVisibility(GONE);
            if (TextUtils.equals(metaInfo.label, titleText)) {
                return;
            }
            commitTitle();
        }
    }

    /**
     * Works on the folder's first page only. The listener is created once and reused, so a remove
     * matches the earlier add; while linked, each card's new icon bitmap is copied into the
     * folder's mirror view.
     */
    private void setupIconLinks(boolean set) {
        PageScroller scroller = pageScroller;
        ViewGroup viewGroup = scroller.findPageAt(0);
        if (iconLinkListener == null) {
            iconLinkListener = new IconLinkListener() {
                @Override
                public void onIconChanged(Card card, Bitmap bitmap) {
                    folderCard.getFolderMirrorView().setItemBitmap(card, bitmap);
                }

                @Override
                public void onLabelChanged(String label) {
                }
            };
        }
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof Card) {
                Card childCard = (Card) child;
                if (set) {
                    childCard.addIconLinkListener(iconLinkListener);
                    childCard.refreshIcon();
                } else {
                    childCard.removeIconLinkListener(iconLinkListener);
                    childCard.releaseIcon();
                }
            }
        }
    }

    /**
     * If a close is running and not paused, it is paused and the open resumes from the same visual
     * point. If an open is already running, nothing happens. Otherwise the open starts from the
     * beginning.
     */
    public final void startOpenAnimation() {
        final Interpolators.Curve curve = Interpolators.curve;
        float openAnimElapsedFraction = 0;
        if (closeAnimator != null && !closeAnimator.isPaused() && closeAnimator.isRunning()) {
            closeAnimator.pause();
            // The close's animated fraction f shows 1 - f of the panel, so the open must reach the
            // same 1 - f; for f = 0.3 the open jumps to the play time that curve.inverse gives for
            // 0.7.
            openAnimElapsedFraction = 1.0f - closeAnimator.getAnimatedFraction();
        } else if (openAnimator != null && !openAnimator.isPaused() && openAnimator.isRunning()) {
            return;
        } else {
            openAnimElapsedFraction = 0f;
        }

        if (openAnimator == null) {
            openAnimator = ValueAnimator.ofFloat(1f, 0f);
            openAnimator.setInterpolator(curve);
            openAnimator.setDuration(ANIM_DURATION);
        }
        // The close listeners are removed before cancelling, so closeListener's cancel callback
        // does not reset state and stale close updates stop.
        if (closeAnimator != null && closeAnimator.isStarted()) {
            closeAnimator.removeListener(closeListener);
            closeAnimator.removeAllUpdateListeners();
            closeAnimator.cancel();
        }
        // Removed then added so openListener is attached once; update listeners are cleared
        // because a new one, capturing this call's container flags, is added next.
        openAnimator.removeListener(openListener);
        openAnimator.removeAllUpdateListeners();
        openAnimator.addListener(openListener);

        final boolean onMainLand = PageType.isOnMainLand(folderCard.getMetaInfo().containerType);
        final boolean onBoard = PageType.isOnBoard(folderCard.getMetaInfo().containerType);

        openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float elapsedFraction = (float) animation.getAnimatedValue();
                if (progressListener != null) progressListener.onProgress(elapsedFraction);

                // Blur follows the raw value only for a folder on the main land and not on a
                // board.
                if (onMainLand && !onBoard && blurView != null) {
                    blurView.setProgress(elapsedFraction);
                }

                titleEdit.setAlpha(1.0f - elapsedFraction);
                if (clearButton.getVisibility() == View.VISIBLE) {
                    clearButton.setAlpha(1.0f - elapsedFraction);
                }

                // These take 1 - value, so they rise from 0 to 1 while the folder opens.
                applyAnimationFraction(1.0f - elapsedFraction);
                dynamicView.applyProgress(1.0f - elapsedFraction);
                coverView.setAlpha(1.0f - elapsedFraction);
            }
        });
        openAnimator.start();
        // The seek happens after start, placing the animator mid-way instead of at its beginning.
        if (openAnimElapsedFraction != 0) {
            final long curTime = (long) (curve.inverse(openAnimElapsedFraction) * ANIM_DURATION);
            openAnimator.setCurrentPlayTime(curTime);
        }

        // 该文件夹上一次的详情页仍在时，隐藏其文件夹背景
        if (folderCard.getPageView() instanceof PageScroller) {

            PageScroller oldScroller = (PageScroller) folderCard.getPageView();
            if (oldScroller.getParent() instanceof FolderDetailsView) {
                FolderDetailsView oldDetails = (FolderDetailsView) oldScroller.getParent();
                oldDetails.getDynamicView().setIsDisplayFolderBg(false);
            }
        }
    }

    /**
     * Moves state through START while running, DISPLAYING at the end and CLOSING on cancel. At the
     * end the icons are linked, the real pager replaces the animation items, and the main host's
     * alpha is locked.
     */
    public AnimatorListenerAdapter openListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            if (DebugConfig.DEBUG) {
                Logger.debug("ANIM_LISTEN", "open - cancel");
            }
            state = FolderDetailState.CLOSING;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (DebugConfig.DEBUG) {
                Logger.debug("ANIM_LISTEN", "open - end");
            }

            setupIconLinks(true);

            pageScroller.setVisibility(View.VISIBLE);
            dynamicView.disableDisplayingItems();
            state = FolderDetailState.DISPLAYING;
            getBaseOs().setMainHostAlphaChangeable(false);
        }

        @Override
        public void onAnimationPause(Animator animation) {
            super.onAnimationPause(animation);
            if (DebugConfig.DEBUG) {
                Logger.debug("ANIM_LISTEN", "open - pause");
            }
            state = FolderDetailState.START;
        }

        @Override
        public void onAnimationResume(Animator animation) {
            super.onAnimationResume(animation);
            if (DebugConfig.DEBUG) {
                Logger.debug("ANIM_LISTEN", "open - resume");
            }
            state = FolderDetailState.START;
        }

        // Marks the folder as animating, shows the animation items and turns blur on before the
        // first frame.
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            isAnimating = true;
            dynamicView.enableDisplayingItems();
            if (DebugConfig.DEBUG) {
                Logger.debug("ANIM_LISTEN", "open - start");
            }

            if (blurView != null) blurView.setBlurring(true);
            state = FolderDetailState.START;

        }
    };

    /**
     * Sizes the panel from the grid of the page holding the folder card and writes the pager and
     * scroll bar layout params. Returns null when the pager is absent. With 4 columns and a host
     * page of 5, the width ratio is 4/5 = 0.8, so a 1080-wide reference gives 864, clamped to at
     * most h minus 100 dp.
     */
    public final RectF computeFolderBounds(int w, int h) {
        if (pageScroller == null) return null;
        RectF rect = new RectF();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) pageScroller.getLayoutParams();

        // The shorter side; it equals h whenever h is not greater than w, which selects the square
        // height below.
        int referenceWidth = Math.min(w, h);

        PageInfo pageInfo = LayoutHelper.findPageInfo(folderCard.getParent());

        // 列数多的情况下特殊分割 否则宽度过大
        float widthRatio;
        if (pageInfo.core.col <= COLUMN_COUNT) {
            widthRatio = 0.78f;
        } else if (pageInfo.core.col == COLUMN_COUNT + 1) {
            // With 3 columns, 4 host columns give 0.75; with 4 columns, 5 give 0.8.
            widthRatio = (1.0f* COLUMN_COUNT) / pageInfo.core.col;
        } else {
            ScreenSize screenSize = DensityUtils.getScreenSize();
            if (screenSize.diagonal > 7) {
                if (w < h) {
                    widthRatio = (0.75f * COLUMN_COUNT) / screenSize.portraitWidth;
                } else {
                    widthRatio = (0.75f * COLUMN_COUNT) / screenSize.landscapeWidth;
                }
            } else {
                widthRatio = 0.78f;
            }
        }
        // Keeps the width between 40% and 90% of the reference side whichever branch chose it.
        widthRatio = LayoutUtils.clamp(widthRatio, 0.4f, 0.9f);

        //计算当前文件夹中图标和分隔间隙占整体的比例
        float totalCellSpecRatio = (UserSettings.getInstance().getIconRatio(PageType.FOLDER) + UserSettings.getInstance().getGapRatio(PageType.FOLDER))
                /  UserSettings.getInstance().getIconRatio(PageType.FOLDER);

        folderWidth = LayoutUtils.clamp((int) (widthRatio * referenceWidth), 0, h - DensityUtils.dpToPx(100));
        lp.width = folderWidth;

        // With icon ratio 0.2 and gap ratio 0.05, the spec ratio is 1.25 and the divisor 1/0.2 -
        // 1.25 = 3.75, so 864 gives a cell of 230.4.
        float cellSize = (float) folderWidth / (1.0f
                / UserSettings.getInstance().getIconRatio(PageType.FOLDER) - totalCellSpecRatio);

        int footerRow;
        if (DockSettings.getInstance().isDockEnabled()) {
            footerRow = com.lanravik.launcher.dna.user.AppSettings.getInstance().getRowCount(PageType.DOCK);
        } else {
            footerRow = 0;
        }
        // Host rows plus dock rows when the dock is on; below COLUMN_COUNT rows the panel stays
        // square.
        int row = pageInfo.core.row + footerRow;
        if (referenceWidth == h || row < COLUMN_COUNT) {
            folderHeight = (int) (folderWidth * 1.0f);
        } else {
            float heightPerWidth = (float) folderCard.getHeight() / folderCard.getWidth();
            folderHeight = (int) (heightPerWidth * folderWidth);
        }
        // One more spec-scaled cell is added for the title area; in the example 1.25 × 230.4 =
        // 288, so a square 864 panel becomes 1152 tall before clamping.
        folderHeight = (int) (folderHeight + totalCellSpecRatio * cellSize);
        lp.verticalBias = 0.5f;
        folderHeight = lp.height = LayoutUtils.clamp(folderHeight, 0, h - DensityUtils.dpToPx(100));

        if (DebugConfig.DEBUG) {
            Logger.debug("dynamic_folder", "folderWidth : " + folderWidth);
        }

        pageScroller.setLayoutParams(lp);
        applyOutline(lp.width);

        ConstraintLayout.LayoutParams scrollLayoutParams = (ConstraintLayout.LayoutParams) pageScrollBar.getLayoutParams();
        scrollLayoutParams.height = (int) (cellSize);
        // The bar ratio over COLUMN_COUNT + 1 slots, scaled by half the panel height.
        scrollLayoutParams.bottomMargin = (int) (UserSettings.getInstance().getBarRatio(PageType.FOLDER) / (COLUMN_COUNT + 1) * folderHeight / 2);
        pageScrollBar.setLayoutParams(scrollLayoutParams);

        // The rect is centred in the given w by h, matching the offsets showFolder passes to the
        // animation view.
        float x = (w - folderWidth) / 2f;
        float y = (h - folderHeight) * 0.5f;
        rect.set(
                x,
                y,
                x + folderWidth,
                y + folderHeight);
        return rect;
    }

    /**
     * Width times the corner ratio; applyOutline uses it as the corner radius and showFolder as
     * each item's cell width and height.
     */
    public final float computeCellSize(int folderWidth) {
        float cellSize = folderWidth * com.lanravik.launcher.dna.user.AppSettings.getInstance().getCornerRatio();
        return cellSize;
    }

    /**
     * Setting START before any deferral makes a repeat call during the wait return early. If the
     * pager has not been measured yet, showing waits for its first pre-draw.
     */
    public void openFolder(final FolderCard card, final ProgressListener listener) {
        if (state == FolderDetailState.START) {
            return;
        }
        state = FolderDetailState.START;
        pageScrollBar.setScroller(pageScroller);
        pageScrollBar.onPageSizeChanged(pageScroller.getPageSize());
        if (pageScroller.getWidth() == 0) {
            // 尚未完成布局时，等到绘制前再展开
            EventLogger.runOnPreDraw(pageScroller, new ActionCallback() {
                @Override
                public void onAction() {
                    if (DebugConfig.DEBUG) {
                        Logger.debug("dynamic_folder", "onPreDraw w : " + pageScroller.getWidth());
                    }
                    showFolder(card, listener);
                }
            });
        } else {
            showFolder(card, listener);
        }
    }

    /**
     * Items animate from the mirror view's on-screen bounds into the panel centred in this view.
     * It uses dynamicInfoList as it stands, so the list should already be rebuilt. The pager stays
     * hidden so only the animation items show until the open ends.
     */
    public final void showFolder(final FolderCard card, final ProgressListener listener) {

        progressListener = listener;
        Rect startRect = new Rect();

        card.getFolderMirrorView().getGlobalVisibleRect(startRect);
        float cellSize = computeCellSize(folderWidth);

        if (DebugConfig.DEBUG) {
            Logger.debug("dynamic_folder", "dynamicCardInfoList "
                    + dynamicInfoList.size());
        }
        dynamicView.showFolder(
                dynamicInfoList,
                new RectF(startRect),
                folderWidth,
                folderHeight,
                cellSize,
                cellSize,
                (getWidth() - folderWidth) / 2f,
                (getHeight() - folderHeight) / 2f);

        pivotX = startRect.centerX();
        pivotY = startRect.bottom;

        pageScroller.setVisibility(View.INVISIBLE);

        startOpenAnimation();
    }

    /**
     * Sets state to START on cancel and CLOSING on pause or resume. At the end, while editing or
     * dragging the view stays and is relaid out; otherwise it is hidden and stops receiving
     * settings callbacks. Blur is turned off only for folders on the home container.
     */
    public AnimatorListenerAdapter closeListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            if (DebugConfig.DEBUG) {
                Logger.debug("ANIM_LISTEN", "close - cancel");
            }
            state = FolderDetailState.START;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            if (DebugConfig.DEBUG) {
                Logger.debug("ANIM_LISTEN", "close - end");
            }
            if (AppSettings.getInstance().isEditing() || AppSettings.getInstance().isDragging()) {
                dynamicView.resetState();
                LayoutHelper.relayout(FolderDetailsView.this, getParent());
            } else {
                setVisibility(INVISIBLE);
                AppSettings.getInstance().unregister(FolderDetailsView.this);
            }

            if (folderCard != null) {

                EventLogger.record(folderCard);

                if (PageType.HOME.type() == folderCard.getMetaInfo().containerType) {
                    if (blurView != null) blurView.setBlurring(false);
                }
            }

            dynamicView.disableDisplayingItems();
            isAnimating = false;
            state = FolderDetailState.CLOSE;
            folderCard.refreshIcon();
        }

        @Override
        public void onAnimationPause(Animator animation) {
            super.onAnimationPause(animation);
            if (DebugConfig.DEBUG) {
                Logger.debug("ANIM_LISTEN", "close - pause");
            }
            state = FolderDetailState.CLOSING;
        }

        @Override
        public void onAnimationResume(Animator animation) {
            super.onAnimationResume(animation);
            if (DebugConfig.DEBUG) {
                Logger.debug("ANIM_LISTEN", "close - resume");
            }
            state = FolderDetailState.CLOSING;
        }

        // The real pager is hidden and the animation items take over for the whole close.
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);

            if (DebugConfig.DEBUG) {
                Logger.debug("ANIM_LISTEN", "close - start");
            }
            pageScroller.setVisibility(View.INVISIBLE);
            dynamicView.enableDisplayingItems();
        }
    };

    /**
     * Ignored while already closing or closed, during a drop, or while the pager is busy. If not
     * on the first page, it scrolls there and retries after CLOSE_DELAY, repeating these checks,
     * because the animation items come from the first page.
     */
    public void closeFolder() {
        if (state == FolderDetailState.CLOSING
                || state == FolderDetailState.CLOSE)
            return;

        if (AppSettings.getInstance().getDragState() == DragState.DROPPING)
            return;

        if (DebugConfig.DEBUG) {
            Logger.debug("EDIT_STATE", "folder close : " + AppSettings.getInstance().getDragState().name());
        }

        if (pageScroller.isBusy()) {
            return;
        }

        int lastHomeIndex = pageScroller.getCurHomeIndex();
        if (lastHomeIndex != 0) {
            if (DebugConfig.DEBUG) {
                Logger.debug("EDIT_STATE", pageScroller.getCurHomeIndex() + " " + "延迟close");
            }
            pageScroller.onScrollPositionSet(0);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeFolder();
                }
            }, PageScroller.CLOSE_DELAY);
            return;
        }

        final Interpolators.Curve curve = Interpolators.curve;
        // Restores the card, unlinks icons, stops title tracking, detaches the scroll bar, and
        // lets the main host's alpha and the parent's interception change again.
        folderCard.setFolderCardState(FolderCardState.CLOSE);
        setupIconLinks(false);
        titleEdit.removeTextChangedListener(this);
        pageScrollBar.removeScroller(pageScroller);
        final BaseOs baseOs = getBaseOs();
        baseOs.setMainHostAlphaChangeable(true);
        getParent().requestDisallowInterceptTouchEvent(false);
        final boolean onBoard = PageType.isOnBoard(folderCard.getMetaInfo().containerType);

        // True when the folder card has no PageScroller page view, or its scroller sits on a home
        // page and the folder is not on a board; the main host and blur then fade with the close.
        // Otherwise the linked scroller is shown again, along with its title and bar when it sits
        // in another details view.
        boolean needBackground = false;
        if (folderCard != null && folderCard.getPageView() instanceof PageScroller) {
            PageScroller linkedScroller = (PageScroller) folderCard.getPageView();
            if (!onBoard && linkedScroller.getHostType() == PageScroller.HostType.HOME_PAGE) {
                needBackground = true;
            } else {
                linkedScroller.setVisibility(View.VISIBLE);
                if (linkedScroller.getParent() != null && linkedScroller.getParent() instanceof FolderDetailsView)
                    ((FolderDetailsView) linkedScroller.getParent()).setFolderExtraViewsVisibility(View.VISIBLE);
            }
        } else {
            needBackground = true;
        }
        final boolean mainNeedAlpha = needBackground;
        if (needBackground && blurView != null) {
            // Blur starts at 0 for the AT_A_GLANCE container and at 1 otherwise.
            blurView.setProgress(metaInfo.containerType == PageType.AT_A_GLANCE.type()
                    ? 0.0f
                    : 1.0f
            );
        }

        // Mirrors startOpenAnimation. An open at animated fraction 0.3 shows 0.3 of the panel; the
        // close starts at 0.7, whose 1 - 0.7 is the same 0.3.
        float closeAnimElapsedFraction = 0;
        if (openAnimator != null && !openAnimator.isPaused() && openAnimator.isRunning()) {
            openAnimator.pause();
            closeAnimElapsedFraction = 1.0f - openAnimator.getAnimatedFraction();
        } else if (closeAnimator != null && !closeAnimator.isPaused() && closeAnimator.isRunning()) {
            return;
        } else {
            closeAnimElapsedFraction = 0f;
        }

        if (closeAnimator == null) {
            closeAnimator = ValueAnimator.ofFloat(0f, 1f);
            closeAnimator.setInterpolator(curve);
            closeAnimator.setDuration(ANIM_DURATION);
        }

        // openListener is removed before cancelling, so its cancel callback does not fire for this
        // handover.
        if (openAnimator != null && openAnimator.isStarted()) {
            openAnimator.removeListener(openListener);
            openAnimator.removeAllUpdateListeners();
            openAnimator.cancel();
        }

        closeAnimator.removeListener(closeListener);
        closeAnimator.removeAllUpdateListeners();
        closeAnimator.addListener(closeListener);

        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float fraction = (float) animation.getAnimatedValue();

                // Folders on a board fade their icon container in; otherwise, when the main host
                // needs alpha, blur and the main host views fade in with the raw fraction.
                if (onBoard || mainNeedAlpha) {
                    if (onBoard) {
                        folderCard.getIconContainer().setVisibility(View.VISIBLE);
                        folderCard.getIconContainer().setAlpha(fraction);
                    } else {
                        if (blurView != null) blurView.setProgress(fraction);
                        baseOs.setMainHostViewsAlpha(fraction);
                    }
                }

                titleEdit.setAlpha(1.0f - fraction);
                if (clearButton.getVisibility() == View.VISIBLE) {
                    clearButton.setAlpha(1.0f - fraction);
                }

                applyAnimationFraction(1.0f - fraction);
                dynamicView.applyProgress(1.0f - fraction);
                coverView.setAlpha(1.0f - fraction);
                if (folderCard.getLabelView() != null) folderCard.getLabelView().setAlpha(fraction);
            }
        });
        closeAnimator.start();
        // Set after start because closeListener's start callback does not touch state.
        state = FolderDetailState.CLOSING;

        if (closeAnimElapsedFraction != 0) {
            final long curTime = (long) (curve.inverse(closeAnimElapsedFraction) * ANIM_DURATION);
            closeAnimator.setCurrentPlayTime(curTime);
        }

        // 该文件夹上一次的详情页仍在时，重新显示其文件夹背景
        if (folderCard.getPageView() instanceof PageScroller) {

            PageScroller oldScroller = (PageScroller) folderCard.getPageView();
            if (oldScroller.getParent() instanceof FolderDetailsView) {
                FolderDetailsView oldDetails = (FolderDetailsView) oldScroller.getParent();
                oldDetails.getDynamicView().setIsDisplayFolderBg(true);
            }
        }
    }

    /**
     * Invoked from the pre-draw action set up in initLayout, after the panel bounds are computed.
     */
    public void setOnPreDrawCallback(PreDrawCallback listener) {
        preDrawCallback = listener;
    }

    /**
     * Old items are recycled before the list is cleared. Only the folder's first page is used, and
     * cards that are dragging or have no mirror view get no items.
     */
    public void rebuildDynamicInfo() {
        for (DynamicView.FolderItem2 dynamicInfo : dynamicInfoList) {
            dynamicInfo.recycle();
        }
        dynamicInfoList.clear();
        mirrorCount = 0;
        //获取当前文件夹的第一页
        HomePage homePage = getFolderScroller().findPageAt(0);
        if (homePage == null) return;
        //遍历当前文件夹第一页的所有图标
        homePage.forEachCard(new CardRegistry.Visitor() { // for update dynamicCardInfoList
            @Override
            public void visit(Card card) {
                addMirrorItemInfo(card);
            }
        });
    }

    public FolderCard getFolderCard() {
        return folderCard;
    }

    public void setFolderCard(FolderCard card) {
        folderCard = card;
    }

    public DynamicView getDynamicView() {
        return dynamicView;
    }

    public PageScroller getFolderScroller() {
        return pageScroller;
    }

    /**
     * The hit rect gives the size; offsetTo then moves its corner to the view's window location.
     */
    public final Rect getMirrorRect(MirrorItemView mirrorChild) {
        int[] startXY = new int[2];
        mirrorChild.getLocationInWindow(startXY);
        Rect startRect = new Rect();
        mirrorChild.getHitRect(startRect);
        startRect.offsetTo(startXY[0], startXY[1]); // 相对于窗口
        return startRect;
    }

    /**
     * hasCover stays true afterwards; nothing here clears it.
     */
    public void setCover(Bitmap bitmap) {
        hasCover = true;
        coverView.setImageBitmap(bitmap);
    }

    public void setCoverBackgroundColor(int color) {
        coverView.setBackgroundColor(color);
    }

    /**
     * closeFolder uses this on another details view that holds the folder's linked scroller.
     */
    public void setFolderExtraViewsVisibility(int visibility) {
        titleEdit.setVisibility(visibility);
        pageScrollBar.setVisibility(visibility);
    }

    /**
     * The value passed is a corner radius, the cell size from applyOutline. With blur on, the
     * pager gets that radius and a translucent colour; otherwise its background drawable is
     * rounded.
     */
    public final void applyBackgroundAlpha(float alpha) {
        if (UserSettings.getInstance().isBlurring()) {
            pageScroller.setCornerRadius(alpha);
            pageScroller.setColor(getResources().getColor(R.color.trans_white_fc_50));
        } else {
            BackgroundUtils.setCornerRadius(pageScroller, pageScroller.getBackground(), alpha);
        }
    }

    /**
     * At 1 the scroll bar is at rest and full size; at 0 it is shrunk to nothing and shifted by
     * the offset from the panel's centre and bottom edge to the pivot. At 0.5 it is half size and
     * half shifted.
     */
    public final void applyAnimationFraction(float alpha) {
        // 文件夹滚动条的动画
        pageScrollBar.setAlpha(alpha);
        pageScrollBar.setScaleX(alpha);
        pageScrollBar.setScaleY(alpha);
        pageScrollBar.setTranslationX((pivotX - getWidth() / 2f) * (1.0f - alpha));
        // The vertical expression reduces to pivotY minus the panel's bottom edge, since the
        // bar-height terms cancel.
        pageScrollBar.setTranslationY((pivotY - pageScrollBar.getHeight() - (getHeight() - folderHeight) / 2f - folderHeight + pageScrollBar.getHeight()) * (1.0f - alpha));
    }

    /**
     * The radius is computed once and captured, so the outline keeps it until this runs again from
     * computeFolderBounds.
     */
    public final void applyOutline(int folderWidth) {
        float alpha = computeCellSize(folderWidth);
        applyBackgroundAlpha(alpha);
        pageScroller.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), alpha);
            }
        });
        pageScroller.setClipToOutline(true);
    }

    public void setBlurInfo(BlurTarget view) {
        blurView = view;
    }

    /**
     * The model always uses the default folder page core. At pre-draw the bounds are computed with
     * the measured size, the view's pivot moves to its top-left corner, and the registered
     * callback runs.
     */
    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.folder, this);
        pageModel = new PageModel(new PageModel.PageCoreProvider() {
            @Override
            public PageInfo.PageCore getPageCore() {
                return PageInfo.PageCore.getFolderDefault();
            }
        });

        initViews();
        EventLogger.runOnPreDraw(this, new ActionCallback() {
            @Override
            public void onAction() {
                computeFolderBounds(getWidth(), getHeight());
                FolderDetailsView.this.setPivotX(0.0f);
                FolderDetailsView.this.setPivotY(0.0f);
                if (preDrawCallback != null) {
                    preDrawCallback.onPreDraw();
                }
            }
        });
        pageScroller.setVisibility(View.INVISIBLE);
    }

    /**
     * Linear search returning the first item with both the id and the type; null when none
     * matches.
     */
    public final DynamicView.FolderItem2 findDynamicInfo(long id, DynamicType type) {
        for (DynamicView.FolderItem2 dynamicInfo : dynamicInfoList) {
            if (dynamicInfo.itemId == id && dynamicInfo.getType() == type) {
                return dynamicInfo;
            }
        }
        return null;
    }

    /**
     * The animation view chooses which item to drop for the id; removing a null result from the
     * list leaves it unchanged.
     */
    public void removeDynamicInfo(Card card) {
        DynamicView.FolderItem2 labelDynamicInfo = dynamicView.removeItemById(card.getMetaInfo().id);
        dynamicInfoList.remove(labelDynamicInfo);

        if (DebugConfig.DEBUG) {
            Logger.debug("dynamic_folder", "removeDynamicInfo "
                    + "删除folder动画item " + card.getMetaInfo().label);
        }
    }

    /**
     * Restores the watcher that closeFolder removed; calling it while one is attached adds a
     * second, and afterTextChanged then runs twice per edit.
     */
    public void addTitleWatcher() {
        titleEdit.addTextChangedListener(this);
    }

    /**
     * Focus reaches onFocusChange, which shows the clear button and the inline background.
     */
    public void focusTitle() {
        titleEdit.requestFocus();
        KeyboardUtils.showKeyboard(titleEdit);
    }

    // 遍历folder中的item添加至动画数据列表
    public final void addMirrorItemInfo(Card card) {

        // Cards being dragged get no animation items.
        if (card.getCardState() == CardState.DRAGGING) {
            return;
        }

        MirrorItemView mirrorChild = folderCard.getFolderMirrorView().getItemView(card.getMetaInfo().id);
        if (mirrorChild == null) {
            return;
        }

        Rect startRect = getMirrorRect(mirrorChild);

        addIconInfo(card, startRect);

        addLabelInfo(card, startRect);

        // Counts only cards that passed both checks, whether or not a label item was added.
        mirrorCount++;
    }

    /**
     * Cards that are folders get FOLDER_MIRROR items, others ICON. The item moves from the
     * mirror's top leading corner to the icon view's on-screen top leading corner and scales from
     * the start width to the end width. It is registered as an icon link listener so later icon
     * bitmaps reach it, and is clipped to the start rect.
     */
    public final void addIconInfo(Card childCard, Rect startRect) {

        DynamicType dynamicType = childCard.getCardType() == CardType.TYPE_FOLDER
                ? DynamicType.FOLDER_MIRROR
                : DynamicType.ICON;
        DynamicView.FolderItem2 dynamicInfo = new DynamicView.FolderItem2(dynamicType);

        dynamicInfo.setStartPos(App.getConfig().isLtr() ? startRect.left : startRect.right, startRect.top);
        Rect endRect = new Rect();
        childCard.getIconView().getGlobalVisibleRect(endRect);
        dynamicInfo.endPos.set(App.getConfig().isLtr() ? endRect.left : endRect.right, endRect.top);
        dynamicInfo.bind(
                childCard.getMetaInfo().id,
                childCard.getIconBitmap(),
                startRect.width(),
                endRect.width()
        );
        childCard.addIconLinkListener(dynamicInfo);  // 设置回调监听子item的绘制
        dynamicInfo.setClipBounds(startRect);
        dynamicInfoList.add(dynamicInfo);

    }

    /**
     * No item is made when the card has no label or it is GONE; an INVISIBLE label still gets one.
     * The label is captured once as a bitmap, and the item is not registered for icon updates.
     */
    public final void addLabelInfo(Card childCard, Rect startRect) {
        View labelView = childCard.getLabelView();
        if (labelView == null || labelView.getVisibility() == View.GONE) {
            return;
        }

        DynamicView.FolderItem2 dynamicInfo = new DynamicView.FolderItem2(DynamicType.LABEL);
        dynamicInfo.setStartPos(App.getConfig().isLtr() ? startRect.left : startRect.right, startRect.bottom);
        Rect endRect = new Rect();
        childCard.getLabelView().getGlobalVisibleRect(endRect);
        dynamicInfo.endPos.set(App.getConfig().isLtr() ? endRect.left : endRect.right, endRect.top);
        dynamicInfo.bind(childCard.getMetaInfo().id,
                BitmapUtils.fromView(labelView),
                startRect.width(),
                endRect.width());
        dynamicInfo.setClipBounds(startRect);
        dynamicInfoList.add(dynamicInfo);
    }
}
