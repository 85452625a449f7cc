/*
 * A full-screen view that shows a vertical list of letter headers and app rows, with a letter
 * strip drawn over its right side. Touches on the strip pick a letter from the finger's height,
 * move the list to that letter and bulge nearby letters toward the finger. Touches in the left
 * margin drag the whole view sideways and then animate it open or back. Any other touch goes to
 * the list. Sizes are set once in a pre-draw pass (calculateSizes, then setupList, then
 * refreshIndex) and can be recomputed by updateLayout; settings are re-read each time the window
 * becomes visible. AppManager add and remove events update the shared AzIndex and post a list
 * refresh, and the adapter reads that same index for every row.
 */
package com.lanravik.launcher.base.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.index.AzIndex;
import com.lanravik.launcher.base.index.AzItem;
import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.launcher.base.util.LabelUtils;
import util.DensityUtils;
import com.lanravik.launcher.base.wallpaper.AppChangeCallback;
import com.lanravik.launcher.dna.AppManager;
import com.lanravik.launcher.dna.IconLoader;
import com.lanravik.launcher.dna.icon.IconRequest;
import com.lanravik.launcher.dna.settings.SettingsManager;
import com.lanravik.launcher.home.layout.HomeLayoutConfig;

public class AzFinder extends ConstraintLayout implements AppChangeCallback, AppManager.AppListener {
    private RecyclerView listView;
    private LinearLayoutManager layoutManager;
    private AzAdapter adapter;
    private AzIndex azIndex;
    private Paint letterPaint;
    private Paint activeTextPaint;
    private int viewHeight;
    /**
     * Horizontal reference for the strip. It equals the view width at rest and follows the
     * finger's x during a strip touch; dispatchDraw shifts every letter left by getWidth() minus
     * this value, bounded by edgeLimit.
     */
    float panelX;
    /**
     * easeOut raises (1 - t) to easingFactor * 2, so 0.5 gives an exponent of 1 and the curve
     * becomes linear: easeOut(t) = t.
     */
    float easingFactor = 0.5f;
    /**
     * Chooses whether dispatchDraw takes the larger or the smaller of panelX and edgeLimit as the
     * strip's right reference.
     */
    private boolean useMaxEdge = true;
    /**
     * False only while a strip touch is in progress; drawLetter recomputes bulgeOffset only while
     * this is false.
     */
    boolean isIdle = true;
    /**
     * A DOWN whose x is beyond this fraction of the list width starts a strip touch. The same
     * ratio of the screen width sets the width of each app row.
     */
    private float rightEdgeRatio = 0.87f;
    /**
     * Serves both as the list's left margin and as the width of the left-edge drag zone.
     */
    private int leftMarginPx = DensityUtils.dpToPx(30);
    boolean isLeftEdgeTouch;
    boolean isRightEdgeTouch;
    float touchY;
    float downX;
    float downY;
    public int dragOffsetX;
    public int dragOffsetY = -1;
    /**
     * Holds how far the finger sits beyond either end of the strip, and is cleared to 0 on
     * release.
     */
    float touchOffset;
    float edgeLimit;
    /**
     * Fractional letter index under the finger. Its integer part selects the letter, and its
     * fractional part places the bulge centre.
     */
    float scrollIndex;
    private int scrollOffset;
    /**
     * Y of the strip's top; letter i's baseline sits at listTopOffset + (letterTextSize +
     * letterGap) * (i + 1). A strip touch moves it when the finger passes either end.
     */
    int listTopOffset;
    private int itemPadding;
    private int contentHeight;
    int letterTextSize;
    int cachedTextSize;
    static final int letterGap = DensityUtils.dpToPx(3.5f);
    /**
     * Largest leftward shift, in pixels, that the bulge gives the letter nearest the finger.
     */
    int maxBulge;
    /**
     * Half the letter count, in letters; letters whose centre lies this far or farther from
     * scrollIndex get no bulge.
     */
    int bulgeRadius;
    int bulgeOffset;
    /**
     * Distance kept between the view's right edge and the centre of each letter.
     */
    int letterRightMargin;
    private boolean showIcons;
    private boolean showNames;
    private boolean vibrateOnLetter;
    private int vibrateAmplitude;
    private boolean leftEdgeTouchEnabled;

    private boolean activated = false; // 激活状态
    private boolean dragLocked = false; // 拖动锁定状态

    // 手势速度跟踪
    private VelocityTracker velocityTracker;

    EdgeDragListener edgeDragListener;

    public AzFinder(@NonNull Context context) {
        this(context, null);
    }

    public AzFinder(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AzFinder(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void attachTo(ViewGroup viewGroup) {
        // -1 is MATCH_PARENT, so the view fills the parent in both directions.
        viewGroup.addView(this, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration with AppManager lasts only while attached; onDetachedFromWindow removes it.
        AppManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppManager.getInstance().removeListener(this);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setOnEdgeDragListener(EdgeDragListener listener) {
        edgeDragListener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Settings are read each time the window becomes visible, so a change made elsewhere
            // shows up on the next return.
            reloadSettings();
        }
    }

    public void reloadSettings() {
        showIcons = SettingsManager.getInstance().isShowIcons();
        showNames = SettingsManager.getInstance().isShowNames();
        vibrateOnLetter = SettingsManager.getInstance().isVibrateOnLetter();
        // Maps the setting to 1..255, for example 0 gives 1, 0.5 gives 128, and 1.0 gives 256,
        // which the next line caps at 255.
        vibrateAmplitude = (int) (SettingsManager.getInstance().getVibrateAmplitude() * 255f + 1);
        vibrateAmplitude = Math.min(vibrateAmplitude, 255);
        // The scroll factor is applied to half the screen height; a factor of 0.5 on a 2000 px
        // screen gives 500 px, which is passed along with each letter jump.
        scrollOffset = (int) (SettingsManager.getInstance().getScrollFactor() * DensityUtils.screenHeight() / 2.0f);
        itemPadding = showIcons ? 0 : DensityUtils.dpToPx(5);
        // The adapter is null until setupList has run, so a visibility change before the first
        // draw only stores the values.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public void onPanelHidden() {

    }

    public boolean isActivated() {
        return activated;
    }

    /**
     * 激活索引条
     */
    public void activate() {
        activated = true;
    }

    /**
     * 停用索引条
     */
    public void deactivate() {
        activated = false;
    }

    /**
     * 检查拖动是否已锁定
     *
     * @return true如果拖动已锁定
     */
    public boolean isDragLocked() {
        return dragLocked;
    }

    /**
     * 锁定拖动功能
     */
    public void lockDrag() {
        dragLocked = true;
    }

    /**
     * 解锁拖动功能
     */
    public void unlockDrag() {
        dragLocked = false;
    }

    private void init() {
        letterPaint = new Paint();
        letterPaint.setAntiAlias(true);
        letterPaint.setColor(Color.WHITE);
        letterPaint.setShadowLayer(DensityUtils.dpToPx(1f), DensityUtils.dpToPx(1f), DensityUtils.dpToPx(1f), Color.BLACK);

        activeTextPaint = new Paint();
        activeTextPaint.setAntiAlias(true);
        activeTextPaint.setColor(getResources().getColor(R.color.black));

        setWillNotDraw(false);
        // Runs once, on the first draw pass, when the height is known. It removes itself and
        // returns false, which cancels that frame so the next one draws with the new sizes. It
        // also activates the view, so from then on all touches are intercepted.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                viewHeight = getHeight();
                rebuild();
                activate();
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    /**
     * Order matters here: calculateSizes sizes the paint and builds a new AzIndex with it,
     * setupList needs the list only once, and refreshIndex then marks that new index dirty and
     * redraws the rows.
     */
    public void rebuild() {
        calculateSizes();
        setupList();
        refreshIndex();
    }

    public void refreshIndex() {
        // Before the first calculateSizes there is no index to refresh.
        if (azIndex == null) {
            return;
        }
        azIndex.setDirty(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Recomputes the strip geometry for a new size. Unlike calculateSizes, it keeps the existing
     * AzIndex and only hands it the resized paint and asks it to refresh its metrics.
     */
    public void updateLayout(int w, int h) {
        if (listView == null) {
            return;
        }
        LayoutParams params = (LayoutParams) listView.getLayoutParams();
        params.leftMargin = leftMarginPx;
        listView.setLayoutParams(params);

        panelX = w;
        // Once activated, the view's x is left to the edge-drag code and is not reset here.
        if (!activated) {
            setX(panelX);
        }

        // The strip is at most 500 dp tall or 90% of the height. Each letter gets an equal share
        // after the gaps: 1000 px with 10 px gaps and 20 letters gives (1000 - 200) / 20 = 40 px.
        contentHeight = (int) Math.min(DensityUtils.dpToPx(500), h * 0.9f);
        letterTextSize = (contentHeight - letterGap * AzIndex.LETTERS.length) / AzIndex.LETTERS.length;
        cachedTextSize = letterTextSize;
        letterPaint.setTextSize(letterTextSize);
        activeTextPaint.setTextSize(letterTextSize);

        if (azIndex != null) {
            azIndex.updatePaint(letterPaint);
            azIndex.refreshMetrics();
        }

        // The strip's top is placed at a third of the height, or lower if that would push it off
        // the bottom: h = 1800 with content 1620 gives min(600, 180) = 180.
        int h1 = h - contentHeight;
        int n = Math.min(h / 3, h1);
        listTopOffset = n;
        edgeLimit = DensityUtils.dpToPx(200);
        // The bulge is limited to 220 dp or 27.3% of the shorter side, so 1080 px wide gives about
        // 294 px unless 220 dp is smaller.
        maxBulge = (int) Math.min(DensityUtils.dpToPx(220), Math.min(w, h) * 0.273f);
        bulgeRadius = AzIndex.LETTERS.length / 2;

        letterRightMargin = (int) (DensityUtils.dpToPx(7) + letterPaint.measureText("A"));

        invalidate();
    }

    /**
     * Posted by the app callbacks, so the adapter notification and the redraw run from the view's
     * message queue after the index has changed.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
            invalidate();
        }
    };

    private void setupList() {
        // The list is created once; later rebuilds keep it and only replace the index.
        if (listView != null) {
            return;
        }

        listView = new FadingRecyclerView(getContext());
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets the top inset and the last row, the count row, gets 50 dp
                // below it. Every other position, including NO_POSITION (-1) for a detached view,
                // gets itemPadding on both sides.
                int idx = parent.getChildAdapterPosition(view);
                if (idx == 0) {
                    outRect.top = HomeLayoutConfig.topInset;
                    outRect.bottom = 0;
                } else if (idx == parent.getAdapter().getItemCount() - 1) {
                    outRect.top = 0;
                    outRect.bottom = DensityUtils.dpToPx(50);
                } else {
                    outRect.top = itemPadding;
                    outRect.bottom = itemPadding;
                }
            }
        });
        listView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the finger is on the strip, the letter it picked stays current and is not
                // overwritten by the list's own scrolling.
                if (isRightEdgeTouch) {
                    return;
                }
                int position = layoutManager.findFirstVisibleItemPosition();
                // Redraws only when the first visible row changes, not on every scrolled pixel.
                if (lastTopPosition == position) {
                    return;
                }
                lastTopPosition = position;
                if (azIndex == null) return;
                char letter = azIndex.getLetterAt(position);
                Log.d("getTopItemBelong", position + " " + letter);
                if (currentLetter != letter) {
                    currentLetter = letter;
                    invalidate();
                }
            }
        });

        adapter = new AzAdapter();
        listView.setAdapter(adapter);

        // A 0 x 0 size constrained to all four parent sides makes the list fill the parent, minus
        // the left margin.
        LayoutParams params = new LayoutParams(0, 0);
        params.leftMargin = leftMarginPx;
        params.leftToLeft = 0;
        params.rightToRight = 0;
        params.topToTop = 0;
        params.bottomToBottom = 0;
        addView(listView, params);
    }

    private void calculateSizes() {
        panelX = getWidth();
        // In portrait the content is 3/5 of the height, with integer division first (1999 / 5 * 3
        // = 1197). Otherwise it is 90% of the height minus the top inset and the bottom bar. Both
        // are capped at 500 dp.
        contentHeight = Math.min(DensityUtils.dpToPx(500), getWidth() < getHeight() ? viewHeight / 5 * 3 : (int) (viewHeight * 0.9f) - HomeLayoutConfig.topInset - HomeLayoutConfig.getBottomBarHeight());
        letterTextSize = (contentHeight - letterGap * AzIndex.LETTERS.length) / AzIndex.LETTERS.length;
        cachedTextSize = letterTextSize;
        letterPaint.setTextSize(letterTextSize);
        activeTextPaint.setTextSize(letterTextSize);

        // The index is built from the paint after its text size is set, so letter widths and
        // bounds match what is drawn.
        azIndex = new AzIndex(letterPaint);
        int h = viewHeight - contentHeight;
        int n = Math.min(viewHeight / 3, h);
        listTopOffset = n;
        edgeLimit = DensityUtils.dpToPx(200);
        maxBulge = (int) Math.min(DensityUtils.dpToPx(220), (getWidth() < getHeight() ? getWidth() : getHeight()) * 0.273f);
        bulgeRadius = AzIndex.LETTERS.length / 2;
        // Same as in updateLayout, plus the extra padding when HomeLayoutConfig enables it.
        letterRightMargin = (int) (DensityUtils.dpToPx(7) + letterPaint.measureText("A") + (HomeLayoutConfig.isExtraPaddingEnabled() ? HomeLayoutConfig.getExtraPadding() : 0));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once activated, every touch comes to onTouchEvent instead of the list's children;
        // touches outside the strip and the edge zone are passed on to the list further down.
        return activated;
    }

    public void setLeftEdgeTouchEnable(boolean enable) {
        leftEdgeTouchEnabled = enable;
    }

    int lastIndex;
    int lastTopPosition;
    char currentLetter = 'A';

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (azIndex == null || listView == null) {
            return super.onTouchEvent(event);
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        Log.d("AzFinder", event.getRawX() + "");

        // A touch is classified only on DOWN, and every later event of that gesture keeps the
        // classification. The right boundary is measured against the list's width, which is the
        // view width minus the left margin.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isRightEdgeTouch = event.getX() > listView.getWidth() * rightEdgeRatio;
            isLeftEdgeTouch = event.getX() < leftMarginPx;
        }
        // With left-edge dragging disabled, such a gesture gets default handling and never reaches
        // the list.
        if (isLeftEdgeTouch && !leftEdgeTouchEnabled) {
            return super.onTouchEvent(event);
        }
        if (isRightEdgeTouch && azIndex != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isIdle = false;
                    lastIndex = -1;
                    // Stops any fling so it does not scroll the list away from the letter about to
                    // be chosen.
                    if (listView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                        listView.stopScroll();
                    }
                    break;
                // DOWN and MOVE both fall through to the position code below the switch.
                case MotionEvent.ACTION_MOVE:
                    break;
                // On release or cancel the strip returns to rest: panelX goes back to the full width
                // and the touch offset is cleared.
                case MotionEvent.ACTION_UP:
                // On release or cancel the strip returns to rest: panelX goes back to the full
                // width and the touch offset is cleared.
                case MotionEvent.ACTION_CANCEL:
                    isIdle = true;
                    panelX = getWidth();
                    touchOffset = 0;
                    invalidate();
                    return true;
                // Other actions are consumed without moving the strip.
                default:
                    return true;
            }
            // The strip follows the finger horizontally through panelX, and its letter is picked
            // from the clamped height.
            panelX = event.getX();
            touchY = event.getY();
            clampTouchY();
            // Above the strip, the first letter is chosen and the strip's top moves up to the
            // finger, so the strip stays under it.
            if (touchY < listTopOffset) {
                scrollIndex = 0;
                listTopOffset = (int) (touchY);
                touchOffset = touchY - listTopOffset;
            } else if (touchY >= listTopOffset + (letterTextSize + letterGap) * azIndex.getLetters().size()) {
                scrollIndex = azIndex.getLetters().size() - 1 + 0.9999f;
                listTopOffset = (int) touchY - (letterTextSize + letterGap) * azIndex.getLetters().size();
                touchOffset = touchY - (listTopOffset + (letterTextSize + letterGap) * azIndex.getLetters().size());
            } else {
                // This reduces to (touchY - listTopOffset) / (letterTextSize + letterGap); a 30 px
                // slot, top 200 and finger at 275 give 2.5, which is letter index 2.
                scrollIndex = (float) (touchY - listTopOffset) / (float) ((letterTextSize + letterGap) * azIndex.getLetters().size()) * (float) azIndex.getLetters().size();
            }

            // The list call and the 10 ms vibration fire only when the integer letter changes, not
            // on every move inside one letter.
            if (lastIndex != (int) scrollIndex) {
                lastIndex = (int) scrollIndex;
                currentLetter = azIndex.getLetters().get((int) scrollIndex);
                layoutManager.aL(azIndex.getLetterPosition(currentLetter), scrollOffset);
                if (vibrateOnLetter) {
                    LabelUtils.vibrate(10, vibrateAmplitude);
                }
            }
            invalidate();
        } else if (isLeftEdgeTouch) {
            // The tracker gets only the events of left-edge gestures, so it reflects only the
            // horizontal drag.
            if (velocityTracker != null) {
                velocityTracker.addMovement(event);
            }

            int x = (int) event.getX();
            int y = (int) event.getY();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                dragOffsetX = 0;
                if (edgeDragListener != null) {
                    edgeDragListener.onEdgeDragStart();
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The offsets are passed to the listener, and the view's x is set to the
                // horizontal offset, so the whole finder moves with the drag.
                dragOffsetX += (int) (x - downX);
                dragOffsetY += (int) (y - downY);
                clampTouchY();
                if (edgeDragListener != null) {
                    edgeDragListener.onEdgeDragMoved(dragOffsetX, dragOffsetY);
                }
                setX(dragOffsetX);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                // 1000 gives a velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);

                int xVelocity = (int) velocityTracker.getXVelocity();
                ValueAnimator animator;

                // The view opens on a rightward fling faster than 75 dp/s. It also opens when the
                // drag passes 20% of the screen width without a leftward fling faster than 150
                // dp/s; for example, on a 1080 px screen, a 300 px drag released at rest opens
                // because 300 > 216. Otherwise it snaps back to 0.
                if (xVelocity > DensityUtils.dpToPx(150) / 2 || (xVelocity > -DensityUtils.dpToPx(150) && dragOffsetX > DensityUtils.screenWidth() * 0.2f)) {
                    animator = ValueAnimator.ofFloat(getX(), DensityUtils.screenWidth());
                    if (edgeDragListener != null) {
                        edgeDragListener.onSnapOpen();
                    }
                } else {
                    animator = ValueAnimator.ofFloat(getX(), 0);
                    if (edgeDragListener != null) {
                        edgeDragListener.onSnapBack();
                    }
                }

                // Over 250 ms, each animation frame moves the view to the decelerating x value.
                animator.setDuration(250);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animator) {
                        float xValue = (float) animator.getAnimatedValue();
                        setX(xValue);
                    }
                });
                animator.start();
                downY = 0;
                downX = 0;
            }
        } else {
            // Touches in the middle area go straight to the list, and its result becomes this
            // view's result.
            return listView.dispatchTouchEvent(event);
        }
        return true;
    }

    /**
     * Keeps touchY between the top inset and the top of the bottom bar, so no letter is chosen
     * under either one.
     */
    private void clampTouchY() {
        if (touchY < HomeLayoutConfig.topInset) {
            touchY = HomeLayoutConfig.topInset;
        } else if (touchY > getHeight() - HomeLayoutConfig.getBottomBarHeight()) {
            touchY = getHeight() - HomeLayoutConfig.getBottomBarHeight();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The letters are drawn after the children, so they appear on top of the list.
        super.dispatchDraw(canvas);
        if (azIndex == null) {
            return;
        }

        int drawnDistance = 0;
        // The loop count must reach both ends of the strip from the touched letter. With 20
        // letters and scrollIndex 3.2, this gives 20 - 3 = 17 steps, covering indexes 3 - 17 to 3
        // + 17, and drawLetter skips the out-of-range ones.
        if (scrollIndex > azIndex.getLetters().size() / 2) {
            drawnDistance = (int) scrollIndex;
        } else {
            drawnDistance = azIndex.getLetters().size() - (int) scrollIndex;
        }

        // With useMaxEdge set, the strip never shifts left by more than the view width minus
        // edgeLimit; at rest panelX equals the width, so there is no shift.
        float maxX = useMaxEdge ? Math.max(panelX, edgeLimit) : Math.min(panelX, edgeLimit);
        Log.d("curAzIndex", scrollIndex + "");
        // Letters are drawn outward from the touched one, one on each side per step, and the
        // centre letter is drawn once.
        for (int i = 0; i <= (int) drawnDistance; i++) {
            drawLetter(canvas, (int) scrollIndex - i, maxX);
            if (i == 0) {
                continue;
            }
            drawLetter(canvas, (int) scrollIndex + i, maxX);
        }
    }

    private void drawLetter(Canvas canvas, int i, float maxX) {
        if (azIndex == null || i < 0 || i >= azIndex.getLetters().size()) {
            return;
        }

        if (!isIdle) {
            // The distance is measured from scrollIndex to the letter's centre, i + 0.5. Inside
            // the radius the offset is maxBulge * f * easeOut(f), where f = (radius - distance) /
            // radius. With the default easing this is maxBulge * f², so radius 10 and distance 5
            // give a quarter of maxBulge.
            float abs = Math.abs(scrollIndex - (i + 0.5f));
            if (abs < bulgeRadius) {
                bulgeOffset = (int) (maxBulge * ((bulgeRadius - 1.0f * abs) / bulgeRadius) * easeOut((bulgeRadius - abs) / (float) bulgeRadius));
            } else {
                bulgeOffset = 0;
            }
        }
        int y = (letterTextSize + letterGap) * (i + 1) + listTopOffset;
        // The text is centred on a point letterRightMargin from the right edge, then moved left by
        // the panel shift and the bulge.
        int x = (int) (getWidth() - letterRightMargin - azIndex.getLetterWidth(azIndex.getLetters().get(i)) / 2f - (getWidth() - maxX) - bulgeOffset);
        if (azIndex.getLetters().get(i).equals(currentLetter)) {
            Rect rect = azIndex.getLetterBounds(letterPaint, azIndex.getLetters().get(i));
            // The current letter gets a filled disc in the strip paint, centred on its glyph
            // bounds, with radius letterTextSize / 3 * 2 in integer steps (28 gives 18). Its text
            // is then drawn over the disc in activeTextPaint.
            canvas.drawCircle(rect.width() / 2 + x, y - rect.height() / 2, letterTextSize / 3 * 2, letterPaint);
            canvas.drawText(String.valueOf(azIndex.getLetters().get(i)), x, y, activeTextPaint);
        } else {
            canvas.drawText(String.valueOf(azIndex.getLetters().get(i)), x, y, letterPaint);
        }
    }

    private float easeOut(float t) {
        // Computes 1 - (1 - t)^(2 * easingFactor); t runs from 0 at the bulge edge to 1 at its
        // centre.
        return (float) (1 - Math.pow(1 - t, easingFactor * 2));
    }

    @Override
    public void onAppend(int append) {

    }

    @Override
    public void onRemove(int remove) {

    }

    @Override
    public void onReplace(int replace) {

    }

    @Override
    public void onRefresh() {

    }

    Runnable logAppsRunnable = new Runnable() {
        @Override
        public void run() {
            logApps();
        }
    };

    /**
     * Logs each index item: letter rows (type 0) as their value, and every other item as the
     * activity's component name.
     */
    void logApps() {
        if (azIndex == null) {
            return;
        }

        for (int i = 0; i < azIndex.getItems().size(); i++) {
            AzItem item = azIndex.getItems().get(i);
            if (item.type == 0) {
                Log.d("print_az", item.data + "");
            } else {
                Log.d("print_az", ((LauncherActivityInfo) item.data).getName());
            }
        }
    }

    /**
     * App events are ignored until calculateSizes has built the index; after that, each change is
     * applied at once and the redraw is posted.
     */
    @Override
    public void onAppAdded(LauncherActivityInfo appInfo) {
        if (azIndex == null) {
            return;
        }

        azIndex.addApp(appInfo);
        post(refreshRunnable);
    }

    @Override
    public void onAppRemoved(LauncherActivityInfo appInfo) {
        if (azIndex == null) {
            return;
        }

        azIndex.removeApp(appInfo);
        post(refreshRunnable);
    }

    @Override
    public void onPackageRemoved(String packageName) {
        if (azIndex == null) {
            return;
        }

        // The activity info is looked up by package name through AppManager.
        azIndex.removeApp(AppManager.getInstance().getAppInfo(packageName));
        post(refreshRunnable);
    }

    @Override
    public void onPackageAdded(String packageName) {
        if (azIndex == null) {
            return;
        }

        azIndex.addApp(AppManager.getInstance().getAppInfo(packageName));
        post(refreshRunnable);
    }

    /**
     * Rows are the index items in order, plus one trailing count row. View type 0 is a letter
     * header, 1 is an app row, and 2 is the count row, which is also the only type when there is
     * no index.
     */
    public class AzAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // Inflating with a null parent drops the XML root's layout params, so each holder
                // creates its own when none are set.
                return new LetterViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.az_letter_head_item, null, false));
            } else if (viewType == 1) {
                return new AppViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.az_app_list_item, null, false));
            } else if (viewType == 2) {
                return new AppSizeViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.az_app_size, null, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int idx) {
            if (azIndex == null) {
                return;
            }

            if (getItemViewType(idx) == 2 && viewHolder instanceof AppSizeViewHolder) {
                AppSizeViewHolder holder = (AppSizeViewHolder) viewHolder;
                // Items hold both letters and apps, so items minus letters is the app count. With
                // only the count row present, a loading tip is shown instead.
                if (getItemCount() > 1) {
                    holder.sizeText.setText(App.getContext().getResources().getQuantityString(
                            R.plurals.apps_count,
                            azIndex.getItems().size() - azIndex.getLetters().size(),
                            azIndex.getItems().size() - azIndex.getLetters().size()
                    ));
                } else {
                    holder.sizeText.setText(R.string.start_loading_app_tips);
                }
            } else {
                AzItem item = azIndex.getItems().get(idx);
                if (item.type == 0 && viewHolder instanceof LetterViewHolder) {
                    char data = (char) item.data;
                    LetterViewHolder holder = (LetterViewHolder) viewHolder;
                    holder.letterText.setText(String.valueOf(data));
                } else if (item.type == 1 && viewHolder instanceof AppViewHolder) {
                    LauncherActivityInfo data = (LauncherActivityInfo) item.data;
                    AppViewHolder holder = (AppViewHolder) viewHolder;
                    if (showIcons) {
                        // The old bitmap is cleared first, so a recycled row does not briefly show
                        // another app's icon.
                        holder.icon.setImageBitmap(null);
                        IconLoader.getInstance().loadIcon(data, new IconRequest.IconCallback() {
                            @Override
                            public void onIconReady(Bitmap bitmap) {
                                onIconLoaded(bitmap);
                            }

                            @Override
                            public void onIconLoaded(Bitmap bitmap) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The result is posted and applied only if the holder
                                        // still shows the same app, because the row may have been
                                        // rebound while the icon loaded. bindInfo runs before any
                                        // posted runnable can execute.
                                        if (holder.appInfo == data) {
                                            holder.icon.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                            }
                        });
                        holder.icon.setVisibility(VISIBLE);
                        // Rows with icons use 15 dp text, and text-only rows use 25 dp.
                        holder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    } else {
                        holder.icon.setVisibility(GONE);
                        holder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                    }
                    if (showNames) {
                        holder.name.setVisibility(VISIBLE);
                        holder.name.setText(AppManager.getInstance().getLabel(data));
                    } else {
                        holder.name.setVisibility(GONE);
                    }
                    holder.bindInfo(data);
                }
            }
        }

        public int getItemCount() {
            // 最后一个用于显示应用数量
            return (azIndex == null ? 0 : azIndex.getItems().size()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (azIndex == null) {
                return 2;
            }
            return position == azIndex.getItems().size() ? 2 : azIndex.getItems().get(position).type;
        }

        private class LetterViewHolder extends RecyclerView.ViewHolder {
            public TextView letterText;

            public LetterViewHolder(@NonNull View itemView) {
                super(itemView);
                ConstraintLayout.LayoutParams p = (LayoutParams) itemView.getLayoutParams();
                if (p == null) {
                    p = new Constraints.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                }
                itemView.setLayoutParams(p);
                letterText = (TextView) itemView.findViewById(R.id.letter);
                letterText.setShadowLayer(DensityUtils.dpToPx(2f), DensityUtils.dpToPx(1f), DensityUtils.dpToPx(1f), getResources().getColor(R.color.black));
            }
        }

        private class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView name;
            public LauncherActivityInfo appInfo;
            public View clickArea;

            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
                clickArea = itemView.findViewById(R.id.click_area);
                clickArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row clicked before its first bind has no app and does nothing.
                        if (appInfo == null) return;
                        KeyboardUtils.launchApp(v, appInfo);
                    }
                });
                ConstraintLayout.LayoutParams p = (LayoutParams) itemView.getLayoutParams();
                if (p == null) {
                    p = new Constraints.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                }
                // App rows are as wide as the same fraction of the screen that marks the strip's
                // touch boundary.
                p.width = (int) (DensityUtils.screenWidth() * rightEdgeRatio);
                itemView.setLayoutParams(p);
                icon = (ImageView) itemView.findViewById(R.id.az_list_icon);
                name = (TextView) itemView.findViewById(R.id.az_list_name);
                name.setShadowLayer(DensityUtils.dpToPx(0.5f), DensityUtils.dpToPx(0.5f), DensityUtils.dpToPx(0.5f), getResources().getColor(R.color.black));
            }

            public void bindInfo(LauncherActivityInfo appInfo) {
                this.appInfo = appInfo;
            }
        }

        private class AppSizeViewHolder extends RecyclerView.ViewHolder {
            public TextView sizeText;

            public AppSizeViewHolder(@NonNull View itemView) {
                super(itemView);
                ConstraintLayout.LayoutParams p = (LayoutParams) itemView.getLayoutParams();
                if (p == null) {
                    p = new Constraints.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                }
                itemView.setLayoutParams(p);
                sizeText = (TextView) itemView.findViewById(R.id.app_size);
                sizeText.setShadowLayer(DensityUtils.dpToPx(0.5f), DensityUtils.dpToPx(0.5f), DensityUtils.dpToPx(0.5f), getResources().getColor(R.color.black));
            }
        }
    }
}
