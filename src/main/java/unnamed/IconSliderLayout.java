/*
 * Lays out a horizontal row with a decorative 22dp icon followed by a SeekBar that fills the
 * remaining width. bind() maps a [min, MAX] value range onto the SeekBar's zero-based progress by
 * subtracting min, and stores min, the progress listener and the enabled check on public fields.
 * The SeekBar's change and touch listeners are dispatcher objects built around this layout.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;

public final class IconSliderLayout extends LinearLayout {
    public final SeekBar seekBar;
    public BooleanSupplier enabledCheck;
    public IntConsumer progressListener;
    public int minValue;
    public boolean pending;

    public IconSliderLayout(Context context, int i, int i2) {
        super(context);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(i);
        // The icon is hidden from accessibility because the SeekBar carries the spoken description
        // taken from string resource i2.
        imageView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        // 22dp is converted to pixels for the current display and rounded, and the result is used
        // for both width and height.
        int round = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22.0f, getResources().getDisplayMetrics()));
        addView((View) imageView, (ViewGroup.LayoutParams) new LinearLayout.LayoutParams(round, round));

        SeekBar seekBar = new SeekBar(context);
        this.seekBar = seekBar;
        seekBar.setContentDescription(context.getString(i2));
        seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(1308622847));

        // Zero width with weight 1 gives the SeekBar all the space left after the icon and its
        // 12dp start margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.setMarginStart(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources().getDisplayMetrics())));
        addView((View) seekBar, (ViewGroup.LayoutParams) layoutParams);

        seekBar.setOnSeekBarChangeListener(new SeekBarDispatcher(2, this));
        seekBar.setOnTouchListener(new SeekTouchDispatcher(5, this));
    }

    public final void bind(int min, int MAX, int current, boolean enabledSlide, int tintColor, IntConsumer progressListener, SessionLimitCheck enabledCheck) {
        this.minValue = min;
        this.progressListener = progressListener;
        this.enabledCheck = enabledCheck;

        ColorStateList tint = ColorStateList.valueOf(tintColor);
        this.seekBar.setProgressTintList(tint);
        this.seekBar.setThumbTintList(tint);
        // For example, min 10 and MAX 50 give a bar maximum of 40. A MAX below min clamps the
        // maximum to 0.
        this.seekBar.setMax(Math.max(0, MAX - min));

        // With current 25 and min 10 the bar is set to 15. When current is below min or MAX is not
        // above min, progress keeps its earlier value and the bar is disabled.
        boolean valid = current >= min && MAX > min;
        if (valid) {
            this.seekBar.setProgress(current - min);
        }
        this.seekBar.setEnabled(enabledSlide && valid);
    }
}
