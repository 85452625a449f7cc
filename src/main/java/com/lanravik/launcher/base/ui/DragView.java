/*
 * Renders one home-screen cell that is either an app icon with its label or a folder preview
 * ("box") of mini icons, and turns touches on it into clicks or drags. While the cell is dragged
 * it moves itself with layout() and posts delayed edge checks and location checks to its
 * listeners. After release the handler either animates the cell into the target chosen during the
 * location check, hands it off as dropped out, or slides it back to its recorded origin. Mini
 * icons inside the box are tracked in miniItemMap under "page-pos" keys. Dragging one moves a
 * shadow icon in an ancestor layout, and onLocationCheck reorders, pages through or removes items
 * while keeping the map, the animated views and the folder's BoxInfo in step.
 */
package com.lanravik.launcher.base.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.data.AppInfo;
import com.lanravik.launcher.base.data.AppItem;
import com.lanravik.launcher.base.data.AppLocationInfo;
import com.lanravik.launcher.base.data.BasicAppInfo;
import com.lanravik.launcher.base.data.BoxInfo;
import com.lanravik.launcher.base.event.model.ItemRemovedEvent;
import com.lanravik.launcher.base.util.AnimationUtils;
import com.lanravik.launcher.base.util.BitmapUtils2;
import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.launcher.base.util.LabelUtils;
import util.DensityUtils;
import com.lanravik.launcher.base.util.ViewAnimator;
import com.lanravik.launcher.home.HomeActivity;
import com.lanravik.launcher.home.HomeFragmentListener;
import com.lanravik.launcher.home.anim.Anims;
import com.lanravik.launcher.home.config.Dimens;
import com.lanravik.launcher.home.config.Features;
import com.lanravik.launcher.home.config.HomeLayoutMode;
import com.lanravik.launcher.home.layout.model.CellPosition;
import util.LayoutUtils;
import com.lanravik.launcher.home.layout.model.DragTarget;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DragView extends ConstraintLayout implements Box.BoxScrollListener, MiniIcon.OnStayListener, HomeFragmentListener {

    /**
     * Shared by every instance. While true (edit mode), a drag starts only after the finger holds
     * still for 300 ms, press tinting is skipped, taps on plain apps are swallowed, and each
     * release restarts shaking.
     */
    private static boolean sInDragMode = false;
    /**
     * Computed once by the first constructor and then reused by every instance; null means it has
     * not been computed yet.
     */
    public static Boolean sShowAppName = null;

    /**
     * 是否显示Icon
     */
    public static final boolean sShowIcon = Features.isIconVisible();

    public static String lastTag = "";
    private TextView appNameView;
    private TextView boxNameView;
    private ImageView deleteView;

    /**
     * Created lazily when a mini icon starts moving and added to the third ancestor, so it can be
     * drawn outside the box. It is null whenever no mini drag is in progress, and then
     * onItemMoving and onLocationCheck do nothing.
     */
    private MiniIcon miniShadowIcon;

    /**
     * Box视图
     */
    private Box box;

    /**
     * 按下文件夹时显示的前景
     */
    private View boxForeground;

    /**
     * 文件夹视图中的页码指示器
     */
    private PageIndicator boxIndicator;

    /**
     * App图标View
     */
    private ImageView mIcon;


    /**
     * Must be set before reloadMiniItems, updatePageIndicator or onLocationCheck run, since they
     * read its BoxInfo without null checks.
     */
    private AppInfo appInfo;
    /**
     * Stays false until the icon's first pre-draw pass; until then setImageDrawable defers the
     * bitmap to that pass.
     */
    private boolean iconLoaded;
    private DragStateListener dragStateListener;
    private CheckLocationListener checkLocationListener;


    // onTouch触发要使用的属性
    private float downX;
    /**
     * With downX, this is the touch point at ACTION_DOWN in this view's own coordinates;
     * handleMove and the click test subtract it from each event's local position.
     */
    private float downY;
    /**
     * Raw screen coordinates at ACTION_DOWN. The drag-start threshold uses these, so it is
     * measured against the screen and not against the moving view.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Set only on ACTION_UP for a short, nearly still tap; the code after the switch turns it into
     * performClick.
     */
    private boolean isClicked;
    /**
     * True from the moment handleMove crosses the drag threshold until ACTION_UP, ACTION_CANCEL or
     * the end of restore(); while it is true, each move lays the view out again.
     */
    private boolean isMoving;
    // 点击时间
    private long downTime;
    /**
     * Cleared on every ACTION_DOWN. Outside drag mode, movement is ignored until markReadyToDrag
     * sets it during the same gesture.
     */
    private boolean isReadyToDrag;
    // 1秒内移动超过3个SlopDistance时置为true
    private boolean isDragTimeout;
    /**
     * 触摸状态：0空闲，1按下，2拖动
     */
    private int touchState = 0;

    private DelCallback delCallback;
    /**
     * The current shake rotation, or null when shaking is cleared. Every delayed start checks it
     * for null, so a clearShake before the delay expires stops the pending start.
     */
    private Animation shakeAnimation;


    // 重新布局所需要的属性
    private int originLeft;
    /**
     * The origin values are captured on ACTION_DOWN. originWidth and originHeight keep the size
     * fixed whenever layout() is called with new edges, and restore() animates left and top back
     * to originLeft and originTop.
     */
    private int originTop;
    private int originRight;
    private int originBottom;
    private int originWidth;
    private int originHeight;


    /**
     * Built once by buildClipPath and applied in onDraw only while clipEnabled is true; initViews
     * resets it, so the next build uses the current dimensions.
     */
    private Path clipPath;
    private boolean clipEnabled;

    /**
     * The last radius applied to the box background by setBoxCornerRadius, used to skip repeated
     * values.
     */
    public int cornerRadius;

    /**
     * Sent to the location listener inside each DragTarget.
     */
    public String name;
    /**
     * Posted when a drag starts. touchState is 2 at that moment, so the vibration happens unless
     * drag mode is on, the gesture was marked as a fast flick, or a new ACTION_DOWN has already
     * set the state back to 1.
     */
    private Runnable clearStateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!sInDragMode && !isDragTimeout && touchState != 1) {
                LayoutUtils.vibrate();
            }
        }
    };


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view. It
     * receives message 0 from CheckLocationRunnable after a dragged release, once the location
     * listener has had the chance to call setTargetInfo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // No target cell was assigned, so the choice is between a drop beyond the
                // dock-side edge zone and a slide back to the origin.
                if (targetInfo == null) {
                    // With the dock on the left, the drop counts as out when x is less than half
                    // the edge zone; with edgeZoneWidth 40 that is x below 20.
                    if (HomeLayoutMode.isDockLeft()) {
                        if (getX() < Dimens.edgeZoneWidth / 2) {
                            if (dragStateListener != null) {
                                dragStateListener.onDropOut(DragView.this, false);
                            }
                        } else {
                            restore();
                        }
                    } else if (HomeLayoutMode.isDockRight()) {
                        // Mirror of the left case: x must exceed the screen width minus the dock
                        // and half the edge zone. With width 1080, dock 200 and edge zone 40, that
                        // is x above 860.
                        if (getX() > DensityUtils.getScreenWidth() - Dimens.dockSize - Dimens.edgeZoneWidth / 2) {
                            if (dragStateListener != null) {
                                dragStateListener.onDropOut(DragView.this, false);
                            }
                        } else {
                            restore();
                        }
                    } else {
                        // With the dock at the bottom, y must exceed the height minus the dock and
                        // one and a half edge zones. With height 2000, dock 200 and edge zone 40,
                        // that is y above 1740.
                        if (getY() > DensityUtils.getScreenHeight() - Dimens.dockSize - Dimens.edgeZoneWidth / 2 - Dimens.edgeZoneWidth) {
                            if (dragStateListener != null) {
                                dragStateListener.onDropOut(DragView.this, false);
                            }
                        } else {
                            restore();
                        }
                    }
                } else {
                    Log.d("track_qipa", "move anim");
                    // Laying out at 0,0 with the origin size and then restoring x and y keeps the
                    // view visually still while moving its whole offset into translation, so
                    // moveToTarget can animate x and y toward the target's coordinates in the
                    // parent.
                    float x = getX();
                    float y = getY();
                    // 更新布局
                    layout(0, 0, 0 + getOriginWidth(), 0 + getOriginHeight());
                    setX(x);
                    setY(y);

                    Log.d("AnimUtils", getX() + " " + getY() + " " + getLeft() + " " + getTop() + " " + targetInfo.centerX + " " + targetInfo.centerY);

                    // 执行移动图标到新位置的动画
                    Log.d("trace_anim",
                            "这是被拖动的view " + appNameView + ",将它从移动到新位置：" + targetInfo.centerX + " " + targetInfo.centerY);
                    // When the move animation ends, left and top are reset to 0 again and
                    // onRestored is reported; the listener is also handed to moveToTarget itself.
                    ViewAnimator.moveToTarget(DragView.this, targetInfo,
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    Log.d("AnimUtils", getX() + " " + getY() + " " + getLeft() + " " + getTop());
                                    layout(0, 0, 0 + getOriginWidth(), 0 + getOriginHeight());
                                    Log.d("AnimUtils", getX() + " " + getY() + " " + getLeft() + " " + getTop());
                                    if (dragStateListener != null) {
                                        dragStateListener.onRestored(DragView.this);
                                    }

                                }
                            }, dragStateListener
                    );
                    // Cleared at once rather than when the animation ends, so a later release
                    // without a fresh setTargetInfo takes the no-target path.
                    targetInfo = null;
                }
            }
        }
    };

    /**
     * True only between the drag threshold in handleMove and the following ACTION_UP or
     * ACTION_CANCEL.
     */
    public boolean isInDragState() {
        return touchState == 2;
    }

    public DragView(Context context) {
        this(context, null, 0);
    }

    /**
     * DragView已经重写onTouchEvent()，并在其中处理点击
     * 无必要另外设置BoxViewOnTouchListener
     */
    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates the cell layout into this view itself; every child lookup below depends on the
        // ids in that layout.
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.app_item_layout, this);
        // ViewGroups skip onDraw by default; turning that off lets onDraw install the folder clip
        // path.
        setWillNotDraw(false);

        deleteView = findViewById(R.id.delete);
        mIcon = findViewById(R.id.icon);
        // 是否显示图标
        mIcon.setVisibility(sShowIcon ? VISIBLE : GONE);

        // 留给名字的空间不够时不显示名字
        if (sShowAppName == null) {
            // The label is shown only if the height left under the icon, after the top margin and
            // a 20 % reserve of the non-icon height, exceeds the text size. Example: cell 200,
            // icon 120, margin 10 and text 36 give 200 − 120 − 10 − 16 = 54 > 36, so labels show
            // when the feature is enabled.
            sShowAppName = Dimens.cellHeight - (sShowIcon ? Dimens.iconSize : 0) - Dimens.appNameMarginTop
                    - (Dimens.cellHeight - (sShowIcon ? Dimens.iconSize : 0)) * 0.2f
                    > Dimens.appNameTextSize && Features.isLabelVisible();
        }

        initViews();
    }

    public void initViews() {
        // Can be called again after construction. Everything below is sized from Dimens, and the
        // pivot set here at the cell centre is the point the view scales around.
        clipPath = null;
        // App图标的缩放中心点
        setPivotX(Dimens.cellWidth / 2);
        setPivotY(Dimens.cellHeight / 2);
        appNameView = findViewById(R.id.app_name);
        boxNameView = findViewById(R.id.mini_box_name);

        // 调整删除按键
        LayoutParams layoutParams = (LayoutParams) deleteView.getLayoutParams();
        // The delete badge is square at 35 % of the icon size, for example 42 px for a 120 px
        // icon.
        layoutParams.width = (int) (Dimens.iconSize * 0.35f);
        layoutParams.height = layoutParams.width;
        deleteView.setLayoutParams(layoutParams);

        // icon 要多大放多大
        if (sShowIcon) {
            layoutParams = (LayoutParams) mIcon.getLayoutParams();
            layoutParams.width = Dimens.iconSize;
            layoutParams.height = Dimens.iconSize;
            mIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            mIcon.setLayoutParams(layoutParams);
        }

        // 空间不够时不显示名字
        if (sShowAppName) {
            // 根据设定调整appName的间距
            layoutParams = (LayoutParams) appNameView.getLayoutParams();
            layoutParams.topMargin = Dimens.appNameMarginTop;
            appNameView.setLayoutParams(layoutParams);
            appNameView.setPadding(Dimens.appNamePadding, 0, Dimens.appNamePadding, 0);
            // The shadow radius is a ninth of the text size and both offsets are a twentieth, so a
            // 36 px label gets a 4 px blur offset by 1.8 px.
            appNameView.setShadowLayer(1f * Dimens.appNameTextSize / 9, 1f * Dimens.appNameTextSize / 20, 1f * Dimens.appNameTextSize / 20,
                    getResources().getColor(R.color.grey500));
            appNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.appNameTextSize);
            appNameView.setMaxLines(Dimens.appNameMaxLines);


            // 初始化文件夹名字
            layoutParams = (LayoutParams) boxNameView.getLayoutParams();
            layoutParams.topMargin = Dimens.appNameMarginTop;
            layoutParams.goneTopMargin = Dimens.boxNameMargin;
            boxNameView.setLayoutParams(layoutParams);
            boxNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.appNameTextSize);
            boxNameView.setShadowLayer(1f * Dimens.appNameTextSize / 9, 1f * Dimens.appNameTextSize / 20, 1f * Dimens.appNameTextSize / 20,
                    getResources().getColor(R.color.grey500));
            boxNameView.setMaxLines(Dimens.appNameMaxLines);
            // In the constructor appInfo is still null, so the box name starts hidden; later calls
            // choose the folder or the app label from appInfo.isBox().
            if (appInfo == null) {
                boxNameView.setVisibility(GONE);
            } else {
                if (appInfo.isBox()) {
                    boxNameView.setVisibility(VISIBLE);
                    appNameView.setVisibility(GONE);
                } else {
                    boxNameView.setVisibility(GONE);
                    appNameView.setVisibility(VISIBLE);
                }
            }
        } else {
            appNameView.setVisibility(GONE);
            boxNameView.setVisibility(GONE);
        }

        box = findViewById(R.id.mini_app_layout);
        layoutParams = (LayoutParams) box.getLayoutParams();
        layoutParams.width = (int) Dimens.boxSize;
        layoutParams.height = (int) Dimens.boxSize;
        box.setLayoutParams(layoutParams);
        // mutate() gives this view its own drawable state, so setBoxCornerRadius changes only this
        // box's corners and not those of other views loaded from the same resource.
        box.setBackground(getResources().getDrawable(R.drawable.mini_box_bg).mutate());
        // mini-box左右滚动监听
        box.setOnScrollListener(this);

        boxForeground = findViewById(R.id.box_foreground);
        LayoutParams constraintLayout = (LayoutParams) boxForeground.getLayoutParams();
        constraintLayout.width = (int) Dimens.boxSize;
        constraintLayout.height = (int) Dimens.boxSize;
        boxForeground.setLayoutParams(constraintLayout);
        boxForeground.setBackground(getResources().getDrawable(R.drawable.mini_box_foreground_bg));

        boxIndicator = findViewById(R.id.box_indicator);
        LayoutParams params = (LayoutParams) boxIndicator.getLayoutParams();
        // 0 is ConstraintLayout's parent id, so the indicator is constrained to both sides of this
        // layout and centred horizontally.
        params.leftToLeft = 0;
        params.rightToRight = 0;
        params.bottomMargin = Dimens.appNameTextSize / 2;
        boxIndicator.setLayoutParams(params);


        // 底部页指示器点击事件监听
        boxIndicator.setOnPageIndexChangedListener(new PageIndicator.OnPageIndexChangedListener() {
            @Override
            public void onPageIndexChanged(int index) {
                Log.d("dsada", "" + index);
                // Tapping a dot scrolls the box to that mini page; the box then reports back
                // through onPageChanged.
                box.scrollToMiniPage(index);
            }
        });

        box.setup();

        // On the first call the map is still empty, so this matters only when initViews runs again
        // after reloadMiniItems.
        updateMiniItems();
    }


    /**
     * Maps "page-pos" keys to mini items. The flat index is page × miniPageCapacity + pos, so with
     * a capacity of 9 the key "1-2" is index 11. Keys must always match the slot each item is
     * drawn in, and every reorder below rewrites them.
     */
    private HashMap<String, MiniItem> miniItemMap = new HashMap<>();


    private void updateMiniItems() {
        for (HashMap.Entry<String, MiniItem> item: miniItemMap.entrySet()) {
            MiniItem miniItem = item.getValue();
            miniItem.refreshIcon();
            miniItem.refreshName();
            // Keys are split on "-" and parsed; a key not in "page-pos" form throws
            // NumberFormatException here.
            String[] key = item.getKey().split("-");

            int pos = Integer.parseInt(key[0]) * Dimens.miniPageCapacity + Integer.parseInt(key[1]);
            int[] xy = AnimationUtils.getInitialPosition(pos);


            if(Integer.parseInt(key[0]) * Dimens.miniPageCapacity + Integer.parseInt(key[1])==1) {
                Log.d("updateMiniItems", "" + xy[0]);
            }

            // Only the icon is moved to its initial slot position; names keep their current
            // coordinates.
            miniItem.getMiniIcon().setX(xy[0]);
            miniItem.getMiniIcon().setY(xy[1]);
        }
    }

    /**
     * 设置点了删除按钮后，APP要做出的反应
     */
    public void setOnDelCallback(DelCallback delCallback) {
        this.delCallback = delCallback;
    }

    /**
     * 显示删除按键
     */
    public void showDelButton(boolean animation) {
        // Only plain app cells get the badge, since a visible box means folder mode. When
        // animated, the badge grows from scale 0 to 1 over 300 ms after a 500 ms delay and becomes
        // visible as the animation starts.
        if (box.getVisibility() != VISIBLE) {
            if (animation) {
                deleteView.setScaleX(0);
                deleteView.setScaleY(0);
                deleteView.clearAnimation();
                deleteView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).setInterpolator(new DecelerateInterpolator())
                        .setStartDelay(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        deleteView.setVisibility(VISIBLE);
                    }
                }).start();
            } else {
                deleteView.setVisibility(VISIBLE);
            }
            // The click listener is attached on both paths and removed again by hideDelButton, so
            // a hidden badge never calls delCallback.
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delCallback != null) {
                        delCallback.onDelete();
                    }
                }
            });
        }
    }

    /**
     * 隐藏删除按键
     */
    public void hideDelButton() {
        deleteView.setVisibility(GONE);
        deleteView.setOnClickListener(null);
    }


    private Animation createShakeAnimation() {
        // The pivot is computed from the view's position when the animation is created, which is
        // why restartShake builds a new one after a drag has moved the view.
        float centreX = getX() + Dimens.boxSize * 0.2f + Dimens.iconSize / 2;
        float centreY = getY() + Dimens.boxSize * 0.2f + Dimens.iconSize / 2;

        // Swings between −3.7° and +3.7° at 150 ms per sweep, reversing endlessly until the repeat
        // count changes or the animation is cancelled.
        RotateAnimation animation = new RotateAnimation(-3.7f,
                3.7f, centreX, centreY);
        animation.setDuration(150);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * 开始抖动
     */
    public void startShake(int initDelay) {
        // An existing animation is reused. The start delay comes from Anims.getShakeDelay() rather
        // than from the argument.
        if (shakeAnimation == null) {
            shakeAnimation = createShakeAnimation();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shakeAnimation != null) {
                    startAnimation(shakeAnimation);
                }
            }
        }, Anims.getShakeDelay());
    }

    public void cancelShake() {
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
        }
    }

    /**
     * Called on ACTION_DOWN in drag mode, so the running shake stops after one more sweep while
     * the cell is held; restartShake on ACTION_UP resumes it.
     */
    public void setShakeRepeatOnce() {
        if (shakeAnimation != null) {
            shakeAnimation.setRepeatCount(1);
        }
    }

    /**
     * 重启抖动Animation
     *
     * @param initDelay 是否使用初始延迟
     */
    public void restartShake(boolean initDelay) {
        if (shakeAnimation != null) {
            // After a drag (the argument is true when the gesture reached touchState 2), the old
            // animation is dropped and, after 333 ms plus the shake delay, a new one is built
            // around the new position. Otherwise the existing animation is set back to infinite
            // repeats, since −1 is Animation.INFINITE, and restarted.
            if (initDelay) {
                clearShake();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shakeAnimation = createShakeAnimation();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (shakeAnimation != null) {
                                    startAnimation(shakeAnimation);
                                }
                            }
                        }, Anims.getShakeDelay());
                    }
                }, 333);
            } else {
                shakeAnimation.setRepeatCount(-1);
                startAnimation(shakeAnimation);
            }
        }
    }

    public void clearShake() {
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
            shakeAnimation = null;
        }
    }

    public void quitEditMode() {
        hideDelButton();
        clearShake();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip is set after the view's own drawing, so it limits what is drawn later in the
        // same pass, including the child views.
        if (clipEnabled && clipPath != null) {
            canvas.clipPath(clipPath);
        }
    }


    /**
     * 构建文件夹剪裁路径
     */
    public void buildClipPath() {
        // Built only once, from the box name's measured size, so it must run after layout; every
        // size is scaled by boxOpenScale. Example: cell width 200, box 120 and scale 2 give dx2 =
        // 80, so the 240 px rounded square starts 80 px from the left. dy places it 20 % of the
        // leftover cell height down, and the name rectangle sits below it after the scaled name
        // margin.
        if (clipPath == null) {
            float dx1 = (Dimens.cellWidth - boxNameView.getWidth()) / 2 * Dimens.boxOpenScale;
            float dx2 = (Dimens.cellWidth - Dimens.boxSize) / 2f * Dimens.boxOpenScale;
            float dy = (Dimens.cellHeight - Dimens.boxSize) * 0.2f * Dimens.boxOpenScale;

            Path namePath = new Path();
            int width = (int) (boxNameView.getWidth() * Dimens.boxOpenScale);
            float height = Dimens.boxOpenScale * boxNameView.getHeight();
            namePath.addRect(0, 0, width, height, Path.Direction.CW);
            namePath.offset(dx1, (int) (Dimens.boxSize * Dimens.boxOpenScale)
                    + dy + getResources().getDimensionPixelSize(R.dimen.mini_box_name_margin_top)
                    * Dimens.boxOpenScale);

            clipPath = new Path();
            int boxSize = (int) (Dimens.boxSize * Dimens.boxOpenScale);
            clipPath.addRoundRect(new RectF(0, 0, boxSize, boxSize),
                    Dimens.boxCornerMax, Dimens.boxCornerMax, Path.Direction.CW);
            clipPath.offset(dx2, dy);
            clipPath.addPath(namePath);
        }
    }

    /**
     * enableClip redraws at once. disableClip does not invalidate, so the old clip stays on screen
     * until something else triggers a redraw.
     */
    public void enableClip() {
        clipEnabled = true;
        invalidate();
    }

    public void disableClip() {
        clipEnabled = false;
    }

    /**
     * 设置文件夹模式圆角背景的弧度
     */

    public void setBoxCornerRadius(int drag) {
        // Requests equal to the current radius, or exactly equal to either bound, return early;
        // all others are clamped into [boxCornerMin, boxCornerMax]. With bounds 10 and 60, a
        // request of 5 applies 10 and a request of 70 applies 60. The box background must still be
        // a GradientDrawable, which setMergedDrawable can replace.
        if (cornerRadius == drag || drag == Dimens.boxCornerMin || drag == Dimens.boxCornerMax) {
            return;

        }

        if (drag < Dimens.boxCornerMin) {
            drag = Dimens.boxCornerMin;
        }

        if (drag > Dimens.boxCornerMax) {
            drag = Dimens.boxCornerMax;
        }
        GradientDrawable drawable = (GradientDrawable) box.getBackground();
        Log.d("updateMiniBgCorner", " corner : " + drag);
        drawable.setCornerRadius(drag);
        this.cornerRadius = drag;

    }


    /**
     * 获取按下时记录的原始宽高和左上坐标
     */
    public int getOriginWidth() {
        // All origin values reflect the last ACTION_DOWN and are 0 before the first touch.
        return originWidth;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public int getOriginLeft() {
        return originLeft;
    }

    public int getOriginTop() {
        return originTop;
    }

    /**
     * Screen position of the touched mini icon, filled in by its onTouchDown and used to compute
     * touchOffsetX and touchOffsetY.
     */
    int[] touchScreenLocation = new int[2];
    /**
     * Offset from the mini icon's top-left corner to the finger; it is −1 until a mini icon is
     * first touched.
     */
    float touchOffsetX = -1;
    float touchOffsetY = -1;
    /**
     * Mini icons are drawn at boxOpenScale shrunk by miniIconShrink; with a scale of 2 and a
     * shrink of 0.25 the factor is 1.5. It sizes the shadow's y correction and the hit rectangles
     * in onLocationCheck.
     */
    float scaleFactor = Dimens.boxOpenScale * (1 - Dimens.miniIconShrink);


    /**
     * Box scroll callback that keeps the indicator in step with the page the box shows.
     */
    @Override
    public void onPageChanged() {
        boxIndicator.setAdapter(box.getCurMiniPageIndex());
    }

    /**
     * The mini icon currently under the finger; it is hidden while the shadow follows the finger.
     */
    private View draggingView;
    /**
     * Non-null only after a mini item has been dragged out of the box and removed from BoxInfo; it
     * holds that item until it is dropped back in or reported as removed.
     */
    private AppItem draggingItem;

    /**
     * 设置提示监听器
     */
    public void setOnCheckLocationListener(CheckLocationListener checkLocationListener) {
        this.checkLocationListener = checkLocationListener;
    }


    /**
     * 设置拖动监听器
     */
    public void setOnDragStateChangeListener(DragStateListener dragStateListener) {
        this.dragStateListener = dragStateListener;
    }

    /**
     * Set when checkEdge first reports an edge and cleared when it reports leaving. ACTION_DOWN
     * resets it, and CheckLocationRunnable skips its check while it is true.
     */
    private boolean isOnEdge = false;


    /**
     * 检查拖动位置是否到达左右边缘或页码指示器，通知外部，
     * 在边缘时每隔一段时间重复检查
     */
    private void checkEdge() {
        // Without a listener nothing is checked and nothing is rescheduled.
        if (dragStateListener == null) {
            return;
        }
        Log.d("edgeChecker", "event.getX() : " + getX() + " " + getY() + "  " + isOnEdge);
        // First phase: detect entry into the left, right or page-indicator zone for the current
        // dock side. Left and right fall through to reschedule this check, while the indicator and
        // no-edge cases return without rescheduling. For a bottom dock with iconOffsetX 30 and
        // edgeThreshold 20, the left edge is any x below −10.
        if (!isOnEdge) {
            if (HomeLayoutMode.isDockBottom()) {
                // 左边界
                if (getX() < -Dimens.iconOffsetX
                        + Dimens.edgeThreshold) {
                    isOnEdge = true;
                    dragStateListener.onEdgeReached(DragStateListener.Edge.Left);
                } else if (getX() > DensityUtils.getScreenWidth() - Dimens.iconSize - Dimens.iconOffsetX
                        - Dimens.edgeThreshold) {
                    isOnEdge = true;
                    dragStateListener.onEdgeReached(DragStateListener.Edge.Right);
                } else {
                    // Indicator zone: the icon's top is below the band of one cell plus the
                    // indicator above the dock, and its vertical centre is still above the dock.
                    if (DensityUtils.getScreenHeight() - Dimens.dockSize - Dimens.indicatorHeight - Dimens.cellHeight < getY() &&
                            getY() + getHeight() / 2 < DensityUtils.getScreenHeight()
                                    - Dimens.dockSize) {
                        isOnEdge = true;
                        dragStateListener.onEdgeReached(DragStateListener.Edge.DotsIndicator);
                    }
                    return;
                }
            } else if (HomeLayoutMode.isDockLeft()) {
                if (getX() < -Dimens.iconOffsetX + Dimens.edgeThreshold) {
                    isOnEdge = true;
                    dragStateListener.onEdgeReached(DragStateListener.Edge.Left);
                } else if (getX() > DensityUtils.getScreenWidth() - Dimens.iconSize - Dimens.iconOffsetX - Dimens.dockSize - Dimens.edgeThreshold) {
                    isOnEdge = true;
                    dragStateListener.onEdgeReached(DragStateListener.Edge.Right);
                } else {
                    if (DensityUtils.getScreenHeight() - Dimens.indicatorHeight - Dimens.cellHeight < getY() && getY() < DensityUtils.getScreenHeight()) {
                        isOnEdge = true;
                        dragStateListener.onEdgeReached(DragStateListener.Edge.DotsIndicator);
                    }
                    return;
                }
            } else if (HomeLayoutMode.isDockRight()) {
                if (getX() < -Dimens.iconOffsetX + Dimens.dockSize + Dimens.edgeThreshold) {
                    isOnEdge = true;
                    dragStateListener.onEdgeReached(DragStateListener.Edge.Left);
                } else if (getX() > DensityUtils.getScreenWidth() - Dimens.dockSize - Dimens.iconSize - Dimens.iconOffsetX - Dimens.edgeThreshold) {
                    isOnEdge = true;
                    dragStateListener.onEdgeReached(DragStateListener.Edge.Right);
                } else {
                    if (DensityUtils.getScreenHeight() - Dimens.indicatorHeight - Dimens.cellHeight < getY() && getY() < DensityUtils.getScreenHeight()) {
                        isOnEdge = true;
                        dragStateListener.onEdgeReached(DragStateListener.Edge.DotsIndicator);
                    }
                    return;
                }
            } else {
                // Reached only if none of the three dock modes is active.
                throw new RuntimeException("DragView.edgeChecker() is probably wrong. No LocationConfig.");
            }

        } else {
            // Second phase, already on an edge. Because && binds tighter than ||, leaving means
            // either being horizontally inside both thresholds and above the indicator band, or
            // being below the indicator band near the dock.
            if (HomeLayoutMode.isDockBottom()) {
                if (getX() < DensityUtils.getScreenWidth() - Dimens.iconSize
                        - Dimens.iconOffsetX - Dimens.edgeThreshold
                        && getX() > -Dimens.iconOffsetX + Dimens.edgeThreshold
                        && getY() < DensityUtils.getScreenHeight() - Dimens.dockSize - Dimens.indicatorHeight - Dimens.cellHeight - Dimens.indicatorMargin ||
                        getY() > DensityUtils.getScreenHeight() - Dimens.dockSize - Dimens.indicatorHeight - Dimens.bottomPadding) {
                    dragStateListener.onLeaveEdge();
                    isOnEdge = false;
                    Log.d("edgeChecker", "mIsShowPreView to false ");
                    return;
                } else if (getX() < -Dimens.iconOffsetX + Dimens.edgeThreshold) {
                    // Still held at an edge, so the listener gets a repeat notification and the
                    // check reschedules itself; holding the icon there keeps triggering once per
                    // second.
                    dragStateListener.onStayLeft();
                } else if (DensityUtils.getScreenWidth() - Dimens.iconSize - Dimens.iconOffsetX - Dimens.edgeThreshold < getX()) {
                    dragStateListener.onStayRight();
                } else if (getY() < DensityUtils.getScreenHeight() - Dimens.dockSize - Dimens.indicatorHeight - Dimens.iconSize) {
                    dragStateListener.onStayIndicator();
                } else {
                    return;
                }
            } else if (HomeLayoutMode.isDockLeft()) {
                // Side docks treat the left edge as a band one icon wide beyond the threshold, and
                // report the indicator only when x is past the dock and y is near the bottom;
                // anything else counts as leaving.
                if (-Dimens.iconOffsetX - Dimens.iconSize - Dimens.edgeThreshold < getX() && getX() < -Dimens.iconOffsetX + Dimens.edgeThreshold) {
                    dragStateListener.onStayLeft();
                } else if (DensityUtils.getScreenWidth() - Dimens.dockSize - Dimens.iconSize - Dimens.iconOffsetX - Dimens.edgeThreshold < getX()) {
                    Log.d("trace_isOnTheLeft", (Dimens.dockSize + " " + Dimens.iconOffsetX + " " + Dimens.iconSize + " " + (DensityUtils.getScreenWidth() - Dimens.dockSize - Dimens.iconSize - Dimens.iconOffsetX) + " " + getX()));
                    dragStateListener.onStayRight();
                } else if (Dimens.dockSize - Dimens.iconOffsetX < getX() &&
                        getX() < DensityUtils.getScreenWidth() - Dimens.iconSize - Dimens.iconOffsetX - Dimens.edgeThreshold
                        && getY() > DensityUtils.getScreenHeight() - Dimens.indicatorHeight - Dimens.iconSize - Dimens.bottomPadding -
                        Dimens.indicatorMargin) {
                    dragStateListener.onStayIndicator();
                } else {
                    dragStateListener.onLeaveEdge();
                    isOnEdge = false;
                    Log.d("edgeChecker", "mIsShowPreView to false ");
                    return;
                }

            } else if (HomeLayoutMode.isDockRight()) {
                if (-Dimens.iconOffsetX - Dimens.iconSize - Dimens.edgeThreshold < getX() && getX() < -Dimens.iconOffsetX + Dimens.edgeThreshold) {
                    dragStateListener.onStayLeft();
                } else if (DensityUtils.getScreenWidth() - Dimens.dockSize - Dimens.iconSize - Dimens.iconOffsetX - Dimens.edgeThreshold < getX()) {
                    Log.d("trace_isOnTheLeft", (Dimens.dockSize + " " + Dimens.iconOffsetX + " " + Dimens.iconSize + " " + (DensityUtils.getScreenWidth() - Dimens.dockSize - Dimens.iconSize - Dimens.iconOffsetX) + " " + getX()));
                    dragStateListener.onStayRight();
                } else if (Dimens.dockSize - Dimens.iconOffsetX < getX() &&
                        getX() < DensityUtils.getScreenWidth() - Dimens.iconSize - Dimens.iconOffsetX - Dimens.edgeThreshold
                        && getY() > DensityUtils.getScreenHeight() - Dimens.indicatorHeight - Dimens.iconSize - Dimens.bottomPadding -
                        Dimens.indicatorMargin) {
                    dragStateListener.onStayIndicator();
                } else {
                    dragStateListener.onLeaveEdge();
                    isOnEdge = false;
                    Log.d("edgeChecker", "mIsShowPreView to false ");
                    return;
                }

            } else {
                throw new RuntimeException("DragView.edgeChecker() is probably wrong. No LocationConfig. " + isOnEdge);
            }


        }
        // Removing first keeps at most one edge check pending.
        removeCallbacks(edgeCheckRunnable);

        /**
         * @see #edgeCheckRunnable
         */
        postDelayed(edgeCheckRunnable, 1000);
    }

    public void markReadyToDrag() {
        isReadyToDrag = true;
    }


    public static void startDragMode() {
        sInDragMode = true;
    }

    public static void endDragMode() {
        sInDragMode = false;
    }

    public static boolean isDragMode() {
        return sInDragMode;
    }

    private void handleMove(MotionEvent event) {
        // Once a fast flick has been detected outside drag mode, the rest of the gesture is
        // ignored; the flag is reset on ACTION_UP, on ACTION_CANCEL and at the end of restore().
        if (!sInDragMode && isDragTimeout) {
            return;
        }
        // Because layout() moves the view under the finger, each event's local position is
        // measured from the already-moved view, so dx and dy hold only the movement since the last
        // layout. Example: the finger goes down at local x 50 and moves 10 px; the event reads 60,
        // the view shifts 10 px, and the next event at the same screen spot reads 50 again, giving
        // dx 0.
        float dy = event.getY() - downY;
        float dx = event.getX() - downX;

        // Outside drag mode, moving more than three touch slops within the first second marks a
        // flick; with a 24 px slop that is 72 px. This runs before the ready check, so a flick can
        // be marked before a long press arms the drag.
        if (!sInDragMode && System.currentTimeMillis() - downTime < 1000
                && Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2)) >
                ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3) {
            isDragTimeout = true;
        }

        if (!sInDragMode && !isReadyToDrag) {
            return;
        }

        // In drag mode, a drag starts once the finger has stayed within one slop of the down point
        // for more than 300 ms. Outside it, a drag starts once the armed finger has moved more
        // than one slop. Both tests use screen coordinates.
        if (!isMoving) {
            boolean b = sInDragMode
                    ? System.currentTimeMillis() - downTime > 300
                    && Math.sqrt(Math.pow(event.getRawY() - downRawY, 2) + Math.pow(event.getRawX() - downRawX, 2))
                    < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    : Math.sqrt(Math.pow(event.getRawY() - downRawY, 2) + Math.pow(event.getRawX() - downRawX, 2))
                    > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (b) {
                if (dragStateListener != null) {
                    dragStateListener.onStartMoving(DragView.this);
                }
                // onStartMoving is reported before the state changes and onDragStarted after it;
                // the vibration runnable is posted in between.
                touchState = 2;
                post(clearStateRunnable);
                isMoving = true;

                // Stops the page view two levels up from intercepting, so horizontal drag movement
                // does not swipe pages; ACTION_UP and ACTION_CANCEL turn interception back on.
                if (isInViewPager()) {
                    ((HomeSpaceViewPager) getParent().getParent()).disableTouchIntercept();
                }
                if (dragStateListener != null) {
                    dragStateListener.onDragStarted(DragView.this);
                }
            }
        }

        if (isMoving) {
            if (dragStateListener != null) {
                // The reported position is the one before this event's move is applied.
                dragStateListener.onPositionChanged(getX(), getY());
            }

            // The int casts truncate the new edges, and width and height always stay at the origin
            // size.
            if (dx != 0 || dy != 0) {
                int left = (int) (getLeft() + dx);
                int right = (int) (getLeft() + getOriginWidth() + dx);
                int top = (int) (getTop() + dy);
                int bottom = (int) (getTop() + getOriginHeight() + dy);
                // 更新布局
                layout(left, top, right, bottom);
            }
        }


    }

    /**
     * 始终请求父控件不拦截触摸事件。
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Whatever a child asks, the request passed to the parents is always true, so ancestors
        // stop intercepting for any gesture in which a child makes such a request.
        super.requestDisallowInterceptTouchEvent(true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Enabled cells handle press feedback, clicks and dragging; a disabled cell only watches
        // for taps that land outside the box and its name.
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Each gesture starts unarmed and off any edge, so markReadyToDrag must be
                    // called again before a drag can start outside drag mode.
                    isOnEdge = false;
                    isReadyToDrag = false;

                    // Press feedback: a folder shows its foreground overlay and an app icon is
                    // tinted gray with MULTIPLY; both are undone on ACTION_UP and ACTION_CANCEL.
                    if (!sInDragMode) {
                        if (box.getChildCount() > 0) {
                            boxForeground.setVisibility(VISIBLE);
                        } else if (sShowIcon) {
                            mIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        }
                    }
                    // The size is taken from the current bounds, so every later layout() call
                    // keeps it constant.
                    touchState = 1;
                    originLeft = getLeft();
                    originTop = getTop();
                    originRight = getRight();
                    originBottom = getBottom();
                    originWidth = getRight() - getLeft();
                    originHeight = getBottom() - getTop();
                    Log.d("xValue", "  ACTION_DOWN");
                    downX = event.getX();
                    downY = event.getY();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downTime = System.currentTimeMillis();

                    // Starting the timer here makes the first immediate on-edge recheck in
                    // ACTION_MOVE wait at least 500 ms.
                    lastMoveTime = System.currentTimeMillis();
                    isClicked = false;
                    setPressed(true);
                    if (dragStateListener != null) {
                        dragStateListener.onTouchDown(this);
                    }
                    Log.d("AnimUtils", getX() + " " + getY() + " " + getLeft() + " " + getTop() + " ");
                    if (sInDragMode) {
                        setShakeRepeatOnce();
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (!sInDragMode) {
                        if (box.getChildCount() > 0) {
                            boxForeground.setVisibility(GONE);
                        } else if (sShowIcon) {
                            mIcon.clearColorFilter();
                        }
                    }

                    // Pending checks are cancelled first. After a real drag, one final check is
                    // posted with shouldNotify, so its run ends by sending message 0 to the
                    // handler, which moves, drops or restores the view.
                    getHandler().removeCallbacks(edgeCheckRunnable);
                    getHandler().removeCallbacks(checkLocationRunnable);
                    if (touchState == 2) {
                        checkLocationRunnable.shouldNotify = true;
                        getHandler().post(checkLocationRunnable);
                    }
                    // The shake restarts with the longer rebuild delay only when this gesture was
                    // a drag.
                    if (sInDragMode) {
                        restartShake(touchState == 2);
                    }
                    touchState = 0;
                    isMoving = false;
                    Log.d("edgeChecker", "mIsShowPreView to false ");
                    if (dragStateListener != null) {
                        dragStateListener.onLeaveEdge();
                    }
                    setPressed(false);
                    // 判断当前view的parent是不是viewPager，放手时恢复页面滚动
                    if (isInViewPager()) {
                        // 判断页面是不是全屏打开
                        if (!Box.isAnyOpened() && !isMenuShown()) {
                            ((HomeSpaceViewPager) getParent().getParent()).enableTouchIntercept();
                        }
                    }
                    // A click needs the up within 200 ms of the down and less than one slop of
                    // total travel; 150 ms and 5 px with a 24 px slop counts, while 250 ms does
                    // not.
                    float dy = event.getY() - downY;
                    float dx = event.getX() - downX;
                    int xy = (int) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
                    if (System.currentTimeMillis() - downTime < 200
                            && (xy < ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                        isClicked = true;
                    } else {
                        isClicked = false;
                    }
                    isDragTimeout = false;

                    // 在边缘时由edgeChecker()负责翻页，不执行其他
                    if (isOnEdge) {
                        // isOnEdge stays set, so the final location check posted above returns
                        // early, and a release on an edge is handled by onReleasedOnEdge alone.
                        if (dragStateListener != null) {
                            dragStateListener.onReleasedOnEdge(this);
                        }
                        break;
                    }
                    Log.d("pro1", "mTargetInfo == null是" + (targetInfo == null));

                    break;
                }
                // Once the view has drifted more than a slop from the last check anchor, any
                // pending location check is cancelled and the edge check is rescheduled: at once
                // if on an edge and 500 ms have passed since the last immediate run, otherwise
                // after 1000 ms.
                case MotionEvent.ACTION_MOVE:
                    handleMove(event);


                    if (isMoving) {
                        int moveOffset = (int) Math.sqrt(Math.pow(lastLeft - getLeft(), 2) + Math.pow(lastTop - getTop(), 2));
                        if (moveOffset > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                            if (checkLocationRunnable.isPosted) {
                                getHandler().removeCallbacks(checkLocationRunnable);
                                checkLocationRunnable.isPosted = false;
                            }
                            getHandler().removeCallbacks(edgeCheckRunnable);
                            if (isOnEdge && System.currentTimeMillis() - lastMoveTime > 500) {
                                getHandler().post(edgeCheckRunnable);
                                lastMoveTime = System.currentTimeMillis();
                            } else {
                                getHandler().postDelayed(edgeCheckRunnable, 1000);
                            }

                        }


                        // A location check is queued 500 ms ahead and the anchor is updated. Each
                        // larger move cancels and requeues it, so it fires only after the view has
                        // stayed within a slop of the anchor for 500 ms. run() does not clear
                        // isPosted, so after it fires nothing more is queued until the view moves
                        // again.
                        if (!checkLocationRunnable.isPosted && !isOnEdge) {
                            getHandler().postDelayed(checkLocationRunnable, 500);
                            checkLocationRunnable.isPosted = true;

                            lastLeft = getLeft();
                            lastTop = getTop();
                        }
                    }
                    break;
                // Cancel resets the same state as a release, but it posts no final location check
                // and it clears isPosted, so the view keeps its current bounds.
                case MotionEvent.ACTION_CANCEL:
                    if (!sInDragMode) {
                        if (box.getChildCount() > 0) {
                            boxForeground.setVisibility(GONE);
                        } else if (sShowIcon) {
                            mIcon.clearColorFilter();
                        }
                    }
                    setPressed(false);
                    isClicked = false;
                    isDragTimeout = false;
                    if (isInViewPager()) {
                        // 判断页面是不是全屏打开
                        if (!Box.isAnyOpened() && !isMenuShown()) {
                            ((HomeSpaceViewPager) getParent().getParent()).enableTouchIntercept();
                        }
                    }
                    Log.d("edgeChecker", "mIsShowPreView to false ");
                    if (dragStateListener != null) {
                        dragStateListener.onLeaveEdge();
                    }
                    getHandler().removeCallbacks(edgeCheckRunnable);
                    getHandler().removeCallbacks(checkLocationRunnable);
                    checkLocationRunnable.isPosted = false;
                    touchState = 0;
                    isMoving = false;
                    break;
            }
            Log.d("trace_touch", "DragView onTouchEvent : mIsClicked: " + isClicked);
            // Clicks on plain apps are swallowed in drag mode, while folders stay clickable; a
            // click consumes the event without calling the superclass.
            if (isClicked) {
                Log.d("trace_touch", "DragView onTouchEvent : true ");
                if (!sInDragMode || box.getVisibility() == VISIBLE) {
                    performClick();
                }
                return true;
            } else {
                Log.d("trace_touch", "DragView onTouchEvent : super.onTouchEvent ");
                return super.onTouchEvent(event);
            }
        } else {
            // Tracks a tap on a disabled cell; downX and downY are reused here only for the slop
            // test.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    isMovedOutside = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isMovedOutside) {
                        Rect boxRect = new Rect();
                        box.getDrawingRect(boxRect);
                        Rect boxNameRect = new Rect();
                        boxNameView.getDrawingRect(boxNameRect);
                        // Event coordinates are shifted by each child's left and top so they can
                        // be tested against that child's drawing rectangle; a tap outside both the
                        // box and its name is reported as a blank-area click.
                        if (!(boxRect.contains((int) event.getX() - box.getLeft(), (int) event.getY() - box.getTop())
                                || boxNameRect.contains((int) event.getX() - boxNameView.getLeft(), (int) event.getY() - boxNameView.getTop()))) {
                            // 处理空白点击事件
                            if (mOnClickBlankAreaListener != null) {
                                mOnClickBlankAreaListener.onClickBlankArea();
                            }
                        }

                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isMovedOutside) {
                        if (Math.sqrt(Math.pow(event.getX() - downX, 2) + Math.pow(event.getY() - downY, 2))
                                > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                            isMovedOutside = true;
                        }
                    }
                    break;
            }

            Log.d("trace_touch", "DragView onTouchEvent : true " + event.getX() + "  " + event.getY());
            Log.d("trace_touch", "DragView onTouchEvent super.onTouchEvent");
            return super.onTouchEvent(event);
        }
    }


    /**
     * Set once a disabled-cell gesture moves more than a slop, which cancels the blank-area tap
     * for that gesture.
     */
    private boolean isMovedOutside;

    private OnClickBlankAreaListener mOnClickBlankAreaListener;

    /**
     * 空白区域（非box/非boxName）点击监听
     */
    public void setOnClickBlankAreaListener(OnClickBlankAreaListener mListener) {
        mOnClickBlankAreaListener = mListener;
    }

    /**
     * Target cell for the next release. The location listener sets it through setTargetInfo, and
     * the handler consumes and clears it.
     */
    private CellPosition targetInfo;

    public void setTargetInfo(CellPosition targetInfo) {
        this.targetInfo = targetInfo;
    }


    /**
     * Two ValueAnimators with the default duration animate left and top back to the origin
     * independently, each calling layout() with the origin size. Only the vertical animator
     * reports positions, and when it ends it clears the drag flags and the check anchor and calls
     * onRestored.
     */
    public void restore() {
        Log.d("track_qipa", "restore");
        // 通过滑动动画的形式恢复到原位置
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(getLeft(), originLeft);
        valueAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                Log.d("xValue", value + "");
                int right = (int) (value + originWidth);
                int top = getTop();
                int bottom = getBottom();
                layout((int) value, top, right, bottom);
            }
        });
        valueAnimatorX.start();
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(getTop(), originTop);
        valueAnimatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.d("grandgrandpapa", getX() + " " + getY());
                float value = (float) animation.getAnimatedValue();
                Log.d("xValue", value + "");
                int left1 = getLeft();
                int right1 = getRight();
                int bottom1 = (int) (value + originHeight);
                layout(left1, (int) value, right1, bottom1);
                if (dragStateListener != null) {
                    dragStateListener.onPositionChanged(getX(), getY());
                }
            }
        });
        valueAnimatorY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isMoving = false;
                isDragTimeout = false;
                lastLeft = 0;
                lastTop = 0;
                if (dragStateListener != null) {
                    dragStateListener.onRestored(DragView.this);
                }
            }
        });
        valueAnimatorY.start();
    }

    /**
     * Anchor position from the last queued location check; ACTION_MOVE compares the current edges
     * with it against the touch slop.
     */
    private int lastLeft;
    private int lastTop;
    /**
     * Time of the last immediate edge check while on an edge, which limits those checks to one per
     * 500 ms.
     */
    private long lastMoveTime;

    public boolean isInViewPager() {
        // Checks the grandparent, so the view must have at least two ancestors when this is
        // called.
        return getParent().getParent() instanceof ViewPager;
    }

    public boolean isMenuShown() {
        // Looks up the menu in the third ancestor; it counts as shown only while it is attached
        // and not closed.
        MenusView menu = ((ViewGroup) getParent().getParent().getParent()).findViewById(R.id.menu_list);

        return menu != null && menu.getParent() != null && !menu.isClosed();
    }

    /**
     * 重设DragView的图标。
     */
    public void setImageDrawable(Bitmap drawable) {
        // Does nothing when icons are hidden, and clears the icon on null. Before the icon has
        // been drawn once, the bitmap is applied inside a one-shot pre-draw listener, so it
        // arrives after layout; after that it is set directly.
        if (!sShowIcon) {
            return;
        }
        if (drawable == null) {
            mIcon.setImageDrawable(null);
            return;
        }
        if (iconLoaded) {
            Log.d("resetImageDrawable", "drawable.getWidth() : " + drawable.getWidth());
            mIcon.setImageBitmap(drawable);
            mIcon.invalidate();
        } else {
            mIcon.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Log.d("setImageDrawable", "mIcon.getWidth() : " + mIcon.getWidth());
                    iconLoaded = true;
                    mIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                    mIcon.setImageBitmap(drawable);
                    return true;
                }
            });
        }
    }

    public void clearIcon() {
        mIcon.setImageDrawable(null);
    }

    /**
     * After this call the box background may no longer be a GradientDrawable, which
     * setBoxCornerRadius casts it to.
     */
    public void setMergedDrawable(Drawable drawable) {
        box.setBackground(drawable);
    }

    public Box getBox() {
        return box;
    }

    public PageIndicator getBoxIndicator() {
        return boxIndicator;
    }

    /**
     * Reverse index for mini icons; empty keys are skipped here but not in getMiniNameIndexMap.
     */
    public HashMap<MiniIcon, Integer> getMiniIconIndexMap() {
        HashMap<MiniIcon, Integer> mapRef = new HashMap<>();
        for (String x : miniItemMap.keySet()) {
            if (TextUtils.isEmpty(x)) {
                continue;
            }
            String[] pos = x.split("-");
            int i = Integer.parseInt(pos[0]) * Dimens.miniPageCapacity + Integer.parseInt(pos[1]);
            mapRef.put(miniItemMap.get(x).getMiniIcon(), i);
        }
        return mapRef;
    }

    public HashMap<TextView, Integer> getMiniNameIndexMap() {
        HashMap<TextView, Integer> mapRef = new HashMap<>();
        for (String x : miniItemMap.keySet()) {
            String[] pos = x.split("-");
            int i = Integer.parseInt(pos[0]) * Dimens.miniPageCapacity + Integer.parseInt(pos[1]);
            mapRef.put(miniItemMap.get(x).getMiniName(), i);
        }
        return mapRef;
    }

    /**
     * Example: with a capacity of 9, "2-3" gives 21.
     */
    public int getMiniIndex(String key) {
        String[] x = key.split("-");
        return Integer.parseInt(x[0]) * Dimens.miniPageCapacity + Integer.parseInt(x[1]);
    }

    /**
     * @return 索引到MiniIcon的映射，不在当前页的MiniIcon会被隐藏
     * @see #getMiniNames()
     */
    public HashMap<Integer, MiniIcon> getMiniIcons() {
        // Side effect: icons whose page (flat index divided by the capacity) differs from the
        // box's current page are hidden; showAllMiniItems makes them visible again.
        HashMap<Integer, MiniIcon> mapRef = new HashMap<>();
        for (String k : miniItemMap.keySet()) {
            int i = getMiniIndex(k);
            Log.d("getMiniIcons", i + " " + miniItemMap.get(k).getMiniName().getText());
            mapRef.put(i, miniItemMap.get(k).getMiniIcon());
            if (i / Dimens.miniPageCapacity != getBox().getCurMiniPageIndex()) {
                miniItemMap.get(k).getMiniIcon().setVisibility(GONE);
            }
        }
        return mapRef;
    }

    public HashMap<Integer, TextView> getMiniNames() {
        HashMap<Integer, TextView> mapRef = new HashMap<>();
        for (String x : miniItemMap.keySet()) {
            String[] pos = x.split("-");
            int i = Integer.parseInt(pos[0]) * Dimens.miniPageCapacity + Integer.parseInt(pos[1]);
            mapRef.put(i, miniItemMap.get(x).getMiniName());
            if (i / Dimens.miniPageCapacity != getBox().getCurMiniPageIndex()) {
                miniItemMap.get(x).getMiniName().setVisibility(GONE);
            }
        }

        return mapRef;
    }

    /**
     * Makes the icons and names on every page visible, undoing getMiniIcons and getMiniNames.
     */
    public void showAllMiniItems() {
        for (String x : miniItemMap.keySet()) {
            miniItemMap.get(x).getMiniIcon().setVisibility(VISIBLE);
            miniItemMap.get(x).getMiniName().setVisibility(VISIBLE);
        }
    }

    public TextView getBoxName() {
        return boxNameView;
    }

    public TextView getAppName() {
        return appNameView;
    }

    public View getBoxBg() {
        return box;
    }

    public Drawable getIconDrawable() {
        return mIcon.getDrawable();
    }

    public ImageView getIcon() {
        return mIcon;
    }


    /**
     * 显示文件夹视图
     */
    public void showBoxMode() {
        // Switches to folder appearance: the box is shown, the app icon and the delete badge are
        // hidden, and the folder label replaces the app label when labels are shown.
        box.setVisibility(VISIBLE);
        mIcon.setVisibility(GONE);
        if (sShowAppName) {
            appNameView.setVisibility(GONE);
            boxNameView.setVisibility(VISIBLE);
        }
        setMiniIconBgVisiblity(VISIBLE);
        deleteView.setVisibility(GONE);
    }


    public void setMiniIconBgVisiblity(int visibility) {
    }

    public void setAppInfo(AppInfo info) {
        appInfo = info;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * 文件夹多于一页时更新并显示PageIndicator
     */

    public void updatePageIndicator() {
        // The indicator is refreshed and faded in only when the folder has two or more pages, for
        // example three dots for three pages; with one page it is left as it is.
        int index = appInfo.getBoxInfo().getPageCount() - 1;
        if (index > 0) {
            boxIndicator.refreshDotsCount(index + 1);
            ViewAnimator.fadeIn(boxIndicator, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    boxIndicator.setVisibility(VISIBLE);
                }
            });
        }
    }


    /**
     * Rebuilds everything from BoxInfo. The box's children and the map are cleared first, so new
     * items take the branch that adds them to the box, and an existing entry is reused only when
     * two items share a location key.
     */
    public void reloadMiniItems() {
        box.removeAllViews();
        miniItemMap.clear();
        BoxInfo boxInfo = appInfo.getBoxInfo();
        for (int i = 0; i < boxInfo.getPageCount(); i ++) {
            List<AppItem> appItems = boxInfo.getPage(i);
            for(AppItem appItem: appItems) {
                AppLocationInfo appLocationInfo = appItem.getAppLocationInfo();
                Log.d("mini_things", " to append " + appItem.getAppInfo().basicInfo.getName());
                MiniItem pendingItem;
                if (miniItemMap.containsKey(appLocationInfo.getKey())) {
                    pendingItem = miniItemMap.get(appLocationInfo.getKey());
                } else {
                    // New items get a generated view id and are stored under their location key.
                    pendingItem = new MiniItem(appLocationInfo);
                    pendingItem.setMiniAppIndex(i);
                    pendingItem.getMiniIcon().setId(generateViewId());
                    Log.d("出事滑miniItemMap", appLocationInfo.getKey() + " " + appItem.getAppInfo().basicInfo.getName());
                    miniItemMap.put(appLocationInfo.getKey(), pendingItem);
                    Log.d("miniItemMap_addrmv", "add2 i : " + appLocationInfo.getKey());
                }
                // Each mini icon reports moves and location checks to this view, and drag events
                // to the listener below, which drives the shadow icon.
                pendingItem.getMiniIcon().setOnItemStayListener(DragView.this);
                final MiniItem currentItem = pendingItem;
                pendingItem.getMiniIcon().setOnDragStateChangeListener(new DragStateListener() {
                    @Override
                    public void onStartMoving(View v) {
                        Log.d("mMiniIconShadow_tracer", "onStartMoving");

                        /*
                         * mMiniIconShadow的创建仅在这里
                         */
                        ((HomeActivity) getContext()).onMiniIconDragStart(DragView.this);
                        // The shadow is created only here. It is added to the third ancestor at
                        // the dragged icon's size times the scale factor, pivot 0,0 scales it from
                        // its top-left, and it stays invisible until the first onItemMoving.
                        if (miniShadowIcon == null) {
                            miniShadowIcon = new MiniIcon(getContext());
                            Log.d("mMiniIconShadow_tracer", "create mMiniIconShadow");

                            miniShadowIcon.setId(R.id.mini_shadow_icon);
                            miniShadowIcon.setPivotX(0);
                            miniShadowIcon.setPivotY(0);
                            miniShadowIcon.setVisibility(INVISIBLE);
                            float scaleFactor = Dimens.boxOpenScale * (1 - Dimens.miniIconShrink);
                            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                                    (int) (v.getWidth() * scaleFactor),
                                    (int) (v.getHeight() * scaleFactor)
                            );
                            ((ConstraintLayout) getParent().getParent().getParent()).addView(miniShadowIcon, layoutParams);
                        }
                        miniShadowIcon.setAlpha(Anims.dragAlpha);
                        miniShadowIcon.bringToFront();
                        miniShadowIcon.setImageDrawable(((MiniIcon) v).getDrawable());
                        draggingView = v;
                        currentItem.getMiniName().setVisibility(GONE);
                    }

                    @Override
                    public void onDragStarted(View v) {
                    }

                    @Override
                    public void onTouchDown(View v) {

                        // 获取MiniIcon在屏幕上的位置
                        v.getLocationOnScreen(touchScreenLocation);

                        // 获取Home的触点位置
                        HomeActivity homeActivity = (HomeActivity) getContext();
                        // The offset is the home touch point minus the icon's screen position. A
                        // touch at (500, 800) on an icon at (470, 760) gives (30, 40), which
                        // onItemMoving subtracts so the shadow keeps the same grip.
                        float[] xy = homeActivity.getTouchPoint();

                        Log.d("xyCallBack", "onTouchDown " + touchScreenLocation[0] + " " + touchScreenLocation[1]);
                        Log.d("xyCallBack", "onTouchDown " + touchScreenLocation[0] + " " + touchScreenLocation[1]);

                        // touchOffset = Home触点位置 - MiniIcon相对屏幕的位置
                        touchOffsetX = xy[0] - touchScreenLocation[0];
                        touchOffsetY = xy[1] - touchScreenLocation[1];

                        Log.d("xyCallBack", "offset: " + touchOffsetX + " " + touchOffsetY);

                    }

                    @Override
                    public void onPositionChanged(float x, float y) {

                    }

                    @Override
                    public void onDropOut(View v, boolean shouldRemoveItemInView) {
                        // 外部处理
                        HomeActivity homeActivity = (HomeActivity) getContext();
                        // Dropping outside hands control back to the home activity, just as a
                        // cancel does.
                        homeActivity.onMiniIconDragEnd(DragView.this);
                    }

                    @Override
                    public void onMovable(View v) {
                        Log.d("onMovableNotifier", v.getAlpha() + " ");

                        ViewAnimator.animateAlpha(v, Anims.fadeDuration, 0L, new DecelerateInterpolator(), null,
                                new float[]{1.0f, Anims.dragAlpha});
                    }

                    @Override
                    public void onDragProgress(float dragProgress) {

                    }

                    @Override
                    public void onReleaseProgress(float dragProgress) {

                    }

                    @Override
                    public void onEdgeReached(Edge edge) {
                    }

                    @Override
                    public void onReleasedOnEdge(View v) {

                    }

                    @Override
                    public void onLeaveEdge() {
                    }

                    @Override
                    public void onStayLeft() {
                    }

                    @Override
                    public void onStayRight() {
                    }

                    @Override
                    public void onStayIndicator() {
                    }

                    @Override
                    public void onDragCancel(View v) {

                        HomeActivity homeActivity = (HomeActivity) getContext();
                        homeActivity.onMiniIconDragEnd(DragView.this);

                    }

                    @Override
                    public void onRestored(View v) {
                        // On restore the original icon reappears and fades from the drag alpha to
                        // full, the shadow is removed, and the name is shown again.
                        v.setVisibility(VISIBLE);
                        ViewAnimator.animateAlpha(v, Anims.fadeDuration, 0L, new DecelerateInterpolator(), null,
                                new float[]{Anims.dragAlpha, 1.0f});
                        disposeMiniShadow();
                        currentItem.getMiniName().setVisibility(VISIBLE);
                    }

                    @Override
                    public void onReleased(View v) {
                        ViewAnimator.animateAlpha(v, Anims.fadeDuration, 0L, new DecelerateInterpolator(), null,
                                new float[]{Anims.dragAlpha, 1.0f});
                    }
                });

                // These params are reapplied only when the icon is already in the box.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) pendingItem.getMiniIcon().getLayoutParams();
                if (lp == null) {
                    lp = new ConstraintLayout.LayoutParams(
                            (int) (Dimens.miniIconSize * Dimens.boxOpenScale),
                            (int) (Dimens.miniIconSize * Dimens.boxOpenScale)
                    );
                }
                AppInfo info = appItem.getAppInfo();

                // A detached icon is added to the box with its name, placed at its initial slot
                // position, and receives its bitmap through an asynchronous callback; an icon that
                // is already attached only reloads its bitmap.
                if (pendingItem.getMiniIcon().getParent() == null) {
                    pendingItem.addTo(box, info.basicInfo.getName());
                    BasicAppInfo.BitmapCallback bc = new BasicAppInfo.BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            // The bitmap result is posted to this view's message queue, so the
                            // icon is added on the UI thread.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    currentItem.addIcon(box, bitmap);
                                }
                            });
                        }
                    };
                    info.basicInfo.setBitmapCallback(bc);
                    info.basicInfo.loadBitmap(true);
                    // Flat index from the item's own location: page × capacity + position.
                    int[] XY = AnimationUtils.getInitialPosition(
                            appLocationInfo.getPageIndex() * Dimens.miniPageCapacity
                                    + appLocationInfo.getPosition()
                    );
                    pendingItem.getMiniIcon().setX(XY[0]);
                    pendingItem.getMiniIcon().setY(XY[1]);
                    pendingItem.getMiniName().setX(XY[0]);
                    pendingItem.getMiniName().setY(XY[1]);
                } else {
                    BasicAppInfo.BitmapCallback bc = new BasicAppInfo.BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    currentItem.setIcon(bitmap);
                                }
                            });
                        }
                    };
                    info.basicInfo.setBitmapCallback(bc);

                    info.basicInfo.reloadBitmap();
                    pendingItem.getMiniIcon().setLayoutParams(lp);
                }
                // Tapping a mini icon launches the app it stands for.
                pendingItem.getMiniIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.launchApp(v, info);
                    }
                });
            }
        }
    }

    /**
     * Clears the image, detaches the shadow from whatever parent holds it and drops the reference,
     * so the next mini drag creates a fresh shadow.
     */
    private void disposeMiniShadow() {
        if (miniShadowIcon != null) {
            miniShadowIcon.setImageDrawable(null);
            if (miniShadowIcon.getParent() != null) {
                ((ViewGroup) miniShadowIcon.getParent()).removeView(miniShadowIcon);
            }
            miniShadowIcon = null;
        }
        Log.d("mMiniIconShadow_tracer", "dispose mMiniIconShadow");

    }

    private void resetMiniItem(MiniItem miniItem) {
        if (miniItem != null) {
            miniItem.reset();
        }
    }


    @Override
    public void onItemMoving(int oldPosition, float xPos, float yPos) {
        // 随触点更新miniShadowIcon的位置
        Log.d("xyCallBack", "main xyCallBack: " + xPos + " " + yPos);
        // The shadow's top-left is the finger position minus the grip offset. y is also raised by
        // half the mini icon size scaled by the factor and lowered by the status bar height.
        // Example: finger y 900, offset 40, icon 80 px at factor 1.5 and status bar 60 give 900 −
        // 40 − 60 + 60 = 860.
        if (miniShadowIcon != null) {
            miniShadowIcon.setX(xPos - touchOffsetX);
            miniShadowIcon.setY(yPos - touchOffsetY
                    - Dimens.miniIconSize * scaleFactor / 2 + DensityUtils.getStatusBarHeight());
            // The real icon is hidden while the shadow is shown, so only one copy is visible.
            miniShadowIcon.setVisibility(VISIBLE);
            draggingView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 根据影子图标的位置检查拖动中的MiniIcon：拖出文件夹、触发翻页或在文件夹内移动位置
     *
     * @see AnimationUtils#getIconPosition(int)
     * @see AnimationUtils#getNamePosition(int)
     */
    @Override
    public boolean onLocationCheck(boolean animate, View v, float xPos, float yPos) {
        // Returns true when the drag was handled as leaving the box, a page scroll or a move
        // within the box, and false when nothing applies or an outside item was placed. animate
        // true runs the animated placement and removal, while false allows the page-scroll
        // triggers. curIndex is the dragged icon's flat index, or −1 when the icon is no longer in
        // the map because it was dragged out earlier.
        if (miniShadowIcon != null) {
            int curIndex = -1;
            for (HashMap.Entry<String, MiniItem> item: miniItemMap.entrySet()) {
                if (item.getValue().getMiniIcon() == v) {
                    curIndex = getMiniIndex(item.getKey());
                    break;
                }
            }
            Rect shadowRect = BitmapUtils2.getRectOnScreen(miniShadowIcon);
            Rect boxRect = BitmapUtils2.getRectOnScreen(box);
            AppItem draggingItem;
            // An item already removed from BoxInfo is reused; otherwise the item is looked up from
            // the icon's location.
            if(this.draggingItem != null) {
                draggingItem = this.draggingItem;
            } else {
                draggingItem = appInfo.getBoxInfo().getItem(((MiniIcon)v).getAppLocationInfo().getPageIndex(), ((MiniIcon)v).getAppLocationInfo().getPosition());
            }
            draggingItem.getAppInfo();
            AppLocationInfo appLocationInfo = draggingItem.getAppLocationInfo();
            // 不碰撞内容区域
            if (!Rect.intersects(boxRect, shadowRect)) {
                // The first time the shadow leaves the box, the icon's slot is removed from the
                // map and later items shift back. The folder's BoxInfo index is then synced with
                // this view's index tag, and the item is removed from BoxInfo and kept in
                // draggingItem.
                if (this.draggingItem == null && curIndex != -1) {
                    pendingMiniItem = miniItemMap.get(appLocationInfo.getPageIndex() + "-" + appLocationInfo.getPosition());
                    removeMiniItemAt(appLocationInfo.getPageIndex(), appLocationInfo.getPosition());
                    // The view must carry an Integer index tag; a missing tag throws when unboxed.
                    int index = (Integer) getTag(R.id.index);
                    if (this.appInfo.getBoxInfo().getIndex() != index) {
                        Log.d("index_bug_correct",
                                this.appInfo.getBoxInfo().getIndex() + "  " +
                                        this.appInfo.getBoxInfo().getPage(0).get(this.appInfo.getBoxInfo().getPage(0).size() - 1).getAppInfo().basicInfo.getName() + " "
                        );
                        this.appInfo.getBoxInfo().setIndex(index);
                    }
                    this.draggingItem = this.appInfo.getBoxInfo().removeItem(appLocationInfo.getPageIndex(), appLocationInfo.getPosition());
                }
                // On the animated pass, an emptied page is collapsed and the shadow fades out and
                // is removed. One second later the item is detached and an ItemRemovedEvent is
                // posted with its cell index offset by the base index, after which the pending
                // state is cleared.
                if (animate) {
                    int x = appLocationInfo.getPageIndex();
                    makeRoomOnPage(x);
                    ViewAnimator.fadeOut(miniShadowIcon, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            Log.d("MiniIcon_onItemReLocate", "AnimUtils.fadeOut");
                            disposeMiniShadow();
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DragView.this.draggingItem.getAppInfo().detach();
                                    EventBus.getDefault().post(new ItemRemovedEvent(
                                            DragView.this.draggingItem.getAppInfo(),
                                            DragView.this.draggingItem.getAppLocationInfo().getCellIndex() + Anims.getBaseIndex()
                                            , true, "from_box"));

                                    resetMiniItem(pendingMiniItem);
                                    pendingMiniItem = null;
                                    DragView.this.draggingItem = null;
                                }
                            }, 1000);
                        }
                    });
                }
                return true;
            } else {
                if (!animate) {
                    int shadowWidth = shadowRect.right - shadowRect.left;
                    int gapDistance = (int) (shadowWidth * 0.4f);
                    int gapDestination = (int) (shadowWidth * 0.8f);
                    // The scroll triggers are strips beside the box, running from 0.4 to 0.8
                    // shadow widths outside it; with a 100 px shadow the left strip runs from
                    // box.left − 80 to box.left − 40. Since the shadow also overlaps the box here,
                    // it must straddle the box edge to hit one.
                    Rect leftScrollTriggerRect = new Rect(boxRect.left - gapDestination, boxRect.top, boxRect.left - gapDistance, boxRect.bottom);
                    Rect rightScrollTriggerRect = new Rect(boxRect.right + gapDistance, boxRect.top, boxRect.right + gapDestination, boxRect.bottom);
                    Log.d("MiniIcon_rect", "shadowRect " + shadowRect.toShortString());
                    Log.d("MiniIcon_rect", "leftScrollTriggerRect " + leftScrollTriggerRect.toShortString());
                    Log.d("MiniIcon_rect", "rightScrollTriggerRect " + rightScrollTriggerRect.toShortString());
                    if (Rect.intersects(leftScrollTriggerRect, shadowRect)) {
                        Log.d("MiniIcon_onItemReLocate", "scrollToLeftDir");
                        box.scrollToPrevPage();
                        return true;
                    } else if (Rect.intersects(rightScrollTriggerRect, shadowRect)) {
                        Log.d("MiniIcon_onItemReLocate", "scrollToRightDir");
                        box.scrollToNextPage();
                        return true;
                    }
                }

                int index = -1;
                // An outside item that arrives while the current page holds a key at slot 8 goes
                // to the end of the first page with room; with capacity 9 and pages of 9 and 4
                // items, the index is 9 + 4 = 13. A page with null items throws.
                if (curIndex == -1 && miniItemMap.containsKey(box.getCurMiniPageIndex() + "-" + 8)) {
                    for(int i = 0; i < appInfo.getMiniPageSize(); i ++) {
                        List<AppItem> pageItems = appInfo.getBoxInfo().getPage(i);
                        if (pageItems == null) {
                            throw new NullPointerException("DragView 重新判断mini" + "Index位置:" + i + " 为空");
                        }
                        if (pageItems.size() != Dimens.miniPageCapacity) {
                            index = i * Dimens.miniPageCapacity + pageItems.size();
                            break;
                        }
                    }
                } else {
                    int temp = - 1;
                    boolean matched = false;
                    // Only icons on the current page are tested; each hit rectangle is the icon's
                    // screen position with its size scaled by scaleFactor.
                    for (String x : miniItemMap.keySet()) {
                        Log.d("MiniIcon_LOC", x + " " + miniItemMap.get(x).getMiniName().getText());
                        if (!x.split("-")[0]
                                .equals(String.valueOf(box.getCurMiniPageIndex()))
                        ) {
                            continue;
                        }
                        MiniItem currentItem = miniItemMap.get(x);
                        index = getMiniIndex(x);
                        int[] x1 = new int[2];
                        currentItem.getMiniIcon().getLocationOnScreen(x1);
                        Rect minItemRect = new Rect(
                                x1[0],
                                x1[1],
                                x1[0] + Math.round(currentItem.getMiniIcon().getWidth() * scaleFactor),
                                x1[1] + Math.round(currentItem.getMiniIcon().getHeight() * scaleFactor));
                        if (!Rect.intersects(minItemRect, shadowRect)) {
                            continue;
                        }

                        List<AppItem> x1s;
                        try {
                            x1s = appInfo.getBoxInfo().getPage(index / Dimens.miniPageCapacity);
                        } catch (NullPointerException ignored) {
                            x1s = null;
                        }

                        int currentLen = x1s != null ? x1s.size() : 0;
                        // If the target page is full and the dragged icon is not already on it,
                        // there is no room and nothing changes.
                        if (!box.isOnCurrentPage(curIndex) && currentLen >= Dimens.miniPageCapacity) {
                            return false;
                        }


                        // The target index is nudged by which side of the hit icon the shadow's
                        // left edge falls on. Past the icon's left edge inserts after it, except
                        // when moving forward within the same page, where falling short of it
                        // inserts one before. Example: moving from 2 onto 5 on the same page with
                        // the shadow left of icon 5 gives 4.
                        if (curIndex == -1) {
                            if (shadowRect.left > minItemRect.left) {
                                index++;
                            }
                        } else {
                            // 目标index与原index不在同一页
                            boolean isIndexInOtherPage = curIndex / Dimens.miniPageCapacity !=
                                    index / Dimens.miniPageCapacity;

                            // 原Index在目标index左边
                            if (curIndex < index) {
                                if (isIndexInOtherPage) {
                                    if (shadowRect.left > minItemRect.left) {
                                        index ++;
                                    }
                                } else {
                                    if (shadowRect.left < minItemRect.left) {
                                        index--;
                                    }
                                }
                            } else {    // 原Index在目标index右边
                                if (shadowRect.left > minItemRect.left) {
                                    index++;
                                }
                            }


                        }

                        // Hitting the dragged icon itself does not count as a match; its own index
                        // is kept in temp as a fallback and the scan continues.
                        if (miniItemMap.get(x).getMiniIcon() == v) {
                            String[] item = x.split("-");
                            int van = Integer.parseInt(item[0]);
                            int vanIn = Integer.parseInt(item[1]);
                            temp = van * Dimens.miniPageCapacity + vanIn;
                            continue;
                        }
                        matched = true;
                        break;
                    }
                    // 没有碰到其他MiniItem
                    if (!matched) {
                        // Without a match, the fallback is the dragged icon's own slot, or else
                        // the end of the current page. That is page × capacity + size for an
                        // outside item, or one less when the icon already counts toward this page;
                        // with capacity 9, page 1 and 5 items, it is 14 or 13.
                        index = -1;
                    }

                    if (index == -1 && temp != -1) {
                        index = temp;
                    }
                    int lastPageSize = 0;
                    try {
                        lastPageSize = appInfo.getBoxInfo().getPage(box.getCurMiniPageIndex()).size();
                    } catch (NullPointerException ignored) {
                    }
                    if (curIndex == -1 && index == -1) {
                        index = box.getCurMiniPageIndex() * Dimens.miniPageCapacity + lastPageSize;
                    } else if (index == -1) {
                        if (box.isOnCurrentPage(curIndex)) {
                            index = box.getCurMiniPageIndex() * Dimens.miniPageCapacity + lastPageSize - 1;
                        } else {
                            index = box.getCurMiniPageIndex() * Dimens.miniPageCapacity + lastPageSize;
                        }
                    }
                }

                Log.d("miniItemMap_addrmv", "curIndex : " + curIndex + "  targetIndex : " + index);
                // An outside item is placed into the map and into BoxInfo at the target, the page
                // is filled, and the pending state is cleared.
                if (curIndex == -1) {
                    placeMiniItem(animate, index / Dimens.miniPageCapacity, index % Dimens.miniPageCapacity);
                    appInfo.getBoxInfo().insertItem(index / Dimens.miniPageCapacity, index % Dimens.miniPageCapacity, this.draggingItem);
                    appInfo.getBoxInfo().fillPage(index / Dimens.miniPageCapacity);
                    pendingMiniItem = null;
                    this.draggingItem = null;
                    return false;
                }
                // The views and the map are shifted first, because relocateMiniItem reads page
                // sizes from BoxInfo before moveItem changes them.
                if (relocateMiniItem(animate, curIndex / Dimens.miniPageCapacity, curIndex % Dimens.miniPageCapacity, index / Dimens.miniPageCapacity, index % Dimens.miniPageCapacity)) {
                    appInfo.getBoxInfo().moveItem(curIndex / Dimens.miniPageCapacity, curIndex % Dimens.miniPageCapacity, index / Dimens.miniPageCapacity, index % Dimens.miniPageCapacity);
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * Collapses only the first empty page found, scanning from page 0.
     */
    private void fillFirstGap() {
        int pageSize = getBox().getMiniPageSize() - 1;
        for (int pageNum = 0; pageNum <= pageSize; pageNum++) {
            if (makeRoomOnPage(pageNum)) {
                break;
            }
        }
    }

    /**
     * 如果该页已经没有MiniItem，移除该页，并把后面各页的MiniItem前移一页
     *
     * @param pageNum 要检查的页
     * @return 该页是否为空
     */
    private boolean makeRoomOnPage(int pageNum) {
        // A page is empty when none of its capacity slots has a key in the map. Items on later
        // pages then have their keys lowered by one page at once, collected in a temporary map so
        // the iterator is not disturbed. The page count, the indicator and a scroll back off a
        // vanished last page follow a second later. Example: emptying page 1 turns "2-3" into
        // "1-3".
        boolean canMakeRoom = true;
        for (int i = 0; i < Dimens.miniPageCapacity; i++) {
            if (miniItemMap.containsKey(pageNum + "-" + i)) {
                canMakeRoom = false;
                break;
            }
        }
        // 这一页已经空了
        if (canMakeRoom) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (getBox().getCurMiniPageIndex() ==
                            getBox().getMiniPageSize() - 1
                    ) {
                        getBox().scrollToPrevPage();
                    }
                    getBox().setMiniPageSize(appInfo.getMiniPageSize());
                    boxIndicator.refresh(appInfo.getMiniPageSize(),
                            pageNum - 1);
                }
            }, 1000);


            HashMap<String, MiniItem> tempMiniItemMap = new HashMap<>();
            Iterator<HashMap.Entry<String, MiniItem>> iterator = miniItemMap.entrySet().iterator();
            while (iterator.hasNext()){
                HashMap.Entry<String, MiniItem> entry = iterator.next();
                String key = entry.getKey();
                int keyPage = Integer.parseInt(key.split("-")[0]);
                int keyIndex = Integer.parseInt(key.split("-")[1]);
                if (keyPage > pageNum) {
                    moveMiniItemTo(entry.getValue(), keyPage - 1, keyIndex);
                    tempMiniItemMap.put(keyPage - 1 + "-" + keyIndex, entry.getValue());
                    iterator.remove();
                }
            }
            for (String k: tempMiniItemMap.keySet()) {
                miniItemMap.put(k, tempMiniItemMap.get(k));
            }
            return true;
        }
        return false;
    }


    private void moveMiniItemTo(MiniItem miniItem, int miniIndex, int miniIconIndex) {



        // The delay grows with the square root of the slot: slot 0 waits 100 ms, slot 3 waits 200
        // ms and slot 8 waits 300 ms, with the name following 30 ms later.
        int delay = (int) (100 * Math.sqrt(miniIconIndex + 1));

        int curPos = miniIndex * Dimens.miniPageCapacity + miniIconIndex;
        ViewAnimator.moveWithDelay(miniItem.getMiniIcon(),
                new CellPosition(-1,
                        AnimationUtils.getIconPosition(curPos)[0],
                        AnimationUtils.getIconPosition(curPos)[1]
                ),

                delay);
        ViewAnimator.moveWithDelay(miniItem.getMiniName(),
                new CellPosition(-1,
                        AnimationUtils.getNamePosition(curPos)[0],
                        AnimationUtils.getNamePosition(curPos)[1]
                ),

                delay + 30);
    }


    private void checkMiniItemArgs(int miniAppIndex, int pos) {
        // Only the position is range-checked, to 0 through capacity − 1; the page index is not.
        if (pos < 0 || pos >= Dimens.miniPageCapacity) {
            throw new IndexOutOfBoundsException("DragView checkMiniItemOptArgs 越界 " + pos);
        }
        if (appInfo.getBoxInfo() == null) {
            throw new NullPointerException("DragView checkMiniItemOptArgs BoxInfo is null.");
        }

    }

    private void placeMiniItem(boolean animate, int miniAppIndex, int pos) {
        checkMiniItemArgs(miniAppIndex, pos);

        BoxInfo boxInfo = appInfo.getBoxInfo();
        List<AppItem> appItems = null;
        try {
            appItems = boxInfo.getPage(miniAppIndex);
        } catch (NullPointerException ignored) {
        }
        // Items from the last one down to pos move up one slot in descending order, so each target
        // key is vacated before the next item moves into it. The last slot spills into the next
        // page: with capacity 9, "0-8" becomes index 9, which is key "1-0".
        if (appItems != null) {
            // 从最后一个开始，把pos及之后的后移一位
            for (int i = appItems.size() - 1; i >= pos; i--) {
                int delay = (int) (100 * Math.sqrt(Math.abs(i - (pos + 1)) + 1));
                String minIconPosition = miniAppIndex + "-" + i;
                shiftMiniItem(minIconPosition, miniItemMap.get(minIconPosition),
                        Dimens.miniPageCapacity * miniAppIndex + i + 1, delay);
            }
        }

        // pendingMiniItem must already be set by an earlier drag out of the box; it takes the
        // freed slot.
        miniItemMap.put(miniAppIndex + "-" + pos, pendingMiniItem);
        setMiniItemPosition(animate, pendingMiniItem, miniAppIndex, pos);
    }


    /**
     * 移除指定位置的MiniItem，并把后面的前移
     *
     * @param miniAppIndex 页索引
     * @param pos          页内位置
     */
    private void removeMiniItemAt(int miniAppIndex, int pos) {
        checkMiniItemArgs(miniAppIndex, pos);

        List<AppItem> appItems = appInfo.getBoxInfo().getPage(miniAppIndex);

        // This runs before BoxInfo changes, so the page size still counts the removed item and the
        // loop covers every later item. They move in ascending order so keys never collide; the
        // first follower waits 100 ms and the next about 141 ms.
        miniItemMap.remove(miniAppIndex + "-" + pos);
        // 把后面的前移，动画延迟随距离增加
        for (int i = pos + 1; i < appItems.size(); i++) {
            int delay = (int) (100 * Math.sqrt(Math.abs(i - (pos + 1)) + 1));

            String minIconPosition = miniAppIndex + "-" + i;
            shiftMiniItem(minIconPosition, miniItemMap.get(minIconPosition),
                    Dimens.miniPageCapacity * miniAppIndex + i - 1, delay);
        }
    }

    /**
     * @param animate       是否有移动动画
     * @param curMiniAppIdx 当前所在页索引
     * @param curPos        当前页内位置
     * @param newMiniIdx    放到新页
     * @param newPos        放到新位置
     * @see AnimationUtils#getIconPosition(int)
     */
    private boolean relocateMiniItem(boolean animate, int curMiniAppIdx, int curPos,
                                     int newMiniIdx, int newPos) {
        // 要移动的视图
        MiniItem replacingItem = animate ? miniItemMap.remove(curMiniAppIdx + "-" + curPos) : miniItemMap.get(curMiniAppIdx + "-" + curPos);
        // 同页
        if (curMiniAppIdx == newMiniIdx) {
            // 新旧位置相同，直接返回
            if (curPos == newPos) {
                // With animate, the moving item's key is removed up front; otherwise the key stays
                // and is overwritten by the shift that lands on it. Same-page moves shift the
                // items in between by one slot, and cross-page moves close the gap on the old page
                // and open one on the new page. Equal positions only re-place the item, and the
                // method always returns true.
                setMiniItemPosition(animate, replacingItem, newMiniIdx, newPos);
                return true;
            }
            // 新位置 > 原位置 前移
            if (curPos < newPos) {
                // Moving forward, the items after the old slot up to the new one step back in
                // ascending order; moving from 2 to 5, the items at 3, 4 and 5 become 2, 3 and 4.
                for (int i = curPos + 1; i <= newPos; i++) {
                    int delay = (int) (100 * Math.sqrt(Math.abs((i - (curPos + 1))) + 1));
                    String minIconPosition = curMiniAppIdx + "-" + i;
                    shiftMiniItem(minIconPosition, miniItemMap.get(minIconPosition),
                            Dimens.miniPageCapacity * newMiniIdx + i - 1, delay);
                }
            }
            // 新位置 < 原位置 后移
            else {
                // Moving backward, the items from the new slot up to just before the old one step
                // forward in descending order.
                for (int i = curPos - 1; i >= newPos; i--) {
                    int delay = (int) (100 * Math.sqrt(Math.abs((i - (curPos - 1))) + 1));
                    String minIconPosition = curMiniAppIdx + "-" + i;
                    shiftMiniItem(minIconPosition, miniItemMap.get(minIconPosition),
                            Dimens.miniPageCapacity * newMiniIdx + i + 1, delay);
                }
            }
        }
        // 异页
        else {
            // Both page sizes are read from BoxInfo before moveItem runs.
            List<AppItem> prevAppItems = appInfo.getBoxInfo().getPage(curMiniAppIdx);

            for (int i = curPos + 1; i < prevAppItems.size(); i++) {
                int delay = (int) (100 * Math.sqrt(Math.abs(i - (curPos + 1)) + 1));
                String minIconPosition = curMiniAppIdx + "-" + i;
                shiftMiniItem(minIconPosition, miniItemMap.get(minIconPosition),
                        Dimens.miniPageCapacity * curMiniAppIdx + i - 1, delay);
            }
            // 新页中newPos及之后的后移
            List<AppItem> appItems = appInfo.getBoxInfo().getPage(newMiniIdx);

            for (int i = appItems.size() - 1; i >= newPos; i--) {
                int delay = (int) (100 * Math.sqrt(Math.abs(i - (curPos - 1)) + 1));
                String minIconPosition = newMiniIdx + "-" + i;
                shiftMiniItem(minIconPosition, miniItemMap.get(minIconPosition),
                        Dimens.miniPageCapacity * newMiniIdx + i + 1, delay);
            }
        }
        setMiniItemPosition(animate, replacingItem, newMiniIdx, newPos);
        return true;
    }

    /**
     * @param pos 目标索引位置
     */
    private void shiftMiniItem(String initPos, MiniItem item, int pos, int delay) {
        // Moves the map entry from initPos to the key for pos and animates the icon and name to
        // that slot's positions; the entry moved is the one found at initPos, while item is the
        // one animated.
        MiniItem replaced = miniItemMap.remove(initPos);

        miniItemMap.put(pos / Dimens.miniPageCapacity + "-" + pos % Dimens.miniPageCapacity, replaced);
        MiniIcon temp = item.getMiniIcon();
        CellPosition iconTargetPosition = new CellPosition(-1,
                AnimationUtils.getIconPosition(pos)[0],
                AnimationUtils.getIconPosition(pos)[1]
        );
        ViewAnimator.moveWithDelay(temp, iconTargetPosition, delay);

        ViewAnimator.moveWithDelay(item.getMiniName(),
                new CellPosition(-1,
                        AnimationUtils.getNamePosition(pos)[0],
                        AnimationUtils.getNamePosition(pos)[1]
                ),
                delay);
    }


    /**
     * @param animate     是否执行动画
     * @param targetItem  要放置的MiniItem
     * @param miniAppIdx  目标页索引
     * @param miniIconIdx 目标页内位置
     */
    private void setMiniItemPosition(boolean animate, MiniItem targetItem,
                                     int miniAppIdx, int miniIconIdx) {
        if (animate) {
            int pos = miniAppIdx * Dimens.miniPageCapacity + miniIconIdx;
            // The icon is collapsed to zero bounds so that only x and y place it at the slot; the
            // shadow then animates to the icon's screen position.
            targetItem.getMiniIcon().layout(0, 0, 0, 0);
            targetItem.getMiniIcon().setX(AnimationUtils.getIconPosition(pos)[0]);
            targetItem.getMiniIcon().setY(AnimationUtils.getIconPosition(pos)[1]);

            int[] shadowLocation = new int[2];

            targetItem.getMiniIcon().getLocationOnScreen(shadowLocation);


            ViewAnimator.animateTo(miniShadowIcon,
                    new CellPosition(-1, shadowLocation[0], shadowLocation[1]),
                    0L,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // 当miniShadowIcon与当前miniItem位置对齐，显示出MiniIcon
                            // 设置miniName视图的位置
                            targetItem.getMiniName().setX(AnimationUtils.getNamePosition(pos)[0]);
                            targetItem.getMiniName().setY(AnimationUtils.getNamePosition(pos)[1]);
                            // When the shadow arrives, the real icon and name appear at the slot,
                            // the map is updated, the shadow is hidden, the icon fades up, and any
                            // empty page is collapsed.
                            targetItem.getMiniIcon().setVisibility(VISIBLE);
                            targetItem.getMiniName().setVisibility(VISIBLE);
                            // 设置到新的pos
                            miniItemMap.put(miniAppIdx + "-" + miniIconIdx, targetItem);

                            miniShadowIcon.setVisibility(GONE);

                            ViewAnimator.animateAlpha(targetItem.getMiniIcon(), Anims.fadeDuration,
                                    0L, new DecelerateInterpolator(), null,
                                    new float[]{Anims.dragAlpha, 1.0f});

                            fillFirstGap();

                            Log.d("trace_xy_on_display",
                                    "pos : " + pos + " x : " + AnimationUtils.getIconPosition(pos)[0] + " y : " + AnimationUtils.getIconPosition(pos)[1]);
                            Log.d("trace_xy_on_display",
                                    "pos : " + pos + " x : " + AnimationUtils.getNamePosition(pos)[0] + " y : " + AnimationUtils.getNamePosition(pos)[1]);

                        }
                    });
        } else {
            // Without animation, only the map is updated.
            miniItemMap.put(miniAppIdx + "-" + miniIconIdx, targetItem);

        }

    }

    /**
     * The mini item taken out of the box while its app is dragged outside; placeMiniItem puts it
     * back, and the delayed removal resets it.
     */
    private MiniItem pendingMiniItem;

    public void setAppName(String name) {
        // Empty or null names are ignored, so the previous label stays.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        appNameView.setText(name);
    }

    /**
     * Always reports false.
     */
    @Override
    public boolean onStayEnded() {
        return false;
    }

    public interface OnClickBlankAreaListener {
        void onClickBlankArea();
    }

    /**
     * Runs the location listener for the dragged cell, and does nothing while on an edge or when
     * the listener or the index tag is missing. With shouldNotify set, which happens only on
     * release, the flag is cleared and message 0 goes to the handler after the check, so the
     * handler sees any target the listener set.
     */
    public class CheckLocationRunnable implements Runnable {
        /**
         * Maintained by ACTION_MOVE and ACTION_CANCEL; run() does not clear it.
         */
        public boolean isPosted;
        public boolean shouldNotify;

        @Override
        public void run() {
            Log.d("edgeChecker", "CheckLocationRunnable : " + isOnEdge);
            if (isOnEdge) {
                return;
            }
            Log.d("DragView", " mCheckLocationRunnable");
            if (checkLocationListener != null && (getTag(R.id.index) != null)) {
                DragTarget target = new DragTarget((Integer)getTag(R.id.index), (int) getX(), (int) getY(), name);
                Log.d("trace_anim", " mCheckLocationListener.check ");
                checkLocationListener.check(shouldNotify, (Integer) getTag(R.id.index), DragView.this, target);
                if (shouldNotify) {
                    shouldNotify = false;
                    Log.d("DragView_tracer", " sendEmptyMessage");
                    /** @see DragView#handler */
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }


    /**
     * A single instance, so removeCallbacks can cancel whatever is pending.
     */
    private CheckLocationRunnable checkLocationRunnable = new CheckLocationRunnable();


    /**
     * Runs checkEdge; it is posted by ACTION_MOVE and by checkEdge itself.
     */
    public class EdgeCheckRunnable implements Runnable {

        @Override
        public void run() {
            checkEdge();
        }
    }

    /**
     * A single instance, so the removeCallbacks calls in the touch handler and in checkEdge cancel
     * the pending post.
     */
    private EdgeCheckRunnable edgeCheckRunnable = new EdgeCheckRunnable();
}
