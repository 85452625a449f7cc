package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * A first-run value chip: the option's value as its text. The picker row (SelectedStateBinder kind
 * 1) marks the picked chip through the selected state, which the chip's background and text
 * colour follow.
 */
public final class ValueBinder extends TextView {
    public final String value;

    public ValueBinder(Context context, String value) {
        super(context);
        this.value = value;
        setText(value);
        setTextSize(14f);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int horizontal = ClampUtils.dp(context, 14f);
        setPadding(horizontal, 0, horizontal, 0);
        setMinHeight(ClampUtils.dp(context, 36f));
        setBackground(chipBackground(context));
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFFFFFFFF, context.getColor(R.color.first_run_text)}));
        setClickable(true);
        setFocusable(true);
    }

    /** The rounded chip fill: the accent colour while selected, the chip colour otherwise. */
    public static StateListDrawable chipBackground(Context context) {
        int radius = ClampUtils.dp(context, 12f);
        GradientDrawable selected = MathUtils.filledDrawable(context.getColor(R.color.first_run_accent));
        selected.setCornerRadius(radius);
        GradientDrawable normal = MathUtils.filledDrawable(context.getColor(R.color.first_run_chip));
        normal.setCornerRadius(radius);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, selected);
        background.addState(new int[0], normal);
        return background;
    }
}
