/*
 * A ConstraintLayout panel for editing one home-screen app widget. loadAppWidget clears the panel,
 * looks up the provider, loads the stored WidgetCardLayoutInfo row or builds a default one, and
 * then stacks a title, a done button, a resize hint, an editable label and a WidgetCard that holds
 * the hosted widget view. onTouchEvent turns vertical drags into whole steps that grow or shrink
 * the card within fixed bounds. The label watcher and getAppWidgetHostViewHeight both write into
 * the shared layoutInfo, and getAppWidgetHostViewHeight returns that same object.
 */
package com.lanravik.launcher.base.ui;

import static com.lanravik.launcher.base.util.BitmapUtils2.toWidgetSize;
import static util.DensityUtils.dpToPx;
import static util.DensityUtils.getDensityDpi;
import static util.DensityUtils.getScreenHeight;
import static util.DensityUtils.getScreenWidth;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.data.WidgetCardLayoutInfo;
import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.launcher.greendao.gen.WidgetCardLayoutInfoDao;

/**
 * 桌面插件编辑窗口
 */
public class WidgetResizePanel extends ConstraintLayout {

    /**
     * These bounds are computed once when the class loads, so they use the screen size at that
     * moment. The card bar height is added because the card's layout height is widget height plus
     * bar. For example, a 2000 px tall screen gives a maximum of 1400 px plus the bar.
     */
    private static final int maxHeight = (int) (getScreenHeight() * 0.7f) + WidgetCard.cardBarHeight;
    private static final int minHeight = dpToPx(35) + WidgetCard.cardBarHeight;
    private static final int horizontalPadding = dpToPx(10);

    public WidgetResizePanel(Context context) {
        super(context);
    }

    public WidgetResizePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetResizePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProxyClickListener(OnProxyClickListener proxyClickListener) {
        this.proxyClickListener = proxyClickListener;
    }

    /**
     * This listener is optional, and the done button checks it for null before forwarding a click.
     */
    private OnProxyClickListener proxyClickListener;

    public interface OnProxyClickListener {
        void onClick();
    }

    private int addDoneButton(int titleViewId) {
        TextView doneBtn = new TextView(getContext());
        doneBtn.setText(getResources().getString(R.string.done));
        doneBtn.setId(View.generateViewId());
        doneBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        doneBtn.setTextColor(getResources().getColor(R.color.white));
        doneBtn.setGravity(Gravity.CENTER);
        doneBtn.setBackground(getResources().getDrawable(R.drawable.widget_opt_btn_bg));
        doneBtn.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(30));
        // 0 equals ConstraintSet.PARENT_ID, so this pins the button to the panel's right edge,
        // with its bottom lined up with the title's bottom.
        layoutParams.rightToRight = 0;
        layoutParams.bottomToBottom = titleViewId;
        layoutParams.rightMargin = dpToPx(12);
        addView(doneBtn, layoutParams);
        doneBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (proxyClickListener != null)
                    proxyClickListener.onClick();
            }
        });
        return doneBtn.getId();
    }

    /**
     * 可以编辑文字
     */
    private void addEditableLabel(WidgetCardLayoutInfo layoutInfo) {
        // This must run after widgetCard has its id, because the edit field is anchored above the
        // card. The hint refers to the field's id before the field is added, which works because
        // ConstraintLayout resolves ids at layout time.
        EditText editText = new EditText(getContext());
        editText.setId(View.generateViewId());

        TextView hintView = new TextView(getContext());
        hintView.setId(View.generateViewId());
        hintView.setText(getResources().getString(R.string.click_to_edit_label));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        hintView.setTextColor(getResources().getColor(R.color.grey100));
        LayoutParams lp = new Constraints.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftToLeft = 0;
        lp.bottomToBottom = editText.getId();
        lp.topToTop = editText.getId();
        lp.leftMargin = WidgetCard.cardMargin;
        addView(hintView, lp);

        // Tapping the hint focuses the field and opens the keyboard, so the hint acts as the way
        // into editing.
        hintView.setOnClickListener(v -> {
            editText.requestFocus();
            KeyboardUtils.showKeyboard(editText);
        });

        // The text is set before the watcher is attached, so loading the saved label does not
        // trigger afterTextChanged. The provider label shows as the hint while no custom label
        // exists.
        editText.setText(layoutInfo.customLabel);
        editText.setHint(layoutInfo.label);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        editText.setTextColor(getResources().getColor(R.color.grey100));
        editText.setBackground(null);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field puts the provider label back on the card and stores an empty
                // customLabel, so clearing the text undoes a rename.
                if (TextUtils.isEmpty(s.toString())) {
                    widgetCard.setLable(layoutInfo.label);
                    layoutInfo.customLabel = "";
                } else {
                    widgetCard.setLable(s.toString());
                    layoutInfo.customLabel = s.toString();
                }
            }
        });
        LayoutParams lp2 = new Constraints.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The field sits to the right of the hint, and its bottom ends at the top of the card.
        lp2.leftToRight = hintView.getId();
        lp2.bottomToTop = widgetCard.getId();
        addView(editText, lp2);
    }

    private int addResizeHint(int titleViewId) {
        TextView resizeHint = new TextView(getContext());
        resizeHint.setId(View.generateViewId());
        resizeHint.setText(getResources().getString(R.string.resize_desc));
        resizeHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        resizeHint.setTextColor(getResources().getColor(R.color.white_50));
        LayoutParams layoutParams = new Constraints.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        layoutParams.topToBottom = titleViewId;
        layoutParams.leftMargin = layoutParams.topMargin = WidgetCard.cardMargin;
        addView(resizeHint, layoutParams);
        return resizeHint.getId();
    }

    private int addTitleView() {
        TextView title = new TextView(getContext());
        title.setText(getResources().getString(R.string.custom_app_widget));
        title.setId(View.generateViewId());
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        title.setTextColor(getResources().getColor(R.color.white));
        title.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new Constraints.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        layoutParams.topToTop = 0;
        layoutParams.topMargin = dpToPx(35);
        addView(title, layoutParams);
        return title.getId();
    }

    AppWidgetHostView hostView;
    WidgetCard widgetCard;
    WidgetCardLayoutInfo layoutInfo;

    public void loadAppWidget(int appWidgetId) {
        // Views from any earlier call are cleared first, so the panel can be reloaded for another
        // widget without stacking duplicates.
        this.removeAllViews();
        // The title's id anchors the card, the done button and the resize hint, so the title is
        // added first.
        int titleId = addTitleView();
        AppWidgetProviderInfo appWidgetInfo = App.getAppWidgetManager().getAppWidgetInfo(appWidgetId);
        // Without provider info only the title is shown, and widgetCard, hostView and layoutInfo
        // keep whatever an earlier call set.
        if (appWidgetInfo != null) {
            // size[0] and size[1] are used as the provider's cell width and height in the default
            // height below.
            int[] size = toWidgetSize(appWidgetInfo.minWidth, appWidgetInfo.minHeight);
            int cellWidth = size[0];
            int cellHeight = size[1];
            String label = App.getAppWidgetManager().getAppWidgetInfo(appWidgetId).loadLabel(App.getInstance().getPackageManager());
            widgetCard = new WidgetCard(getContext());
            widgetCard.setId(View.generateViewId());

            // greenDAO's unique() returns the one row for this widget id, or null when none is
            // stored, and the next branch handles the null case.
            layoutInfo = App.getInstance().getDaoSession()
                    .getWidgetCardLayoutInfoDao()
                    .queryBuilder()
                    .where(WidgetCardLayoutInfoDao.Properties.AppWidgetId.eq(appWidgetId))
                    .build().unique();
            if (layoutInfo == null) {
                layoutInfo = new WidgetCardLayoutInfo();
                // A new card spans the screen width minus one card margin on each side.
                layoutInfo.width = getScreenWidth() - WidgetCard.cardMargin * 2;
                // 调整插件的高
                if (appWidgetInfo.resizeMode != AppWidgetProviderInfo.RESIZE_VERTICAL
                        && appWidgetInfo.resizeMode != AppWidgetProviderInfo.RESIZE_BOTH) {
                    // Widgets that cannot resize vertically keep the provider's aspect ratio. With
                    // width 1000 and cells 200 by 100, the height is 1000 / 200 * 100 = 500.
                    // Vertically resizable widgets start at the cell height.
                    layoutInfo.height = (int) (1.0f * layoutInfo.width / cellWidth * cellHeight);
                } else {
                    layoutInfo.height = cellHeight;
                }
                layoutInfo.appWidgetId = appWidgetId;
                layoutInfo.label = label;
                layoutInfo.icon = App.getAppWidgetManager()
                        .getAppWidgetInfo(appWidgetId)
                        .loadIcon(getContext(), getDensityDpi());
                layoutInfo.index = -1;
            }

            hostView = App.getAppWidgetHost().createView(getContext(), appWidgetId,
                    appWidgetInfo);

            widgetCard.addWidget(hostView, layoutInfo);
            // The layout height adds the card bar to the widget height, which is why minHeight and
            // maxHeight include the bar as well.
            LayoutParams layoutParams = new LayoutParams(layoutInfo.width, layoutInfo.height + WidgetCard.cardBarHeight);
            layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
            layoutParams.rightToRight = ConstraintSet.PARENT_ID;
            layoutParams.topToBottom = titleId;
            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
            // A bias of 0.37 places the card a little above the middle of the space between the
            // title and the panel bottom.
            layoutParams.verticalBias = 0.37f;
            layoutParams.topMargin = dpToPx(45);
            addView(widgetCard, layoutParams);
            Log.d("widget_info", "appWidgetId : " + appWidgetId + "  providerInfo : " + appWidgetInfo.provider
                    .flattenToShortString());
            // The label row is added after the card because its edit field anchors to the card's
            // id.
            addEditableLabel(layoutInfo);
            addDoneButton(titleId);
            addResizeHint(titleId);
        }
    }

    /**
     * 通过传入的y轴偏移来调整插件的高。用户可能会上下拖动来调整插件框的高。
     * 高度限制在最小值与最大值之间
     */
    public void adjustCardHeight(int offsetY) {
        // This requires loadAppWidget to have set widgetCard. The height is clamped to the static
        // bounds: with minHeight 150 and a height of 160, an offset of -30 gives 130, which is
        // raised to 150.
        LayoutParams layoutParams = (LayoutParams) widgetCard.getLayoutParams();
        layoutParams.height += offsetY;
        if (layoutParams.height < minHeight)
            layoutParams.height = minHeight;
        else if (layoutParams.height > maxHeight)
            layoutParams.height = maxHeight;
        widgetCard.setLayoutParams(layoutParams);
    }


    /**
     * The hosted view's current height is copied into layoutInfo, and that same object is
     * returned, so any label edit comes with it. This requires an earlier successful
     * loadAppWidget.
     */
    public WidgetCardLayoutInfo getAppWidgetHostViewHeight() {
        layoutInfo.height = widgetCard.getAppWidgetHostViewHeight();
        return layoutInfo;
    }

    /**
     * This holds the Y position of the last ACTION_DOWN, and moves are measured from it.
     */
    float lastTouchY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Because lastTouchY changes only on ACTION_DOWN, each move adds its full distance
            // from the press point to the running total.
            float offsetY = event.getY() - lastTouchY;
            dragOffsetY += offsetY;
            Log.d("widget_de", "offsetY : " + dragOffsetY);
            // 发生偏移量才可调用
            int currentOffsetY = (int) (dragOffsetY / getDensityDpi());
            // The null check covers touches before any widget is loaded. The total is reset so the
            // step just applied is not counted again.
            if (currentOffsetY != 0 && widgetCard != null) {
                dragOffsetY = 0;
                adjustCardHeight(currentOffsetY);
                // The same step is applied to the card's layout height and to the card's own
                // widget resize.
                widgetCard.resizeWidget(currentOffsetY);
            }
        } else {
            // Up, cancel and every other action drop the leftover drag total.
            dragOffsetY = 0;
        }
        // Returning true claims the gesture from ACTION_DOWN onward, so later move events are
        // delivered here.
        return true;
    }

    /**
     * This is the running drag total in pixels, kept across move events until it yields a step or
     * the gesture ends.
     */
    float dragOffsetY;
}
