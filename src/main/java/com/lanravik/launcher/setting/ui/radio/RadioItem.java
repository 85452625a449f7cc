/*
 * A MaterialRadioButton used as a list row. The constructors read title, subtitle and icon
 * resources and style the button. setTitleAndSubtitle builds a bold title with a smaller subtitle
 * line below it. setupRadioButton places a 24dp end icon whose tint follows the checked state.
 * dispatchTouchEvent treats a press on that icon as a request to delete a font and opens a
 * confirmation dialog for the FontSettingsFragment that owns the listener.
 */
package com.lanravik.launcher.setting.ui.radio;

import unnamed.CoreApplication;

import unnamed.ConcatHelpers;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lanravik.launcher.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.io.File;

import unnamed.ActionListener;
import unnamed.ColorUtils;
import unnamed.CommonDialog;
import unnamed.DialogConfig;

import dialogtext.TextConfig;
import unnamed.AppUtils5;
import unnamed.DrawableClickListener;
import unnamed.FontDrawableClickListener;
import unnamed.FontConfigLayoutBinding;
import unnamed.FontSettingsFragment;
import unnamed.NumberUtils;
import unnamed.Styleable;
import unnamed.ViewUtils;

public class RadioItem extends MaterialRadioButton {
    /**
     * Set by setupRadioButton. Once it is non-null, dispatchTouchEvent starts hit-testing the end
     * icon.
     */
    public Drawable radioDrawable;
    /**
     * dispatchTouchEvent casts this to FontDrawableClickListener, so any other implementation
     * would throw ClassCastException on an icon press.
     */
    public DrawableClickListener drawableClickListener;
    public int titleResId, subtitleResId, iconResId;

    public RadioItem(Context context) {
        super(context);
        // With no attributes the resource ids stay 0, so no text or icon is set here.
        readAttributes(null);
    }

    public RadioItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public RadioItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        int padding = AppUtils5.getDimenPixels(R.dimen.primary_item_icon_padding);
        setPaddingRelative(padding,
                getPaddingTop(),
                padding,
                getPaddingBottom());
        setUseMaterialThemeColors(false);
        setMinHeight(0);
        setMinWidth(0);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // COMPLEX_UNIT_PX makes the value count as raw pixels, with no further scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils5.getDimenPixels(R.dimen.primary_item_title_size));
        // The callback sets the padding to 16 and then to 0 when the state is true. The result is
        // 16 raw pixels when false and 0 when true, unlike the 16dp set in setupRadioButton.
        ViewUtils.setStateCallback(this, false, (state) -> {
            setCompoundDrawablePadding(16);
            if (state) {
                setCompoundDrawablePadding(0);
            }
        });
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.RADIO_ITEM_ATTRS);
            // Indices into Styleable.RADIO_ITEM_ATTRS: 0 subtitle, 1 icon, 2 title.
            titleResId = typedArray.getResourceId(2, 0);
            subtitleResId = typedArray.getResourceId(0, 0);
            iconResId = typedArray.getResourceId(1, 0);
            typedArray.recycle();
        }
        // The icon is set only when a title resource exists.
        if (titleResId != 0) {
            String title = getContext().getString(titleResId);
            String subtitle = subtitleResId != 0 ? getContext().getString(subtitleResId) : null;
            setTitleAndSubtitle(title, subtitle);
            if (iconResId != 0) {
                setupRadioButton(iconResId);
            }
        }
    }

    public final void setTitleAndSubtitle(String title, String subtitle) {
        // TextUtils.isEmpty treats null and "" alike, so either gives plain single-line text.
        if (TextUtils.isEmpty(subtitle)) {
            setText(title);
        } else {
            // The span offsets assume the text is the title, then one newline character, then the
            // subtitle. For title "Sans" and subtitle "Mono", the title span is 0 to 4, the
            // newline is at 4, and the subtitle span is 5 to 9.
            String fullText = ConcatHelpers.concatThree(title, "\n", subtitle);
            SpannableString spannable = new SpannableString(fullText);

            // 标题样式（加粗、标题颜色）
            int titleEnd = title.length();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, titleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.panel_title_color)), 0, titleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 副标题样式（副标题颜色、相对字号）
            int subtitleStart = titleEnd + 1;
            int subtitleEnd = spannable.length();
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.panel_subtitle_color)), subtitleStart, subtitleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The subtitle scale is the ratio of the subtitle dimension to the title dimension.
            // For example, 12 over 16 draws the subtitle at 0.75 of the text size set in
            // readAttributes.
            float relativeSize = CoreApplication.instance.getResources().getDimension(R.dimen.primary_item_subtitle_size) / CoreApplication.instance.getResources().getDimension(R.dimen.primary_item_title_size);
            spannable.setSpan(new RelativeSizeSpan(relativeSize), subtitleStart, subtitleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 应用样式
            setText(spannable);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (radioDrawable != null) {
            // Only ACTION_DOWN is checked; every other action goes to the default handling.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (radioDrawable == null) return super.dispatchTouchEvent(event);
                    // The width comes from the bounds set in setupRadioButton, not from the
                    // intrinsic size.
                    int width = radioDrawable.getBounds().width();
                    // 点击末端图标：弹出删除字体确认框
                    boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
                    // The hit zone is the strip at the end edge. In LTR with view width 1000, end
                    // padding 40 and icon 72, any x above 888 counts. In RTL the end is on the
                    // left, so x below 112 counts.
                    if (rtl ? event.getX() < getPaddingEnd() + width
                            : event.getX() > getWidth() - getPaddingEnd() - width) {
                        DrawableClickListener listener = drawableClickListener;
                        if (listener != null) {
                            FontDrawableClickListener fontListener = (FontDrawableClickListener) listener;
                            FontSettingsFragment fragment = (FontSettingsFragment) fontListener.fragment;
                            CommonDialog dialog = new CommonDialog(fragment.getHostContext());
                            DialogConfig config = new DialogConfig();
                            String fontName = ((File) fontListener.file).getName();
                            config.title = new TextConfig();
                            config.title.text = fontName;
                            config.message = new TextConfig();
                            config.message.text = "Delete the font?";
                            config.cancelable = true;
                            config.confirmText = new TextConfig();
                            config.confirmText.textRes = R.string.confirm;
                            // Confirming hands fontListener to ActionListener, which runs the
                            // confirmed action.
                            config.onConfirm = new ActionListener(13, fontListener);
                            dialog.setConfig(config);
                            dialog.showIn((ViewGroup) ((FontConfigLayoutBinding) FontSettingsFragment.bindingOf(fragment)).rootView.getRootView(), false);
                        }
                        // The press on the icon is consumed even when no listener is set, so it
                        // never reaches the radio button and never checks it.
                        return true;
                    }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnRadioDrawableClickListener(DrawableClickListener listener) {
        this.drawableClickListener = listener;
    }

    public void setupRadioButton(int iconResId) {
        // If the resource does not resolve to a drawable, the button is left unchanged.
        Drawable iconDrawable = NumberUtils.getDrawable(getContext(), iconResId);

        if (iconDrawable == null)
            return;

        setupRadioButton(iconDrawable);
    }

    public void setupRadioButton(Drawable tintDrawable) {
        radioDrawable = tintDrawable;
        int newSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // Bounds must be set here because setCompoundDrawablesRelative uses the drawable's current
        // bounds and does not measure it.
        tintDrawable.setBounds(0, 0, newSize, newSize);
        tintDrawable = tintDrawable.mutate();
        // The colors pair with states by position, and the first matching state wins. Checked uses
        // colorOnPrimary; the empty set is the fallback for every other state, so it must stay
        // last.
        int[] colors = new int[]{
                ColorUtils.resolveViewColorAttr(this, R.attr.colorOnPrimary),
                ColorUtils.resolveViewColorAttr(this, R.attr.colorOnSurfaceVariant)
        };
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        // This first clears any compound drawables, then places the icon at the end only.
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        setCompoundDrawablesRelative(null, null, tintDrawable, null);
        DrawableCompat.setTintList(tintDrawable, colorStateList);
        setCompoundDrawableTintList(colorStateList);
        // The same checked-state list also tints the radio circle.
        setButtonTintList(colorStateList);
        setCompoundDrawablePadding(AppUtils5.dipToPx(16));
    }

}
