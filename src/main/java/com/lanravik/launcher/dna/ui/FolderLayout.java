/*
 * Opens a launcher folder as a full-screen overlay. It blurs what lies behind it, builds one
 * scroller page per folder page and animates the scroller from the clicked folder icon to the
 * folder's fixed position, then back again on close. openFolder records folderData, folderItem,
 * clickedItemView, startLocation and animDuration, and closeFolder, hideFolderView and the drag
 * callbacks rely on them. The class is the update listener for both animations, so
 * onAnimationUpdate scales icons and fades labels by the progress. Closing ends in hideFolderView,
 * which restores the clicked icon and posts this object's run() to clear the icon cache later. It
 * also answers drag-layout queries, mapping points to pages, views and drop positions.
 */
package com.lanravik.launcher.dna.ui;

import util.BitmapUtils;
import com.lanravik.launcher.dna.user.AppSettings;
import itemdata.ItemDataManager;
import com.lanravik.core.utils.ColorUtil;
import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;
import util.ViewHitUtil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import anim.Interpolators;
import com.lanravik.launcher.home.anim.Anims;
import appicons.CacheStrategy;
import appicons.IconCache;
import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.ui.PageIndicator;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.model.item.FolderItem;
import com.lanravik.launcher.dna.model.state.DragTargetState;
import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.ui.base.ScrollerLayout;
import com.lanravik.launcher.dna.ui.screen.FolderItemView;
import com.lanravik.launcher.dna.ui.screen.FolderLayoutItemView;
import com.lanravik.launcher.dna.ui.screen.base.BaseAppItemView;
import com.lanravik.launcher.dna.ui.screen.base.abs.BaseScreenItemView;
import com.lanravik.launcher.dna.user.UserSettings;
import debug.DebugConfig;
import screen.ScreenMetrics;
import drag.DropTarget;
import folder.FolderDimens;
import folder.FolderItemViewFactory;
import com.lanravik.core.utils.Logger;
import result.DelResult;
import shape.FolderBackground;
import executor.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import screen.ScreenManager;

public class FolderLayout extends ConstraintLayout implements View.OnClickListener, ValueAnimator.AnimatorUpdateListener, DragLayout.DragStatusNotifier, ScrollerLayout.ScreenCallback, DragLayout.ScrollIntentListener, Runnable {
    /**
     * Divisor in dp for the open/close duration: every this many dp of travel adds one millisecond
     * to ANIM_LEN_START_STD.
     */
    private static final int ANIM_LOG_START_PER = 3;
    /**
     * Base open/close duration in milliseconds, before the distance-based extra is added.
     */
    private static final int ANIM_LEN_START_STD = 300;
    /**
     * Fraction of one item size used to inset the page-turn edges returned by getNextPageBounds
     * and getPreviousPageBounds.
     */
    private static final float ANIM_BOTTOM_PER = 0.25f;

    /**
     * Set by openFolder and cleared only in hideFolderView. Title saving, refreshFolderItems and
     * the close callback read it while the folder is shown.
     */
    public CommonItemData folderData;
    /**
     * Screen item of folderData, cached by openFolder. The title focus listener compares and
     * renames through it.
     */
    public FolderItem folderItem;
    /**
     * Icon views of all item views, kept in step with itemViewMap by addItemView. Each animation
     * frame rescales every entry.
     */
    public List<View> iconViews = new ArrayList<>();
    /**
     * One item view per app. refreshFolderItems reuses entries by key and removes those whose app
     * is no longer displayed.
     */
    public Map<AppItem, FolderLayoutItemView> itemViewMap = new HashMap<>();
    /**
     * Apps seen during the latest refreshFolderItems pass. It is used to find stale entries in
     * itemViewMap.
     */
    public List<AppItem> displayedItems = new ArrayList<>();
    /**
     * Label views faded to the animation progress on every frame. They are filled alongside
     * iconViews.
     */
    public List<View> alphaViews = new ArrayList<>();
    public ImageView backgroundImage;
    public EditText folderNameEdit;
    public ImageView clearNameButton;
    public Guideline guideline;
    public ScrollerLayout screenScroller;
    public PageIndicator pageIndicator;
    public GradientDrawable backgroundDrawable;
    public FolderStatusListener statusCallback;
    /**
     * Request to focus the title. It is consumed, and the keyboard shown, only when the open
     * animation ends.
     */
    public boolean pendingFocus;
    /**
     * True from the start of closeFolder until hideFolderView. It reverses the animation progress
     * and makes scroll and drag updates return early.
     */
    public boolean isClosing;
    /**
     * True while the open animation runs. openFolder returns early while it is set, and
     * closeFolder clears it when it cancels the open.
     */
    public boolean isOpening;
    public boolean hasBlurredBackground;
    public View touchedView;
    public boolean isActive;
    /**
     * Screen location of the clicked folder icon. The open animation starts there and the close
     * animation returns there.
     */
    public float[] startLocation;
    /**
     * Duration computed in openFolder from the travel distance. closeFolder reuses it, so a close
     * uses the last open's duration.
     */
    public int animDuration;
    /**
     * The folder icon that was clicked. It is made invisible while open and restored in
     * hideFolderView.
     */
    public FolderItemView clickedItemView;

    public FolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Hooks for the host. Hide and close hand over a CompletionCallback that the host runs when
     * its own part is done.
     */
    public interface FolderStatusListener {
        void onHideRequested(CompletionCallback callback);

        void onCloseRequested(boolean blurredBg, CompletionCallback callback);

        void onOpened(boolean blurredBg);
    }

    public interface CompletionCallback {
        void onComplete();
    }

    /**
     * Runs when the close animation has ended. Clearing the scroller listener first keeps this
     * close listener from firing again on a later animate call.
     */
    private void hideFolderView() {
        screenScroller.animate().setListener(null);
        isClosing = false;

        if (statusCallback != null) {
            statusCallback.onHideRequested(new CompletionCallback() {
                @Override
                public void onComplete() {
                    setVisibility(GONE);

                    // clear the icon cache later unless the folder is opened again
                    postDelayed(FolderLayout.this, App.getBuildEnv().isDebug() ? 10 * 1000 : 60 * 1000);

                    // Only when a clicked icon is recorded is it restored. In that case folderData
                    // and the global folder setting are also cleared.
                    if (clickedItemView != null) {
                        FolderItemView folderView = clickedItemView;
                        folderView.onTraverseStart();

                        // The title is re-read from the current folder item, because it may have
                        // been renamed while the folder was open.
                        String folderTitle = ((FolderItem) folderData.checkScreenItem()).folderName();
                        folderView.setFolderName(folderTitle);

                        // The title starts fully transparent and fades back in over 200 ms as the
                        // icon reappears.
                        folderView.getTitleView().setAlpha(0.0f);
                        folderView.getTitleView().animate()
                                .setInterpolator(Interpolators.SMOOTH)
                                .alpha(1.0f)
                                .setDuration(200)
                                .start();

                        clickedItemView.setVisibility(VISIBLE);
                        clickedItemView = null;

                        // folderData is dropped only after it has been read for the title above.
                        folderData.checkAppKey();
                        folderData = null;

                        AppSettings.getInstance().setFolderData(null);
                    }
                }
            });
        }
    }

    /**
     * Scaling uses the top-left pivot set in initViews, so the scroller's x/y stay its visible
     * corner at any scale.
     */
    private void setScale(float scale) {
        screenScroller.setScaleX(scale);
        screenScroller.setScaleY(scale);
    }

    private void initViews() {
        // Inflates into this layout itself, so the findViewById calls below resolve children of
        // this view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_folder, this);
        backgroundImage = findViewById(R.id.folder_bgd);

        folderNameEdit = findViewById(R.id.et_folder_title);
        // The shadow radius is half the dimension, with no offset, so it surrounds the text
        // evenly.
        folderNameEdit.setShadowLayer(
                DensityUtils.getDimen(R.dimen.folder_et_shadow_size) / 2.0f,
                0,
                0,
                App.getContext().getResources().getColor(R.color.folder_et_shadow));

        clearNameButton = findViewById(R.id.iv_folder_clear_name);
        // Clearing the text while focused would also hide the button through afterTextChanged.
        // Hiding it here covers the unfocused case too.
        findViewById(R.id.iv_folder_clear_name).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearNameButton.setVisibility(GONE);
                folderNameEdit.setText("");
            }
        });
        guideline = findViewById(R.id.guideline_folder_offset);
        screenScroller = findViewById(R.id.scroller_folder);
        if (DebugConfig.DEBUG_BACKGROUND) {
            setBackgroundColor(ColorUtil.randomColor());
        }
        // Forces left-to-right so page order and x coordinates in the scroller are not mirrored in
        // right-to-left locales.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        backgroundImage.setOnClickListener(this);

        // init background drawable
        backgroundDrawable = FolderBackground.create(true);
        screenScroller.setBackground(backgroundDrawable);

        // A top-left pivot keeps scaled content anchored at the x/y that the open and close
        // animations target.
        screenScroller.setPivotX(0);
        screenScroller.setPivotY(0);
        screenScroller.setIScreenInfo(this);
        // The overlay stays hidden until the open animation's onAnimationStart makes it visible.
        setVisibility(GONE);

        folderNameEdit.setSelectAllOnFocus(true);
        // Gaining focus shows the edit background and shows the clear button only for non-empty
        // text. Losing focus saves a changed title.
        folderNameEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // enter edit
                    if (!TextUtils.isEmpty(folderNameEdit.getText())) {
                        clearNameButton.setVisibility(VISIBLE);
                    } else {
                        clearNameButton.setVisibility(GONE);
                    }

                    folderNameEdit.setBackgroundColor(getResources().getColor(R.color.folder_et_bgd_edit));
                } else {
                    // exit edit
                    folderNameEdit.setBackground(null);

                    clearNameButton.setVisibility(GONE);

                    // save folder title
                    if (TextUtils.equals(folderItem.folderName(), folderNameEdit.getText().toString())) {
                        return;
                    }

                    // The folder item is renamed first, then folderData is synced from it, and
                    // only then is the change stored through ItemDataManager.
                    folderItem.setFolderName(folderNameEdit.getText().toString());
                    folderData.updateScreenItem();

                    ItemDataManager.getInstance().updateItem(folderData);

                    KeyboardUtils.hideKeyboard(folderNameEdit);
                }
            }
        });

        folderNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check only runs while focused, so the setText in openFolder does not reveal
                // the clear button.
                if (folderNameEdit.isFocused()) {
                    clearNameButton.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                }
            }
        });
        // Any touch on the pages ends title editing. Returning false lets the scroller still
        // handle the touch.
        screenScroller.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (folderNameEdit.isFocused()) {
                    folderNameEdit.clearFocus();
                    KeyboardUtils.hideKeyboard(folderNameEdit);
                }

                return false;
            }
        });

        pageIndicator = findViewById(R.id.pi_folder);
    }

    public final void setScrollerPosition(float x, float y) {
        screenScroller.setX(x);
        screenScroller.setY(y);
    }

    /**
     * Shows icons on the current page and on each neighbour that exists. Index 0 has no left
     * neighbour and the last page has no right one.
     */
    public final void updateNearbyIcons() {
        screenScroller.getContainerAt(getDockOffset()).showIcons();
        if (getDockOffset() > 0) {
            screenScroller.getContainerAt(getDockOffset() - 1).showIcons();
        }
        if (getDockOffset() < screenScroller.getChildCount() - 1) {
            screenScroller.getContainerAt(getDockOffset() + 1).showIcons();
        }
    }

    // hide the icons of every page
    public final void hideAllIcons() {
        for (int i = 0; i < screenScroller.getChildCount(); i++) {
            screenScroller.getContainerAt(i).hideIcons();
        }
    }

    /**
     * Hides icons on every page except the current one and its two neighbours. For example, on
     * page 2 of 5 only pages 0 and 4 are hidden.
     */
    public final void hideOffscreenIcons() {
        for (int i = 0; i < screenScroller.getChildCount(); i++) {
            if (i == screenScroller.getCurrentChildIndex() || i == (screenScroller.getCurrentChildIndex() - 1) || i == (screenScroller.getCurrentChildIndex() + 1)) {
                continue;
            }
            screenScroller.getContainerAt(i).hideIcons();
        }
    }

    /**
     * Rebuilds the closed folder icon from folderItem, so it matches the content after edits.
     */
    public final void refreshFolderItemView() {
        // refresh the folder icon with the current content
        if (clickedItemView != null && clickedItemView != null) {
            clickedItemView.setupView(folderItem);
        }
    }

    /**
     * Scales an icon and moves its vertical bias from 0.5 at progress 0 to 0.2 at progress 1. For
     * example, progress 0.5 gives 0.35.
     */
    public final void applyItemScale(float progress, float scale, View child, int pos) {
        child.setScaleX(scale);
        child.setScaleY(scale);

        // The child must be an icon whose direct parent is a FolderLayoutItemView, otherwise this
        // cast throws.
        FolderLayoutItemView itemView = (FolderLayoutItemView) child.getParent();
        float verticalBias = 0.5f - progress * 0.3f;

        // just re-layout, no need to set x/y again
        itemView.setVerticalBias(verticalBias);
        itemView.updateLayout();
    }

    /**
     * Only in edit mode are icons limited to the current page and its neighbours after a page
     * change.
     */
    public void refreshIfEditing() {
        if (AppSettings.getInstance().isEditing()) {
            hideOffscreenIcons();
            updateNearbyIcons();
        }
    }

    /**
     * Returns the view hit by the last ACTION_DOWN in dispatchToScreen.
     */
    @Override
    public View getActiveView() {
        return touchedView;
    }

    @Override
    public DropTarget findDropTarget(float x, float y, Rect deleteButtonBounds) {
        DelResult dockDelResult = getClickedLocation();
        DropTarget dropTarget = new DropTarget(getClickedScreenType(),
                (int) dockDelResult.first, (int) dockDelResult.second,
                DragTargetState.INSIDE);

        int maxPosition = 0;
        for (int i = 0; i < screenScroller.getCurrentScreenLayout().getChildCount(); i++) {
            FolderLayoutItemView childView = (FolderLayoutItemView) screenScroller.getCurrentScreenLayout().getChildAt(i);
            // When a preview index is enabled for an item, that index counts instead of its layout
            // index, so items shifted by a drag preview are included.
            int childPos = childView.screenItem.previewDeduceInfo().isEnabled()
                    ? childView.screenItem.previewDeduceInfo().index
                    : childView.getLayoutIndex();
            maxPosition = Math.max(maxPosition, childPos);
        }

        // Subtracting the scroller position converts the point into folder-local coordinates for
        // FolderDimens.
        DelResult infoPair = FolderDimens.getInstance().findDropPosition(
                x - screenScroller.getX(), y - screenScroller.getY(), maxPosition);

        // A point in the bottom gap gets position -2 with BTM_IN_GAP instead of a computed slot.
        if (FolderBackground.isInBottomGap(x, y, screenScroller)) {
            dropTarget.setTarget(screenScroller.getCurrentChildIndex(), -2, DragTargetState.BTM_IN_GAP);
        } else {
            dropTarget.setTarget(screenScroller.getCurrentChildIndex(), (int) infoPair.first, (DragTargetState) infoPair.second);
        }
        dropTarget.setBounds(deleteButtonBounds);
        return dropTarget;
    }

    @Override
    public BaseContainer findContainerAt(float x, float y) {
        return screenScroller.getCurrentScreenLayout();
    }

    @Override
    public View findViewAt(float x, float y) {
        // The point buffer is reused from ViewHitUtil. Hit order is the pages first, then the
        // title, and otherwise the background image.
        float[] postTemp = ViewHitUtil.obtainPoint();
        postTemp[0] = x;
        postTemp[1] = y;
        postTemp[0] += -screenScroller.getX();
        postTemp[1] += -screenScroller.getY();
        if (ViewHitUtil.hitTest(screenScroller, postTemp[0], postTemp[1])) {
            return screenScroller.findViewAt(x, y);
        }

        postTemp[0] = x;
        postTemp[1] = y;
        postTemp[0] += -folderNameEdit.getX();
        postTemp[1] += -folderNameEdit.getY();
        if (ViewHitUtil.hitTest(folderNameEdit, postTemp[0], postTemp[1])) {
            return folderNameEdit;
        }

        return backgroundImage;
    }

    @Override
    public void addWidgetToScreen(AppWidgetProviderInfo info) {

    }

    @Override
    public void onScreenTap(MotionEvent ev, float x, float y) {

    }

    @Override
    public void resetDragState() {

    }

    /**
     * Puts the title at 92% of the height, makes the scroller a square of the folder size below
     * the top guideline, and applies the closed-folder scale.
     */
    public void applyLayoutParams() {
        // 92%
        LayoutParams nameTextParams = (LayoutParams) folderNameEdit.getLayoutParams();
        nameTextParams.verticalBias = 0.92f;
        folderNameEdit.setLayoutParams(nameTextParams);

        // folder size
        LayoutParams params = (LayoutParams) screenScroller.getLayoutParams();
        params.width = params.height = FolderDimens.getInstance().getFolderSize();
        screenScroller.setLayoutParams(params);

        // folder top
        guideline.setGuidelineBegin(FolderDimens.getInstance().getFolderTop());

        // scroller scale
        setScale(FolderDimens.getInstance().getFolderScale());
    }

    @Override
    public void onScreenIndexChanged(int currentPage, int previousPage) {
        // In edit mode, icons are shown only around the new page.
        refreshIfEditing();

        // change page indicator
        pageIndicator.refresh(screenScroller.getChildCount(), currentPage);
    }

    /**
     * Steps the index down by one and animates to it. Bounds depend on how the scroller treats an
     * out-of-range index.
     */
    @Override
    public void scrollToPreviousPage() {
        screenScroller.setScreenIndex(screenScroller.getCurrentChildIndex() - 1);
        screenScroller.scrollToIndexSmooth();
    }

    /**
     * hasBlurredBackground is reset first, so it stays false unless a blurred bitmap is produced.
     * onOpened receives that value.
     */
    public void blurBackground() {
        hasBlurredBackground = false;

        long start = System.currentTimeMillis();
        // Captures the parent hierarchy, so the launcher content behind the folder is part of the
        // blurred image.
        Bitmap bgdBitmap = BitmapUtils.capture((ViewGroup) getParent());
        Bitmap mixedBitmap = BitmapUtils.mix(
                WallPagerHelper.getInstance().getBitmap(getContext(), Anims.BLUR_SCALE, 77786),
                BitmapUtils.scale(bgdBitmap, Anims.BLUR_SCALE),
                1,
                (int) (DensityUtils.getScreenWidth() * Anims.BLUR_SCALE),
                getResources().getColor(R.color.folder_bgd_basic, null));

        if (mixedBitmap != null) {
            Bitmap blurBitmap = BitmapUtils.blur(getContext(), mixedBitmap, 7, 3);
            backgroundImage.setImageBitmap(blurBitmap);
            if (blurBitmap != null) {
                hasBlurredBackground = true;
            }
        }
        if (DebugConfig.LOG) {
            Logger.log("blurring time cost" + (System.currentTimeMillis() - start));
        }

        // apply blurred background
        backgroundImage.setAlpha(0.0f);
        backgroundImage.animate()
                .alpha(1.0f)
                .setDuration(300)
                .setInterpolator(Interpolators.FADE)
                .start();
    }

    @Override
    public float[] getNextPageBounds() {
        return new float[]{
                FolderDimens.getInstance().getFolderLeft() + FolderDimens.getInstance().getFolderSize()
                        - FolderDimens.getInstance().getItemSize() * ANIM_BOTTOM_PER,
                ScreenMetrics.getInstance().getScreenHeight()
        };
    }

    @Override
    public float[] getPreviousPageBounds() {
        return new float[]{
                0,
                FolderDimens.getInstance().getFolderLeft() + FolderDimens.getInstance().getItemSize() * ANIM_BOTTOM_PER
        };
    }

    @Override
    public int getDockOffset() {
        return screenScroller.getCurrentChildIndex();
    }

    /**
     * Starts the close: the host callback, hiding icons, ending title editing, then animating the
     * scroller back to the clicked icon.
     */
    public void closeFolder() {
        if (DebugConfig.LOG) {
            Logger.log("FolderLayout closeFolder");
        }

        // A close already in progress is not restarted. isClosing stays set until hideFolderView.
        if (isClosing) {
            return;
        }

        // in edit state the screen manager gets the current folder page
        if (statusCallback != null) {
            statusCallback.onCloseRequested(hasBlurredBackground, new CompletionCallback() {
                @Override
                public void onComplete() {
                    if (AppSettings.getInstance().isEditing()) {
                        // getDockOffset is read when the host runs the callback, not at the time
                        // of this call.
                        ScreenManager.getInstance().onFolderClosed(folderData, getDockOffset());
                    }
                }
            });
        }
        hideAllIcons();

        // clear focus
        folderNameEdit.clearFocus();
        isActive = false;

        refreshFolderItemView();

        // Set before the animation starts, so onAnimationUpdate plays the progress backwards from
        // the first frame.
        isClosing = true;

        // make folder name text view do not response to click event
        folderNameEdit.setOnClickListener(null);

        // hide keyboard if necessary
        KeyboardUtils.hideKeyboard(folderNameEdit);

        // text
        folderNameEdit.animate().cancel();
        // The title and the indicator vanish at once instead of fading.
        folderNameEdit.setAlpha(0.0f);
        pageIndicator.animate().cancel();
        pageIndicator.setAlpha(0.0f);

        // background image
        backgroundImage.animate()
                .alpha(0.0f)
                .setDuration(animDuration)
                .start();

        // The listener is detached before cancelling, so cancelling a running open animation does
        // not run its end callback.
        screenScroller.animate().setListener(null);
        screenScroller.animate().cancel();
        isOpening = false;
        // Returns the scroller to the icon location and the closed scale, with the same duration
        // as the open.
        screenScroller.animate()
                .x(startLocation[0]).y(startLocation[1])
                .scaleX(FolderDimens.getInstance().getFolderScale()).scaleY(FolderDimens.getInstance().getFolderScale())
                .setInterpolator(Interpolators.SMOOTH)
                .setDuration(animDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator a) {
                        super.onAnimationEnd(a);
                        // On the first page the folder hides at once. Otherwise it snaps back to
                        // page 0 and hides after the snap duration.
                        if (screenScroller.getScrollX() == 0) {
                            FolderLayout.this.hideFolderView();
                            return;
                        }

                        screenScroller.scrollToIndex(0, true);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FolderLayout.this.hideFolderView();
                            }
                        }, ScrollerLayout.snapDuration);
                    }
                })
                .setUpdateListener(this)
                .start();
    }

    public CommonItemData getCurrentFolderData() {
        return folderData;
    }

    /**
     * The animated value is the fraction from 0 to 1. While closing it is inverted, so closing at
     * fraction 0.25 renders progress 0.75.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float valuePro = (float) animation.getAnimatedValue();
        if (isClosing) {
            valuePro = 1.0f - valuePro;
        }

        float scale = computeScale(valuePro);
        FolderBackground.applyProgress(backgroundDrawable, valuePro, true);

        for (int i = 0; i < iconViews.size(); i++) {
            applyItemScale(valuePro, scale, iconViews.get(i), i);
        }

        // alpha views
        for (View view : alphaViews) {
            view.setAlpha(valuePro);
        }
    }

    /**
     * A background tap first ends title editing, and a second tap closes. A title tap focuses it
     * with the caret at the end.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.folder_bgd) {
            if (folderNameEdit.isFocused()) {
                folderNameEdit.clearFocus();
                KeyboardUtils.hideKeyboard(folderNameEdit);
            } else {
                closeFolder();
            }
        } else if (v.getId() == R.id.et_folder_title) {
            // The title has this click listener only between openFolder and closeFolder.
            if (!folderNameEdit.isFocused()) {
                folderNameEdit.requestFocus();
                folderNameEdit.setSelection(folderNameEdit.getText().length());
            }

            KeyboardUtils.showKeyboard(folderNameEdit);
        }
    }

    public BaseContainer getScreenContainer() {
        return screenScroller.getCurrentScreenLayout();
    }

    @Override
    public void scrollByDelta(float pos) {
        if (isClosing) {
            return;
        }
        screenScroller.scrollBy((int) pos, 0);
    }

    @Override
    public void scrollHorizontally(float dragX) {

    }

    /**
     * Syncs the open folder with its current content. Missing pages are added, views are reused by
     * app and moved between pages, new views are created, and views of removed apps are dropped.
     * Pages are never removed here.
     */
    public void refreshFolderItems() {
        FolderItem folderItem = (FolderItem) folderData.checkScreenItem();
        displayedItems.clear();
        folderItem.traverse(new FolderItem.PageTraverser() {
            @Override
            public boolean onPage(int pageIndex, List<AppItem> folderApps) {
                // add the page if it does not exist yet
                if (screenScroller.getChildCount() - 1 < pageIndex) {
                    FolderScreenLayout screenLayout = new FolderScreenLayout(getContext());
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            FolderDimens.getInstance().getFolderSize(), FolderDimens.getInstance().getFolderSize());
                    screenScroller.addScreenAt(screenLayout, pageIndex, params);
                }

                FolderScreenLayout screenLayout = (FolderScreenLayout)
                        screenScroller.getChildAt(pageIndex);

                for (int gridOffset = 0; gridOffset < folderApps.size(); gridOffset++) {
                    AppItem folderApp = folderApps.get(gridOffset);
                    displayedItems.add(folderApp);

                    if (DebugConfig.LOG) {
                        Logger.logTag("EditPages", "displayFolder "
                                + folderApp.label + "(" + gridOffset + ")");
                    }

                    FolderLayoutItemView itemView = itemViewMap.get(folderApp);
                    if (itemView == null) {
                        itemView = FolderItemViewFactory.getInstance().createScaledItemView(screenLayout, folderData, folderApp,
                                pageIndex, gridOffset, 0.2f);
                        addItemView(folderApp, itemView);
                        // New views skip the animation, so they take the fully open state:
                        // computeScale(1.0f) is 1 and the bias is 0.2.
                        applyItemScale(1.0f,
                                computeScale(1.0f),
                                itemView.getIconView(), gridOffset);

                        screenLayout.refreshChildren();

                        // New views start shaking in edit mode to match the existing ones.
                        if (AppSettings.getInstance().isEditing()) {
                            itemView.startShaking();
                        }
                        continue;
                    }

                    itemView.setScreenIndex(pageIndex);
                    itemView.setOrderIndex(gridOffset);
                    // A view is reattached only when its page changed.
                    if (screenLayout != itemView.getParent()) {
                        itemView.attachTo(screenLayout);
                    }

                    itemView.refresh();
                }
                return false;
            }

            @Override
            public void onTraverseEnd() {
                // Removing through the iterator avoids a concurrent modification. The views also
                // leave iconViews and alphaViews, so animation frames stop touching them.
                Iterator<AppItem> it = itemViewMap.keySet().iterator();

                while (it.hasNext()) {
                    AppItem item = it.next();
                    if (!displayedItems.contains(item)) {
                        FolderLayoutItemView itemView = itemViewMap.get(item);
                        it.remove();

                        if (itemView != null) {
                            iconViews.remove(itemView.getIconView());
                            alphaViews.remove(itemView.getLabelView());
                            itemView.removeFromParent();
                        }
                    }
                }
            }
        });
    }

    /**
     * Posted by hideFolderView. It clears the icon cache on a background executor with the timer
     * strategy.
     */
    @Override
    public void run() {
        AsyncExecutor.execute("FolderLayout", new Runnable() {
            @Override
            public void run() {
                // clear the icon cache
                IconCache.getInstance().clear(CacheStrategy.TIMER_CLEAR);
            }
        });
    }

    public void requestFocusOnOpen() {
        pendingFocus = true;
    }

    public void setStatusCallback(FolderStatusListener folderCallback) {
        this.statusCallback = folderCallback;
    }

    @Override
    public void updateDragPosition(float rawX, float rawY) {
        if (isClosing) {
            return;
        }
        screenScroller.scrollToIndexSmooth();
    }

    /**
     * Returns whether a close was started, that is, only when the overlay is visible.
     */
    public boolean closeIfVisible() {
        if (getVisibility() == VISIBLE) {
            closeFolder();
            return true;
        }
        return false;
    }

    @Override
    public int dispatchToScreen(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchedView = findViewAt(ev.getRawX(), ev.getRawY());
        }

        if (touchedView == null) {
            return 0;
        }

        if (touchedView instanceof BaseScreenItemView) {
            BaseScreenItemView appItemView = (BaseScreenItemView) touchedView;
            touchedView.dispatchTouchEvent(ev);
            return appItemView.getTouchFlags(ev.getX(), ev.getY());
        }
        return 0;
    }

    /**
     * folderData and the global setting are replaced before the guard, so a call rejected by the
     * guard still overwrites them.
     */
    public void openFolder(FolderItemView itemView, CommonItemData folderData) {
        if (DebugConfig.LOG) {
            Logger.log("FolderLayout onFolderClick");
        }
        this.folderData = folderData;
        AppSettings.getInstance().setFolderData(folderData);

        this.folderItem = (FolderItem) folderData.checkScreenItem();
        if (isOpening || folderItem == null) {
            return;
        }
        // Cancels a pending cache clear posted by an earlier hideFolderView.
        removeCallbacks(this);

        isActive = true;

        folderNameEdit.setText(folderItem.folderName());
        folderNameEdit.setOnClickListener(this);

        // When the entry mode is not 3, select-all is off and an empty name gets focus
        // immediately. In mode 3, focus selects all text.
        if (AppSettings.getInstance().getEntryMode() != 3) {
            folderNameEdit.setSelectAllOnFocus(false);
            if (TextUtils.isEmpty(folderItem.folderName())) {
                folderNameEdit.requestFocus();
            }
        } else {
            folderNameEdit.setSelectAllOnFocus(true);
        }
        clickedItemView = itemView;
        // The clicked icon is hidden, so the scroller animating from its location takes its place
        // on screen.
        itemView.setVisibility(INVISIBLE);

        // Blurring runs synchronously before onOpened, so the callback receives its result.
        blurBackground();
        if (statusCallback != null) {
            statusCallback.onOpened(hasBlurredBackground);
        }

        // Views from the previous opening are removed and all bookkeeping is reset before
        // rebuilding.
        screenScroller.removeAllViewsInLayout();
        itemViewMap.clear();
        iconViews.clear();
        alphaViews.clear();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                FolderDimens.getInstance().getFolderSize(),
                FolderDimens.getInstance().getFolderSize()
        );
        for (int page = 0; page < folderItem.pageSize(); page++) {
            FolderScreenLayout screenLayout = new FolderScreenLayout(getContext());
            screenScroller.addScreenAt(screenLayout, page, params);
        }

        // extra empty page in edit state
        if (AppSettings.getInstance().isEditing()) {
            FolderScreenLayout screenLayout = new FolderScreenLayout(getContext());
            screenScroller.addScreenAt(screenLayout, folderItem.pageSize(), params);
        }
        screenScroller.resetPosition();

        // calc distance between closed folder view and opened folder center
        startLocation = clickedItemView.getIconLocation();
        // Euclidean distance from the icon to the folder centre. For example, 900 px at density 3
        // gives 300 + 900 / 9 = 400 ms, using integer division.
        int distance = (int) Math.sqrt(
                Math.pow(startLocation[0] - (FolderDimens.getInstance().getFolderLeft()
                        + FolderDimens.getInstance().getFolderSize() / 2f), 2)
                        + Math.pow(startLocation[1] - (FolderDimens.getInstance().getFolderTop()
                        + FolderDimens.getInstance().getFolderSize() / 2f), 2));
        animDuration = ANIM_LEN_START_STD + distance / DensityUtils.dpToPx(ANIM_LOG_START_PER);
        if (DebugConfig.LOG) {
            Logger.log("FolderLayout folderAnimDur : " + animDuration
                    + " distance : " + distance
                    + " startX : " + startLocation[0]
                    + " startY : " + startLocation[1]);
        }

        // The open starts with the scroller at the icon location and at the scale set by
        // applyLayoutParams.
        isOpening = true;
        setScrollerPosition(startLocation[0], startLocation[1]);
        FolderItemViewFactory.getInstance().prepare();

        folderItem.traverse(new FolderItem.PageTraverser() {
            @Override
            public boolean onPage(int pageIndex, List<AppItem> folderApps) {
                // Pages were created above for every folder page, so the index is valid here.
                FolderScreenLayout screenLayout = (FolderScreenLayout) screenScroller.getChildAt(pageIndex);
                for (int gridOffset = 0; gridOffset < folderApps.size(); gridOffset++) {
                    AppItem folderApp = folderApps.get(gridOffset);
                    FolderLayoutItemView itemView = FolderItemViewFactory.getInstance().createItemView(screenLayout,
                            folderData, folderApp, pageIndex, gridOffset);
                    addItemView(folderApp, itemView);
                }

                screenLayout.refreshChildren();
                return false;
            }

            @Override
            public void onTraverseEnd() {
                pageIndicator.setAlpha(0.0f);
                pageIndicator.setY(FolderDimens.getInstance().getFolderTop()
                        + FolderDimens.getInstance().getFolderSize()
                        - DensityUtils.getDimen(R.dimen.indicator_size));
                pageIndicator.refresh(screenScroller.getChildCount(), 0);

                // Items whose preview is active are hidden. The others are placed at their layout
                // location without animation. A missing view throws outside release builds.
                for (AppItem item : itemViewMap.keySet()) {
                    FolderLayoutItemView itemView = itemViewMap.get(item);
                    if (itemView == null) {
                        if (!App.getBuildEnv().isRelease()) {
                            throw new RuntimeException("FolderLayout click start");
                        }
                        continue;
                    }

                    if (item.previewInfo().isActive()) {
                        itemView.setVisibility(GONE);
                    } else {
                        itemView.applyScreenLocation(
                                itemView.getLocationIndex(), false);
                    }
                }

                // apply blurred background
                backgroundImage.animate()
                        .alpha(1.0f)
                        .setDuration(animDuration)
                        .start();

                // Any earlier scroller animation is cancelled. onAnimationStart below makes the
                // overlay visible only once the scroller sits at the start location.
                screenScroller.animate().cancel();
                screenScroller.animate()
                        .x(FolderDimens.getInstance().getFolderLeft())
                        .y(FolderDimens.getInstance().getFolderTop())
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setInterpolator(Interpolators.SMOOTH)
                        .setDuration(animDuration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                setVisibility(VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                isOpening = false;

                                // show indicators
                                pageIndicator.animate()
                                        .alpha(1.0f)
                                        .setInterpolator(Interpolators.SMOOTH)
                                        .setDuration(animDuration / 2)
                                        .start();

                                if (AppSettings.getInstance().isEditing()) {
                                    updateNearbyIcons();
                                }
                                // The listener is cleared after the end, so later animate calls,
                                // such as in closeFolder, do not repeat this end work.
                                screenScroller.animate().setListener(null);

                                if (pendingFocus) {
                                    pendingFocus = false;
                                    folderNameEdit.requestFocus();
                                    KeyboardUtils.showKeyboard(folderNameEdit);
                                }
                            }
                        }).setUpdateListener(FolderLayout.this).start();
                // The title fades in starting halfway through the open.
                folderNameEdit.animate()
                        .alpha(1.0f)
                        .setDuration(animDuration)
                        .setInterpolator(Interpolators.SMOOTH)
                        .setStartDelay(animDuration / 2)
                        .start();
            }
        });
    }

    @Override
    public void scrollToNextPage() {
        screenScroller.setScreenIndex(screenScroller.getCurrentChildIndex() + 1);
        screenScroller.scrollToIndexSmooth();
    }

    /**
     * Keeps itemViewMap, alphaViews and iconViews in step. Cleanup in refreshFolderItems removes
     * from all three.
     */
    public void addItemView(AppItem item, FolderLayoutItemView itemView) {
        itemViewMap.put(item, itemView);
        alphaViews.add(itemView.getLabelView());
        iconViews.add(itemView.getIconView());
    }

    /**
     * Returns 1 at progress 1 and screenScale divided by the icon-to-item ratio at progress 0.
     * With icon 96, item 120 and screen scale 1.0, the ratio is 0.8, giving 1.25 at 0 and 1.125 at
     * 0.5.
     */
    public final float computeScale(float valuePro) {
        float scaleIconFolder = FolderDimens.getInstance().getIconSize() * 1.0f / FolderDimens.getInstance().getItemSize();

        // page scale
        float scaleScreen = UserSettings.getInstance().getScreenScale();
        float scale = (1.0f - valuePro) * (scaleScreen / scaleIconFolder - 1f) + 1f;
        return scale;
    }

    /**
     * Returns the clicked icon's page and layout index. Dock and board use page 0, while the
     * screen uses its container index. Outside release builds an unknown type throws, and release
     * builds fall back to the screen form.
     */
    public DelResult getClickedLocation() {
        if (getClickedScreenType() == ScreenType.DOCK.type()) {
            return new DelResult(0, clickedItemView.getLayoutIndex());
        } else if (getClickedScreenType() == ScreenType.SCREEN.type()) {
            return new DelResult(((BaseContainer) clickedItemView.getParent()).index, clickedItemView.getLayoutIndex());
        } else if (getClickedScreenType() == ScreenType.BOARD.type()) {
            return new DelResult(0, clickedItemView.getLayoutIndex());
        }

        if (!App.getBuildEnv().isRelease()) {
            throw new RuntimeException("screenItemClickedLoc unknown screen type");
        } else {
            return new DelResult(((BaseContainer) clickedItemView.getParent()).index, clickedItemView.getLayoutIndex());
        }
    }

    /**
     * The type is derived from the class of the clicked icon's parent. Outside release builds an
     * unknown parent throws, and release builds treat it as the screen.
     */
    public int getClickedScreenType() {
        if (clickedItemView.getParent() instanceof ScreenLayout) {
            return ScreenType.SCREEN.type();
        } else if (clickedItemView.getParent() instanceof HotSeat) {
            return ScreenType.DOCK.type();
        } else if (clickedItemView.getParent() instanceof WidgetsBoard) {
            return ScreenType.BOARD.type();
        }
        if (!App.getBuildEnv().isRelease()) {
            throw new RuntimeException("screenItemClickedScreenType unknown screen type");
        } else {
            return ScreenType.SCREEN.type();
        }
    }
}
